/*
 * Hosts the onboarding screens in one container and carries out the view commands an
 * OnboardingPresenter issues. The screens are splash, login, the signup forms, forgot password,
 * email verification and photo upload. The presenter is injected in setupComponent, bound in
 * onCreate and started with any state restored from the saved bundle. It then calls the show
 * methods, which swap fragments in R.id.container and update currentFragment. Field reads, errors,
 * buttons and loading all go through currentFragment, so it must point at the visible screen.
 * Back, up and skip clicks are forwarded to the presenter, and close and onDestroy release the
 * view and drop both references.
 */
package com.mirevio.mirevio.onboarding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.Utils;

import com.google.common.base.Strings;
import com.miguelbcr.ui.rx_paparazzo.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo.entities.Response;
import com.miguelbcr.ui.rx_paparazzo.entities.size.CustomMaxSize;
import com.miguelbcr.ui.rx_paparazzo.entities.size.Size;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.internal.DaggerActivity;
import com.mirevio.mirevio.legacy.SupportNavigator;
import com.mirevio.mirevio.onboarding.data.OnboardingRepository;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;
import com.mirevio.mirevio.ui.button.TintableImageButton;
import com.yalantis.ucrop.UCrop;

import hugo.weaving.DebugLog;

import java.io.File;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;

import timber.log.Timber;

@DebugLog
public class OnboardingActivity extends DaggerActivity
        implements OnboardingView, SupportNavigator {

    /**
     * Bundle key under which onSaveInstanceState stores the current fragment's state, wrapped by
     * Parceler, and from which onCreate reads it back.
     */
    public static final String KEY_ONBOARDING_STATE = "key_onboarding_state";

    /**
     * The screen the presenter's calls act on. It is set by the show methods, by popTopView after
     * a pop, and by onCreate after recreation. Many methods dereference it without a null check,
     * so it must be set before they run; close and onDestroy clear it.
     */
    private BaseOnboardingFragment currentFragment;

    /**
     * Kept as a field once setupComponent builds it; its inject call fills onboardingPresenter.
     */
    OnboardingComponent onboardingComponent;

    @Inject OnboardingPresenter onboardingPresenter;

    @BindView(R.id.up_button)  TintableImageButton upButton;
    @BindView(R.id.skip_btn) Button skipButton;

    /**
     * Largest image size handed to the photo picker through CustomMaxSize.
     */
    @BindInt(R.integer.max_photo_size) int maxPhotoSize;
    @BindString(R.string.onboarding_photo_selection_title) String photoSelectionTitle;

    /**
     * Toolbar and secondary toolbar colours of the Custom Tab opened by showLink.
     */
    @BindColor(R.color.onboarding_background_color) int primaryColor;
    @BindColor(R.color.onboarding_yellow) int secondaryColor;
    /**
     * Used for the toolbar, status bar and active widgets of the crop screen.
     */
    @BindColor(R.color.old_blue) int photoCropBlue;

    // Support Interface
    @Override public void startSupportActivity() {
        // Support is opened in a Custom Tab with the same styling as any other link.
        showLink("https://support-desk.example");
    }

    /**
     * Explicit intent with no extras for launching this activity.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the onboarding graph on top of the app-wide component and injects this activity,
        // filling onboardingPresenter, which onCreate relies on being set.
        onboardingComponent = DaggerOnboardingComponent.builder()
                .appComponent(appComponent)
                .onboardingModule(new OnboardingModule())
                .build();
        onboardingComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Views and resource values are bound before the presenter is bound and started, so calls
        // it makes during start can reach upButton, skipButton and the colours.
        ButterKnife.bind(this);
        onboardingPresenter.bindView(this);
        // A recreated activity gets its fragments back from the fragment manager, and the
        // presenter shows no screen for a saved state, so the current one is looked up here.
        if (savedInstanceState != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof BaseOnboardingFragment) {
                currentFragment = (BaseOnboardingFragment) fragment;
            }
        }
        // A fresh launch passes a null state; a recreated activity passes the state saved under
        // KEY_ONBOARDING_STATE.
        onboardingPresenter.start(savedInstanceState == null ? null :
                Parcels.<OnboardingState>unwrap(savedInstanceState.getParcelable(KEY_ONBOARDING_STATE)));
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no fragment is current.
        if (currentFragment != null) {
            outState.putParcelable(KEY_ONBOARDING_STATE, Parcels.wrap(currentFragment.getState()));
        }
    }

    /**
     * Both icon methods reuse upButton and only swap its tinted icon; visibility is set separately
     * by showUpNavigation.
     */
    @Override public void showUpArrowButton() {
        upButton.setImageDrawable(UIUtils.getTintedVectorDrawableRes(this, R.drawable.ic_arrow_back_black_24dp, R.color.onboarding_clickable_view));
    }

    @Override public void showCloseButton() {
        upButton.setImageDrawable(UIUtils.getTintedVectorDrawableRes(this, R.drawable.ic_close_black_24dp, R.color.onboarding_clickable_view));
    }

    @Override
    public boolean showInputMethod(final OnboardingField.Type fieldType) {
        TextInputLayout field = currentFragment.getField(fieldType);
        // Returns false when the current screen has no such field; otherwise it returns the result
        // of asking that field's edit text for focus.
        return field != null ? field.getEditText().requestFocus() : false;
    }

    @Override
    public OnboardingState getCurrentState() {
        return currentFragment.getState();
    }

    @Override
    public void hideInputMethod() {
        UIUtils.hideVirtualKeyboard(this);
    }

    @Override
    public void showUnknownNetworkError() {
        Toast.makeText(this, R.string.onboarding_error_unknown, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
       // Loading is toggled only when a current fragment exists and is visible, so calls that
       // arrive while it is detached or hidden are ignored.
       if (currentFragment != null && currentFragment.isVisible()) {
           currentFragment.showLoading(false);
       }
    }

    @Override
    public void showLoading() {
        if (currentFragment != null && currentFragment.isVisible()) {
            currentFragment.showLoading(true);
        }
    }

    @Override public void showSignupError(final String error) {

    }

    @Override
    public void showSignupEmailForm() {
        // Reuses a registered SIGNUP_EMAIL fragment if one is found, otherwise pushes a new one.
        // The new fragment slides in and its back stack entry is named after its view tag, which
        // is the name the pop branch targets.
        BaseOnboardingFragment onboardingFragment =
                (BaseOnboardingFragment) getSupportFragmentManager()
                        .findFragmentByTag(OnboardingState.View.SIGNUP_EMAIL.name());
        // Popping to the named entry keeps it; for example, with a stack of LOGIN, SIGNUP_EMAIL,
        // SIGNUP_PASSWORD, only SIGNUP_PASSWORD is removed.
        if (onboardingFragment != null) {
            getSupportFragmentManager()
                    .popBackStack(onboardingFragment.getOnboardingViewTag().name(), 0);
        } else {
            onboardingFragment = SignupEmailFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                    .replace(R.id.container, onboardingFragment)
                    .addToBackStack(onboardingFragment.getOnboardingViewTag().name())
                    .commit();
        }
        // Set in both branches. popBackStack runs asynchronously, so after a pop this is the
        // fragment that becomes visible once the pop executes.
        currentFragment = onboardingFragment;
    }

    @Override public void showSignupPasswordForm() {
        // Same find-or-push pattern as showSignupEmailForm, keyed by SIGNUP_PASSWORD.
        BaseOnboardingFragment onboardingFragment =
                (BaseOnboardingFragment) getSupportFragmentManager()
                        .findFragmentByTag(OnboardingState.View.SIGNUP_PASSWORD.name());
        if (onboardingFragment != null) {
            getSupportFragmentManager()
                    .popBackStack(onboardingFragment.getOnboardingViewTag().name(), 0);
        } else {
            onboardingFragment = SignupPasswordFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                    .replace(R.id.container, onboardingFragment)
                    .addToBackStack(onboardingFragment.getOnboardingViewTag().name())
                    .commit();
        }
        currentFragment = onboardingFragment;
    }

    @Override public void showSignupUsernameForm() {
        // Same find-or-push pattern as showSignupEmailForm, keyed by SIGNUP_USERNAME.
        BaseOnboardingFragment onboardingFragment =
                (BaseOnboardingFragment) getSupportFragmentManager()
                        .findFragmentByTag(OnboardingState.View.SIGNUP_USERNAME.name());
        if (onboardingFragment != null) {
            getSupportFragmentManager()
                    .popBackStack(onboardingFragment.getOnboardingViewTag().name(), 0);
        } else {
            onboardingFragment = SignupUsernameFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                    .replace(R.id.container, onboardingFragment)
                    .addToBackStack(onboardingFragment.getOnboardingViewTag().name())
                    .commit();
        }
        currentFragment = onboardingFragment;
    }

    @Override
    public void showForgotPasswordForm() {
        // Always creates a new fragment seeded with the state of the screen being left, so
        // currentFragment must already be set. The entry is named FORGOT_PASSWORD directly rather
        // than from the fragment's tag.
        currentFragment =
                ForgotPasswordFragment.newInstance(currentFragment.getState());
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                .replace(R.id.container, currentFragment)
                .addToBackStack(OnboardingState.View.FORGOT_PASSWORD.name())
                .commit();
    }

    @Override
    public void showForgotPasswordSuccess() {
        // Only the forgot password screen has a success layout; with any other current screen this
        // logs a wtf instead of failing.
        if (currentFragment instanceof ForgotPasswordFragment) {
            ((ForgotPasswordFragment) currentFragment).showSuccessLayout();
        } else {
            Timber.wtf("Attempting to show reset password success layout when the forgot" +
                    " password view is not visible!");
        }
    }

    @Override
    public void enableForgotPasswordButton(final boolean enable) {
        // Ignored unless the current screen reports the FORGOT_PASSWORD tag.
        if (currentFragment.getOnboardingViewTag() == OnboardingState.View.FORGOT_PASSWORD) {
            currentFragment.enableButton(enable);
        }
    }

    @Override public void showForgotPasswordError(final String error) {
        TextInputLayout emailField = currentFragment.getField(OnboardingField.Type.EMAIL);
        if (emailField != null) {
            emailField.setError(error);
            // A null or empty message both clears the text and turns the error display off.
            emailField.setErrorEnabled(!Strings.isNullOrEmpty(error));
        }
    }

    @Override public void showLoginForm() {
        // Same find-or-push pattern as showSignupEmailForm, keyed by LOGIN.
        BaseOnboardingFragment onboardingFragment =
                (BaseOnboardingFragment) getSupportFragmentManager()
                        .findFragmentByTag(OnboardingState.View.LOGIN.name());
        if (onboardingFragment != null) {
            // Flag 0 pops only the entries above the named LOGIN entry and keeps the form.
            getSupportFragmentManager()
                    .popBackStack(onboardingFragment.getOnboardingViewTag().name(), 0);
        } else {
            onboardingFragment = LoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                    .replace(R.id.container, onboardingFragment)
                    .addToBackStack(onboardingFragment.getOnboardingViewTag().name())
                    .commit();
        }
        currentFragment = onboardingFragment;
    }

    @Override public void showLoginError(final Throwable error) {
        TextInputLayout loginUsernameView = currentFragment.getField(OnboardingField.Type.USERNAME);
        TextInputLayout loginPasswordView = currentFragment.getField(OnboardingField.Type.PASSWORD);
        // Acts only when the current screen has both a username and a password field. Both error
        // types are shown on the username field. Any other throwable leaves the text unchanged but
        // still turns the error display on.
        if (loginUsernameView != null && loginPasswordView != null) {
            // This test comes first, so if this type is also a LoginException it still gets the
            // fixed message.
            if (error instanceof OnboardingRepository.BadCredentialsException) {
                // A fixed string resource is used here rather than a message carried by the
                // exception.
                loginUsernameView.setError(getString(R.string.onboarding_error_login_unknown));
            } else if (error instanceof OnboardingRepository.LoginException) {
                loginUsernameView.setError(((OnboardingRepository.LoginException) error).errorMessage);
            }
            loginUsernameView.setErrorEnabled(true);
        }
    }

    @Override public void enableLoginButton(final boolean enable) {
        // Acts on whatever screen is current, with no tag check, unlike
        // enableForgotPasswordButton.
        currentFragment.enableButton(enable);
    }

    @Override
    public void showSplashScreen() {
        // The splash is the root screen. When it is absent it replaces the container with no back
        // stack entry. When it is present and entries exist, the stack is unwound down to the
        // splash.
        BaseOnboardingFragment onboardingFragment =
                (BaseOnboardingFragment) getSupportFragmentManager()
                        .findFragmentByTag(OnboardingState.View.SPLASH.name());
        if (onboardingFragment == null) {
            onboardingFragment = OnboardingSplashFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, onboardingFragment)
                    .commit();
        } else if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            FragmentManager.BackStackEntry bottomEntry =
                    getSupportFragmentManager().getBackStackEntryAt(0);
            // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the bottom entry is popped too and the stack
            // empties. For example, LOGIN then SIGNUP_EMAIL are both popped, reversing the first
            // replace and restoring the splash.
            getSupportFragmentManager().popBackStack(bottomEntry.getName(), 1);
        }
        currentFragment = onboardingFragment;
    }

    @Override
    public void setState(OnboardingState state) {

    }

    @Override
    public OnboardingField getOnboardingField(OnboardingField.Type fieldType) {
        // Snapshots a field's text and error as strings. Returns null when the current screen
        // lacks the field; either string is null when the edit text, its text or the error is
        // absent.
        OnboardingField onboardingField = null;
        TextInputLayout field = currentFragment.getField(fieldType);
        if (field != null) {
            onboardingField = new OnboardingField(fieldType);
            onboardingField.data = field.getEditText() != null &&
                    field.getEditText().getText() != null ? field.getEditText().getText().toString() : null;
            onboardingField.fieldError = field.getError() != null ? field.getError().toString() : null;
        }
        return onboardingField;
    }

    @Override public void selectAllInput(final OnboardingField.Type fieldType) {
        TextInputLayout inputLayout = currentFragment.getField(fieldType);
        EditText editText = inputLayout != null ? inputLayout.getEditText() : null;
        if (editText != null && editText.getText() != null) {
            // Selecting from 0 to the text length covers the whole input, so typing replaces it.
            editText.setSelection(0, editText.getText().length());
        }
    }

    @Override public void clearSignupError() {

    }

    @Override public void showSignupSuccess() {
        // show signup success view
        if (currentFragment instanceof SignupEmailFragment) {
            ((SignupEmailFragment) currentFragment).showSignupSuccess();
        }
    }

    @Override public void showPostSignupInfo(final String email) {
        // Neither this screen nor the photo screen gets a back stack entry; each fades in in place
        // of the current screen.
        currentFragment = OnboardingEmailVerificationFragment.newInstance(email);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.image_fade_in, android.R.anim.fade_out)
                .replace(R.id.container, currentFragment)
                .commit();
    }

    @Override public void showOnboardingPhotoUploadView() {
        currentFragment = OnboardingPhotoFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.image_fade_in, android.R.anim.fade_out)
                .replace(R.id.container, currentFragment)
                .commit();
    }

    @Override public void openPhotosOrCamera() {
        // Item 0 is the photo library and item 1 the camera, matching the test on which in
        // getPhotoSelectionObservable.
        new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
                .setTitle(R.string.select_profile_photo)
                .setItems(Utils.arrayOf(getString(R.string.your_photos), getString(R.string.take_photo)),
                        (dialog, which) -> {
                            // A result code other than RESULT_OK, such as a cancelled pick, is
                            // mapped to null, so onImageSelected receives null in that case.
                            Observable<File> observable =
                                    getPhotoSelectionObservable(which)
                                            .map(res ->
                                                    res.resultCode() == RESULT_OK ?
                                                            new File(res.data()) : null);
                            // Errors are logged and handed to the presenter so it can react.
                            observable.subscribe(onboardingPresenter::onImageSelected,
                                    throwable -> {
                                Timber.wtf(throwable);
                                onboardingPresenter.onPhotoSelectionError(throwable);
                            } , () -> Timber.d("take image from gallery completed()"));
                        }).show();

    }

    /**
     * Builds a picker that keeps the image in internal storage, runs the crop screen in
     * photoCropBlue and caps the size at maxPhotoSize. A which of 0 picks from the gallery; any
     * other value uses the camera.
     */
    private Observable<Response<OnboardingActivity, String>> getPhotoSelectionObservable(final int which) {
        Size maxImageSize = new CustomMaxSize(maxPhotoSize);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(photoCropBlue);
        options.setStatusBarColor(photoCropBlue);
        options.setActiveWidgetColor(photoCropBlue);
        RxPaparazzo.BuilderImage<OnboardingActivity> papparazzoBuilder =
                RxPaparazzo.takeImage(this)
                        .useInternalStorage()
                        .crop(options)
                        .size(maxImageSize);
        return which == 0 ? papparazzoBuilder.usingGallery() : papparazzoBuilder.usingCamera();
    }

    @Override
    public void showImageSelection(final File file) {
        // Only the photo screen can show a selection; the call is ignored on other screens.
        if (currentFragment instanceof OnboardingPhotoFragment) {
            ((OnboardingPhotoFragment) currentFragment).showSelectedPhoto();
        }
    }

    @Override public void showPhotoUploadSuccessView() {
        // Ignored unless the photo screen is current.
        if (currentFragment instanceof OnboardingPhotoFragment) {
            ((OnboardingPhotoFragment) currentFragment).showPhotoUploadSuccess();
        }
    }

    @Override public void enableUploadPhotoButton(final boolean enable) {
        currentFragment.enableButton(enable);
    }

    @Override public void setOnboardingFieldValidationError(final OnboardingField onboardingField) {
        // Shows the error text carried by onboardingField and turns the display on; fields missing
        // from the current screen are skipped.
        TextInputLayout field = currentFragment.getField(onboardingField.type);
        if (field != null) {
            field.setError(onboardingField.fieldError);
            field.setErrorEnabled(true);
        }
    }

    @Override public void clearOnboardingFieldError(final OnboardingField.Type fieldType) {
        // Clears the error text and hides the display, the reverse of
        // setOnboardingFieldValidationError.
        TextInputLayout field = currentFragment.getField(fieldType);
        if (field != null) {
            field.setError(null);
            field.setErrorEnabled(false);
        }
    }

    @Override public void showLink(final String url) {
        // Matches the fragment slide transitions on entry and exit, uses the onboarding colours,
        // hides the title and lets the URL bar hide on scroll.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .enableUrlBarHiding()
                .setToolbarColor(primaryColor)
                .setSecondaryToolbarColor(secondaryColor)
                .setStartAnimations(this, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                .setExitAnimations(this, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                .setInstantAppsEnabled(true)
                .setShowTitle(false)
                .build();
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    @Override public void enableSignupButton(final boolean enable) {
        currentFragment.enableButton(enable);
    }

    @Override public OnboardingState.View getOnboardingViewType() {
        return currentFragment.getOnboardingViewTag();
    }

    @Override
    public void onBackPressed() {
        // Back on the splash is logged as a CLEARED splash event. The default back handling is not
        // called; the presenter decides where to go.
        if (currentFragment != null
                && currentFragment instanceof OnboardingSplashFragment) {
            AnalyticsHelper.getInstance(OnboardingActivity.this).generateOnboardingSplashEvent(AnalyticsHelper.ActionType.CLEARED);
        }
        onboardingPresenter.onBackClicked();
    }

    @OnClick(R.id.skip_btn) void onSkipClick() {
        // The skip is logged as a SKIPPED profile photo event before the presenter handles it.
        AnalyticsHelper.getInstance(this).generateOnboardingProfilePhotoEvent(AnalyticsHelper.ActionType.SKIPPED);
        onboardingPresenter.onSkipClicked();
    }

    @OnClick(R.id.up_button)
    void onUpArrowClicked() {
        // Same handling as onBackPressed: a CLEARED event on the splash, then the presenter
        // decides.
        if (currentFragment != null
                && currentFragment instanceof OnboardingSplashFragment) {
            AnalyticsHelper.getInstance(this).generateOnboardingSplashEvent(AnalyticsHelper.ActionType.CLEARED);
        }
        onboardingPresenter.onBackClicked();
    }

    @Override public void showUpNavigation(final boolean show) {
        upButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override public void popTopView() {
        Timber.d("popTopView()");
        // popBackStackImmediate runs synchronously, so the fragment now in the container can be
        // read at once. With an empty stack nothing is popped and currentFragment stays as it is.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 &&
                getSupportFragmentManager().popBackStackImmediate()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null && fragment instanceof BaseOnboardingFragment) {
                currentFragment = (BaseOnboardingFragment) fragment;
            }
        }
    }

    @Override public void showSkipButton(final boolean show) {
        skipButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        // finish is requested only if the activity isn't already finishing. The presenter is
        // released and both references are dropped either way. onDestroy repeats the release, but
        // its null check skips it once close has run.
        if (!isFinishing()) {
            setResult(RESULT_OK);
            finish();
        }
        if (onboardingPresenter != null) {
            onboardingPresenter.releaseView();
        }
        onboardingPresenter = null;
        currentFragment = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onboardingPresenter != null) {
            onboardingPresenter.releaseView();
        }
        onboardingPresenter = null;
        currentFragment = null;
    }
}
