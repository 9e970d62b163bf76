/*
 * Supplies BroadcastRepository objects for Dagger by passing a BroadcastApi to
 * BroadcastModule.providesBroadcastRepository. get() delegates to provideInstance, which resolves
 * the API from its provider and calls the static proxy. The proxy rejects a null repository.
 * Because the API provider is resolved on each call, whatever scoping applies to the API comes
 * from that provider, not from this class.
 */
package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.broadcast.model.BroadcastApi;
import com.mirevio.mirevio.broadcast.model.BroadcastRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BroadcastModule_ProvidesBroadcastRepositoryFactory implements Factory<BroadcastRepository> {
  private final BroadcastModule module;

  private final Provider<BroadcastApi> broadcastApiProvider;

  public BroadcastModule_ProvidesBroadcastRepositoryFactory(BroadcastModule module,
      Provider<BroadcastApi> broadcastApiProvider) {
    this.module = module;
    this.broadcastApiProvider = broadcastApiProvider;
  }

  @Override
  public BroadcastRepository get() {
    return provideInstance(module, broadcastApiProvider);
  }

  public static BroadcastRepository provideInstance(BroadcastModule module,
      Provider<BroadcastApi> broadcastApiProvider) {
    // The broadcastApiProvider here carries the broadcast.model BroadcastApi, the type built by
    // the BroadcastApi factory in this package.
    return proxyProvidesBroadcastRepository(module, broadcastApiProvider.get());
  }

  public static BroadcastModule_ProvidesBroadcastRepositoryFactory create(BroadcastModule module,
      Provider<BroadcastApi> broadcastApiProvider) {
    return new BroadcastModule_ProvidesBroadcastRepositoryFactory(module, broadcastApiProvider);
  }

  /**
   * Static so that code holding a BroadcastApi can build a repository directly, with the same null
   * check.
   */
  public static BroadcastRepository proxyProvidesBroadcastRepository(BroadcastModule instance,
      BroadcastApi broadcastApi) {
    // A null from the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesBroadcastRepository(broadcastApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
