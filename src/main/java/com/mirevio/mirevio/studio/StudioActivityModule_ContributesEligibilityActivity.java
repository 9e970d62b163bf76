/*
 * Declares a StudioScope Dagger Android subcomponent that injects EligibilityActivity, and an
 * abstract method that binds its Builder as the AndroidInjector factory for activities. The
 * private constructor stops the class from being instantiated.
 */
package com.mirevio.mirevio.studio;

import android.app.Activity;

import com.mirevio.mirevio.studio.view.EligibilityActivity;

import dagger.android.AndroidInjector;

public abstract class StudioActivityModule_ContributesEligibilityActivity {

  private StudioActivityModule_ContributesEligibilityActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      EligibilityActivitySubcomponent.Builder builder);

  @StudioScope
  public interface EligibilityActivitySubcomponent extends AndroidInjector<EligibilityActivity> {
    abstract class Builder extends AndroidInjector.Builder<EligibilityActivity> {}
  }
}
