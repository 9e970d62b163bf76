/*
 * Declares a Dagger Android subcomponent that injects SplashActivity, and an abstract method that
 * binds its Builder as the AndroidInjector factory for activities. The private constructor stops
 * the class from being instantiated.
 */
package com.mirevio.mirevio.splash;

import android.app.Activity;

import dagger.android.AndroidInjector;

public abstract class SplashActivityModule_ContributesSplashActivity {

  private SplashActivityModule_ContributesSplashActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Builder builder);

  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
    }

  }

}
