/*
 * Supplies the OkHttpClient that NetworkModule.providesOkHttpClient builds from a
 * HeaderInterceptor and a MirevioAuthenticator, both taken from providers. get() resolves the
 * interceptor provider first, then the authenticator, and calls the module each time without
 * caching. A null client from the module makes checkNotNull throw a NullPointerException.
 */
package com.mirevio.mirevio.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Providers are kept unresolved so their values are fetched only when get() runs, not when this
   * factory is constructed.
   */
  private final Provider<HeaderInterceptor> interceptorProvider;

  private final Provider<MirevioAuthenticator> authenticatorProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(
      NetworkModule module,
      Provider<HeaderInterceptor> interceptorProvider,
      Provider<MirevioAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideInstance(
      NetworkModule module,
      Provider<HeaderInterceptor> interceptorProvider,
      Provider<MirevioAuthenticator> authenticatorProvider) {
    return proxyProvidesOkHttpClient(module, interceptorProvider.get(), authenticatorProvider.get());
  }

  /**
   * Wraps the three arguments without resolving anything; no provider is called until get().
   */
  public static NetworkModule_ProvidesOkHttpClientFactory create(
      NetworkModule module,
      Provider<HeaderInterceptor> interceptorProvider,
      Provider<MirevioAuthenticator> authenticatorProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(module, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient proxyProvidesOkHttpClient(
      NetworkModule instance, HeaderInterceptor headerInterceptor, MirevioAuthenticator authenticator) {
    return Preconditions.checkNotNull(instance.providesOkHttpClient(headerInterceptor, authenticator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
