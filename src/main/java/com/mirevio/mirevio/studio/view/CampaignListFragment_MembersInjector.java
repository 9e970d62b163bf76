/*
 * Supplies a CampaignListFragment with its StudioViewModelFactory through Dagger member injection.
 * The provider passed to create is queried afresh on every injectMembers call, and the result goes
 * through the static setter, which tests or other code can also use with a factory they already
 * hold.
 */
package com.mirevio.mirevio.studio.view;

import com.mirevio.mirevio.studio.StudioViewModelFactory;

import dagger.MembersInjector;

public final class CampaignListFragment_MembersInjector implements MembersInjector<CampaignListFragment> {
  private final javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider;

  public CampaignListFragment_MembersInjector(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CampaignListFragment> create(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    return new CampaignListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      CampaignListFragment instance, StudioViewModelFactory viewModelFactory) {
    // Assigns the field directly, which requires viewModelFactory to be accessible from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
