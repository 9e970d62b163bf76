/*
 * Binds CameraTestActivity to a BroadcastScope subcomponent Builder as its AndroidInjector
 * factory. Through this binding, dagger.android can inject the activity's members in the same
 * scope as the other broadcast screens.
 */
package com.mirevio.mirevio.broadcast;

import android.app.Activity;

import com.mirevio.mirevio.broadcast.view.CameraTestActivity;

import dagger.android.AndroidInjector;

public abstract class BroadcastActivityModule_ContributesCameraTestActivity {
  private BroadcastActivityModule_ContributesCameraTestActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CameraTestActivitySubcomponent.Builder builder);

  @BroadcastScope
  public interface CameraTestActivitySubcomponent extends AndroidInjector<CameraTestActivity> {
    abstract class Builder extends AndroidInjector.Builder<CameraTestActivity> {}
  }
}
