/*
 * Declares a StudioScope Dagger Android subcomponent that injects EligibilityCheckFragment, and an
 * abstract method that binds its Builder as the AndroidInjector factory for support-library
 * fragments. The private constructor keeps the class uninstantiated.
 */
package com.mirevio.mirevio.studio;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.studio.view.EligibilityCheckFragment;

import dagger.android.AndroidInjector;

public abstract class StudioActivityModule_ContributesEligibilityCheckFragment {

  private StudioActivityModule_ContributesEligibilityCheckFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EligibilityCheckFragmentSubcomponent.Builder builder);

  @StudioScope
  public interface EligibilityCheckFragmentSubcomponent
      extends AndroidInjector<EligibilityCheckFragment> {

    abstract class Builder extends AndroidInjector.Builder<EligibilityCheckFragment> {}
  }
}
