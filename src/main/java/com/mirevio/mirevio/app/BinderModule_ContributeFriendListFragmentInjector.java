package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.friend.list.FriendListScope;
import com.mirevio.mirevio.friend.list.view.FriendListFragment;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. FriendListScope here must match the annotation on this
 * method in BinderModule.
 */
public abstract class BinderModule_ContributeFriendListFragmentInjector {
  private BinderModule_ContributeFriendListFragmentInjector() {}

  abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(
      FriendListFragmentSubcomponent.Builder builder);

  @FriendListScope
  public interface FriendListFragmentSubcomponent extends b_2<FriendListFragment> {
    public abstract class Builder extends b_2.a_2<FriendListFragment> {}
  }
}
