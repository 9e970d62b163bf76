/*
 * Supplies the OnboardingApi interface, whose log-in, sign-up, field check, password reset and
 * photo upload calls are declared in OnboardingApi. It does so by handing an OkHttpClient to
 * ApiModule.provideOnboardingApiService.
 */
package com.mirevio.mirevio.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * get() fetches a client from the provider and builds the API through the module each time.
 */
public final class ApiModule_ProvideOnboardingApiServiceFactory implements Factory<OnboardingApi> {
  private final ApiModule module;

  /**
   * Asked once per get(). Whether that gives a shared client or a new one depends on the provider
   * this factory was created with.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideOnboardingApiServiceFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OnboardingApi get() {
    // A null API from the module fails here with a NullPointerException and the message below.
    return Preconditions.checkNotNull(module.provideOnboardingApiService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideOnboardingApiServiceFactory create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideOnboardingApiServiceFactory(module, okHttpClientProvider);
  }
}
