/*
 * Drives the login step of onboarding: username and password inputs, a title switcher, a login
 * button and a clickable forgot-password link. User actions go to onboardingPresenter, inherited
 * from BaseOnboardingFragment. Each edit to either input is reported as an OnboardingField through
 * subscriptions opened in onViewCreated and closed in onDestroyView. The presenter pushes results
 * back through showFieldState, showLoading, enableButton and showSuccess, and getState captures
 * the form as an OnboardingState.
 */
package com.mirevio.mirevio.onboarding;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
import com.google.common.base.Strings;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.onboarding.model.LoginCredentials;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;
import com.mirevio.mirevio.onboarding.model.SignupCredentials;
import com.mirevio.mirevio.ui.text.ClickableSpanMovementMethod;
import com.mirevio.mirevio.ui.text.ColoredClickableSpan;

import rx.Subscription;

import timber.log.Timber;

public class LoginFragment extends BaseOnboardingFragment {

  /**
   * The fragment is created without an arguments bundle, so it starts with empty inputs.
   */
  public static LoginFragment newInstance() {
    return new LoginFragment();
  }
  
  @BindView(R.id.root) View root;
  @BindView(R.id.title_switcher) TextSwitcher titleSwitcher;
  @BindView(R.id.username_container) TextInputLayout usernameLayout;
  @BindView(R.id.username) EditText usernameInput;
  @BindView(R.id.password_container) TextInputLayout passwordLayout;
  @BindView(R.id.password) EditText passwordInput;
  @BindView(R.id.forgot_password) TextView forgotPasswordText;
  @BindView(R.id.log_in_btn) Button loginButton;

  @BindColor(R.color.onboarding_text_color) int normalTextColor;
  @BindColor(R.color.onboarding_yellow) int clickedTextColor;
  @BindColor(R.color.onboarding_background_color) int textBackgroundColor;

  @BindString(R.string.loading__)  String loadingTitle;
  @BindString(R.string.onboarding_signup_success_title) String successTitle;
  @BindString(R.string.onboarding_log_in_title)  String normalTitle;

  /**
   * Held so onDestroyView can stop the text-change streams; otherwise they would keep reporting
   * from destroyed views.
   */
  private Subscription usernameTextSubscription;
  private Subscription passwordTextSubscription;
  
  @Override protected int getFragmentLayout() {
    return R.layout.fragment_onboarding_login;
  }

  @Override
  OnboardingState.View getOnboardingViewTag() {
    return OnboardingState.View.LOGIN;
  }

  /**
   * Nothing is taken from appComponent for this screen.
   */
  @Override protected void setupComponent(AppComponent appComponent) {
  }
  
  /**
   * Captures the form: an empty input or error becomes null instead of empty text, so an untouched
   * username gives username == null. The object is a SignupCredentials stored through its
   * LoginCredentials type.
   */
  @Override
  OnboardingState getState() {
    OnboardingState state = new OnboardingState(OnboardingState.View.LOGIN);
    LoginCredentials currentCredentials = new SignupCredentials();
    currentCredentials.username = TextUtils.isEmpty(usernameInput.getText()) ? null :
        usernameInput.getText().toString();
    currentCredentials.password = TextUtils.isEmpty(passwordInput.getText()) ? null :
        passwordInput.getText().toString();
    currentCredentials.usernameError = TextUtils.isEmpty(usernameLayout.getError()) ? null :
        usernameLayout.getError().toString();
    currentCredentials.passwordError = TextUtils.isEmpty(passwordLayout.getError()) ? null :
        passwordLayout.getError().toString();
    state.credentials = currentCredentials;
    return state;
  }

  @Override
  void showLoading(boolean isLoading) {
    titleSwitcher.setText(isLoading ? loadingTitle : normalTitle);
    // Dims the whole screen to 75% opacity while loading, then animates back to fully opaque.
    root.animate().alpha(isLoading ? 0.75f : 1).start();
  }

  /**
   * Gives null for any type other than USERNAME or PASSWORD, so callers must handle a missing
   * field.
   */
  @Override
  TextInputLayout getField(OnboardingField.Type type) {
    return (type == OnboardingField.Type.USERNAME) ? usernameLayout :
        (type == OnboardingField.Type.PASSWORD) ? passwordLayout : null;
  }

  @Override
  void showFieldState(OnboardingField onboardingField) {
    // The error line is enabled only for a non-empty message, so a null or empty fieldError hides
    // it. The setText that follows fires the text-change subscription, so the presenter receives
    // data again as a new edit.
    if (onboardingField.type == OnboardingField.Type.USERNAME) {
      usernameLayout.setError(onboardingField.fieldError);
      usernameLayout.setErrorEnabled(!Strings.isNullOrEmpty(onboardingField.fieldError));
      usernameInput.setText(onboardingField.data);
    } else if (onboardingField.type == OnboardingField.Type.PASSWORD) {
      passwordLayout.setError(onboardingField.fieldError);
      passwordLayout.setErrorEnabled(!Strings.isNullOrEmpty(onboardingField.fieldError));
      passwordInput.setText(onboardingField.data);
    }
  }

  @Override
  void enableButton(boolean enabled) {
    loginButton.setEnabled(enabled);
  }

  /**
   * Changes only the title; inputs, errors and the button are left as they are.
   */
  public void showSuccess() {
    titleSwitcher.setText(successTitle);
  }
  
  /**
   * Unlike getState, this sends the raw text, so an empty input arrives as empty text rather than
   * null, and no error messages are included.
   */
  @OnClick(R.id.log_in_btn) void onLoginClicked() {
    LoginCredentials loginCredentials = new LoginCredentials();
    loginCredentials.username = usernameInput.getText().toString();
    loginCredentials.password = passwordInput.getText().toString();
    onboardingPresenter.onLoginClick(loginCredentials);
  }


  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    
    // RxTextView emits the current text as soon as it is subscribed, and skip(1) drops that first
    // event so that only later changes reach the presenter. An error is logged with Timber.wtf and
    // ends the stream.
    usernameTextSubscription = RxTextView.textChangeEvents(usernameInput)
        .skip(1)
        .map(event -> new OnboardingField(OnboardingField.Type.USERNAME, event.text().toString()))
        .subscribe(onboardingPresenter::onOnboardingFieldTextChange,
            throwable -> Timber.wtf(throwable));

    passwordTextSubscription = RxTextView.textChangeEvents(passwordInput)
        .skip(1)
        .map(event -> new OnboardingField(OnboardingField.Type.PASSWORD, event.text().toString()))
        .subscribe(onboardingPresenter::onOnboardingFieldTextChange,
            throwable -> Timber.wtf(throwable));
    
    // Without a movement method a TextView does not pass taps on to its clickable spans, so the
    // link would not react.
    forgotPasswordText.setMovementMethod(new ClickableSpanMovementMethod());
    // The whole forgot-password string is one span drawn with the bound normal, pressed and
    // background colors; a tap asks the presenter to show the forgot-password step.
    forgotPasswordText.setText(Trestle.getFormattedText(new Span.Builder(getString(R.string.forgot_password))
        .clickableSpan(new ColoredClickableSpan(normalTextColor, clickedTextColor, textBackgroundColor) {
          @Override public void onClick(View widget) {
            onboardingPresenter.onShowForgotPasswordClick();
          }
        })
        .build()));
  }

  /**
   * The null checks cover a view destroyed before onViewCreated assigned the subscriptions, and
   * isUnsubscribed skips a stream that has already ended.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    if (usernameTextSubscription != null && !usernameTextSubscription.isUnsubscribed()) {
      usernameTextSubscription.unsubscribe();
    }

    if (passwordTextSubscription != null && !passwordTextSubscription.isUnsubscribed()) {
      passwordTextSubscription.unsubscribe();
    }
  }
}
