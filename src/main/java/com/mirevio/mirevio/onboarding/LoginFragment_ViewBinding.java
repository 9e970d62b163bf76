/*
 * Connects a LoginFragment to its layout and resources. The constructor finds each view by id and
 * puts it in the fragment's fields, sends login-button clicks to onLoginClicked, and fills the
 * fragment's color and string fields from the source view's context. unbind nulls the view fields
 * and detaches the click listener, leaving colors and strings in place. A second unbind call
 * throws.
 */
package com.mirevio.mirevio.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so the listener can still be removed after target.loginButton is nulled in unbind.
   */
  private View loginButtonView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // root is bound as a plain View, so no type check is made on it, unlike the other lookups.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.titleSwitcher = Utils.findRequiredViewAsType(source, R.id.title_switcher, "field 'titleSwitcher'", TextSwitcher.class);
    target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_container, "field 'usernameLayout'", TextInputLayout.class);
    target.usernameInput = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameInput'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordLayout'", TextInputLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordInput'", EditText.class);
    target.forgotPasswordText = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPasswordText'", TextView.class);
    // A single lookup feeds both the loginButton field and the click wiring, and castView then
    // checks that the view is a Button.
    View view = Utils.findRequiredView(source, R.id.log_in_btn, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = Utils.castView(view, R.id.log_in_btn, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // Debounced, so a quick double tap does not submit the same credentials twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });

    android.content.Context context = source.getContext();
    android.content.res.Resources res = context.getResources();
    android.content.res.Resources.Theme theme = context.getTheme();
    // ContextCompat resolves each color against the source context on every supported platform
    // level, and the resulting ints are what LoginFragment gives its forgot-password span.
    target.normalTextColor = ContextCompat.getColor(context, R.color.onboarding_text_color);
    target.clickedTextColor = ContextCompat.getColor(context, R.color.onboarding_yellow);
    target.textBackgroundColor = ContextCompat.getColor(context, R.color.onboarding_background_color);
    target.loadingTitle = res.getString(R.string.loading__);
    target.successTitle = res.getString(R.string.onboarding_signup_success_title);
    target.normalTitle = res.getString(R.string.onboarding_log_in_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a successful unbind, so reaching here with null means unbind
    // was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.titleSwitcher = null;
    target.usernameLayout = null;
    target.usernameInput = null;
    target.passwordLayout = null;
    target.passwordInput = null;
    target.forgotPasswordText = null;
    target.loginButton = null;

    // Uses the kept reference because target.loginButton was cleared just above.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    this.target = null;
  }
}
