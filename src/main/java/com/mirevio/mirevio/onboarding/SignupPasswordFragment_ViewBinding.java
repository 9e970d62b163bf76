/*
 * Connects SignupPasswordFragment's three view fields to the views of a given layout. Clicks on
 * the next button go to onShowSignupEmailFormClick through a listener that filters rapid repeat
 * clicks. unbind reverses this and may run once, leaving the fragment's view fields null.
 */
package com.mirevio.mirevio.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class SignupPasswordFragment_ViewBinding<T extends SignupPasswordFragment> implements Unbinder {

    protected T target;

    private View nextButtonView;

    @UiThread
    public SignupPasswordFragment_ViewBinding(final T target, View source) {

        this.target = target;

        target.passwordInputContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordInputContainer'", TextInputLayout.class);
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordInput'", EditText.class);
        // A required lookup throws with the quoted field and method description when the id is
        // absent. The raw view is kept so unbind can remove its listener.
        View nextButtonView = Utils.findRequiredView(source, R.id.next_btn, "field 'nextButton' and method 'onShowSignupEmailFormClick'");
        target.nextButton = Utils.castView(nextButtonView, R.id.next_btn, "field 'nextButton'", Button.class);
        this.nextButtonView = nextButtonView;

        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowSignupEmailFormClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.passwordInputContainer = null;
        target.passwordInput = null;
        target.nextButton = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;

        this.target = null;
    }
}
