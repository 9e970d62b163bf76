package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.broadcast.model.BroadcastApi;
import com.mirevio.mirevio.broadcast.model.BroadcastRepository;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * This needs broadcast.model.BroadcastApi, the same type
 * BroadcastModule_ProvidesBroadcastApiFactory returns. Each get() builds a new repository.
 */
public final class BroadcastModule_ProvidesBroadcastRepositoryFactory implements b_2<BroadcastRepository> {
  private final BroadcastModule module;

  private final a_2<BroadcastApi> broadcastApiProvider;

  public BroadcastModule_ProvidesBroadcastRepositoryFactory(BroadcastModule module,
      a_2<BroadcastApi> broadcastApiProvider) {
    this.module = module;
    this.broadcastApiProvider = broadcastApiProvider;
  }

  @Override
  public BroadcastRepository get() {
    return provideInstance(module, broadcastApiProvider);
  }

  public static BroadcastRepository provideInstance(BroadcastModule module,
      a_2<BroadcastApi> broadcastApiProvider) {
    // broadcastApiProvider.get() runs on every call, so any sharing of one API instance has to
    // come from that provider.
    return proxyProvidesBroadcastRepository(module, broadcastApiProvider.get());
  }

  public static BroadcastModule_ProvidesBroadcastRepositoryFactory create(BroadcastModule module,
      a_2<BroadcastApi> broadcastApiProvider) {
    return new BroadcastModule_ProvidesBroadcastRepositoryFactory(module, broadcastApiProvider);
  }

  public static BroadcastRepository proxyProvidesBroadcastRepository(BroadcastModule instance,
      BroadcastApi broadcastApi) {
    return d.a(instance.providesBroadcastRepository(broadcastApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
