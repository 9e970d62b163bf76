package com.mirevio.mirevio.arch

import android.arch.lifecycle.ViewModel
import dagger.MapKey

import kotlin.reflect.KClass

/**
 * Annotation used to tag a ViewModel by its class
 *
 */
@MapKey
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ViewModelKey(val value: KClass<out ViewModel >)
