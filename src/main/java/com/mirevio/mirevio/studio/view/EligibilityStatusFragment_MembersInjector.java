/*
 * Injects a StudioViewModelFactory into an EligibilityStatusFragment for Dagger. The provider kept
 * by create is queried on every injectMembers call, and its result is passed to the static
 * injectViewModelFactory, which can also be used alone with a factory already in hand.
 */
package com.mirevio.mirevio.studio.view;

import com.mirevio.mirevio.studio.StudioViewModelFactory;

import dagger.MembersInjector;

public final class EligibilityStatusFragment_MembersInjector
    implements MembersInjector<EligibilityStatusFragment> {
  private final javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider;

  public EligibilityStatusFragment_MembersInjector(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EligibilityStatusFragment> create(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    return new EligibilityStatusFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EligibilityStatusFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      EligibilityStatusFragment instance, StudioViewModelFactory viewModelFactory) {
    // Assigns the field directly, so viewModelFactory has to stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
