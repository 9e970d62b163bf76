/*
 * Dagger members injector for MainApplication: it holds one Provider per injected field and, in
 * injectMembers, pulls a value from each and writes it straight into the field. The static inject
 * methods each assign a single field and can be called on their own; they reach the fields
 * directly, which is why MainApplication keeps them package-private. MainApplication.onCreate uses
 * authTokenDao and socketHelper right after its graph's inject(this), so both must be set by then.
 */
package com.mirevio.mirevio.legacy;

import android.app.Activity;
import android.app.Service;
import android.support.v4.app.Fragment;

import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills MainApplication's injected fields in their declared order: the three dispatching
 * injectors, then the token DAO and the socket helper.
 */
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * Each provider is asked once per injectMembers call, so a scoped binding yields its shared
   * instance and an unscoped one a fresh value.
   */
  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<AuthTokenDao> authTokenDaoProvider;

  private final Provider<SocketHelper> socketHelperProvider;

  public MainApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<SocketHelper> socketHelperProvider) {
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.activityInjectorProvider = activityInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.socketHelperProvider = socketHelperProvider;
  }

  /**
   * Factory used in place of the constructor; both take the providers in the same order as the
   * fields.
   */
  public static MembersInjector<MainApplication> create(
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<SocketHelper> socketHelperProvider) {
    return new MainApplication_MembersInjector(
        serviceInjectorProvider,
        activityInjectorProvider,
        supportFragmentInjectorProvider,
        authTokenDaoProvider,
        socketHelperProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // The order follows the declarations; each get() runs before its assignment, so a provider
    // that throws leaves the fields after it null.
    injectServiceInjector(instance, serviceInjectorProvider.get());
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectAuthTokenDao(instance, authTokenDaoProvider.get());
    injectSocketHelper(instance, socketHelperProvider.get());
  }

  public static void injectServiceInjector(
      MainApplication instance, DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  public static void injectActivityInjector(
      MainApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectSupportFragmentInjector(
      MainApplication instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  /**
   * Static and public, so this one field can be set without the other four.
   */
  public static void injectAuthTokenDao(MainApplication instance, AuthTokenDao authTokenDao) {
    instance.authTokenDao = authTokenDao;
  }

  public static void injectSocketHelper(MainApplication instance, SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }
}
