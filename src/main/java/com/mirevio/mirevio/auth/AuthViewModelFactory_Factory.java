/*
 * Creates an AuthViewModelFactory around a ViewModelFactory, either fetched from factoryProvider
 * at each get() or passed straight to newAuthViewModelFactory.
 */
package com.mirevio.mirevio.auth;

import com.mirevio.mirevio.arch.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModelFactory_Factory implements Factory<AuthViewModelFactory> {
  private final Provider<ViewModelFactory> factoryProvider;
  public AuthViewModelFactory_Factory(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AuthViewModelFactory get() {
    return provideInstance(factoryProvider);
  }
  public static AuthViewModelFactory provideInstance(Provider<ViewModelFactory> factoryProvider) {
    // Builds a new AuthViewModelFactory per call, with no null check on the fetched
    // ViewModelFactory.
    return new AuthViewModelFactory(factoryProvider.get());
  }
  public static AuthViewModelFactory_Factory create(Provider<ViewModelFactory> factoryProvider) {
    return new AuthViewModelFactory_Factory(factoryProvider);
  }
  public static AuthViewModelFactory newAuthViewModelFactory(ViewModelFactory factory) {
    // Skips the provider and wraps the caller's instance as given.
    return new AuthViewModelFactory(factory);
  }
}
