/*
 * Sets an AuthFragment's viewModelFactory from a provider. injectMembers reads the provider once
 * per call and leaves the assignment to the static injectViewModelFactory.
 */
package com.mirevio.mirevio.auth.view;

import com.mirevio.mirevio.auth.AuthViewModelFactory;

import dagger.MembersInjector;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final javax.inject.Provider<AuthViewModelFactory> viewModelFactoryProvider;

  public AuthFragment_MembersInjector(javax.inject.Provider<AuthViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AuthFragment> create(javax.inject.Provider<AuthViewModelFactory> viewModelFactoryProvider) {
    return new AuthFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AuthFragment instance, AuthViewModelFactory viewModelFactory) {
    // Plain field write: each call overwrites any earlier factory, and null is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
