/*
 * Adapts ViewModelFactory to ViewModelProvider.Factory by delegating create and casting the result
 * to the requested T without a check.
 */
package com.mirevio.mirevio.auth

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.mirevio.mirevio.arch.ViewModelFactory

@Suppress("UNCHECKED_CAST")
class AuthViewModelFactory(private val factory: ViewModelFactory) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>) =
            factory.create(modelClass) as T
}
