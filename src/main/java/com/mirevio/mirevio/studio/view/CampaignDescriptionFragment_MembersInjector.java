/*
 * Sets the StudioViewModelFactory field of a CampaignDescriptionFragment for Dagger. create wraps
 * a provider, and injectMembers asks that provider for a factory on each call and passes it to the
 * static setter, which can also be called directly with a factory already in hand.
 */
package com.mirevio.mirevio.studio.view;

import com.mirevio.mirevio.studio.StudioViewModelFactory;

import dagger.MembersInjector;

public final class CampaignDescriptionFragment_MembersInjector implements MembersInjector<CampaignDescriptionFragment> {
  private final javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider;

  public CampaignDescriptionFragment_MembersInjector(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CampaignDescriptionFragment> create(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    return new CampaignDescriptionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignDescriptionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      CampaignDescriptionFragment instance, StudioViewModelFactory viewModelFactory) {
    // A plain field write, so the fragment's viewModelFactory cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
