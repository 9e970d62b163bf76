/*
 * Builds AuthViewModel instances for Dagger by taking one value from each of four providers at the
 * moment get() is called. get() passes the stored providers to the static provideInstance, which
 * resolves them in order (user API, user preference, auth repository, landing-site preference) and
 * hands the results to the constructor. create() wraps the same providers in a factory, and
 * newAuthViewModel() skips providers when the caller already holds the values.
 */
package com.mirevio.mirevio.auth;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.auth.model.AuthRepository;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.user.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<Preference<User>> userPrefProvider;

  private final Provider<AuthRepository> authRepoProvider;

  private final Provider<Preference<Integer>> landingSitePrefProvider;

  public AuthViewModel_Factory(
      Provider<UserApi> userApiProvider,
      Provider<Preference<User>> userPrefProvider,
      Provider<AuthRepository> authRepoProvider,
      Provider<Preference<Integer>> landingSitePrefProvider) {
    this.userApiProvider = userApiProvider;
    this.userPrefProvider = userPrefProvider;
    this.authRepoProvider = authRepoProvider;
    this.landingSitePrefProvider = landingSitePrefProvider;
  }

  @Override
  public AuthViewModel get() {
    // Nothing is cached here, so each get() call resolves all four providers again and builds a
    // new view model. Whether the dependencies are shared therefore depends on how those providers
    // are scoped.
    return provideInstance(userApiProvider, userPrefProvider, authRepoProvider, landingSitePrefProvider);
  }

  public static AuthViewModel provideInstance(
      Provider<UserApi> userApiProvider,
      Provider<Preference<User>> userPrefProvider,
      Provider<AuthRepository> authRepoProvider,
      Provider<Preference<Integer>> landingSitePrefProvider) {
    return new AuthViewModel(
        userApiProvider.get(),
        userPrefProvider.get(),
        authRepoProvider.get(),
        landingSitePrefProvider.get());
  }

  public static AuthViewModel_Factory create(
      Provider<UserApi> userApiProvider,
      Provider<Preference<User>> userPrefProvider,
      Provider<AuthRepository> authRepoProvider,
      Provider<Preference<Integer>> landingSitePrefProvider) {
    return new AuthViewModel_Factory(userApiProvider, userPrefProvider, authRepoProvider, landingSitePrefProvider);
  }

  /**
   * Takes ready values instead of providers, so nothing is resolved lazily. Arguments must be
   * given in the constructor's parameter order.
   */
  public static AuthViewModel newAuthViewModel(
      UserApi userApi,
      Preference<User> userPref,
      AuthRepository authRepo,
      Preference<Integer> landingSitePref) {
    return new AuthViewModel(userApi, userPref, authRepo, landingSitePref);
  }
}
