/*
 * Runs the email step of signup. The user types an email and a repeat of it, and each field sends
 * its edits to the shared onboarding presenter two ways: an immediate notice on every change, then
 * a debounced OnboardingField snapshot. The overridden hooks showFieldState, showLoading and
 * enableButton restore field text and errors and switch the loading look. getState, onSignupClick
 * and showSignupSuccess all read or change, in place, the SignupCredentials held in the
 * presenter's current state. Subscriptions open in onViewCreated and close in onDestroyView, so
 * they last only as long as the views.
 */
package com.mirevio.mirevio.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextSwitcher;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Event;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;
import com.mirevio.mirevio.onboarding.model.SignupCredentials;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

import timber.log.Timber;

/**
 * Email input step of the account creation process
 */
public class SignupEmailFragment extends BaseOnboardingFragment {
    @BindView(R.id.email_input_root)
    View root;
    @BindView(R.id.title_switcher)
    TextSwitcher titleSwitcher;
    @BindString(R.string.onboarding_signup_email_title)
    String normalTitle;
    @BindString(R.string.loading__)
    String loadingTitle;
    @BindString(R.string.onboarding_signup_success_title)
    String successTitle;
    @BindView(R.id.email_container)
    TextInputLayout emailInputContainer;
    @BindView(R.id.email)
    EditText emailInput;
    @BindView(R.id.email_verification_container)
    TextInputLayout emailVerificationContainer;
    @BindView(R.id.email_verification)
    EditText emailVerificationInput;
    @BindView(R.id.progress)
    View progressContainer;
    @BindView(R.id.signup_btn)
    Button signupButton;
    @BindString(R.string.onboarding_signup_email_button_text)
    String buttonText;

    /**
     * Kept so onDestroyView can stop this stream; it is replaced each time the view is created
     * again.
     */
    private Subscription emailTextChangeSubscription;
    private Subscription emailVerificationTextChangeSubscription;

    public static SignupEmailFragment newInstance() {
        return new SignupEmailFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_onboarding_email;
    }

    @Override
    OnboardingState.View getOnboardingViewTag() {
        return OnboardingState.View.SIGNUP_EMAIL;
    }

    @Override
    OnboardingState getState() {
        // The cast assumes the current state holds SignupCredentials; any other credentials type
        // throws ClassCastException. The same object is changed in place, so the reassignment
        // below stores the reference it already held.
        OnboardingState onboardingState = onboardingPresenter.getCurrentState();
        SignupCredentials signupCredentials = (SignupCredentials) onboardingState.credentials;
        // Empty text or an empty error becomes null, never "", so a blank field and a missing one
        // look alike in the saved state.
        signupCredentials.email = TextUtils.isEmpty(emailInput.getText()) ? null : emailInput.getText().toString();
        signupCredentials.emailError = TextUtils.isEmpty(emailInputContainer.getError()) ? null : emailInputContainer.getError().toString();
        signupCredentials.validationEmail = TextUtils.isEmpty(emailVerificationInput.getText()) ? null : emailVerificationInput.getText().toString();
        signupCredentials.validationEmailError = TextUtils.isEmpty(emailVerificationContainer.getError()) ? null : emailVerificationContainer.getError().toString();

        onboardingState.credentials = signupCredentials;
        return onboardingState;
    }

    @Override
    void showLoading(boolean isVisible) {
        // The label is cleared while loading to leave room for the progress view, and the button
        // is disabled so a second signup cannot start.
        signupButton.setText(isVisible ? null : buttonText);
        signupButton.setEnabled(!isVisible);
        // Alpha is reset before animating, so the fade always runs the whole way from hidden to
        // shown or back, wherever an earlier fade stopped.
        progressContainer.setAlpha(isVisible ? 0 : 1);
        progressContainer.animate().alpha(isVisible ? 1 : 0)
                .withStartAction(() -> {
                    // Visibility becomes VISIBLE at the start only when showing, and GONE at the
                    // end only when hiding, so the view stays laid out for the whole fade.
                    if (isVisible) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                })
                .withEndAction(() -> {
                    if (!isVisible) {
                        progressContainer.setVisibility(View.GONE);
                    }
                })
                .start();
        titleSwitcher.setText(isVisible ? loadingTitle : normalTitle);
        // Dims the form to 75% while loading and restores it afterwards.
        root.animate()
                .alpha(isVisible ? 0.75f : 1)
                .start();
        root.setEnabled(!isVisible);
    }

    @Override
    TextInputLayout getField(OnboardingField.Type field) {
        // Maps the two email types to their containers; any other type gives null, which callers
        // must handle.
        return field == OnboardingField.Type.EMAIL ? emailInputContainer : field == OnboardingField.Type.EMAIL_VERIFICATION
                ? emailVerificationContainer : null;
    }

    @Override
    void showFieldState(OnboardingField field) {
        if (field.type == OnboardingField.Type.EMAIL) {
            emailInputContainer.setError(field.fieldError);
            // Turning error mode off when the error is null removes the space reserved for the
            // error text.
            emailInputContainer.setErrorEnabled(field.fieldError != null);
            // Setting text here fires the text-change stream from onViewCreated, so restored text
            // also reaches the presenter's immediate and debounced callbacks.
            emailInput.setText(field.data);
        } else if (field.type == OnboardingField.Type.EMAIL_VERIFICATION) {
            emailVerificationContainer.setError(field.fieldError);
            emailVerificationContainer.setErrorEnabled(field.fieldError != null);
            emailVerificationInput.setText(field.data);
        } else {
            // Only the two email types belong to this step; any other type is logged and otherwise
            // ignored.
            Timber.wtf("Attempting to show field state %s on the email input view.", field);
        }
    }

    @Override
    void enableButton(boolean enabled) {
        signupButton.setEnabled(enabled);
    }

    @Override
    protected void setupComponent(AppComponent component) {

    }

    public void showSignupSuccess() {
        SignupCredentials signupCredentials = (SignupCredentials) onboardingPresenter.getCurrentState().credentials;

        // The username comes from the same shared credentials; this fragment never sets it.
        AnalyticsHelper.getInstance(getContext()).generateSignUpEvent(signupCredentials.email, signupCredentials.username);

        titleSwitcher.setText(successTitle);
        onboardingPresenter.onShowSignupEmailVerification();
    }

    @OnClick(R.id.signup_btn)
    void onSignupClick() {
        SignupCredentials signupCredentials = (SignupCredentials) onboardingPresenter.getCurrentState().credentials;
        // Unlike getState, empty text is stored here as "", not null.
        signupCredentials.email = emailInput.getText().toString();
        signupCredentials.validationEmail = emailVerificationInput.getText().toString();

        AnalyticsHelper.getInstance(getContext()).generateEvent(Event.ONBOARDING_CHOOSE_EMAIL);
        AnalyticsHelper.getInstance(getContext()).generateEvent(Event.ONBOARDING_SIGNUP_COMPLETED);
        onboardingPresenter.onSignupClick(signupCredentials);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Retaining the instance keeps the fragment across configuration changes, but its views
        // are still rebuilt, so onViewCreated subscribes again each time.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // skip(1) drops the event RxTextView sends with the current text on subscribe, so only
        // later changes count. The immediate callback runs on each change. debounce then waits for
        // 500 ms of quiet: for example, typing "a" and then "b" 200 ms later gives a single field
        // 500 ms after the "b". debounce emits off the main thread, so observeOn comes before map,
        // which reads the views' current text and error rather than the event's text.
        Observable<OnboardingField> emailObservable = RxTextView.textChangeEvents(emailInput)
                .skip(1)
                .doOnNext(textViewTextChangeEvent -> onboardingPresenter.onImmediateEmailTextChange())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(event -> new OnboardingField(OnboardingField.Type.EMAIL,
                        emailInput.getText() == null ? null : emailInput.getText().toString(),
                        emailInputContainer.getError() != null ? emailInputContainer.getError().toString() : null)
                );
        emailTextChangeSubscription = emailObservable.subscribe(
                onboardingPresenter::onOnboardingFieldTextChange,
                Timber::wtf
        );
        // Same pipeline as the email field, for the repeat field, with its own immediate callback.
        Observable<OnboardingField> emailVerificationObservable = RxTextView.textChangeEvents(emailVerificationInput).skip(1)
                .doOnNext(textViewTextChangeEvent -> onboardingPresenter.onImmediateEmailVerificationTextChange())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(event -> new OnboardingField(OnboardingField.Type.EMAIL_VERIFICATION,
                        emailVerificationInput.getText() == null ? null : emailVerificationInput.getText().toString(),
                        emailVerificationContainer.getError() != null ? emailVerificationContainer.getError().toString() : null)
                );
        emailVerificationTextChangeSubscription = emailVerificationObservable.subscribe(
                onboardingPresenter::onOnboardingFieldTextChange,
                Timber::wtf
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroyed view whose subscriptions were never created.
        if (emailTextChangeSubscription != null && !emailTextChangeSubscription.isUnsubscribed()) {
            emailTextChangeSubscription.unsubscribe();
        }
        if (emailVerificationTextChangeSubscription != null &&!emailVerificationTextChangeSubscription.isUnsubscribed()) {
            emailVerificationTextChangeSubscription.unsubscribe();
        }
    }
}
