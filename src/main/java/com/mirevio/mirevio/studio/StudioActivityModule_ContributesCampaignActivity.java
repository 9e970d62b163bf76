/*
 * Declares a StudioScope Dagger Android subcomponent that injects CampaignActivity, and an
 * abstract method that binds its Builder as the AndroidInjector factory for activities. The
 * private constructor blocks instantiation.
 */
package com.mirevio.mirevio.studio;

import android.app.Activity;

import com.mirevio.mirevio.studio.view.CampaignActivity;

import dagger.android.AndroidInjector;

public abstract class StudioActivityModule_ContributesCampaignActivity {

  private StudioActivityModule_ContributesCampaignActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      CampaignActivitySubcomponent.Builder builder);

  @StudioScope
  public interface CampaignActivitySubcomponent extends AndroidInjector<CampaignActivity> {

    abstract class Builder extends AndroidInjector.Builder<CampaignActivity> {}
  }
}
