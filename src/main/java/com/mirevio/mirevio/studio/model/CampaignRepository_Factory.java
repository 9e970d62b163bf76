/*
 * Builds CampaignRepository objects for Dagger from three providers: the API, the token DAO and
 * the campaign DAO. create stores the providers in a factory whose get delegates to
 * provideInstance, which resolves each provider and calls the constructor. newCampaignRepository
 * skips the providers when the three objects are already at hand.
 */
package com.mirevio.mirevio.studio.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignRepository_Factory implements Factory<CampaignRepository> {
  private final Provider<StudioApi> studioApiProvider;

  private final Provider<StudioTokenDao> studioTokenDaoProvider;

  private final Provider<CampaignDao> campaignDaoProvider;

  public CampaignRepository_Factory(
      Provider<StudioApi> studioApiProvider,
      Provider<StudioTokenDao> studioTokenDaoProvider,
      Provider<CampaignDao> campaignDaoProvider) {
    this.studioApiProvider = studioApiProvider;
    this.studioTokenDaoProvider = studioTokenDaoProvider;
    this.campaignDaoProvider = campaignDaoProvider;
  }

  @Override
  public CampaignRepository get() {
    // Each call resolves all three providers again and constructs a new repository, so any sharing
    // of the API or DAOs between repositories comes only from how the providers themselves are
    // scoped.
    return provideInstance(studioApiProvider, studioTokenDaoProvider, campaignDaoProvider);
  }

  public static CampaignRepository provideInstance(
      Provider<StudioApi> studioApiProvider,
      Provider<StudioTokenDao> studioTokenDaoProvider,
      Provider<CampaignDao> campaignDaoProvider) {
    return new CampaignRepository(
        studioApiProvider.get(), studioTokenDaoProvider.get(), campaignDaoProvider.get());
  }

  public static CampaignRepository_Factory create(
      Provider<StudioApi> studioApiProvider,
      Provider<StudioTokenDao> studioTokenDaoProvider,
      Provider<CampaignDao> campaignDaoProvider) {
    return new CampaignRepository_Factory(
        studioApiProvider, studioTokenDaoProvider, campaignDaoProvider);
  }

  public static CampaignRepository newCampaignRepository(
      StudioApi studioApi, StudioTokenDao studioTokenDao, CampaignDao campaignDao) {
    return new CampaignRepository(studioApi, studioTokenDao, campaignDao);
  }
}
