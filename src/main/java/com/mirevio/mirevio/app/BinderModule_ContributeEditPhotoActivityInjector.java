/*
 * Declares an unscoped injector subcomponent for EditPhotoActivity. Its builder is bound as an
 * AndroidInjector.Factory for Activities, which injects the activity's members. The private
 * constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.photo.EditPhotoActivity;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeEditPhotoActivityInjector {
  private BinderModule_ContributeEditPhotoActivityInjector() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      EditPhotoActivitySubcomponent.Builder builder);

  public interface EditPhotoActivitySubcomponent extends AndroidInjector<EditPhotoActivity> {
    public abstract class Builder extends AndroidInjector.Builder<EditPhotoActivity> {}
  }
}
