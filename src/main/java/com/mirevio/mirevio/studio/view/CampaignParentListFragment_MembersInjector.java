/*
 * Injects the StudioViewModelFactory into a CampaignParentListFragment for Dagger. create keeps
 * the provider, and each injectMembers call takes a factory from it and passes it to the static
 * injectViewModelFactory. That setter also works on its own when a factory is already available.
 */
package com.mirevio.mirevio.studio.view;

import com.mirevio.mirevio.studio.StudioViewModelFactory;

import dagger.MembersInjector;

public final class CampaignParentListFragment_MembersInjector
    implements MembersInjector<CampaignParentListFragment> {
  private final javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider;

  public CampaignParentListFragment_MembersInjector(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CampaignParentListFragment> create(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    return new CampaignParentListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignParentListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      CampaignParentListFragment instance, StudioViewModelFactory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must not be private in the fragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
