/*
 * Dagger scope annotation for broadcast subcomponents, kept at runtime.
 */
package com.mirevio.mirevio.broadcast

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BroadcastScope
