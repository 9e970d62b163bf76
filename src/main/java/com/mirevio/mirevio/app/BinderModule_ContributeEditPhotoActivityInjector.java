package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.photo.EditPhotoActivity;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. Bound as an Activity, with no scope annotation.
 */
public abstract class BinderModule_ContributeEditPhotoActivityInjector {
  private BinderModule_ContributeEditPhotoActivityInjector() {}

  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(
      EditPhotoActivitySubcomponent.Builder builder);

  public interface EditPhotoActivitySubcomponent extends b_2<EditPhotoActivity> {
    public abstract class Builder extends b_2.a_2<EditPhotoActivity> {}
  }
}
