package com.mirevio.mirevio.broadcast;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsFragment;

import dagger.android.b_2;

public abstract class BroadcastActivityModule_ContributesBroadcastPermissionsFragment {
  private BroadcastActivityModule_ContributesBroadcastPermissionsFragment() {}

  /**
   * Fragment here is the android.support.v4 type, so only support-library fragments match this
   * binding.
   */
  abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(BroadcastPermissionsFragmentSubcomponent.Builder builder);

  @BroadcastScope
  public interface BroadcastPermissionsFragmentSubcomponent extends b_2<BroadcastPermissionsFragment> {
    abstract class Builder extends b_2.a_2<BroadcastPermissionsFragment> {}
  }
}
