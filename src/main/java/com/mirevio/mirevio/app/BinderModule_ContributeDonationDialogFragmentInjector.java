/*
 * Declares an unscoped injector subcomponent for DonationDialogFragment. Its builder is bound as
 * an AndroidInjector.Factory for support-library Fragments, so the dialog fragment is injected
 * through that factory. The private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.channel2.donation.DonationDialogFragment;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeDonationDialogFragmentInjector {
  private BinderModule_ContributeDonationDialogFragmentInjector() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      DonationDialogFragmentSubcomponent.Builder builder);

  public interface DonationDialogFragmentSubcomponent extends AndroidInjector<DonationDialogFragment> {
    public abstract class Builder extends AndroidInjector.Builder<DonationDialogFragment> {}
  }
}
