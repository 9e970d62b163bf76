/*
 * Adapts the injected ViewModelFactory to ViewModelProvider.Factory by passing each create call
 * straight through with the requested class.
 */
package com.mirevio.mirevio.broadcast

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.mirevio.mirevio.arch.ViewModelFactory

import javax.inject.Inject

class BroadcastViewModelFactory @Inject constructor(
  private val factory: ViewModelFactory
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return factory.create(modelClass)
  }
}
