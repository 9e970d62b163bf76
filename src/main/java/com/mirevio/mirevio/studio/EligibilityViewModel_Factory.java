/*
 * Builds EligibilityViewModel instances from four dependencies: a CampaignRepository, an
 * AuthTokenDao, a StudioApi and a StudioTokenDao. get forwards the stored providers to
 * provideInstance, which resolves each one and calls the constructor. create wraps the providers
 * in a new factory, and newEligibilityViewModel skips the providers entirely.
 */
package com.mirevio.mirevio.studio;

import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.studio.model.StudioTokenDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EligibilityViewModel_Factory implements Factory<EligibilityViewModel> {
  private final Provider<CampaignRepository> campaignRepoProvider;

  private final Provider<AuthTokenDao> authTokenDaoProvider;

  private final Provider<StudioApi> studioApiProvider;

  private final Provider<StudioTokenDao> studioTokenDaoProvider;

  /**
   * Keeps the four providers unresolved; nothing is fetched until get is called.
   */
  public EligibilityViewModel_Factory(
      Provider<CampaignRepository> campaignRepoProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<StudioApi> studioApiProvider,
      Provider<StudioTokenDao> studioTokenDaoProvider) {
    this.campaignRepoProvider = campaignRepoProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.studioApiProvider = studioApiProvider;
    this.studioTokenDaoProvider = studioTokenDaoProvider;
  }

  @Override
  public EligibilityViewModel get() {
    return provideInstance(
        campaignRepoProvider, authTokenDaoProvider, studioApiProvider, studioTokenDaoProvider);
  }

  /**
   * Resolves the providers in constructor-argument order, from the repository first to the studio
   * token DAO last, and returns a fresh view model on each call.
   */
  public static EligibilityViewModel provideInstance(
      Provider<CampaignRepository> campaignRepoProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<StudioApi> studioApiProvider,
      Provider<StudioTokenDao> studioTokenDaoProvider) {
    return new EligibilityViewModel(
        campaignRepoProvider.get(),
        authTokenDaoProvider.get(),
        studioApiProvider.get(),
        studioTokenDaoProvider.get());
  }

  /**
   * Only stores the providers; resolving them is left to get.
   */
  public static EligibilityViewModel_Factory create(
      Provider<CampaignRepository> campaignRepoProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<StudioApi> studioApiProvider,
      Provider<StudioTokenDao> studioTokenDaoProvider) {
    return new EligibilityViewModel_Factory(
        campaignRepoProvider, authTokenDaoProvider, studioApiProvider, studioTokenDaoProvider);
  }

  /**
   * Takes already-resolved instances in the constructor's argument order, for callers that hold
   * the dependencies themselves.
   */
  public static EligibilityViewModel newEligibilityViewModel(
      CampaignRepository campaignRepo,
      AuthTokenDao authTokenDao,
      StudioApi studioApi,
      StudioTokenDao studioTokenDao) {
    return new EligibilityViewModel(campaignRepo, authTokenDao, studioApi, studioTokenDao);
  }
}
