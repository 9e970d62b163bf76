/*
 * Runs the post-signup photo step. The select button asks the presenter to choose an image, and
 * showSelectedPhoto loads the chosen file into the preview right away, or on the next resume if
 * the fragment isn't visible. The upload button does one of two things depending on whether
 * photoSubtitleText is visible: it logs an analytics event and starts the upload, or, after
 * showPhotoUploadSuccess, it finishes onboarding. A progress dialog shows upload loading, and the
 * screen has no text input fields.
 */
package com.mirevio.mirevio.onboarding;

import android.app.ProgressDialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;

public class OnboardingPhotoFragment extends BaseOnboardingFragment {

    public static OnboardingPhotoFragment newInstance() {
        return new OnboardingPhotoFragment();
    }

    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.subtitle)
    TextView subtitleText;

    @BindView(R.id.photo_subtitle)
    TextView photoSubtitleText;

    @BindView(R.id.select_photo_btn)
    ImageButton selectPhotoButton;

    @BindView(R.id.selected_image_preview)
    ImageView selectedImagePreview;

    @BindView(R.id.upload_photo_btn)
    Button uploadPhotoButton;

    @BindString(R.string.uploading_image)
    String uploadingImageTitle;

    @BindString(R.string.please_wait)
    String pleaseWaitMessage;

    /**
     * Only one dialog reference is kept; showLoading replaces it rather than stacking new dialogs.
     */
    private ProgressDialog progressDialog;
    /**
     * Set when a photo is chosen while the fragment isn't visible, then read and cleared in
     * onResume.
     */
    boolean updateViewsOnResume;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_onboarding_photo_upload;
    }

    @Override
    OnboardingState getState() {
        // this class doesn't participate in state retention
        return new OnboardingState(OnboardingState.View.POST_SIGNUP_PHOTO_UPLOAD);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) { }

    @Override
    OnboardingState.View getOnboardingViewTag() {
        return OnboardingState.View.POST_SIGNUP_PHOTO_UPLOAD;
    }

    @Override
    void enableButton(boolean enabled) {
        uploadPhotoButton.setEnabled(enabled);
    }

    @Override
    void showLoading(boolean show) {
        if (show) {
            // Dismisses any dialog still showing before the reference is overwritten, so repeated
            // showLoading(true) calls leave exactly one dialog on screen.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(getContext(), R.style.AppTheme_AlertDialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setTitle(uploadingImageTitle);
            progressDialog.setMessage(pleaseWaitMessage);
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    void showFieldState(OnboardingField field) { }

    @Override
    TextInputLayout getField(OnboardingField.Type field) {
        // The screen has no input fields, so null is returned for every type.
        return null;
    }

    @OnClick(R.id.select_photo_btn)
    void onSelectPhotoClick() {
        onboardingPresenter.onSelectImageClick();
    }

    @OnClick(R.id.upload_photo_btn)
    void onUploadButtonClicked() {
        // The subtitle's visibility serves as the completed-upload flag: showPhotoUploadSuccess
        // sets it to VISIBLE, and the same button then finishes onboarding instead of uploading
        // again.
        if (photoSubtitleText.getVisibility() == View.VISIBLE) {
            onboardingPresenter.onFinishedClicked();
        } else {
            // The analytics event is logged before the presenter call, so it records the attempt
            // whether or not the upload later succeeds.
            AnalyticsHelper.getInstance(getContext())
                .generateOnboardingProfilePhotoEvent(AnalyticsHelper.ActionType.ADDED);
            onboardingPresenter.onUploadPhotoClick();
        }
    }

    private void showPhotoFile() {
        // The selected File is read from the presenter at load time, so the preview shows the
        // latest selection, decoded as a bitmap and center-cropped to the ImageView.
        Glide.with(this)
            .load(onboardingPresenter.getSelectedPhoto())
            .asBitmap()
            .centerCrop()
            .into(selectedImagePreview);
    }

    public void showPhotoUploadSuccess() {
        titleText.setText(R.string.onboarding_photo_completion_title);
        uploadPhotoButton.setText(R.string.onboarding_photo_completion_button_done);
        photoSubtitleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (updateViewsOnResume) {
            showPhotoFile();
            // Clearing the flag after loading keeps later resumes from reloading the same photo.
            updateViewsOnResume = false;
        }
    }

    public void showSelectedPhoto() {
        // isVisible() is false when the fragment isn't added, is hidden, or its view isn't
        // attached and shown; in that case the load is deferred to onResume.
        if (isVisible()) {
            showPhotoFile();
        } else {
            updateViewsOnResume = true;
        }
    }

}
