package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.legacy.DrawerFragment;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. Bound as a support Fragment, with no scope.
 */
public abstract class BinderModule_ContributeDrawerFragmentInjector {
  private BinderModule_ContributeDrawerFragmentInjector() {}

  abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(
      DrawerFragmentSubcomponent.Builder builder);

  public interface DrawerFragmentSubcomponent extends b_2<DrawerFragment> {
    public abstract class Builder extends b_2.a_2<DrawerFragment> {}
  }
}
