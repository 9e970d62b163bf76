/*
 * Builds CampaignViewModel instances for Dagger. get passes the stored providers to
 * provideInstance, which resolves a CampaignRepository and a StudioApi and hands them to the
 * constructor.
 */
package com.mirevio.mirevio.studio;

import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignViewModel_Factory implements Factory<CampaignViewModel> {
  private final Provider<CampaignRepository> campaignRepoProvider;

  private final Provider<StudioApi> studioApiProvider;

  public CampaignViewModel_Factory(
      Provider<CampaignRepository> campaignRepoProvider, Provider<StudioApi> studioApiProvider) {
    this.campaignRepoProvider = campaignRepoProvider;
    this.studioApiProvider = studioApiProvider;
  }

  @Override
  public CampaignViewModel get() {
    return provideInstance(campaignRepoProvider, studioApiProvider);
  }

  /**
   * Calls get on both providers at every invocation, so each call constructs a new view model.
   */
  public static CampaignViewModel provideInstance(
      Provider<CampaignRepository> campaignRepoProvider, Provider<StudioApi> studioApiProvider) {
    return new CampaignViewModel(campaignRepoProvider.get(), studioApiProvider.get());
  }

  public static CampaignViewModel_Factory create(
      Provider<CampaignRepository> campaignRepoProvider, Provider<StudioApi> studioApiProvider) {
    return new CampaignViewModel_Factory(campaignRepoProvider, studioApiProvider);
  }

  /**
   * Constructs the view model from dependencies the caller has already resolved, bypassing the
   * providers.
   */
  public static CampaignViewModel newCampaignViewModel(
      CampaignRepository campaignRepo, StudioApi api) {
    return new CampaignViewModel(campaignRepo, api);
  }
}
