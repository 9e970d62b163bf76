package com.mirevio.mirevio.arch

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import javax.inject.Provider

class ViewModelFactory (
    private val creators: Map<Class<out ViewModel>,
        @JvmSuppressWildcards Provider<ViewModel >>) : ViewModelProvider.Factory {
    /**
     * An exact key match wins. Otherwise a key that is a subtype of modelClass is used. With
     * neither, IllegalArgumentException is thrown.
     */
    override fun <T:ViewModel > create (modelClass:Class<T>):T {
        // Look for a creator registered for exactly this class first
        var creator = creators[modelClass]

        // Otherwise use the first creator whose class is a subtype of modelClass
        if (creator == null) {
            // If several keys are subtypes, the map's iteration order decides which one is used.
            for((key, value ) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        }

        // Unchecked cast. It holds because the chosen key is modelClass or one of its subtypes.
        return creator.get() as T
    }

}
