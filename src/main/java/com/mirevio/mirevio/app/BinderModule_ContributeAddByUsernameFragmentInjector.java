/*
 * Declares an injector subcomponent for AddByUsernameFragment, scoped with AddFriendScope. Its
 * builder is bound as an AndroidInjector.Factory for support-library Fragments, so the fragment
 * can be injected through that factory. The private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.friend.add.AddFriendScope;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeAddByUsernameFragmentInjector {
  private BinderModule_ContributeAddByUsernameFragmentInjector() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AddByUsernameFragmentSubcomponent.Builder builder);

  @AddFriendScope
  public interface AddByUsernameFragmentSubcomponent extends AndroidInjector<AddByUsernameFragment> {
    public abstract class Builder extends AndroidInjector.Builder<AddByUsernameFragment> {}
  }
}
