/*
 * Shows the signup password step: each edit to the password field streams to the shared onboarding
 * presenter as an OnboardingField event. The next button writes the password into the presenter's
 * current signup credentials and calls its onShowSignupEmailClick. Each field event carries the
 * text and the error currently shown. The presenter can push a field back through showFieldState
 * to set the error and the text. The instance is retained across configuration changes, so the
 * subscription is rebuilt in onViewCreated and released in onDestroyView for every new view.
 */
package com.mirevio.mirevio.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;
import com.mirevio.mirevio.onboarding.model.SignupCredentials;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class SignupPasswordFragment extends BaseOnboardingFragment {

    @BindView(R.id.password_container) TextInputLayout passwordInputContainer;
    @BindView(R.id.password) EditText passwordInput;
    @BindView(R.id.next_btn) Button nextButton;

    private Subscription passwordTextChangeSubscription;

    public static SignupPasswordFragment newInstance() {
        return new SignupPasswordFragment();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_onboarding_password;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps this object across configuration changes while only its views are recreated, which
        // is why the text subscription follows the view lifecycle rather than onCreate.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // skip the initial event emitted on subscription
        Observable<OnboardingField> passwordTextChangeObservable = RxTextView.textChangeEvents(passwordInput)
                .skip(1)
                .map(event ->
                        new OnboardingField(OnboardingField.Type.PASSWORD,
                                passwordInput.getText() == null ? null : passwordInput.getText().toString(),
                                passwordInputContainer.getError() == null ? null : passwordInputContainer.getError().toString()
                        )
                );
        // Text and error are read from the widgets at emission time rather than from the event,
        // and a missing error stays null instead of becoming a string. An error goes to Timber.wtf
        // and ends the stream, after which edits are no longer reported.
        passwordTextChangeSubscription = passwordTextChangeObservable.subscribe(
                onboardingPresenter::onOnboardingFieldTextChange,
                Timber::wtf);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before onViewCreated subscribed. Unsubscribing
        // detaches the listener from this view's EditText, so the retained fragment stops
        // forwarding that view's edits.
        if (passwordTextChangeSubscription != null && !passwordTextChangeSubscription.isUnsubscribed()) {
            passwordTextChangeSubscription.unsubscribe();
        }
    }

    @Override
    void showLoading(boolean show) {

    }

    @Override
    OnboardingState.View getOnboardingViewTag() {
        return OnboardingState.View.SIGNUP_PASSWORD;
    }

    @Override
    OnboardingState getState() {
        // Sets the password on the object returned by getCurrentState and returns that same
        // object. An empty field stores null, so "" gives null while "abc" gives "abc".
        OnboardingState state = onboardingPresenter.getCurrentState();
        state.credentials.password = TextUtils.isEmpty(passwordInput.getText()) ? null : passwordInput.getText().toString();
        return state;
    }

    @Override
    TextInputLayout getField(OnboardingField.Type type) {
        // Only PASSWORD maps to a container on this screen; any other type yields null.
        return type == OnboardingField.Type.PASSWORD ? passwordInputContainer : null;
    }

    @Override
    void showFieldState(OnboardingField field) {
        // Fields of other types are ignored. The error area is enabled only for a non-empty
        // message, and setText fires the text-change stream again, so the presenter receives this
        // data back as a new field event.
        if (field.type == OnboardingField.Type.PASSWORD) {
            passwordInputContainer.setError(field.fieldError);
            passwordInputContainer.setErrorEnabled(!Strings.isNullOrEmpty(field.fieldError));
            passwordInput.setText(field.data);
        }
    }

    @Override
    void enableButton(boolean enable) {
        nextButton.setEnabled(enable);
    }

    @OnClick(R.id.next_btn)
    void onShowSignupEmailFormClick() {
        // Requires the presenter's current credentials to be SignupCredentials, such as those the
        // username step creates; any other type throws ClassCastException. The stored password
        // error is cleared before the credentials are handed on, and the analytics event records
        // whether the visibility toggle is enabled.
        SignupCredentials credentials = (SignupCredentials)onboardingPresenter.getCurrentState().credentials;
        credentials.password = passwordInput.getText().toString();
        credentials.passwordError = null;
        AnalyticsHelper.getInstance(getContext()).generateOnboardingNavigateToPasswordEvent(passwordInputContainer.isPasswordVisibilityToggleEnabled());
        onboardingPresenter.onShowSignupEmailClick(credentials);
    }
}
