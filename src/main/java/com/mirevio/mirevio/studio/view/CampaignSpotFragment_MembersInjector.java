/*
 * Gives a CampaignSpotFragment its StudioViewModelFactory through Dagger member injection. The
 * provider stored by create is asked for a factory on every injectMembers call, and the factory is
 * handed to the static setter, which callers with a ready factory can use without a provider.
 */
package com.mirevio.mirevio.studio.view;

import com.mirevio.mirevio.studio.StudioViewModelFactory;

import dagger.MembersInjector;

public final class CampaignSpotFragment_MembersInjector
    implements MembersInjector<CampaignSpotFragment> {
  private final javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider;

  public CampaignSpotFragment_MembersInjector(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CampaignSpotFragment> create(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    return new CampaignSpotFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignSpotFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      CampaignSpotFragment instance, StudioViewModelFactory viewModelFactory) {
    // A direct field assignment, so viewModelFactory has to remain reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
