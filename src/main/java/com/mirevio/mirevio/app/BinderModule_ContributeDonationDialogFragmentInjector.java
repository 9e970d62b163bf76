package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.channel2.donation.DonationDialogFragment;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. A dialog fragment is still bound under the support
 * Fragment type.
 */
public abstract class BinderModule_ContributeDonationDialogFragmentInjector {
  private BinderModule_ContributeDonationDialogFragmentInjector() {}

  abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(
      DonationDialogFragmentSubcomponent.Builder builder);

  public interface DonationDialogFragmentSubcomponent extends b_2<DonationDialogFragment> {
    public abstract class Builder extends b_2.a_2<DonationDialogFragment> {}
  }
}
