/*
 * Runs the email-verification screen. It keeps flags for edit mode, a pending resend and a pending
 * change-email request. It drives the View through show and hide calls and sends requests through
 * MirevioNetwork, whose callbacks clear the matching flag and then pick a success or failure
 * screen. The constructor registers itself with the View through setPresenter, so the View must
 * already exist, and start() pushes the stored email and the main layout. Support requests go to a
 * SupportNavigator if one was set, otherwise to a browser intent.
 */
package com.mirevio.mirevio.onboarding;

import android.content.Intent;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.common.IntentUtil;
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.legacy.SupportNavigator;
import com.mirevio.mirevio.network.MirevioNetwork;

import hugo.weaving.DebugLog;

@DebugLog
public class VerificationRequestPresenterImpl implements VerificationRequestPresenter {

    /**
     * Prefix for the Crashlytics log lines written below.
     */
    private static final String TAG = VerificationRequestPresenterImpl.class.getSimpleName();

    private View mView;
    /**
     * Null until setSupportNavigator is called; while it stays null, onShowSupport falls back to
     * opening a web page.
     */
    private SupportNavigator mNavigator;
    /**
     * Current address; replaced only after the server accepts a change, and passed as the old
     * value to the edit-email analytics event.
     */
    private String mUserEmail;
    private boolean mIsEditing;
    /**
     * Guards that stop a second request of the same kind while one is in flight; each network
     * callback resets its own flag first.
     */
    private boolean mIsChangingEmail;
    private boolean mIsResendingEmail;

    public VerificationRequestPresenterImpl(View view, String userEmail) {
        mView = view;
        mNavigator = null;
        mUserEmail = userEmail;
        mIsEditing = false;
        mIsChangingEmail = false;
        mIsResendingEmail = false;
        // The view stores this presenter before the constructor returns, so its clicks reach this
        // object.
        mView.setPresenter(this);
    }

    @Override
    public void setSupportNavigator(SupportNavigator supportNavigator) {
        mNavigator = supportNavigator;
    }

    @Override
    public void onEditSelected() {
        // Repeat taps are ignored, so showEditLayout runs once per entry into edit mode.
        if (!mIsEditing) {
            mIsEditing = true;
            mView.showEditLayout();
        }
    }

    @Override
    public void onCancelEdit() {
        if (mIsEditing) {
            mIsEditing = false;
            mView.showMainLayout();
        }
    }

    @Override
    public void onShowSupport() {
        if (mNavigator != null) {
            mNavigator.startSupportActivity();
        } else {
            // Without a navigator the reason is logged to Crashlytics, then the help page opens
            // through IntentUtil with an ACTION_VIEW intent.
            Crashlytics.log(TAG + ": current view did not supply a support navigator. " +
                    "Either does not want to start"
                    + "the native HelpShift support or it does not wish to implement the required styling.");

            IntentUtil.maybeStartActivity(MainApplication.getContext(),
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://helpdesk.example")));
        }
    }

    @Override
    public void resendEmail() {
        // A tap while a resend is pending does nothing at all, not even the progress overlay.
        if (!mIsResendingEmail) {
            mIsResendingEmail = true;
            mView.showProgress();
            MirevioNetwork.getInstance().resendEmailVerification(response -> {
                // Cleared before the view checks, so a later tap can retry even when the view is
                // gone.
                mIsResendingEmail = false;
                if (mView != null) {
                    mView.hideProgress();
                }
                // A null response counts as failure, the same as isSuccess() returning false.
                if (response != null && response.isSuccess()) {
                    if (mView == null) {
                        Crashlytics.log(TAG + "view was null on network response.");
                    } else {
                        AnalyticsHelper.getInstance(MainApplication.getContext()).generateResendEmailEvent();
                        mView.showResendSuccess();
                    }
                } else {
                    mView.showResendError();
                }
            });
        }
    }

    @Override
    public void changeUserEmail(String newEmail) {
        if (newEmail == null) {
            mView.showChangeEmailFailure();
        } else {
            // While a change is pending, a repeat tap only re-shows progress and sends no second
            // request.
            if (mIsChangingEmail) {
                mView.showProgress();
            } else {
                mIsChangingEmail = true;
                mView.showProgress();
                MirevioNetwork.getInstance().changeUnverifiedEmail(newEmail, response -> {
                    mIsChangingEmail = false;
                    if (mView != null) {
                        mView.hideProgress();
                        // The response is a Boolean; null and false both lead to the failure
                        // screen. On true the analytics event gets the old and new address before
                        // mUserEmail is overwritten.
                        if (response != null && response) {
                            AnalyticsHelper.getInstance(MainApplication.getContext()).generateEditEmailEvent(mUserEmail, newEmail);
                            mUserEmail = newEmail;
                            mView.setDisplayEmail(mUserEmail);
                            mView.showChangeEmailSuccess();
                        } else {
                            mView.showChangeEmailFailure();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isEditing() {
        return mIsEditing;
    }

    @Override
    public void start() {
        mView.setDisplayEmail(mUserEmail);
        // Edit mode is reset on every start, so returning to the screen always opens on the main
        // layout with the stored email.
        mIsEditing = false;
        mView.showMainLayout();
    }

    @Override
    public void resume() {
        // no-op
    }

    @Override
    public void pause() {
        // no-op
    }

    @Override
    public void stop() {
        // no-op
    }
}
