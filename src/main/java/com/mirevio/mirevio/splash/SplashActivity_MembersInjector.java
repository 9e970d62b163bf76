/*
 * Fills in a SplashActivity's dependencies. injectMembers takes a fragment injector and an
 * AuthRepository from their providers and writes them into the instance. It sets the first through
 * the parent activity's injector helper and the second through injectAuthRepo.
 */
package com.mirevio.mirevio.splash;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.app.view.MirevioActivity_MembersInjector;
import com.mirevio.mirevio.auth.model.AuthRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<AuthRepository> authRepoProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AuthRepository> authRepoProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.authRepoProvider = authRepoProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AuthRepository> authRepoProvider) {
    return new SplashActivity_MembersInjector(supportFragmentInjectorProvider, authRepoProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The inherited fragment injector is set before authRepo. Each injectMembers call asks both
    // providers again, so whether instances are shared depends on how those providers are scoped.
    MirevioActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    injectAuthRepo(instance, authRepoProvider.get());
  }

  /**
   * Assigns the field directly, so authRepo must stay accessible from this package.
   */
  public static void injectAuthRepo(SplashActivity instance, AuthRepository authRepo) {
    instance.authRepo = authRepo;
  }
}
