/*
 * Declares an unscoped injector subcomponent for AddFriendActivity. Its builder is bound as an
 * AndroidInjector.Factory for Activities, so the activity is injected through that factory. The
 * private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.friend.add.view.AddFriendActivity;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeAddFriendActivityInjector {
  private BinderModule_ContributeAddFriendActivityInjector() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AddFriendActivitySubcomponent.Builder builder);

  public interface AddFriendActivitySubcomponent extends AndroidInjector<AddFriendActivity> {
    public abstract class Builder extends AndroidInjector.Builder<AddFriendActivity> {}
  }
}
