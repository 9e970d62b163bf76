/*
 * Declares an unscoped injector subcomponent for DrawerFragment. Its builder is bound as an
 * AndroidInjector.Factory for support-library Fragments, which injects the fragment's members. The
 * private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.legacy.DrawerFragment;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeDrawerFragmentInjector {
  private BinderModule_ContributeDrawerFragmentInjector() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      DrawerFragmentSubcomponent.Builder builder);

  public interface DrawerFragmentSubcomponent extends AndroidInjector<DrawerFragment> {
    public abstract class Builder extends AndroidInjector.Builder<DrawerFragment> {}
  }
}
