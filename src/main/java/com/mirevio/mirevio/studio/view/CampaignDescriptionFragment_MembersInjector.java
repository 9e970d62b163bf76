package com.mirevio.mirevio.studio.view;

import com.mirevio.mirevio.studio.StudioViewModelFactory;

import dagger.a_2;

/**
 * Each injectMembers call asks the provider again for the factory it assigns.
 */
public final class CampaignDescriptionFragment_MembersInjector implements a_2<CampaignDescriptionFragment> {
  private final javax.a.a_2<StudioViewModelFactory> viewModelFactoryProvider;

  public CampaignDescriptionFragment_MembersInjector(
      javax.a.a_2<StudioViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static a_2<CampaignDescriptionFragment> create(
      javax.a.a_2<StudioViewModelFactory> viewModelFactoryProvider) {
    return new CampaignDescriptionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignDescriptionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      CampaignDescriptionFragment instance, StudioViewModelFactory viewModelFactory) {
    // Direct field write from this package; viewModelFactory must stay at least package-private or
    // this stops compiling.
    instance.viewModelFactory = viewModelFactory;
  }
}
