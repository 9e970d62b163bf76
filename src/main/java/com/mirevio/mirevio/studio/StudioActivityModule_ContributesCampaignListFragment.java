/*
 * Declares a StudioScope Dagger Android subcomponent for CampaignListFragment, and an abstract
 * method that binds its Builder as the AndroidInjector factory for support-library fragments. The
 * private constructor prevents instances.
 */
package com.mirevio.mirevio.studio;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.studio.view.CampaignListFragment;

import dagger.android.AndroidInjector;

public abstract class StudioActivityModule_ContributesCampaignListFragment {

  private StudioActivityModule_ContributesCampaignListFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CampaignListFragmentSubcomponent.Builder builder);

  @StudioScope
  public interface CampaignListFragmentSubcomponent
      extends AndroidInjector<CampaignListFragment> {

    abstract class Builder extends AndroidInjector.Builder<CampaignListFragment> {}
  }
}
