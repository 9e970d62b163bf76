/*
 * Fills SplashActivity's three @Inject fields from providers. injectMembers sets all three in one
 * call and rejects a null activity; the static inject methods each set a single field from a given
 * provider. Fields are assigned directly, which works because they are package-private and this
 * class shares their package.
 */
package com.mirevio.mirevio.legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<Observable<User>> userObservableProvider;

  private final Provider<Preference<User>> userStoreProvider;

  public SplashActivity_MembersInjector(
      Provider<UserApi> userApiProvider,
      Provider<Observable<User>> userObservableProvider,
      Provider<Preference<User>> userStoreProvider) {
    // Null checks here run only with assertions enabled; a null provider otherwise fails when
    // injectMembers calls it.
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert userObservableProvider != null;
    this.userObservableProvider = userObservableProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<UserApi> userApiProvider,
      Provider<Observable<User>> userObservableProvider,
      Provider<Preference<User>> userStoreProvider) {
    return new SplashActivity_MembersInjector(
        userApiProvider, userObservableProvider, userStoreProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected before any provider is called, so no provider is touched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked for a value on every injection; whether instances are shared depends
    // on how the providers were built.
    instance.userApi = userApiProvider.get();
    instance.userObservable = userObservableProvider.get();
    instance.userStore = userStoreProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check for a null activity, which would raise
   * a NullPointerException on the field assignment.
   */
  public static void injectUserApi(
      SplashActivity instance, Provider<UserApi> userApiProvider) {
    instance.userApi = userApiProvider.get();
  }

  public static void injectUserObservable(
      SplashActivity instance, Provider<Observable<User>> userObservableProvider) {
    instance.userObservable = userObservableProvider.get();
  }

  public static void injectUserStore(
      SplashActivity instance, Provider<Preference<User>> userStoreProvider) {
    instance.userStore = userStoreProvider.get();
  }
}
