package com.mirevio.mirevio.broadcast;

import android.app.Activity;

import com.mirevio.mirevio.broadcast.view.CameraTestActivity;

import dagger.android.b_2;

public abstract class BroadcastActivityModule_ContributesCameraTestActivity {
  private BroadcastActivityModule_ContributesCameraTestActivity() {}

  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(CameraTestActivitySubcomponent.Builder builder);

  @BroadcastScope
  public interface CameraTestActivitySubcomponent extends b_2<CameraTestActivity> {
    abstract class Builder extends b_2.a_2<CameraTestActivity> {}
  }
}
