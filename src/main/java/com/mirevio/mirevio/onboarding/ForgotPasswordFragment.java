/*
 * Runs the forgot-password screen as a BaseOnboardingFragment. newInstance parcels the caller's
 * OnboardingState into the arguments, onCreate reads it back, and getState reports its credentials
 * under this screen's view tag. Between onViewCreated and onDestroyView, pauses in typing in the
 * email field are sent to onboardingPresenter as EMAIL fields, and a click on the reset button
 * hands it the current text. The other overrides (showLoading, showFieldState, enableButton,
 * getField) and showSuccessLayout are how the screen's title, error, button and visible layout are
 * changed.
 */
package com.mirevio.mirevio.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;

import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Password reset step, reached from the login form. The email is checked as it is typed, the
 * button asks for the reset mail, and on success the form is swapped for a confirmation.
 */
public class ForgotPasswordFragment extends BaseOnboardingFragment {

    /**
     * Views bound by id from the layout; forgotPasswordInputRoot and successRoot are the two
     * alternate contents that showSuccessLayout swaps.
     */
    @BindView(R.id.root) FrameLayout root;
    @BindView(R.id.forgot_password_input_root) View forgotPasswordInputRoot;
    @BindView(R.id.forgot_password_success_root) View successRoot;
    @BindView(R.id.email_text) TextView successEmailText;
    @BindView(R.id.title_switcher) TextSwitcher titleSwitcher;
    @BindView(R.id.subtitle) TextView subtitleTextView;
    @BindView(R.id.forgot_password_email_container) TextInputLayout emailLayoutContainer;
    @BindView(R.id.forgot_password_email) EditText emailInputView;
    @BindView(R.id.resend_btn) Button resetPasswordButton;

    /**
     * The two titles that showLoading puts into titleSwitcher.
     */
    @BindString(R.string.loading__) String loadingTitle;
    @BindString(R.string.onboarding_forgot_password_title) String normalTitle;

    /**
     * The state of the screen this one was opened from; its credentials are kept in getState.
     */
    private OnboardingState previousState;

    /**
     * Kept so that onDestroyView can stop the text stream; each new view creation replaces it.
     */
    private Subscription emailTextChangeSubscription;

    /**
     * The state travels in the arguments under OnboardingActivity.KEY_ONBOARDING_STATE, which are
     * kept when the fragment is recreated, so onCreate reads it from there each time.
     */
    public static ForgotPasswordFragment newInstance(OnboardingState previousState) {
        Bundle args = new Bundle();
        args.putParcelable(OnboardingActivity.KEY_ONBOARDING_STATE, Parcels.wrap(previousState));

        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_onboarding_forgot_password;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments previousState stays null, and getState then reports null credentials.
        previousState = getArguments() == null ? null
                : Parcels.<OnboardingState>unwrap(getArguments().getParcelable(OnboardingActivity.KEY_ONBOARDING_STATE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // skip(1) drops the event RxTextView emits for the text already present on subscribe, so
        // only edits reach the presenter; debounce delivers on a background scheduler, hence
        // observeOn before the presenter is called.
        super.onViewCreated(view, savedInstanceState);
        // Each edit is checked once typing pauses; the presenter enables the button for a known
        // address.
        emailTextChangeSubscription = RxTextView.textChangeEvents(emailInputView)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(event -> new OnboardingField(OnboardingField.Type.EMAIL, event.text().toString()))
                .subscribe(onboardingPresenter::onOnboardingFieldTextChange, Timber::wtf);
    }

    @Override
    public void onDestroyView() {
        // The stream holds emailInputView, so it is stopped together with the view; the check
        // avoids unsubscribing when nothing was subscribed or it already ended.
        super.onDestroyView();
        if (emailTextChangeSubscription != null && !emailTextChangeSubscription.isUnsubscribed()) {
            emailTextChangeSubscription.unsubscribe();
        }
    }

    @Override
    OnboardingState.View getOnboardingViewTag() {
        return OnboardingState.View.FORGOT_PASSWORD;
    }

    @Override
    OnboardingState getState() {
        // A new state on each call: previousState's credentials, or null when there was none,
        // tagged FORGOT_PASSWORD.
        return new OnboardingState(previousState == null ? null : previousState.credentials,
                OnboardingState.View.FORGOT_PASSWORD);
    }

    @Override
    void showLoading(boolean show) {
        // show=true sets loadingTitle and fades the whole root to 75% opacity; false restores
        // normalTitle and full opacity.
        titleSwitcher.setText(show ? loadingTitle : normalTitle);
        root.animate().alpha(show ? 0.75f : 1).start();
    }

    @Override
    TextInputLayout getField(OnboardingField.Type type) {
        // Only EMAIL has a field on this screen; any other type yields null.
        return type == OnboardingField.Type.EMAIL ? emailLayoutContainer : null;
    }

    @Override
    void showFieldState(OnboardingField field) {
        if (field.type == OnboardingField.Type.EMAIL) {
            emailLayoutContainer.setError(field.fieldError);
            // A null or empty error turns the error display off rather than showing an empty
            // message.
            emailLayoutContainer.setErrorEnabled(!Strings.isNullOrEmpty(field.fieldError));
            // Writing the text fires a change event that, after the debounce, reaches the
            // presenter again.
            emailInputView.setText(field.data);
        }
    }

    @Override
    void enableButton(boolean enabled) {
        resetPasswordButton.setEnabled(enabled);
    }

    /**
     * Replaces the form with the confirmation that names the address the mail went to.
     */
    public void showSuccessLayout() {
        // The address is read from the input at the time of the call.
        successEmailText.setText(emailInputView.getText());
        forgotPasswordInputRoot.setVisibility(View.GONE);
        successRoot.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.resend_btn)
    void onResetPassword() {
        // The raw text is passed as typed; a click only arrives while enableButton(true) is in
        // force, since a disabled button takes no clicks.
        onboardingPresenter.onResetPasswordClick(emailInputView.getText().toString());
    }
}
