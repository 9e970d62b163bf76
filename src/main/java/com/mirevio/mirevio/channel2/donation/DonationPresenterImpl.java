/*
 * Drives the donation screen. It checks the broadcaster, fills the view with four preset amounts
 * keyed by button view id, and tracks which button is selected. On submit it closes the view,
 * reads the stored access token off the main thread and hands a donation page address to the
 * navigator. The chosen amount in mDonateAmount feeds the message toggle, the analytics model and
 * the built address, so a selection must come before submit for the amount to be non-zero. The
 * constructor registers the presenter with the view, and the amounts only reach the view through
 * start.
 */
package com.mirevio.mirevio.channel2.donation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.auth.model.AuthToken;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.common.IntentUtil;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.text.NumberFormat;
import java.util.Locale;

public class DonationPresenterImpl implements DonationPresenter {

	private static final String KEY_ACCESS_TOKEN = "accessToken";
	private static final String KEY_MONGO_ID = "mongoid";
	private static final String KEY_AMOUNT = "amount";
	private static final String KEY_MESSAGE = "message";

	private static final Uri DONATION_SUPPORT_URI = Uri.parse("http://bit.ly/donationssupport");
	private static final String DONATION_BUTTON_TEXT = "$%s";
	/**
	 * Keyed by the Android view id of each amount button and filled in the constructor, so each
	 * instance holds its own four entries.
	 */
	private final SparseArray<DonationValueWrapper> DONATION_VALUES = new SparseArray<>();
	private static final String DONATE_BASE_URL = "https://www.streamapp.example/donate";
	/**
	 * Whole-dollar amount from which a message is offered and sent; of the presets, 10 and 25
	 * qualify, while 1 and 5 do not.
	 */
	private static final long DONATION_MESSAGE_THRESHOLD = 10;

	private DonationNavigator mNavigator;
	private DonationPresenter.View mView;
	private AuthTokenDao authTokenDao;

	/**
	 * View id of the highlighted button; it is 0 until the first selection.
	 */
	private int mSelectedItem;
	/**
	 * Chosen amount in whole dollars; it stays 0 if submit comes before any selection.
	 */
	private int mDonateAmount;

	private Broadcast mBroadcast;

	private User broadcaster;

	public DonationPresenterImpl(
			View view,
			DonationNavigator navigator,
			User broadcaster,
			Broadcast broadcast,
			AuthTokenDao dao
	) {
		mView = view;
		mNavigator = navigator;
		this.broadcaster = broadcaster;
		mBroadcast = broadcast;
		mSelectedItem = 0;
		mDonateAmount = 0;
		authTokenDao = dao;

		DONATION_VALUES.put(R.id.donate_btn_one, new DonationValueWrapper(1));
		DONATION_VALUES.put(R.id.donate_btn_two, new DonationValueWrapper(5));
		DONATION_VALUES.put(R.id.donate_btn_three, new DonationValueWrapper(10));
		DONATION_VALUES.put(R.id.donate_btn_four, new DonationValueWrapper(25));

		mView.setPresenter(this);
	}

	/**
	 * Used when no broadcast is attached; the analytics model then carries a null broadcast id.
	 */
	public DonationPresenterImpl(View view, DonationNavigator navigator, User user, AuthTokenDao authTokenDao) {
		this(view, navigator, user, null, authTokenDao);
	}

	@Override
	public void start() {
		// A missing user is reported before a missing id, and only when both exist are the user
		// info, the amounts and the initiation analytics pushed to the view.
		if (broadcaster == null) {
			mView.handleError(DonationError.NULL_USER);
		} else if (broadcaster.id == null) {
			mView.handleError(DonationError.NULL_ID);
		} else {
			mView.setUserInfo(broadcaster);
			mView.setDisplayedAmounts(DONATION_VALUES);
			handleAnalytics();
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void onDonationSelected(int id) {
		// Re-tapping the highlighted button changes nothing, so a button is never toggled off by
		// tapping it again.
		if (id == mSelectedItem) {
			return;
		}
		// The previous button is cleared before the new one is lit; on the first tap the id
		// cleared is 0.
		mView.toggleButtonSelected(mSelectedItem, false);
		mSelectedItem = id;
		mView.toggleButtonSelected(mSelectedItem, true);
		// Selecting the button mapped to 25 shows the message field and sets the amount to 25;
		// selecting 5 hides it.
		DonationValueWrapper wrapper = DONATION_VALUES.get(id);
		mView.toggleMessage(wrapper.amount >= DONATION_MESSAGE_THRESHOLD);
		mDonateAmount = wrapper.amount;
	}

	@Override
	public void onSubmitDonation(DonationModel donationModel) {
		// The model gets its amount from the presenter, not from the view, before the request
		// event is logged.
		donationModel.setAmount(mDonateAmount);
		AnalyticsHelper analyticsHelper = AnalyticsHelper.maybeGetInstance();
		if (null != analyticsHelper) {
			analyticsHelper.generateDonationRequestEvent(donationModel);
		}
		// The view closes at once and the web page opens later, when the token arrives; if the
		// token stream fails, including when no token is stored, the view gets NULL_USER.
		mView.close();
		// fetch the token in the background, open the donation page on the main thread
		getAccessToken().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
				s -> {
					// The navigator reports whether anything could open the address; false becomes
					// NO_WEB_APP.
					if (!mNavigator.launchDonationWebView(buildDonationUri(donationModel.getMessage(), s))) {
						mView.handleError(DonationError.NO_WEB_APP);
					}
				},
				e -> mView.handleError(DonationError.NULL_USER)
		);
	}

	private Single<String> getAccessToken() {
		// The DAO is read when the Single is subscribed, which is on the io scheduler chosen in
		// onSubmitDonation; it emits the token, or logs and emits an error when the token or its
		// access token is null or empty.
		return Single.create((SingleOnSubscribe<String>) emitter -> {
			AuthToken token = authTokenDao.get();
			if (token != null && !TextUtils.isEmpty(token.getAccessToken())) {
				emitter.onSuccess(token.getAccessToken());
			} else {
				RuntimeException exception = new RuntimeException("No access token");
				timber.log.Timber.w(exception);
				emitter.onError(exception);
			}
		});
	}

	@SuppressLint("DefaultLocale")
	private Uri buildDonationUri(String message, String token) {
		// The amount goes out in cents, so 25 becomes "2500"; below the threshold the message
		// argument is null, so a 5 donation never passes the user's text.
		return IntentUtil.encoded(DONATE_BASE_URL,
				KEY_MONGO_ID, broadcaster.id,
				KEY_ACCESS_TOKEN, token,
				KEY_MESSAGE, mDonateAmount < DONATION_MESSAGE_THRESHOLD ? null : message,
				KEY_AMOUNT, Integer.toString(mDonateAmount * 100));
	}

	@Override
	public void onReloadUserRequested() {
		// Same checks as start; a successful fetch replaces the field and runs start again, which
		// repeats the user info, the amounts and the initiation analytics.
		if (broadcaster == null) {
			mView.handleError(DonationError.NULL_USER);
		} else if (broadcaster.id == null) {
			mView.handleError(DonationError.NULL_ID);
		} else {
			mView.toggleProgressDialog(true);
			// The lambda parameter shadows the field, so this.broadcaster is the one assigned; the
			// progress dialog is hidden whatever the result.
			MirevioNetwork.getInstance().getUserInfo(broadcaster.id, broadcaster -> {
				mView.toggleProgressDialog(false);
				if (broadcaster != null) {
					this.broadcaster = broadcaster;
					mView.setUserInfo(this.broadcaster);
					start();
				} else {
					mView.handleError(DonationError.REFRESH_FAILURE);
				}
			});
		}
	}

	@Override
	public void onFaqSelected(DonationModel donationModel) {
		AnalyticsHelper analyticsHelper = AnalyticsHelper.maybeGetInstance();
		if (null != analyticsHelper) {
			analyticsHelper.generateDonationFaqEvent(donationModel);
		}
		// The fixed support page is opened as a plain view intent through the navigator.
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

	private void handleAnalytics() {
		// start has already ensured that broadcaster and its id are non-null here.
		DonationModel donationModel = new DonationModel()
				.setBroadcastId(mBroadcast == null ? null : mBroadcast.id)
				.setBroadcaserId(broadcaster.id)
				.setBroadcasterUsername(broadcaster.username);
		AnalyticsHelper analyticsHelper = AnalyticsHelper.maybeGetInstance();
		if (null != analyticsHelper) {
			analyticsHelper.generateDonationInitiationEvent(donationModel);
		}
	}

	/**
	 * Pairs a preset amount with its button label.
	 */
	final class DonationValueWrapper {

		private int amount;
		private String displayText;

		public DonationValueWrapper(int amount) {
			this.amount = amount;
			// The amount is formatted with the device locale's number format after a dollar sign,
			// so 25 gives "$25".
			displayText = String.format(
					DONATION_BUTTON_TEXT,
					NumberFormat.getInstance(Locale.getDefault()).format(amount)
			);
		}

		@Override
		public String toString() {
			return displayText;
		}
	}
}
