/*
 * Shows the signup username step: edits to the username field stream to the shared onboarding
 * presenter as OnboardingField events. The signup button starts new SignupCredentials holding only
 * the username, then calls the presenter's onShowSignupPasswordClick. Below the field it builds a
 * legal notice in which the terms and privacy-policy phrases are bold, tappable spans that call
 * the presenter. The instance is retained across configuration changes. The subscription and the
 * notice are rebuilt in onViewCreated for each new view, and the subscription is released in
 * onDestroyView.
 */
package com.mirevio.mirevio.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Event;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.onboarding.model.LoginCredentials;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;
import com.mirevio.mirevio.onboarding.model.SignupCredentials;
import com.mirevio.mirevio.ui.text.ClickableSpanMovementMethod;
import com.mirevio.mirevio.ui.text.ColoredClickableSpan;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class SignupUsernameFragment extends BaseOnboardingFragment {

    @BindView(R.id.username) EditText usernameInput;
    @BindView(R.id.username_container) TextInputLayout usernameInputContainer;
    @BindView(R.id.tos_and_privacy_policy) TextView tosAndPrivacyTextView;
    @BindView(R.id.signup_btn) Button signupButton;
    /**
     * Colours for the two legal links, passed to each ColoredClickableSpan in
     * initTosAndPrivacyPolicy; the binding reads them from resources.
     */
    @BindColor(R.color.onboarding_yellow) int clickedTextColor;
    @BindColor(R.color.onboarding_text_color) int normalTextColor;
    @BindColor(R.color.onboarding_background_color) int textBackgroundColor;

    private Subscription usernameTextChangeSubscription;

    public static SignupUsernameFragment newInstance() {
        return new SignupUsernameFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_onboarding_signup_username;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Retained across configuration changes, so onCreate runs once while views and their
        // subscription are recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // skip the initial event emitted on subscription
        Observable<OnboardingField> usernameTextChangeObservable = RxTextView.textChangeEvents(usernameInput)
                .skip(1)
                .map(event -> {
                    // Unlike the password step, the text comes from the event itself. The error is
                    // the one currently shown, kept null when there is none rather than turned
                    // into a string.
                    return new OnboardingField(OnboardingField.Type.USERNAME,
                            event.text().toString(),
                            usernameInputContainer.getError() == null ? null : usernameInputContainer.getError().toString()
                    );
                });

        // An error goes to Timber.wtf and ends the stream, after which username edits stop
        // reaching the presenter.
        usernameTextChangeSubscription = usernameTextChangeObservable.subscribe(
                onboardingPresenter::onOnboardingFieldTextChange,
                Timber::wtf);

        // Runs after the binding, because it needs the bound TextView and colours.
        initTosAndPrivacyPolicy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a view destroyed before subscribing; releasing here detaches the listener
        // from this view's EditText.
        if(usernameTextChangeSubscription != null && !usernameTextChangeSubscription.isUnsubscribed()){
            usernameTextChangeSubscription.unsubscribe();
        }
    }

    @Override
    void showLoading(boolean show) {

    }

    @Override
    OnboardingState.View getOnboardingViewTag() {
        return OnboardingState.View.SIGNUP_USERNAME;
    }

    @Override
    OnboardingState getState() {
        // Builds a fresh state holding LoginCredentials instead of using the presenter's current
        // state. Username and error each become null when empty, so an untouched field with no
        // error yields two nulls.
        OnboardingState r = new OnboardingState(OnboardingState.View.SIGNUP_USERNAME);
        r.credentials = new LoginCredentials();
        r.credentials.username = TextUtils.isEmpty(usernameInput.getText()) ? null : usernameInput.getText().toString();
        r.credentials.usernameError = TextUtils.isEmpty(usernameInputContainer.getError()) ? null : usernameInputContainer.getError().toString();
        return r;
    }

    @Override
    TextInputLayout getField(OnboardingField.Type type) {
        return type == OnboardingField.Type.USERNAME ? usernameInputContainer : null;
    }

    @Override
    void showFieldState(OnboardingField field) {
        // The error area is enabled for any non-null message, including an empty one, unlike the
        // null-or-empty check on the password step. setText re-fires the text stream, so the
        // presenter receives the data back.
        if (field.type == OnboardingField.Type.USERNAME) {
            usernameInputContainer.setError(field.fieldError);
            usernameInputContainer.setErrorEnabled(field.fieldError != null);
            usernameInput.setText(field.data);
        }
    }

    @Override
    void enableButton(boolean enable) {
        signupButton.setEnabled(enable);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @OnClick(R.id.signup_btn)
    void onShowSignupPasswordClick() {
        // Each click starts new credentials holding only the username. The password step later
        // casts the presenter's current credentials to SignupCredentials and fills in the
        // password.
        SignupCredentials credentials = new SignupCredentials();
        credentials.username = usernameInput.getText().toString();
        AnalyticsHelper.getInstance(getContext()).generateEvent(Event.ONBOARDING_CHOOSE_USERNAME);
        onboardingPresenter.onShowSignupPasswordClick(credentials);
    }

    private void initTosAndPrivacyPolicy() {
        // Without a movement method a TextView does not pass touches to its clickable spans, so
        // the two links would not respond.
        tosAndPrivacyTextView.setMovementMethod(new ClickableSpanMovementMethod());

        List<Span> textSpan = new LinkedList<>();

        // Four spans in order: the notice text plus a space, the bold terms link, the joining word
        // padded with spaces, and the bold privacy-policy link. Trestle joins them into one styled
        // text.
        textSpan.add(new Span.Builder(getString(R.string.onboarding_signup_username_legal_info) + " ").build());
        textSpan.add(new Span.Builder(getString(R.string.onboarding_signup_username_legal_info_terms))
                .clickableSpan(new ColoredClickableSpan(normalTextColor, clickedTextColor, textBackgroundColor) {
                    @Override
                    public void onClick(View widget) {
                        onboardingPresenter.onShowTosClick();
                    }
                })
                .typeface(UIUtils.getTypeface(getContext(), "Roboto-Bold.ttf"))
                .build());
        textSpan.add(new Span.Builder(" " + getString(R.string.onboarding_signup_username_legal_info_and) + " ").build());
        textSpan.add(new Span.Builder(getString(R.string.onboarding_signup_username_legal_info_privacy_policy))
                .clickableSpan(new ColoredClickableSpan(normalTextColor, clickedTextColor, textBackgroundColor) {
                    @Override
                    public void onClick(View widget) {
                        onboardingPresenter.onShowPrivacyPolicyClick();
                    }
                })
                .typeface(UIUtils.getTypeface(getContext(), "Roboto-Bold.ttf"))
                .build());

        tosAndPrivacyTextView.setText(Trestle.getFormattedText(textSpan));
    }
}
