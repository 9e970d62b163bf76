package com.mirevio.mirevio.auth;

import com.b.a.a.c;
import com.mirevio.mirevio.auth.model.AuthRepository;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.user.UserApi;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Builds AuthViewModel from four dependency holders. Nothing is resolved at construction;
 * everything is fetched in get().
 */
public final class AuthViewModel_Factory implements b_2<AuthViewModel> {
  private final a_2<UserApi> userApiProvider;

  private final a_2<c<User>> userPrefProvider;

  private final a_2<AuthRepository> authRepoProvider;

  private final a_2<c<Integer>> landingSitePrefProvider;

  public AuthViewModel_Factory(
      a_2<UserApi> userApiProvider,
      a_2<c<User>> userPrefProvider,
      a_2<AuthRepository> authRepoProvider,
      a_2<c<Integer>> landingSitePrefProvider) {
    this.userApiProvider = userApiProvider;
    this.userPrefProvider = userPrefProvider;
    this.authRepoProvider = authRepoProvider;
    this.landingSitePrefProvider = landingSitePrefProvider;
  }

  @Override
  public AuthViewModel get() {
    // Each call makes a new AuthViewModel and calls get() on all four holders again.
    return provideInstance(userApiProvider, userPrefProvider, authRepoProvider, landingSitePrefProvider);
  }

  public static AuthViewModel provideInstance(
      a_2<UserApi> userApiProvider,
      a_2<c<User>> userPrefProvider,
      a_2<AuthRepository> authRepoProvider,
      a_2<c<Integer>> landingSitePrefProvider) {
    // Java evaluates the arguments left to right, so the holders are read in this order. The order
    // must match the AuthViewModel constructor's parameter order.
    return new AuthViewModel(
        userApiProvider.get(),
        userPrefProvider.get(),
        authRepoProvider.get(),
        landingSitePrefProvider.get());
  }

  public static AuthViewModel_Factory create(
      a_2<UserApi> userApiProvider,
      a_2<c<User>> userPrefProvider,
      a_2<AuthRepository> authRepoProvider,
      a_2<c<Integer>> landingSitePrefProvider) {
    return new AuthViewModel_Factory(userApiProvider, userPrefProvider, authRepoProvider, landingSitePrefProvider);
  }

  /**
   * Builds directly from ready values and skips the holders entirely.
   */
  public static AuthViewModel newAuthViewModel(
      UserApi userApi,
      c<User> userPref,
      AuthRepository authRepo,
      c<Integer> landingSitePref) {
    return new AuthViewModel(userApi, userPref, authRepo, landingSitePref);
  }
}
