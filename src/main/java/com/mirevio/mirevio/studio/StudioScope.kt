/*
 * Custom Dagger scope: a binding annotated with it exists once per component that carries this
 * scope.
 */
package com.mirevio.mirevio.studio

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StudioScope
