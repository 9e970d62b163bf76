package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.legacy.BroadcastsFragment;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. Bound as a support-library Fragment, with no scope
 * annotation.
 */
public abstract class BinderModule_ContributeBroadcastsFragmentInjector {
  private BinderModule_ContributeBroadcastsFragmentInjector() {}

  abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(
      BroadcastsFragmentSubcomponent.Builder builder);

  public interface BroadcastsFragmentSubcomponent extends b_2<BroadcastsFragment> {
    public abstract class Builder extends b_2.a_2<BroadcastsFragment> {}
  }
}
