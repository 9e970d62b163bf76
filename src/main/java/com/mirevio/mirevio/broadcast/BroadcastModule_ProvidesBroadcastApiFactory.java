/*
 * Supplies BroadcastApi objects from the broadcast.model package for Dagger. Each get() goes
 * through provideInstance, which resolves an OkHttpClient from its provider and passes it to
 * proxyProvidesBroadcastApi. That method calls BroadcastModule.providesBroadcastApi and rejects a
 * null result.
 */
package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.broadcast.model.BroadcastApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BroadcastModule_ProvidesBroadcastApiFactory implements Factory<BroadcastApi> {
  private final BroadcastModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public BroadcastModule_ProvidesBroadcastApiFactory(BroadcastModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BroadcastApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static BroadcastApi provideInstance(BroadcastModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // The OkHttpClient provider is queried on every call, because this factory keeps no cached
    // API.
    return proxyProvidesBroadcastApi(module, okHttpClientProvider.get());
  }

  public static BroadcastModule_ProvidesBroadcastApiFactory create(BroadcastModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new BroadcastModule_ProvidesBroadcastApiFactory(module, okHttpClientProvider);
  }

  /**
   * A static entry point for callers that already hold a client; it applies the same null check as
   * get().
   */
  public static BroadcastApi proxyProvidesBroadcastApi(BroadcastModule instance, OkHttpClient okHttpClient) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of handing null to the dependents.
    return Preconditions.checkNotNull(instance.providesBroadcastApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
