/*
 * Declares an injector subcomponent for FriendRequestListFragment with the same FriendListScope as
 * FriendListFragment. Its builder is bound as an AndroidInjector.Factory for support-library
 * Fragments, so the fragment is injected through it. The private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.friend.list.FriendListScope;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeFriendRequestListFragmentInjector {
  private BinderModule_ContributeFriendRequestListFragmentInjector() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FriendRequestListFragmentSubcomponent.Builder builder);

  @FriendListScope
  public interface FriendRequestListFragmentSubcomponent extends AndroidInjector<FriendRequestListFragment> {
    public abstract class Builder extends AndroidInjector.Builder<FriendRequestListFragment> {}
  }
}
