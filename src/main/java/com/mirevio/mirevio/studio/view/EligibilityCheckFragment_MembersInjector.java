/*
 * Sets the StudioViewModelFactory of an EligibilityCheckFragment for Dagger. create holds the
 * provider, and injectMembers takes a fresh factory from it on each call and routes it through the
 * static setter, which also accepts a factory supplied directly.
 */
package com.mirevio.mirevio.studio.view;

import com.mirevio.mirevio.studio.StudioViewModelFactory;

import dagger.MembersInjector;

public final class EligibilityCheckFragment_MembersInjector implements MembersInjector<EligibilityCheckFragment> {
  private final javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider;

  public EligibilityCheckFragment_MembersInjector(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EligibilityCheckFragment> create(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    return new EligibilityCheckFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EligibilityCheckFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      EligibilityCheckFragment instance, StudioViewModelFactory viewModelFactory) {
    // Direct field write, so the fragment cannot declare viewModelFactory private.
    instance.viewModelFactory = viewModelFactory;
  }
}
