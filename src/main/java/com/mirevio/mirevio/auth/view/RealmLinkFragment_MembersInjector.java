package com.mirevio.mirevio.auth.view;

import com.mirevio.mirevio.auth.AuthViewModelFactory;

import dagger.a_2;

/**
 * Sets RealmLinkFragment's one injected field.
 */
public final class RealmLinkFragment_MembersInjector implements a_2<RealmLinkFragment> {
  private final javax.a.a_2<AuthViewModelFactory> viewModelFactoryProvider;

  public RealmLinkFragment_MembersInjector(javax.a.a_2<AuthViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static a_2<RealmLinkFragment> create(javax.a.a_2<AuthViewModelFactory> viewModelFactoryProvider) {
    return new RealmLinkFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RealmLinkFragment instance) {
    // The holder is read each time a fragment instance is injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RealmLinkFragment instance, AuthViewModelFactory viewModelFactory) {
    // Direct field write, so viewModelFactory cannot be private in RealmLinkFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
