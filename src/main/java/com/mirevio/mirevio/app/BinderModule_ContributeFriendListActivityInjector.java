package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.friend.list.view.FriendListActivity;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. The activity itself has no scope, unlike its
 * fragments.
 */
public abstract class BinderModule_ContributeFriendListActivityInjector {
  private BinderModule_ContributeFriendListActivityInjector() {}

  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(
      FriendListActivitySubcomponent.Builder builder);

  public interface FriendListActivitySubcomponent extends b_2<FriendListActivity> {
    public abstract class Builder extends b_2.a_2<FriendListActivity> {}
  }
}
