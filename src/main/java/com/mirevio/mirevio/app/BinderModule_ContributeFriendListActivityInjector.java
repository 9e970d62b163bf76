/*
 * Declares an unscoped injector subcomponent for FriendListActivity. Its builder is bound as an
 * AndroidInjector.Factory for Activities, so the activity is injected through that factory. The
 * private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.friend.list.view.FriendListActivity;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeFriendListActivityInjector {
  private BinderModule_ContributeFriendListActivityInjector() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FriendListActivitySubcomponent.Builder builder);

  public interface FriendListActivitySubcomponent extends AndroidInjector<FriendListActivity> {
    public abstract class Builder extends AndroidInjector.Builder<FriendListActivity> {}
  }
}
