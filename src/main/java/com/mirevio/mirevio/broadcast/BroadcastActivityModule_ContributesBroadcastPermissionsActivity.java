package com.mirevio.mirevio.broadcast;

import android.app.Activity;

import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;

import dagger.android.b_2;

public abstract class BroadcastActivityModule_ContributesBroadcastPermissionsActivity {
  /**
   * The private constructor means this class is never instantiated; only its abstract binding and
   * nested subcomponent declaration matter.
   */
  private BroadcastActivityModule_ContributesBroadcastPermissionsActivity() {}

  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(BroadcastPermissionsActivitySubcomponent.Builder builder);

  @BroadcastScope
  public interface BroadcastPermissionsActivitySubcomponent extends b_2<BroadcastPermissionsActivity> {
    abstract class Builder extends b_2.a_2<BroadcastPermissionsActivity> {}
  }
}
