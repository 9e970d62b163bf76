package com.mirevio.mirevio.studio.model;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Builds a new CampaignRepository on every get(). Nothing in this class keeps an instance, so two
 * calls never share one.
 */
public final class CampaignRepository_Factory implements b_2<CampaignRepository> {
  private final a_2<StudioApi> studioApiProvider;

  private final a_2<StudioTokenDao> studioTokenDaoProvider;

  private final a_2<CampaignDao> campaignDaoProvider;

  public CampaignRepository_Factory(
      a_2<StudioApi> studioApiProvider,
      a_2<StudioTokenDao> studioTokenDaoProvider,
      a_2<CampaignDao> campaignDaoProvider) {
    this.studioApiProvider = studioApiProvider;
    this.studioTokenDaoProvider = studioTokenDaoProvider;
    this.campaignDaoProvider = campaignDaoProvider;
  }

  @Override
  public CampaignRepository get() {
    return provideInstance(studioApiProvider, studioTokenDaoProvider, campaignDaoProvider);
  }

  /**
   * Each of the three providers is asked once per repository, in the order the constructor takes
   * its arguments.
   */
  public static CampaignRepository provideInstance(
      a_2<StudioApi> studioApiProvider,
      a_2<StudioTokenDao> studioTokenDaoProvider,
      a_2<CampaignDao> campaignDaoProvider) {
    return new CampaignRepository(
        studioApiProvider.get(), studioTokenDaoProvider.get(), campaignDaoProvider.get());
  }

  public static CampaignRepository_Factory create(
      a_2<StudioApi> studioApiProvider,
      a_2<StudioTokenDao> studioTokenDaoProvider,
      a_2<CampaignDao> campaignDaoProvider) {
    return new CampaignRepository_Factory(
        studioApiProvider, studioTokenDaoProvider, campaignDaoProvider);
  }

  /**
   * Takes dependencies that are already built and does not touch the providers.
   */
  public static CampaignRepository newCampaignRepository(
      StudioApi studioApi, StudioTokenDao studioTokenDao, CampaignDao campaignDao) {
    return new CampaignRepository(studioApi, studioTokenDao, campaignDao);
  }
}
