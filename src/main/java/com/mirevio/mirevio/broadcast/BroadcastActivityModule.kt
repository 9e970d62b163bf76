/*
 * Registers Dagger Android injectors for the broadcast activities, services and fragment, each in
 * its own generated subcomponent marked BroadcastScope. It also adds two view models to a
 * ViewModel map keyed by class, and binds the ViewModelProvider.Factory that screens use to obtain
 * them.
 */
package com.mirevio.mirevio.broadcast

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.mirevio.mirevio.arch.ViewModelKey
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsFragment
import com.mirevio.mirevio.broadcast.view.CameraTestActivity
import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class BroadcastActivityModule {

  @BroadcastScope
  @ContributesAndroidInjector
  abstract fun contributesBroadcastActivity(): BroadcastActivity

  @BroadcastScope
  @ContributesAndroidInjector
  abstract fun contributesBroadcastService(): BroadcastService

  @BroadcastScope
  @ContributesAndroidInjector
  abstract fun contributesBroadcastService2(): BroadcastService2

  @BroadcastScope
  @ContributesAndroidInjector
  abstract fun contributesBroadcastPermissionsActivity(): BroadcastPermissionsActivity

  @BroadcastScope
  @ContributesAndroidInjector
  abstract fun contributesBroadcastPermissionsFragment(): BroadcastPermissionsFragment

  @BroadcastScope
  @ContributesAndroidInjector
  abstract fun contributesCameraTestActivity(): CameraTestActivity

  @Binds
  @IntoMap
  @ViewModelKey(BroadcastViewModel::class)
  abstract fun bindsBroadcastViewModel(viewModel: BroadcastViewModel): ViewModel

  @Binds
  @IntoMap
  @ViewModelKey(BroadcastPermissionsViewModel::class)
  abstract fun bindsBroadcastPermissionsViewModel(viewModel: BroadcastPermissionsViewModel): ViewModel

  /**
   * This binding is scoped, so a component carrying BroadcastScope keeps one factory instance.
   */
  @BroadcastScope
  @Binds
  abstract fun bindsBroadcastViewModelFactory(factory: BroadcastViewModelFactory): ViewModelProvider.Factory
}
