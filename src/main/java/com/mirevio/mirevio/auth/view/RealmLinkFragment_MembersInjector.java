/*
 * Injects a RealmLinkFragment with an AuthViewModelFactory, taking one value from the provider
 * each time injectMembers runs.
 */
package com.mirevio.mirevio.auth.view;

import com.mirevio.mirevio.auth.AuthViewModelFactory;

import dagger.MembersInjector;

public final class RealmLinkFragment_MembersInjector implements MembersInjector<RealmLinkFragment> {
  private final javax.inject.Provider<AuthViewModelFactory> viewModelFactoryProvider;

  public RealmLinkFragment_MembersInjector(javax.inject.Provider<AuthViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RealmLinkFragment> create(javax.inject.Provider<AuthViewModelFactory> viewModelFactoryProvider) {
    return new RealmLinkFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RealmLinkFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The only assignment happens here, so the provider path and direct callers both end in this one
   * write. A null factory is stored as is.
   */
  public static void injectViewModelFactory(RealmLinkFragment instance, AuthViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
