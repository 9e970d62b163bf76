/*
 * Sets the supportFragmentInjector field on an existing MirevioActivity. injectMembers pulls one
 * DispatchingAndroidInjector from the provider and passes it to the static setter, which a caller
 * already holding a value can also call directly.
 */
package com.mirevio.mirevio.app.view;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Fills the supportFragmentInjector field of a MirevioActivity that has already been constructed;
 * it does not create the activity.
 */
public final class MirevioActivity_MembersInjector implements MembersInjector<MirevioActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public MirevioActivity_MembersInjector(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<MirevioActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    return new MirevioActivity_MembersInjector(supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(MirevioActivity instance) {
    // The provider is asked on each call, so each activity injected through this instance gets
    // whatever get() returns at that moment.
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }

  public static void injectSupportFragmentInjector(
      MirevioActivity instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    // Writes the field directly, so supportFragmentInjector must be visible from this package; the
    // value is not checked for null.
    instance.supportFragmentInjector = supportFragmentInjector;
  }
}
