package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.broadcast.model.BroadcastApi;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

import okhttp3.OkHttpClient;

/**
 * Each get() calls okHttpClientProvider.get() again and builds a fresh BroadcastApi; nothing is
 * cached here.
 */
public final class BroadcastModule_ProvidesBroadcastApiFactory implements b_2<BroadcastApi> {
  private final BroadcastModule module;

  private final a_2<OkHttpClient> okHttpClientProvider;

  public BroadcastModule_ProvidesBroadcastApiFactory(BroadcastModule module, a_2<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BroadcastApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static BroadcastApi provideInstance(BroadcastModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return proxyProvidesBroadcastApi(module, okHttpClientProvider.get());
  }

  public static BroadcastModule_ProvidesBroadcastApiFactory create(BroadcastModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return new BroadcastModule_ProvidesBroadcastApiFactory(module, okHttpClientProvider);
  }

  public static BroadcastApi proxyProvidesBroadcastApi(BroadcastModule instance, OkHttpClient okHttpClient) {
    return d.a(instance.providesBroadcastApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
