package com.mirevio.mirevio.studio.view;

import com.mirevio.mirevio.studio.StudioViewModelFactory;

import dagger.a_2;

/**
 * Each injectMembers call fetches the factory from the provider anew.
 */
public final class CampaignSpotFragment_MembersInjector
    implements a_2<CampaignSpotFragment> {
  private final javax.a.a_2<StudioViewModelFactory> viewModelFactoryProvider;

  public CampaignSpotFragment_MembersInjector(
      javax.a.a_2<StudioViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static a_2<CampaignSpotFragment> create(
      javax.a.a_2<StudioViewModelFactory> viewModelFactoryProvider) {
    return new CampaignSpotFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignSpotFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      CampaignSpotFragment instance, StudioViewModelFactory viewModelFactory) {
    // Direct field write from this package; viewModelFactory must stay at least package-private or
    // this stops compiling.
    instance.viewModelFactory = viewModelFactory;
  }
}
