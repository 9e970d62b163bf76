/*
 * Declares a StudioScope Dagger Android subcomponent that injects UserExecutionListFragment, and
 * an abstract method that binds its Builder as the AndroidInjector factory for support-library
 * fragments. The private constructor keeps the class uninstantiated.
 */
package com.mirevio.mirevio.studio;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.studio.view.UserExecutionListFragment;

import dagger.android.AndroidInjector;

public abstract class StudioActivityModule_ContributesUsrExecutionListFragment {

  private StudioActivityModule_ContributesUsrExecutionListFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      UserExecutionListFragmentSubcomponent.Builder builder);

  @StudioScope
  public interface UserExecutionListFragmentSubcomponent
      extends AndroidInjector<UserExecutionListFragment> {

    abstract class Builder extends AndroidInjector.Builder<UserExecutionListFragment> {}
  }
}
