/*
 * Connects a ForgotPasswordFragment to its inflated layout. The constructor finds each view by id
 * and assigns it to the fragment's fields, sends reset-button clicks to onResetPassword, and
 * copies two title strings from resources. unbind undoes the view wiring by nulling those fields
 * and detaching the click listener. unbind can run only once, because it clears target and throws
 * if target is already null.
 */
package com.mirevio.mirevio.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.resetPasswordButton so that unbind can still detach the listener after
   * that fragment field has been nulled.
   */
  private View resetPasswordButtonView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if source lacks the id or the view has the
    // wrong type, so every id below must exist in the layout.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.forgotPasswordInputRoot = Utils.findRequiredView(source, R.id.forgot_password_input_root, "field 'forgotPasswordInputRoot'");
    target.successRoot = Utils.findRequiredView(source, R.id.forgot_password_success_root, "field 'successRoot'");
    target.successEmailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'successEmailText'", TextView.class);
    target.titleSwitcher = Utils.findRequiredViewAsType(source, R.id.title_switcher, "field 'titleSwitcher'", TextSwitcher.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleTextView'", TextView.class);
    target.emailLayoutContainer = Utils.findRequiredViewAsType(source, R.id.forgot_password_email_container, "field 'emailLayoutContainer'", TextInputLayout.class);
    target.emailInputView = Utils.findRequiredViewAsType(source, R.id.forgot_password_email, "field 'emailInputView'", EditText.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a Button.
    View view = Utils.findRequiredView(source, R.id.resend_btn, "field 'resetPasswordButton' and method 'onResetPassword'");
    target.resetPasswordButton = Utils.castView(view, R.id.resend_btn, "field 'resetPasswordButton'", Button.class);
    resetPasswordButtonView = view;
    // The debouncing listener ignores a rapid second tap, so onResetPassword is not started twice
    // for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPassword();
      }
    });

    // These strings are plain values, not views, so unbind leaves them on the fragment.
    android.content.res.Resources res = source.getResources();
    target.loadingTitle = res.getString(R.string.loading__);
    target.normalTitle = res.getString(R.string.onboarding_forgot_password_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of quietly working on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.forgotPasswordInputRoot = null;
    target.successRoot = null;
    target.successEmailText = null;
    target.titleSwitcher = null;
    target.subtitleTextView = null;
    target.emailLayoutContainer = null;
    target.emailInputView = null;
    target.resetPasswordButton = null;

    resetPasswordButtonView.setOnClickListener(null);
    resetPasswordButtonView = null;

    this.target = null;
  }
}
