/*
 * Implements ViewModelProvider.Factory for studio screens by forwarding every create call
 * unchanged to the injected shared ViewModelFactory.
 */
package com.mirevio.mirevio.studio

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.mirevio.mirevio.arch.ViewModelFactory

import javax.inject.Inject

class StudioViewModelFactory @Inject constructor(
		private val factory: ViewModelFactory
) : ViewModelProvider.Factory {

	override fun <T: ViewModel> create(modelClass: Class<T>): T = factory.create(modelClass)
}
