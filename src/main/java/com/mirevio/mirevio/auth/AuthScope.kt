/*
 * Dagger scope annotation, retained at runtime, for auth screen bindings.
 */
package com.mirevio.mirevio.auth

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Scope
@Retention(RUNTIME)
annotation class AuthScope
