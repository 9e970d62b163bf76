/*
 * Connects SignupUsernameFragment's four view fields to a given layout. Clicks on the signup
 * button go to onShowSignupPasswordClick through a listener that filters rapid repeat clicks. The
 * three colour fields are filled from resources using the layout's context. unbind clears the view
 * fields and the button's listener once; a second call throws IllegalStateException.
 */
package com.mirevio.mirevio.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class SignupUsernameFragment_ViewBinding<T extends SignupUsernameFragment> implements Unbinder {

    protected T target;

    private View signupButtonView;

    @UiThread
    public SignupUsernameFragment_ViewBinding(final T target, View source) {

        this.target = target;

        target.usernameInputContainer = Utils.findRequiredViewAsType(source, R.id.username_container, "field 'usernameInputContainer'", TextInputLayout.class);
        target.usernameInput = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameInput'", EditText.class);
        target.tosAndPrivacyTextView = Utils.findRequiredViewAsType(source, R.id.tos_and_privacy_policy, "field 'tosAndPrivacyTextView'", TextView.class);
        // The required lookup throws with the quoted description when the id is missing. The raw
        // view is kept so unbind can detach its listener.
        View signupButtonView = Utils.findRequiredView(source, R.id.signup_btn, "field 'signupButton' and method 'onShowSignupPasswordClick'");
        target.signupButton = Utils.castView(signupButtonView, R.id.signup_btn, "field 'signupButton'", Button.class);
        this.signupButtonView = signupButtonView;
        signupButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowSignupPasswordClick();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        // ContextCompat resolves each colour through the source view's context.
        // initTosAndPrivacyPolicy later hands these values to its clickable spans as normal,
        // clicked and background colours.
        target.normalTextColor = ContextCompat.getColor(context, R.color.onboarding_text_color);
        target.clickedTextColor = ContextCompat.getColor(context, R.color.onboarding_yellow);
        target.textBackgroundColor = ContextCompat.getColor(context, R.color.onboarding_background_color);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.usernameInputContainer = null;
        target.usernameInput = null;
        target.tosAndPrivacyTextView = null;
        target.signupButton = null;

        // The colour ints are plain values and stay set. Only the view references and the
        // listener, which holds the fragment, are cleared.
        signupButtonView.setOnClickListener(null);
        signupButtonView = null;

        this.target = null;
    }
}
