/*
 * Declares a StudioScope Dagger Android subcomponent that injects CampaignParentListFragment, and
 * an abstract method that binds its Builder as the AndroidInjector factory for support-library
 * fragments. The private constructor keeps the class from being instantiated.
 */
package com.mirevio.mirevio.studio;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.studio.view.CampaignParentListFragment;

import dagger.android.AndroidInjector;

public abstract class StudioActivityModule_ContributesCampaignParentListFragment {

  private StudioActivityModule_ContributesCampaignParentListFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CampaignParentListFragmentSubcomponent.Builder builder);

  @StudioScope
  public interface CampaignParentListFragmentSubcomponent
      extends AndroidInjector<CampaignParentListFragment> {

    abstract class Builder extends AndroidInjector.Builder<CampaignParentListFragment> {}
  }
}
