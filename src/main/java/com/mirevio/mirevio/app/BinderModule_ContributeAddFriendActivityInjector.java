package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.friend.add.view.AddFriendActivity;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. The factory is bound as an Activity type, with no
 * scope.
 */
public abstract class BinderModule_ContributeAddFriendActivityInjector {
  private BinderModule_ContributeAddFriendActivityInjector() {}

  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(
      AddFriendActivitySubcomponent.Builder builder);

  public interface AddFriendActivitySubcomponent extends b_2<AddFriendActivity> {
    public abstract class Builder extends b_2.a_2<AddFriendActivity> {}
  }
}
