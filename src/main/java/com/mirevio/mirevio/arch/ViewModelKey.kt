package com.mirevio.mirevio.arch

import android.arch.lifecycle.ViewModel

import kotlin.reflect.KClass

/**
 * Annotation used to tag a ViewModel by its class
 *
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ViewModelKey(val value: KClass<out ViewModel >)
