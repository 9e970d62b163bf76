package com.mirevio.mirevio.auth;

import com.mirevio.mirevio.arch.ViewModelFactory;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Wraps a ViewModelFactory in a new AuthViewModelFactory on every get(). The wrapped factory is
 * taken from the provider at that moment.
 */
public final class AuthViewModelFactory_Factory implements b_2<AuthViewModelFactory> {
  private final a_2<ViewModelFactory> factoryProvider;
  public AuthViewModelFactory_Factory(a_2<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AuthViewModelFactory get() {
    return provideInstance(factoryProvider);
  }
  public static AuthViewModelFactory provideInstance(a_2<ViewModelFactory> factoryProvider) {
    return new AuthViewModelFactory(factoryProvider.get());
  }
  public static AuthViewModelFactory_Factory create(a_2<ViewModelFactory> factoryProvider) {
    return new AuthViewModelFactory_Factory(factoryProvider);
  }
  /**
   * Takes a ViewModelFactory directly and does not consult any provider.
   */
  public static AuthViewModelFactory newAuthViewModelFactory(ViewModelFactory factory) {
    return new AuthViewModelFactory(factory);
  }
}
