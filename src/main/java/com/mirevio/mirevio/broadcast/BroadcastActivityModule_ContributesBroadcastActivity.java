/*
 * Declares a Dagger subcomponent in BroadcastScope whose Builder serves as the AndroidInjector
 * factory for the BroadcastActivity in the broadcast_legacy package. The private constructor keeps
 * this holder class from being instantiated.
 */
package com.mirevio.mirevio.broadcast;

import android.app.Activity;

import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity;

import dagger.android.AndroidInjector;

public abstract class BroadcastActivityModule_ContributesBroadcastActivity {
  private BroadcastActivityModule_ContributesBroadcastActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BroadcastActivitySubcomponent.Builder builder);

  @BroadcastScope
  public interface BroadcastActivitySubcomponent extends AndroidInjector<BroadcastActivity> {
    abstract class Builder extends AndroidInjector.Builder<BroadcastActivity> {}
  }
}
