package com.mirevio.mirevio.onboarding;

import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;

import java.io.File;
import java.util.NoSuchElementException;

/**
 * Screen contract for the onboarding flow, covering the splash, login, forgot-password and
 * multi-step sign-up forms plus photo upload.
 */
public interface OnboardingView {

    /**
     * Update the {@link OnboardingState} of this view.
     *
     * @param state the new state to use
     */
    void setState(OnboardingState state);

    /**
     * @return the {@link OnboardingState} that corresponds to the current state of this view.
     */
    OnboardingState getCurrentState();

    /**
     * @return the {@link OnboardingState.View} corresponding to the type of View this currently is
     */
    OnboardingState.View getOnboardingViewType();

    //// SPLASH FORM ACTIONS ////

    void close();

    /**
     * Set the current view to the {@link OnboardingState.View#SPLASH} view.
     */
    void showSplashScreen();

    //// LOGIN FORM ACTIONS ////

    /**
     * Set the current view to the {@link OnboardingState.View#LOG_IN} view.
     */
    void showLoginForm();

    /**
     * Decides whether to enable the main Login button
     *
     * @param enabled if true, it enables the button. Otherwise it disables it.
     */
    void enableLoginButton(boolean enabled);

    /**
     * Presents an error to the user when there is a log in exception.
     *
     * @param error the error represented by this exception
     */
    void showLoginError(final Throwable error);

    /**
     * Notifies the user that there has been a network error.
     */
    void showUnknownNetworkError();

    /**
     * Show a link to the user.
     *
     * @param link link url that should be shown
     */
    void showLink(String link);

    /**
     * Toggles the control that submits the forgot-password request.
     */
    void enableForgotPasswordButton(boolean enabled);

    /**
     * Presents an error that happened during the forgot password form submission.
     */
    void showForgotPasswordError(String errorMessage);

    //// FORGOT PASSWORD FORM ACTIONS ////

    /**
     * Set the current view to the {@link OnboardingState.View#FORGOT_PASSWORD} view.
     */
    void showForgotPasswordForm();

    /**
     * Notifies the user that the forgot password form was successfully submitted.
     */
    void showForgotPasswordSuccess();

    //// SIGN UP FORM ACTIONS ////

    /**
     * Set the current view to the signup email view.
     */
    void showSignupEmailForm();

    /**
     * Hides the soft keyboard.
     */
    void hideInputMethod();

    /**
     * Notifies the user of an error that happened during the signup form submission.
     */
    void showSignupError(String message);

    /**
     * Toggles the button that advances the current sign-up step.
     */
    void enableSignupButton(boolean enabled);

    /**
     * Select all the text that exists in the specified field
     * @param field the exact field to select all of its input
     */
    void selectAllInput(OnboardingField.Type field);

    /**
     * Shows the validation error carried by the given field on its input.
     */
    void setOnboardingFieldValidationError(OnboardingField field);

    /**
     * Throws NoSuchElementException when no field of the given type exists on the current form.
     */
    OnboardingField getOnboardingField(OnboardingField.Type fieldType) throws NoSuchElementException;

    /**
     * Discard the top {@link OnboardingState.View} presented to the user.
     */
    void popTopView();

    /**
     * Toggles the button that submits the chosen profile photo.
     */
    void enableUploadPhotoButton(boolean enabled);

    /**
     * Lets the user pick a photo from the gallery or take one with the camera.
     */
    void openPhotosOrCamera();

    /**
     * Set the current view to the signup username view.
     */
    void showSignupUsernameForm();

    /**
     * Set the current view to the signup password view.
     */
    void showSignupPasswordForm();

    void showPostSignupInfo(String info);

    /**
     * Set the current view to the photo upload prompt view.
     */
    void showOnboardingPhotoUploadView();

    /**
     * Shows or hides the control that skips the current optional step.
     */
    void showSkipButton(boolean show);

    /**
     * Displays the image in the given file as the selected photo.
     */
    void showImageSelection(File file);

    /**
     * Set the current view to the photo upload success view.
     */
    void showPhotoUploadSuccessView();

    /**
     * showCloseButton and showUpArrowButton choose which navigation control appears at the top of
     * the form.
     */
    void showCloseButton();

    void showUpArrowButton();

    void clearSignupError();

    void showUpNavigation(boolean enable);

    void showLoading();

    void hideLoading();

    /**
     * Removes any error shown on the input of the given type.
     */
    void clearOnboardingFieldError(OnboardingField.Type field);

    boolean showInputMethod(OnboardingField.Type field);

    void showSignupSuccess();
}
