/*
 * Declares a StudioScope Dagger Android subcomponent that injects CampaignDescriptionFragment, and
 * an abstract method that binds its Builder as the AndroidInjector factory for support-library
 * fragments. The private constructor keeps the class uninstantiated.
 */
package com.mirevio.mirevio.studio;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.studio.view.CampaignDescriptionFragment;

import dagger.android.AndroidInjector;

public abstract class StudioActivityModule_ContributesCampaignDetailFragment {

  private StudioActivityModule_ContributesCampaignDetailFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CampaignDescriptionFragmentSubcomponent.Builder builder);

  @StudioScope
  public interface CampaignDescriptionFragmentSubcomponent
      extends AndroidInjector<CampaignDescriptionFragment> {

    abstract class Builder extends AndroidInjector.Builder<CampaignDescriptionFragment> {}
  }
}
