/*
 * Supplies FriendListActivity with its fragment injector. create wraps a Provider, and each
 * injectMembers call takes one DispatchingAndroidInjector from it and passes it to the static
 * injectSupportFragmentInjector, which writes the activity's package-private field. That write has
 * to happen before the activity is asked for supportFragmentInjector().
 */
package com.mirevio.mirevio.friend.list.view;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class FriendListActivity_MembersInjector implements MembersInjector<FriendListActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public FriendListActivity_MembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<FriendListActivity> create(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    return new FriendListActivity_MembersInjector(supportFragmentInjectorProvider);
  }

  @Override public void injectMembers(FriendListActivity instance) {
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }

  public static void injectSupportFragmentInjector(FriendListActivity instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }
}
