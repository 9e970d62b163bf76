/*
 * Binds BroadcastPermissionsFragment to a BroadcastScope subcomponent's Builder as its injector
 * factory. The bound key is typed on the support-library v4 Fragment, not the platform Fragment,
 * so only support fragments match.
 */
package com.mirevio.mirevio.broadcast;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsFragment;

import dagger.android.AndroidInjector;

public abstract class BroadcastActivityModule_ContributesBroadcastPermissionsFragment {
  private BroadcastActivityModule_ContributesBroadcastPermissionsFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BroadcastPermissionsFragmentSubcomponent.Builder builder);

  @BroadcastScope
  public interface BroadcastPermissionsFragmentSubcomponent extends AndroidInjector<BroadcastPermissionsFragment> {
    abstract class Builder extends AndroidInjector.Builder<BroadcastPermissionsFragment> {}
  }
}
