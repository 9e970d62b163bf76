package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.friend.add.AddFriendScope;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. The subcomponent keeps AddFriendScope, matching
 * BinderModule.
 */
public abstract class BinderModule_ContributeAddByUsernameFragmentInjector {
  private BinderModule_ContributeAddByUsernameFragmentInjector() {}

  abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(
      AddByUsernameFragmentSubcomponent.Builder builder);

  @AddFriendScope
  public interface AddByUsernameFragmentSubcomponent extends b_2<AddByUsernameFragment> {
    public abstract class Builder extends b_2.a_2<AddByUsernameFragment> {}
  }
}
