/*
 * Factory for the OnboardingRepository binding. Each get() pulls the onboarding API, user API,
 * access-token preference and user preference from their providers and hands them to
 * OnboardingModule.provideOnboardingRepository. It holds only the module and the four providers,
 * keeps no result, and throws a NullPointerException with the stated message if the module returns
 * null.
 */
package com.mirevio.mirevio.onboarding;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.OnboardingApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.AccessToken;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.onboarding.data.OnboardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvideOnboardingRepositoryFactory implements Factory<OnboardingRepository> {
  private final OnboardingModule module;

  private final Provider<OnboardingApi> onboardingApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<Preference<AccessToken>> authStoreProvider;

  private final Provider<Preference<User>> userStoreProvider;

  public OnboardingModule_ProvideOnboardingRepositoryFactory(
      OnboardingModule module,
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<Preference<AccessToken>> authStoreProvider,
      Provider<Preference<User>> userStoreProvider) {
    // With assertions off, a null provider is not caught here and fails only when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert onboardingApiProvider != null;
    this.onboardingApiProvider = onboardingApiProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert authStoreProvider != null;
    this.authStoreProvider = authStoreProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public OnboardingRepository get() {
    // Providers are resolved in parameter order (onboarding API, user API, auth store, user store)
    // on every call, so each call builds a new OnboardingService.
    return Preconditions.checkNotNull(
        module.provideOnboardingRepository(
            onboardingApiProvider.get(),
            userApiProvider.get(),
            authStoreProvider.get(),
            userStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface type.
   */
  public static Factory<OnboardingRepository> create(
      OnboardingModule module,
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<Preference<AccessToken>> authStoreProvider,
      Provider<Preference<User>> userStoreProvider) {
    return new OnboardingModule_ProvideOnboardingRepositoryFactory(
        module, onboardingApiProvider, userApiProvider, authStoreProvider, userStoreProvider);
  }
}
