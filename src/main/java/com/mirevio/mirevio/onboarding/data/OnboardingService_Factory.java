/*
 * Dagger Factory that builds OnboardingService from four Providers: the onboarding API, the user
 * API, and two rx-preferences Preference stores, one holding the AccessToken and one the User. The
 * providers are stored at construction and queried only inside get(). Each get() call therefore
 * asks every provider again and constructs a fresh OnboardingService, while whether its arguments
 * are shared instances depends on how each provider is scoped.
 */
package com.mirevio.mirevio.onboarding.data;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.OnboardingApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.AccessToken;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingService_Factory implements Factory<OnboardingService> {
  private final Provider<OnboardingApi> onboardingApiProvider;
  private final Provider<UserApi> userApiProvider;
  private final Provider<Preference<AccessToken>> authStoreProvider;
  private final Provider<Preference<User>> userStoreProvider;

  public OnboardingService_Factory(
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<Preference<AccessToken>> authStoreProvider,
      Provider<Preference<User>> userStoreProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside get().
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
  public OnboardingService get() {
    // Argument order must match the OnboardingService constructor: onboarding API, user API, token
    // store, user store.
    return new OnboardingService(
        onboardingApiProvider.get(),
        userApiProvider.get(),
        authStoreProvider.get(),
        userStoreProvider.get());
  }

  public static Factory<OnboardingService> create(
      Provider<OnboardingApi> onboardingApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<Preference<AccessToken>> authStoreProvider,
      Provider<Preference<User>> userStoreProvider) {
    return new OnboardingService_Factory(onboardingApiProvider, userApiProvider, authStoreProvider, userStoreProvider);
  }
}
