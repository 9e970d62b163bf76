package com.mirevio.mirevio.broadcast;

import android.app.Activity;

import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity;

import dagger.android.b_2;

public abstract class BroadcastActivityModule_ContributesBroadcastActivity {
  private BroadcastActivityModule_ContributesBroadcastActivity() {}

  /**
   * The target is the BroadcastActivity from broadcast_legacy, not this package; the method is
   * only declared and never called here.
   */
  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(BroadcastActivitySubcomponent.Builder builder);

  @BroadcastScope
  public interface BroadcastActivitySubcomponent extends b_2<BroadcastActivity> {
    abstract class Builder extends b_2.a_2<BroadcastActivity> {}
  }
}
