package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.friend.list.FriendListScope;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. Shares FriendListScope with
 * FriendListFragmentSubcomponent, matching BinderModule.
 */
public abstract class BinderModule_ContributeFriendRequestListFragmentInjector {
  private BinderModule_ContributeFriendRequestListFragmentInjector() {}

  abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(
      FriendRequestListFragmentSubcomponent.Builder builder);

  @FriendListScope
  public interface FriendRequestListFragmentSubcomponent extends b_2<FriendRequestListFragment> {
    public abstract class Builder extends b_2.a_2<FriendRequestListFragment> {}
  }
}
