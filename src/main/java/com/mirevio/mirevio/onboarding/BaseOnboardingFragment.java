package com.mirevio.mirevio.onboarding;

import android.content.Context;
import android.support.design.widget.TextInputLayout;

import com.mirevio.mirevio.internal.BaseFragment;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;

/**
 * One screen of the onboarding flow. OnboardingActivity shows one at a time and drives it through
 * these methods; the screen passes its clicks and edits to the activity's presenter.
 */
public abstract class BaseOnboardingFragment extends BaseFragment {

  /**
   * The presenter injected into OnboardingActivity, taken again on every attach.
   */
  OnboardingPresenter onboardingPresenter;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    onboardingPresenter = ((OnboardingActivity) context).onboardingPresenter;
  }

  abstract OnboardingState.View getOnboardingViewTag();

  abstract OnboardingState getState();

  abstract void showLoading(boolean show);

  /**
   * The input layout for the field type, or null when this screen has no such field.
   */
  abstract TextInputLayout getField(OnboardingField.Type type);

  abstract void showFieldState(OnboardingField field);

  abstract void enableButton(boolean enabled);
}
