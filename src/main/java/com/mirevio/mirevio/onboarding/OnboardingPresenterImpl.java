/*
 * Runs a multi-step onboarding flow (splash, login, forgot password, signup in username, password
 * and email steps, then post-signup email info and photo upload) by reacting to view events,
 * keeping the current step in an OnboardingState and telling the bound view what to show. Text
 * changes are validated through RxJava pipelines: a local length or pattern check first, then a
 * repository call on some forms, with the results switching submit buttons on or off. Login,
 * signup, password reset and photo upload each keep their own Subscription, which is cancelled
 * before a repeat attempt and in releaseView. bindView must run before start and the other
 * handlers because nearly all of them call the view. After releaseView both the view and the
 * repository are null.
 */
package com.mirevio.mirevio.onboarding;

import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.common.base.Strings;
import com.google.common.base.Throwables;
import com.mirevio.mirevio.onboarding.data.OnboardingRepository;
import com.mirevio.mirevio.onboarding.model.LoginCredentials;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;
import com.mirevio.mirevio.onboarding.model.SignupCredentials;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Scoped to OnboardingScope, so one instance keeps the flow state and the cached email fields
 * across calls made from separate input fields.
 */
@OnboardingScope
@DebugLog
class OnboardingPresenterImpl implements OnboardingPresenter {

  /**
   * Replaced with a new object when a flow starts or when going back to the splash screen, and
   * changed in place (form, credentials) for steps within a flow; getCurrentState hands it out so
   * it can later be passed back into start.
   */
  private OnboardingState onboardingState;
  private static final Pattern EMAIL_REGEX_PATTERN =
      Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
          + "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

  /**
   * Milliseconds passed to delaySubscription. Each new text change unsubscribes the previous
   * check, so a username or password check only starts after 250 ms with no newer change.
   */
  private static final long TEXT_CHANGE_DELAY = 250L;

  private OnboardingView onboardingView;
  private OnboardingRepository onboardingRepository;

  /**
   * Each repository call keeps its own handle so a repeat click can cancel the one still running.
   * fieldValidationSubscription is shared by all field types, so editing any field cancels a
   * pending check for another field.
   */
  private Subscription loginSubscription;
  private Subscription signupSubscription;
  private Subscription uploadPhotoSubscription;
  private Subscription resetPasswordSubscription;
  private Subscription fieldValidationSubscription;
  /**
   * Set by onImageSelected, possibly to null, and read by onUploadPhotoClick and getSelectedPhoto.
   */
  private File selectedImage;
  /**
   * The email, its confirmation and their validity flags are cached across separate text-change
   * calls, so each field's map step can compare its value against the other field's latest value.
   */
  private String email;
  private boolean isValidEmail;
  private String emailVerification;
  private boolean isValidEmailVerification;

  /**
   * The view is not available yet at construction; it arrives through bindView.
   */
  @Inject
  public OnboardingPresenterImpl(OnboardingRepository onboardingRepository) {
    this.onboardingRepository = onboardingRepository;
    this.fieldValidationSubscription = null;
    this.loginSubscription = null;
    this.signupSubscription = null;
    this.isValidEmail = false;
  }

  @Override
  public void bindView(OnboardingView onboardingView) {
    this.onboardingView = onboardingView;
  }

  @Override
  public void start(OnboardingState previousState) {
    if (previousState == null) {
      this.onboardingView.showCloseButton();
      this.onboardingView.showSplashScreen();
      this.onboardingState = new OnboardingState(OnboardingState.View.SPLASH);
    } else {
      this.onboardingState = previousState;
    }
  }

  @Override
  public void onShowSignupClick() {
    onboardingView.showUpArrowButton();
    onboardingState = new OnboardingState(OnboardingState.View.SIGNUP_USERNAME);
    onboardingState.credentials = new SignupCredentials();
    onboardingView.showSignupUsernameForm();
  }

  @Override
  public void onShowLoginClick() {
    onboardingView.showUpArrowButton();
    onboardingState = new OnboardingState(OnboardingState.View.LOGIN);
    onboardingState.credentials = new LoginCredentials();
    onboardingView.showLoginForm();
  }

  @Override
  public void onShowForgotPasswordClick() {
    onboardingState.form = OnboardingState.View.FORGOT_PASSWORD;
    onboardingView.showForgotPasswordForm();
  }

  @Override
  public void onShowSignupPasswordClick(SignupCredentials signupCredentials) {
    onboardingState.form = OnboardingState.View.SIGNUP_PASSWORD;
    onboardingState.credentials = signupCredentials;
    onboardingView.showSignupPasswordForm();
  }

  @Override
  public void onShowSignupEmailClick(SignupCredentials signupCredentials) {
    onboardingState.form = OnboardingState.View.SIGNUP_EMAIL;
    onboardingState.credentials = signupCredentials;
    this.onboardingView.showSignupEmailForm();
  }

  @Override
  public void onShowSignupEmailVerification() {
    onboardingState.form = OnboardingState.View.POST_SIGNUP_EMAIL;
    onboardingView.showCloseButton();
    onboardingView.showPostSignupInfo(((SignupCredentials) onboardingState.credentials).email);
  }

  @Override
  public void onShowTosClick() {
    onboardingView.showLink("https://www.videohub.example/pages/tos");
  }

  @Override
  public void onShowPrivacyPolicyClick() {
    onboardingView.showLink("https://www.videohub.example/pages/privacypolicy");
  }

  @Override
  public void onOnboardingFieldFocusChanged(OnboardingField onboardingField) {
    if (Strings.isNullOrEmpty(onboardingField.fieldError)) {
      this.onboardingView.selectAllInput(onboardingField.type);
    }
  }

  @Override
  public void onOnboardingFieldTextChange(OnboardingField onboardingField) {
    if (this.fieldValidationSubscription != null
            && !this.fieldValidationSubscription.isUnsubscribed()) {
      this.fieldValidationSubscription.unsubscribe();
    }
    switch (onboardingField.type) {
      case USERNAME:
        // onNext only logs here. The button and error updates happen inside the handler's own map
        // and doOnNext steps, and any error goes to handleFieldValidationError.
        fieldValidationSubscription = this
                .handleUsernameTextChange(onboardingField, Locale.getDefault())
                .subscribe(
                        bool -> Timber.d(
                                "Handle username text change success = %b", bool == null ? "false" : bool),
                        throwable -> handleFieldValidationError(throwable));
        break;
      case PASSWORD:
        fieldValidationSubscription = this
                .handlePasswordTextChange(onboardingField, Locale.getDefault())
                .subscribe(
                        bool -> Timber.d(
                                "Handle password text change success = %b", bool == null ? "false" : bool),
                        throwable -> handleFieldValidationError(throwable));
        break;
      case EMAIL:
        fieldValidationSubscription = this
                .handleEmailTextChange(onboardingField, Locale.getDefault())
                .subscribe(
                        bool -> Timber.d(
                                "Handle username text change success = %b", bool == null ? "false" : bool),
                        throwable -> handleFieldValidationError(throwable));
        break;
      case EMAIL_VERIFICATION:
        fieldValidationSubscription = this
                .handleValidationEmailTextChange(onboardingField)
                .subscribe(
                        bool -> Timber.d(
                                "Handle verified email text change success = %b", bool == null ? "false" : bool),
                        throwable -> handleFieldValidationError(throwable));
        break;
      default:
        // The exception is unchecked, so throwIfUnchecked always throws it here.
        Throwables.throwIfUnchecked(new IllegalArgumentException("Parameter 'onboardingField' must have a specified OnboardingField.Type set."));
    }
  }

  @VisibleForTesting
  Observable<Boolean> handleUsernameTextChange(OnboardingField usernameField, Locale locale) {
    System.out.println(String.format(">>>> handleUsernameTextChange(%s, %s)", usernameField, locale));
    return Observable
            .create((Subscriber<? super Boolean> subscriber) -> {
              System.out.println(
                      "\tisUsernameValid = " + isUsernameValid(usernameField.data));
              subscriber.onNext(isUsernameValid(usernameField.data));
              subscriber.onCompleted();
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap(valid -> {
              if (valid) {
                if (this.onboardingView.getOnboardingViewType() == OnboardingState.View.LOGIN) {
                  System.out.println("\tviewType = LOGIN");
                  return Observable.just(true);
                } else if (this.onboardingView.getOnboardingViewType() == OnboardingState.View.SIGNUP_USERNAME) {
                  System.out.println("\tviewType = SIGNUP_USERNAME");
                  return onboardingRepository.validateField(usernameField, locale);
                }
              }
              return Observable.just(false);
            })
            .delaySubscription(TEXT_CHANGE_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map(isValid -> {
              if (isValid && this.onboardingView.getOnboardingViewType() == OnboardingState.View.LOGIN) {
                System.out.println(
                        "\tisPasswordValid = " + isPasswordValid(onboardingView.getOnboardingField(OnboardingField.Type.PASSWORD).data));
                isValid = isPasswordValid(onboardingView.getOnboardingField(OnboardingField.Type.PASSWORD).data);
              }
              return isValid;
            })
            .doOnError(throwable -> onboardingView.enableSignupButton(false))
            .doOnNext(isValid -> {
              if (isValid) {
                this.onboardingView.clearOnboardingFieldError(OnboardingField.Type.USERNAME);
              }
              // The view type is read again at this point. Views other than LOGIN and
              // SIGNUP_USERNAME get no button change.
              if (onboardingView.getOnboardingViewType() == OnboardingState.View.LOGIN) {
                System.out.println("\tenablingLoginButton");
                onboardingView.enableLoginButton(isValid);
              } else if (onboardingView.getOnboardingViewType() == OnboardingState.View.SIGNUP_USERNAME) {
                System.out.println("\tenablingSignupButton");
                onboardingView.enableSignupButton(isValid);
              }
            });
  }

  @VisibleForTesting
  Observable<Boolean> handlePasswordTextChange(OnboardingField passwordField, Locale locale) {
    System.out.println(String.format(">>>> handlePasswordTextChange(%s, %s)", passwordField, locale));
    return Observable
            .create((Subscriber<? super Boolean> subscriber) -> {
              subscriber.onNext(isPasswordValid(passwordField.data));
              subscriber.onCompleted();
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap(valid -> {
              if (valid) {
                if (this.onboardingView.getOnboardingViewType() == OnboardingState.View.LOGIN) {
                  return Observable.just(true);
                } else if (this.onboardingView.getOnboardingViewType() == OnboardingState.View.SIGNUP_PASSWORD) {
                  return this.onboardingRepository.validateField(passwordField, locale);
                }
              }
              return Observable.just(false);
            })
            .delaySubscription(TEXT_CHANGE_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map(isValid -> {
              if (isValid && this.onboardingView.getOnboardingViewType() == OnboardingState.View.LOGIN) {
                return isUsernameValid(onboardingView.getOnboardingField(OnboardingField.Type.USERNAME).data);
              }
              return isValid;
            })
            .doOnNext(isValid -> {
              if (isValid) {
                this.onboardingView.clearOnboardingFieldError(OnboardingField.Type.PASSWORD);
              }
              if (onboardingView.getOnboardingViewType() == OnboardingState.View.LOGIN) {
                onboardingView.enableLoginButton(isValid);
              } else if (onboardingView.getOnboardingViewType() == OnboardingState.View.SIGNUP_PASSWORD) {
                onboardingView.enableSignupButton(isValid);
              }
            });
  }

  @VisibleForTesting
  Observable<Boolean> handleEmailTextChange(OnboardingField emailField, Locale locale) {
    OnboardingState.View type = this.onboardingView.getOnboardingViewType();
    Observable<Boolean> observable;

    if (OnboardingState.View.SIGNUP_EMAIL == type) {
      // Cached before the repository answers, so a confirmation check running in the meantime
      // compares against the newest text.
      this.email = emailField.data;
      observable = this
              .onboardingRepository
              .validateField(emailField, locale)
              .map(isValid -> {
                this.isValidEmail = isValid;
                if (!Strings.isNullOrEmpty(email)
                        && email.equals(emailVerification)
                        && this.isValidEmail) {
                  this.onboardingView.enableSignupButton(true);
                } else {
                  this.onboardingView.enableSignupButton(false);
                }
                return this.isValidEmail;
              });
    } else if (OnboardingState.View.FORGOT_PASSWORD == type) {
      this.email = emailField.data;
      observable = this
              .onboardingRepository
              .validateField(emailField, locale)
              .map(isValid -> {
                if (isValid) {
                  this.onboardingView.enableForgotPasswordButton(true);
                } else {
                  this.onboardingView.enableForgotPasswordButton(false);
                }
                return isValid;
              });
    } else {
      observable = isEmailValid(emailField.data)
              ? Observable.just(true)
              : Observable.error(new OnboardingRepository.InvalidEmailFormatException(emailField));
    }
    return observable;
  }

  @Override
  public void onImmediateEmailTextChange() {
    this.isValidEmail = false;
    this.onboardingView.enableSignupButton(false);
    this.onboardingView.clearOnboardingFieldError(OnboardingField.Type.EMAIL);
    if (this.fieldValidationSubscription != null
        && !this.fieldValidationSubscription.isUnsubscribed()) {
      this.fieldValidationSubscription.unsubscribe();
    }
  }

  @VisibleForTesting
  Observable<Boolean> handleValidationEmailTextChange(OnboardingField validationEmailField) {
    this.emailVerification = validationEmailField.data;
    return this
        .onboardingRepository
        .validateField(validationEmailField, Locale.getDefault())
        .map(isValid -> {
          this.isValidEmailVerification = isValid;
          if (!Strings.isNullOrEmpty(emailVerification)
              && emailVerification.equals(email)
              && isValidEmail
              && isValidEmailVerification) {
            this.onboardingView.enableSignupButton(true);
          } else {
            this.onboardingView.enableSignupButton(false);
          }
          return this.isValidEmailVerification;
        });
  }

  @Override
  public void onImmediateEmailVerificationTextChange() {
    this.isValidEmailVerification = false;
    this.onboardingView.enableSignupButton(false);
    this.onboardingView.clearOnboardingFieldError(OnboardingField.Type.EMAIL_VERIFICATION);
    if (this.fieldValidationSubscription != null
            && !this.fieldValidationSubscription.isUnsubscribed()) {
      this.fieldValidationSubscription.unsubscribe();
    }
  }

  @VisibleForTesting
  void handleFieldValidationError(Throwable throwable) {
    if (throwable instanceof OnboardingRepository.InvalidOnboardingFieldException) {
      OnboardingState.View type = this.onboardingView.getOnboardingViewType();
      final OnboardingField errorField =
              ((OnboardingRepository.InvalidOnboardingFieldException) throwable).field;
      if (OnboardingState.View.FORGOT_PASSWORD == type) {
        if (!TextUtils.isEmpty(errorField.fieldError)
                && errorField.fieldError.contains("already registered")) {
          this.onboardingView.enableForgotPasswordButton(true);
        } else {
          this.onboardingView.enableForgotPasswordButton(false);
        }
      } else {
        this.onboardingView.setOnboardingFieldValidationError(errorField);
      }
    } else if (throwable instanceof IOException) {
      timber.log.Timber.w(throwable);
      this.onboardingView.showUnknownNetworkError();
    } else {
      Throwables.throwIfUnchecked(throwable);
    }
  }

  @Override
  public void onLoginClick(LoginCredentials loginCredentials) {
    cancelLoginAttempt();
    onboardingView.enableLoginButton(false);
    onboardingView.showLoading();
    onboardingView.hideInputMethod();
    this.loginSubscription = this
            .onboardingRepository
            .attemptLogin(loginCredentials)
            .subscribe(
                    user -> {
                      onboardingView.hideLoading();
                      onboardingView.close();
                    },
                    throwable -> {
                      onboardingView.hideLoading();
                      // Both recognised exception types show the login error. Other unchecked
                      // errors are rethrown, and a checked one only leaves the loading indicator
                      // hidden.
                      if (throwable instanceof OnboardingRepository.BadCredentialsException) {
                        onboardingView.showLoginError(throwable);
                      } else if (throwable instanceof OnboardingRepository.LoginException) {
                        onboardingView.showLoginError(throwable);
                      } else {
                        Throwables.throwIfUnchecked(throwable);
                      }
                    },
                    () -> Timber.i("Login user onComplete()"));
  }

  @Override
  public boolean cancelLoginAttempt() {
    if (this.loginSubscription != null && !this.loginSubscription.isUnsubscribed()) {
      this.loginSubscription.unsubscribe();
      return true;
    }
    return false;
  }

  @Override
  public void onSignupClick(SignupCredentials signupCredentials) {
    if (this.signupSubscription != null && !this.signupSubscription.isUnsubscribed()) {
      this.signupSubscription.unsubscribe();
    }
    this.onboardingView.showLoading();
    this.onboardingView.enableSignupButton(false);
    this.onboardingView.hideInputMethod();
    this.signupSubscription = this
            .onboardingRepository
            .attemptSignup(signupCredentials)
            .flatMap(user -> onboardingRepository.attemptLogin(signupCredentials))
            .subscribe(
                    user -> {
                      // Moves the state to POST_SIGNUP_EMAIL, so that onBackClicked closes the
                      // view instead of returning to the form.
                      onboardingState.form = OnboardingState.View.POST_SIGNUP_EMAIL;
                      onboardingState.credentials = signupCredentials;
                      this.onboardingView.hideLoading();
                      this.onboardingView.showUpNavigation(false);
                      this.onboardingView.showSignupSuccess();
                    },
                    throwable -> handleSignupError(throwable),
                    () -> Timber.i("Signup user onComplete()"));
  }

  @VisibleForTesting
  void handleSignupError(Throwable throwable) {
    onboardingView.hideLoading();
    onboardingView.enableSignupButton(true);
    if (throwable instanceof OnboardingRepository.SignupException) {
      final String errorMessage = ((OnboardingRepository.SignupException) throwable).errorMessage;
      onboardingView.showSignupError(errorMessage);
    } else if (throwable instanceof IOException) {
      onboardingView.showUnknownNetworkError();
    } else {
      Throwables.throwIfUnchecked(throwable);
    }
  }

  @Override
  public void onResetPasswordClick(String emailOrUsername) {
    if (this.resetPasswordSubscription != null && !this.resetPasswordSubscription.isUnsubscribed()) {
      this.resetPasswordSubscription.unsubscribe();
    }
    this.onboardingView.showLoading();
    this.onboardingView.hideInputMethod();
    this.resetPasswordSubscription = this
            .onboardingRepository
            .requestPasswordReset(emailOrUsername)
            .subscribe(
                    success -> {
                      onboardingView.hideLoading();
                      if (success) {
                        onboardingView.showCloseButton();
                        onboardingView.showForgotPasswordSuccess();
                      }
                    },
                    throwable -> {
                      onboardingView.hideLoading();
                      if (throwable instanceof IOException) {
                        onboardingView.showUnknownNetworkError();
                      } else if (throwable instanceof OnboardingRepository.InvalidOnboardingFieldException) {
                        final OnboardingField errorField = ((OnboardingRepository.InvalidOnboardingFieldException) throwable).field;
                        onboardingView.setOnboardingFieldValidationError(errorField);
                      } else {
                        timber.log.Timber.wtf(throwable);
                        Throwables.throwIfUnchecked(throwable);
                      }
                    },
                    () -> Timber.i("Reset password onComplete()"));
  }

  @Override
  public void onSelectImageClick() {
    this.onboardingView.openPhotosOrCamera();
  }

  @Override
  public void onImageSelected(File file) {
    this.selectedImage = file;
    this.onboardingView.showImageSelection(file);
    this.onboardingView.enableUploadPhotoButton(file != null);
  }

  @Override
  public void onShowPhotoUploadClick() {
    onboardingState.form = OnboardingState.View.POST_SIGNUP_PHOTO_UPLOAD;
    this.onboardingView.showCloseButton();
    this.onboardingView.showSkipButton(true);
    this.onboardingView.showOnboardingPhotoUploadView();
  }

  @Override
  public File getSelectedPhoto() {
    return this.selectedImage;
  }

  @Override
  public void onPhotoSelectionError(Throwable throwable) {
    this.onboardingView.showUnknownNetworkError();
  }

  @Override
  public void onSkipClicked() {
    this.onboardingView.close();
  }

  @Override
  public void onUploadPhotoClick() {
    if (this.uploadPhotoSubscription != null && !this.uploadPhotoSubscription.isUnsubscribed()) {
      this.uploadPhotoSubscription.unsubscribe();
    }
    this.onboardingView.showLoading();
    this.uploadPhotoSubscription = this
            .onboardingRepository
            .uploadPhoto(selectedImage)
            .subscribe(
                    success -> {
                      Timber.i("uploadPhotoSuccess(%b)", success);
                      this.onboardingView.hideLoading();
                      this.onboardingView.showPhotoUploadSuccessView();
                    },
                    throwable -> {
                      this.onboardingView.hideLoading();
                      this.onboardingView.showUnknownNetworkError();
                      Timber.i("uploadPhotoError", throwable);
                    },
                    () -> Timber.i("uploadPhoto onComplete()"));
  }

  @Override
  public void onFinishedClicked() {
    onboardingView.close();
    onboardingView = null;
  }

  @Override
  public void onRequestShowKeyboard(OnboardingField.Type fieldType) {
    Timber.i("Displaying keyboard for field: %s", fieldType);
    this.onboardingView.showInputMethod(fieldType);
  }

  @Override
  public void onBackClicked() {
    switch (onboardingState.form) {
      case SPLASH:
        onboardingView.close();
        this.onboardingView = null;
        break;
      case LOGIN:
      case SIGNUP_USERNAME:
        onboardingState = new OnboardingState(OnboardingState.View.SPLASH);
        this.onboardingView.showCloseButton();
        this.onboardingView.popTopView();
        break;
      case FORGOT_PASSWORD:
        onboardingState.form = OnboardingState.View.LOGIN;
        this.onboardingView.showUpArrowButton();
        this.onboardingView.popTopView();
        break;
      case SIGNUP_PASSWORD:
        onboardingState.form = OnboardingState.View.SIGNUP_USERNAME;
        this.onboardingView.popTopView();
        break;
      case SIGNUP_EMAIL:
        onboardingState.form = OnboardingState.View.SIGNUP_PASSWORD;
        onboardingView.setState(onboardingState);
        this.onboardingView.popTopView();
        break;
      case POST_SIGNUP_EMAIL:
        // Fall through
      case POST_SIGNUP_PHOTO_UPLOAD:
        this.onboardingView.close();
        break;
      default:
        break;
    }
  }

  @Override
  public OnboardingState getCurrentState() {
    return this.onboardingState;
  }

  @VisibleForTesting
  boolean isUsernameValid(String username) {
    return !Strings.isNullOrEmpty(username)
            && username.length() <= 16
            && username.length() >= 4;
  }

  @VisibleForTesting
  boolean isPasswordValid(String password) {
    return !Strings.isNullOrEmpty(password)
            && password.length() <= 200
            && password.length() >= 6;
  }

  @VisibleForTesting
  boolean isEmailValid(String email) {
    // Null gives false; otherwise the whole string must match the pattern, not just a part of it.
    return email != null && EMAIL_REGEX_PATTERN.matcher(email).matches();
  }

  @Override
  public void releaseView() {
    this.onboardingView = null;
    this.onboardingRepository = null;
    if (this.loginSubscription != null && !this.loginSubscription.isUnsubscribed()) {
      this.loginSubscription.unsubscribe();
      this.loginSubscription = null;
    }
    if (this.signupSubscription != null && !this.signupSubscription.isUnsubscribed()) {
      this.signupSubscription.unsubscribe();
      this.signupSubscription = null;
    }
    if (this.uploadPhotoSubscription != null && !this.uploadPhotoSubscription.isUnsubscribed()) {
      this.uploadPhotoSubscription.unsubscribe();
      this.uploadPhotoSubscription = null;
    }

    if (this.resetPasswordSubscription != null && !this.resetPasswordSubscription.isUnsubscribed()) {
      this.resetPasswordSubscription.unsubscribe();
      this.resetPasswordSubscription = null;
    }
    if (this.fieldValidationSubscription != null
            && !this.fieldValidationSubscription.isUnsubscribed()) {
      this.fieldValidationSubscription.unsubscribe();
      this.fieldValidationSubscription = null;
    }
  }
}
