/*
 * Supplies the activity's fragment injector: injectMembers takes a value from the provider on each
 * call and passes it to the static injectSupportFragmentInjector, which assigns the
 * package-visible field. The field has to be set before any fragment asks the activity for its
 * injector through supportFragmentInjector, or that call would return null.
 */
package com.mirevio.mirevio.friend.add.view;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddFriendActivity_MembersInjector implements MembersInjector<AddFriendActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public AddFriendActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<AddFriendActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    return new AddFriendActivity_MembersInjector(supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AddFriendActivity instance) {
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }

  /**
   * Static, so an injector that is already obtained can be assigned without going through the
   * provider.
   */
  public static void injectSupportFragmentInjector(AddFriendActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }
}
