/*
 * Dagger module that generates the injector filling SplashActivity's injected fields.
 */
package com.mirevio.mirevio.splash

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SplashActivityModule {
  @ContributesAndroidInjector abstract fun contributesSplashActivity(): SplashActivity
}
