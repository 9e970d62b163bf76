/*
 * Fills the injectable fields of an AuthActivity from two providers: the fragment injector it
 * inherits and the AuthViewModelFactory it declares itself. injectMembers resolves both providers
 * once per call and writes the inherited field first. The static injectViewModelFactory lets other
 * code set that one field directly.
 */
package com.mirevio.mirevio.auth.view;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.app.view.MirevioActivity_MembersInjector;
import com.mirevio.mirevio.auth.AuthViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final javax.inject.Provider<AuthViewModelFactory> viewModelFactoryProvider;

  public AuthActivity_MembersInjector(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.inject.Provider<AuthViewModelFactory> viewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AuthActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.inject.Provider<AuthViewModelFactory> viewModelFactoryProvider) {
    return new AuthActivity_MembersInjector(supportFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // The inherited member is filled through MirevioActivity's injector, so that logic lives in
    // one place.
    MirevioActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());

    // A fresh value is taken from the provider on every injectMembers call. Injecting the same
    // activity again overwrites the factory with whatever the provider returns then.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AuthActivity instance, AuthViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
