/*
 * Dagger members injector that sets the fragment injector on SettingsActivity2. injectMembers
 * calls the provider's get() once per call. The static setter assigns a value the caller supplies,
 * without a provider.
 */
package com.mirevio.mirevio.settings;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class SettingsActivity2_MembersInjector implements MembersInjector<SettingsActivity2> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public SettingsActivity2_MembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<SettingsActivity2> create(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    return new SettingsActivity2_MembersInjector(supportFragmentInjectorProvider);
  }

  /**
   * The field is assigned directly, so it must stay non-private and in this package.
   */
  @Override
  public void injectMembers(SettingsActivity2 instance) {
    instance.supportFragmentInjector = supportFragmentInjectorProvider.get();
  }

  /**
   * Sets the field without going through the provider.
   */
  public static void injectSupportFragmentInjector(SettingsActivity2 instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }
}
