/*
 * Supplies a CampaignRepository through StudioModule.providesCampaignRepository, feeding it a
 * StudioApi, a StudioTokenDao and a CampaignDao. get hands the stored module and providers to
 * provideInstance, which resolves the three dependencies and calls the proxy. The proxy invokes
 * the module method and refuses a null return. create and the public constructor only store the
 * module and providers.
 */
package com.mirevio.mirevio.studio;

import com.mirevio.mirevio.studio.model.CampaignDao;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.studio.model.StudioTokenDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudioModule_ProvidesCampaignRepositoryFactory
    implements Factory<CampaignRepository> {
  private final StudioModule module;

  private final Provider<StudioApi> studioApiProvider;

  private final Provider<StudioTokenDao> studioTokenDaoProvider;

  private final Provider<CampaignDao> campaignDaoProvider;

  /**
   * The same module object is kept and used by every get call made through this factory.
   */
  public StudioModule_ProvidesCampaignRepositoryFactory(
      StudioModule module,
      Provider<StudioApi> studioApiProvider,
      Provider<StudioTokenDao> studioTokenDaoProvider,
      Provider<CampaignDao> campaignDaoProvider) {
    this.module = module;
    this.studioApiProvider = studioApiProvider;
    this.studioTokenDaoProvider = studioTokenDaoProvider;
    this.campaignDaoProvider = campaignDaoProvider;
  }

  @Override
  public CampaignRepository get() {
    return provideInstance(module, studioApiProvider, studioTokenDaoProvider, campaignDaoProvider);
  }

  /**
   * Resolves the providers in the order API, token DAO, campaign DAO before the module method
   * runs, so an exception from any of them stops the repository from being built.
   */
  public static CampaignRepository provideInstance(
      StudioModule module,
      Provider<StudioApi> studioApiProvider,
      Provider<StudioTokenDao> studioTokenDaoProvider,
      Provider<CampaignDao> campaignDaoProvider) {
    return proxyProvidesCampaignRepository(
        module, studioApiProvider.get(), studioTokenDaoProvider.get(), campaignDaoProvider.get());
  }

  public static StudioModule_ProvidesCampaignRepositoryFactory create(
      StudioModule module,
      Provider<StudioApi> studioApiProvider,
      Provider<StudioTokenDao> studioTokenDaoProvider,
      Provider<CampaignDao> campaignDaoProvider) {
    return new StudioModule_ProvidesCampaignRepositoryFactory(
        module, studioApiProvider, studioTokenDaoProvider, campaignDaoProvider);
  }

  /**
   * A null from providesCampaignRepository raises NullPointerException with this message instead
   * of being returned to the caller.
   */
  public static CampaignRepository proxyProvidesCampaignRepository(
      StudioModule instance,
      StudioApi studioApi,
      StudioTokenDao studioTokenDao,
      CampaignDao campaignDao) {
    return Preconditions.checkNotNull(
        instance.providesCampaignRepository(studioApi, studioTokenDao, campaignDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
