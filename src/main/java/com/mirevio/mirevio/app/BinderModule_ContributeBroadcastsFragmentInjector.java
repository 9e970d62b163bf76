/*
 * Declares an unscoped injector subcomponent for BroadcastsFragment. Its builder is bound as an
 * AndroidInjector.Factory for support-library Fragments, which injects the fragment's members. The
 * private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.legacy.BroadcastsFragment;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeBroadcastsFragmentInjector {
  private BinderModule_ContributeBroadcastsFragmentInjector() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      BroadcastsFragmentSubcomponent.Builder builder);

  public interface BroadcastsFragmentSubcomponent extends AndroidInjector<BroadcastsFragment> {
    public abstract class Builder extends AndroidInjector.Builder<BroadcastsFragment> {}
  }
}
