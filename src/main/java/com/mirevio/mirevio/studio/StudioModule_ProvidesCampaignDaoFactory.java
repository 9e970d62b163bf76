/*
 * Supplies a CampaignDao by asking StudioModule.providesCampaignDao for one built from a MirevioDb
 * taken from the provider. get goes through provideInstance to the proxy method, which rejects a
 * null result.
 */
package com.mirevio.mirevio.studio;

import com.mirevio.mirevio.db.MirevioDb;
import com.mirevio.mirevio.studio.model.CampaignDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudioModule_ProvidesCampaignDaoFactory
    implements Factory<CampaignDao> {
  private final StudioModule module;

  private final Provider<MirevioDb> dbProvider;

  public StudioModule_ProvidesCampaignDaoFactory(
      StudioModule module, Provider<MirevioDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CampaignDao get() {
    return provideInstance(module, dbProvider);
  }

  /**
   * Resolves the database on every call; whether it is the same instance each time depends on how
   * dbProvider is scoped.
   */
  public static CampaignDao provideInstance(StudioModule module, Provider<MirevioDb> dbProvider) {
    return proxyProvidesCampaignDao(module, dbProvider.get());
  }

  public static StudioModule_ProvidesCampaignDaoFactory create(
      StudioModule module, Provider<MirevioDb> dbProvider) {
    return new StudioModule_ProvidesCampaignDaoFactory(module, dbProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null, so
   * callers never receive a null DAO.
   */
  public static CampaignDao proxyProvidesCampaignDao(StudioModule instance, MirevioDb db) {
    return Preconditions.checkNotNull(
        instance.providesCampaignDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
