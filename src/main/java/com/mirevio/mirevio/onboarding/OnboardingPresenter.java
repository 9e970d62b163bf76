/*
 * Contract between the onboarding screens and their presenter. Views bind and release themselves
 * and report clicks, text changes and focus changes through the on... methods. They read back the
 * current OnboardingState and the selected photo file. The interface also holds length bounds for
 * usernames and passwords.
 */
package com.mirevio.mirevio.onboarding;

import com.mirevio.mirevio.onboarding.model.LoginCredentials;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;
import com.mirevio.mirevio.onboarding.model.SignupCredentials;

import java.io.File;

public interface OnboardingPresenter {

  /**
   * Whether these bounds are inclusive is left to the implementations, which share these
   * constants.
   */
  int MIN_USERNAME_LENGTH = 4;
  int MAX_USERNAME_LENGTH = 16;
  int MIN_PASSWORD_LENGTH = 6;
  int MAX_PASSWORD_LENGTH = 200;

  void start(OnboardingState savedState);

  void releaseView();

  void bindView(OnboardingView onboardingView);

  void onBackClicked();

  boolean cancelLoginAttempt();

  void onShowLoginClick();

  void onShowSignupClick();

  void onShowForgotPasswordClick();

  void onShowTosClick();

  void onShowPrivacyPolicyClick();

  void onShowSignupEmailClick(SignupCredentials credentials);

  void onShowPhotoUploadClick();

  void onShowSignupEmailVerification();

  void onShowSignupPasswordClick(SignupCredentials credentials);

  void onLoginClick(LoginCredentials credentials);

  void onResetPasswordClick(String email);

  void onRequestShowKeyboard(OnboardingField.Type field);

  void onImmediateEmailTextChange();

  void onImmediateEmailVerificationTextChange();

  void onSkipClicked();

  void onFinishedClicked();

  void onSelectImageClick();

  void onImageSelected(File file);

  void onPhotoSelectionError(Throwable error);

  void onUploadPhotoClick();

  void onSignupClick(SignupCredentials credentials);

  void onOnboardingFieldTextChange(OnboardingField field);

  void onOnboardingFieldFocusChanged(OnboardingField field);

  /**
   * OnboardingEmailVerificationFragment returns this value directly as its own state.
   */
  OnboardingState getCurrentState();

  /**
   * OnboardingPhotoFragment passes this straight to Glide to draw its preview, so it should be the
   * most recently selected file.
   */
  File getSelectedPhoto();
}
