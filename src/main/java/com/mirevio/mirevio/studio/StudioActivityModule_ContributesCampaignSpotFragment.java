/*
 * Declares a StudioScope Dagger Android subcomponent for CampaignSpotFragment, and an abstract
 * method that binds its Builder as the AndroidInjector factory for support-library fragments. The
 * private constructor prevents instances.
 */
package com.mirevio.mirevio.studio;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.studio.view.CampaignSpotFragment;

import dagger.android.AndroidInjector;

public abstract class StudioActivityModule_ContributesCampaignSpotFragment {

  private StudioActivityModule_ContributesCampaignSpotFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CampaignSpotFragmentSubcomponent.Builder builder);

  @StudioScope
  public interface CampaignSpotFragmentSubcomponent
      extends AndroidInjector<CampaignSpotFragment> {

    abstract class Builder extends AndroidInjector.Builder<CampaignSpotFragment> {}
  }
}
