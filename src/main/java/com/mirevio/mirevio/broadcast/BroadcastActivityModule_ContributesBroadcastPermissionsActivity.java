/*
 * Declares a BroadcastScope subcomponent for BroadcastPermissionsActivity. The abstract bind
 * method maps that activity to the subcomponent's Builder as its AndroidInjector factory, which
 * lets dagger.android inject the activity's members once it has been created.
 */
package com.mirevio.mirevio.broadcast;

import android.app.Activity;

import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;

import dagger.android.AndroidInjector;

public abstract class BroadcastActivityModule_ContributesBroadcastPermissionsActivity {
  private BroadcastActivityModule_ContributesBroadcastPermissionsActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BroadcastPermissionsActivitySubcomponent.Builder builder);

  @BroadcastScope
  public interface BroadcastPermissionsActivitySubcomponent extends AndroidInjector<BroadcastPermissionsActivity> {
    abstract class Builder extends AndroidInjector.Builder<BroadcastPermissionsActivity> {}
  }
}
