/*
 * Declares a StudioScope Dagger Android subcomponent that injects EligibilityStatusFragment, and
 * an abstract method that binds its Builder as the AndroidInjector factory for support-library
 * fragments. The private constructor keeps the class uninstantiated.
 */
package com.mirevio.mirevio.studio;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.studio.view.EligibilityStatusFragment;

import dagger.android.AndroidInjector;

public abstract class StudioActivityModule_ContributesEligibilityStatusFragment {

  private StudioActivityModule_ContributesEligibilityStatusFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EligibilityStatusFragmentSubcomponent.Builder builder);

  @StudioScope
  public interface EligibilityStatusFragmentSubcomponent
      extends AndroidInjector<EligibilityStatusFragment> {

    abstract class Builder extends AndroidInjector.Builder<EligibilityStatusFragment> {}
  }
}
