/*
 * Declares an injector subcomponent for FriendListFragment, scoped with FriendListScope. Its
 * builder is bound as an AndroidInjector.Factory for support-library Fragments, so the fragment
 * gets its scoped members through it. The private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.friend.list.FriendListScope;
import com.mirevio.mirevio.friend.list.view.FriendListFragment;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeFriendListFragmentInjector {
  private BinderModule_ContributeFriendListFragmentInjector() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FriendListFragmentSubcomponent.Builder builder);

  @FriendListScope
  public interface FriendListFragmentSubcomponent extends AndroidInjector<FriendListFragment> {
    public abstract class Builder extends AndroidInjector.Builder<FriendListFragment> {}
  }
}
