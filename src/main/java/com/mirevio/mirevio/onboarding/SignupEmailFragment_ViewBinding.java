/*
 * Binds SignupEmailFragment's views, its click handler and its string resources from an inflated
 * layout, then clears them again. The constructor looks up each view by id and throws if one is
 * missing or has the wrong type. unbind nulls the view fields and detaches the click listener, and
 * a second call throws IllegalStateException.
 */
package com.mirevio.mirevio.onboarding;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class SignupEmailFragment_ViewBinding<T extends SignupEmailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after target.signupButton is cleared.
   */
  private View signupButtonView;

  @UiThread
  public SignupEmailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.email_input_root, "field 'root'");
    target.titleSwitcher = Utils.findRequiredViewAsType(source, R.id.title_switcher, "field 'titleSwitcher'", TextSwitcher.class);
    target.emailInputContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailInputContainer'", TextInputLayout.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailInput'", EditText.class);
    target.emailVerificationContainer = Utils.findRequiredViewAsType(source, R.id.email_verification_container, "field 'emailVerificationContainer'", TextInputLayout.class);
    target.emailVerificationInput = Utils.findRequiredViewAsType(source, R.id.email_verification, "field 'emailVerificationInput'", EditText.class);
    target.progressContainer = Utils.findRequiredView(source, R.id.progress, "field 'progressContainer'");
    // A single lookup serves both the button field and the click handler.
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'signupButton' and method 'onSignupClick'");
    target.signupButton = Utils.castView(view, R.id.signup_btn, "field 'signupButton'", Button.class);
    signupButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start signup
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignupClick();
      }
    });
    // Strings are read once, at bind time, from the source view's resources; unbind leaves them
    // set.
    Resources res = source.getResources();
    target.normalTitle = res.getString(R.string.onboarding_signup_email_title);
    target.loadingTitle = res.getString(R.string.loading__);
    target.successTitle = res.getString(R.string.onboarding_signup_success_title);
    target.buttonText = res.getString(R.string.onboarding_signup_email_button_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the null signupButtonView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.titleSwitcher = null;
    target.emailInputContainer = null;
    target.emailInput = null;
    target.emailVerificationContainer = null;
    target.emailVerificationInput = null;
    target.progressContainer = null;
    target.signupButton = null;

    signupButtonView.setOnClickListener(null);
    signupButtonView = null;

    this.target = null;
  }
}
