/*
 * Shows the post-signup email verification screen. It receives an email through its arguments,
 * displays it once the view exists, and lets the next button ask the presenter to move on to photo
 * upload. The base-class hooks for loading, field lookup and button enabling are no-ops here, and
 * its state comes straight from the shared presenter.
 */
package com.mirevio.mirevio.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;

public class OnboardingEmailVerificationFragment extends BaseOnboardingFragment {

    private static final String KEY_EMAIL = "key_email";

    /**
     * Putting the email in the arguments bundle keeps it across fragment recreation, which a
     * constructor parameter would not.
     */
    public static OnboardingEmailVerificationFragment newInstance(String email) {
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);

        OnboardingEmailVerificationFragment fragment = new OnboardingEmailVerificationFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private String email;

    @BindView(R.id.email_text)
    TextView emailText;

    @BindView(R.id.next_btn)
    Button nextButton;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_post_signup_email_verification;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) { }

    @Override
    OnboardingState.View getOnboardingViewTag() {
        return OnboardingState.View.POST_SIGNUP_EMAIL;
    }

    @Override
    void showLoading(boolean show) {
    }

    @Override
    TextInputLayout getField(OnboardingField.Type field) {
        // The screen has no input fields, so every field type maps to null, and callers must
        // handle that.
        return null;
    }

    @Override
    void enableButton(boolean enabled) { }

    @Override
    OnboardingState getState() {
        // Unlike the photo fragment, this hands back the presenter's live state instead of
        // building its own.
        return onboardingPresenter.getCurrentState();
    }

    @OnClick(R.id.next_btn)
    void onNextClicked() {
        onboardingPresenter.onShowPhotoUploadClick();
    }

    @Override
    void showFieldState(OnboardingField field) {
        // Only an EMAIL_VERIFICATION field replaces the shown text; all other field types are
        // ignored.
        if (field.type == OnboardingField.Type.EMAIL_VERIFICATION) {
            emailText.setText(field.data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Retaining the instance across configuration changes keeps the email field and other
        // instance state when the activity is recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance made without newInstance, which would throw here;
        // a bundle missing the key yields "ERROR".
        email = getArguments().getString(KEY_EMAIL, "ERROR");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the text to the argument email each time the view is created; a later
        // showFieldState call with an EMAIL_VERIFICATION field overwrites it.
        emailText.setText(email);
    }
}
