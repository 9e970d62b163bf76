package com.mirevio.mirevio.channel.donation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.util.SparseArray;

import com.android.volley.Response;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.common.IntentUtil;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.network.BaseNetwork;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import hugo.weaving.DebugLog;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Presenter for the donation screen. It checks login and verification, keeps the chosen button and
 * its amount, and builds the donation web URI.
 */
public class DonationPresenterImpl implements DonationPresenter {

    private static final String DONATION_BASE_URL = "https://www.donate-host.example/donate";
    private static final Uri DONATION_SUPPORT_URI = Uri.parse("http://support.example/donations");

    /**
     * Whole dollars. Amounts at or above this show the message field, and only those amounts send
     * a message. 10 itself counts.
     */
    private static final long DONATION_MESSAGE_THRESHOLD = 10; // $10

    private static final String DONATION_BUTTON_TEXT = "$%s";

    private static final String KEY_MONGO_ID = "mongoid";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_MESSAGE = "message";

    /**
     * Maps each donation button id to its whole-dollar amount and label. It is filled per instance
     * in the constructor, so despite the constant-style name it is not static.
     */
    private final SparseArray<DonationValueWrapper> DONATION_VALUES = new SparseArray<>();

    private DonationPresenter.View mView;
    private DonationNavigator mNavigator;

    private User mUser;
    private Broadcast mBroadcast;

    /**
     * Android resource ids are never 0, so 0 means no button has been chosen yet.
     */
    private @IdRes int mSelectedItem;
    /**
     * Whole dollars. This stays 0 until a button is picked, so a submit before that sends an
     * amount of 0.
     */
    private int mDonateAmount;

    public DonationPresenterImpl(DonationPresenter.View v,
                                 DonationNavigator nav,
                                 User user) {
        // With no broadcast, analytics records a null broadcast id.
        this(v, nav, user, null);
    }

    public DonationPresenterImpl(DonationPresenter.View v,
                                 DonationNavigator nav,
                                 User user,
                                 Broadcast broadcast) {
        mView = v;
        mNavigator = nav;
        mUser = user;
        mBroadcast = broadcast;
        mSelectedItem = 0;
        mDonateAmount = 0;

        DONATION_VALUES.put(R.id.donate_btn_one, new DonationValueWrapper(1));
        DONATION_VALUES.put(R.id.donate_btn_two, new DonationValueWrapper(5));
        DONATION_VALUES.put(R.id.donate_btn_three, new DonationValueWrapper(10));
        DONATION_VALUES.put(R.id.donate_btn_four, new DonationValueWrapper(25));

        // The view is registered last, so it only ever sees a presenter whose buttons are already
        // mapped.
        mView.setPresenter(this);
    }

    @Override
    @DebugLog
    public void start() {
        // The checks run in this order, and only the last branch fills the view. handleAnalytics
        // relies on mUser and mUser.id being non-null by then.
        if (!BaseNetwork.isLoggedIn()) {
            // Send them to log in first
            mNavigator.showLoginActivity();
        } else if (!BaseNetwork.isVerified()) {
            // They need to verify this account based on stored credentials
            mNavigator.showEmailVerificationActivity();
        } else if (mUser == null) {
            // The presenter should never be on the stack with a null user
            mView.handleError(DonationError.NULL_USER);
        } else if (mUser.id == null) {
            // No user id causes problems below, so handling it
            mView.handleError(DonationError.NULL_ID);
        } else {
            mView.setUserInfo(mUser);
            mView.setDisplayedAmounts(DONATION_VALUES);
            handleAnalytics();
        }
    }

    private void handleAnalytics() {
        DonationModel model = new DonationModel()
                .setBroadcastId(mBroadcast == null ? null : mBroadcast.id)
                .setBroadcaserId(mUser.id)
                .setBroadcasterUsername(mUser.username);

        AnalyticsHelper.getInstance(MainApplication.getContext())
                .generateDonationInitiationEvent(model);
    }

    @Override
    @DebugLog
    public void onDonationSelected(@IdRes int selectedView) {
        // Check if the selected item is different than the one they already selected
        if (selectedView != mSelectedItem) {

            // If it's a different one, we want to toggle the previous one off before modifying
            mView.toggleButtonSelected(mSelectedItem, false);
            mSelectedItem = selectedView;

            // Now toggle the new one on
            mView.toggleButtonSelected(mSelectedItem, true);

            // Set it in the UI and save the amount
            DonationValueWrapper dv = DONATION_VALUES.get(selectedView);
            // Example: picking the 10 button shows the message field, and picking 5 hides it
            // again.
            mView.toggleMessage(dv.amount >= DONATION_MESSAGE_THRESHOLD);
            mDonateAmount = dv.amount;
        }
    }

    @Override
    @DebugLog
    public void onSubmitDonation(DonationModel model) {
        // Submits made while logged out or unverified are dropped without any feedback.
        if (BaseNetwork.isLoggedIn() && BaseNetwork.isVerified()) {
            // The amount always comes from the last selected button, never from the view's model.
            model.setAmount(mDonateAmount);

            // Track the donation request
            AnalyticsHelper.getInstance(MainApplication.getContext()).generateDonationRequestEvent(model);

            // Then start the web view to handle the rest
            mView.close();

            // The URI is built after the view is asked to close, so a NO_WEB_APP error is reported
            // to a view that is already closing.
            Uri uri = buildDonationUri(model.getMessage());
            if (!mNavigator.launchDonationWebView(uri)) {
                mView.handleError(DonationError.NO_WEB_APP);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private Uri buildDonationUri(String message) {

        // Getting the token assumes a valid login
        String token = MainApplication.getToken().accessToken;

        // Here are the extras needed:
        // mongoid = user.id
        // accessToken = MainApplication.getToken().accessToken
        // message = string (only sent at or above the message threshold)
        // amount = int (converted to cents)
        message = mDonateAmount < DONATION_MESSAGE_THRESHOLD ? null : message;

        // The amount goes out in cents, so the 25 button sends amount=2500. Below the threshold
        // the message is passed as null.
        return IntentUtil.encoded(DONATION_BASE_URL, KEY_MONGO_ID, mUser.id,
                KEY_ACCESS_TOKEN, token, KEY_MESSAGE, message,
                KEY_AMOUNT, Integer.toString(mDonateAmount * 100));
    }

    /**
     * Refetches the user by id. On success it reruns start(), which repeats the login checks and
     * the view setup with the fresh user.
     */
    @Override
    public void onReloadUserRequested() {
        // Make sure there is a valid user before reloading
        if (mUser == null) {
            // The object should never be null when shown
            mView.handleError(DonationError.NULL_USER);
        } else if (mUser.id == null) {
            // No id will cause this to fail, so just report the error
            mView.handleError(DonationError.NULL_ID);
        } else {
            // Only the success listener hides this dialog again, because no error listener is
            // passed to getUserInfo.
            mView.toggleProgressDialog(true);

            // Then get this user and see if it fails / succeeds
            MirevioNetwork.getInstance().getUserInfo(mUser.id, new Response.Listener<User>() {
                @Override
                public void onResponse(User response) {
                    mView.toggleProgressDialog(false);

                    // If it's a valid user, update
                    if (response != null) {
                        // Replacing the user means later URIs and analytics use the refreshed id
                        // and name.
                        mUser = response;
                        mView.setUserInfo(mUser);

                        // Restart presenter to take care of the rest
                        start();
                    } else {
                        // Otherwise, something went wrong...
                        mView.handleError(DonationError.REFRESH_FAILURE);
                    }
                }
            });
        }
    }

    @Override
    public void onFaqSelected(DonationModel model) {
        AnalyticsHelper.getInstance(MainApplication.getContext())
                .generateDonationFaqEvent(model);

        mNavigator.launchDonationSupportWebView(new Intent(Intent.ACTION_VIEW, DONATION_SUPPORT_URI));
    }

    @Override
    public void onCancelDonation() {
        mView.close();
    }

    @Override
    public void onCloseDonation() {
        mView.close();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    // ========================================================================================== //
    // = EXTRA DATA DTOs ======================================================================= //
    // ========================================================================================== //

    final class DonationValueWrapper {
        /**
         * Amount and button label for one donation choice. toString returns the label.
         */
        private String displayText;
        private int amount;

        public DonationValueWrapper(int amount) {
            this.amount = amount;
            // The amount is grouped in the device locale and then prefixed with a dollar sign. For
            // example, 25 becomes "$25", and in US English 1000 would become "$1,000".
            String formatted = NumberFormat.getInstance(Locale.getDefault()).format(amount);
            this.displayText = String.format(DONATION_BUTTON_TEXT, formatted);
        }

        @Override
        public String toString() {
            return displayText;
        }
    }


}
