/*
 * Shows one user's channel in a single ChannelFragment, optionally tied to a broadcast, and hands
 * the latest broadcast back to the caller when the user leaves. The static getIntent builders put
 * the broadcast, user and source into extras. onCreate either restores these from saved state or
 * reads them in parseIntentData, and onNewIntent reads them again. parseIntentData clears
 * mChannelFragment when the data changed, so displayFragment, run from onResumeFragments, must
 * follow it: it creates a new fragment when the field is null and otherwise re-attaches the old
 * one. Event-bus handlers replace mBroadcast, and the activity also opens login, email
 * verification, donation and support screens.
 */
package com.mirevio.mirevio.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;
import com.helpshift.support.Support;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.broadcast_legacy.event.EndBroadcastEvent;
import com.mirevio.mirevio.broadcast_legacy.event.NewBroadcastEvent;
import com.mirevio.mirevio.channel2.donation.DonationNavigator;
import com.mirevio.mirevio.common.IntentUtil;
import com.mirevio.mirevio.common.PreferenceUtility;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.internal.DaggerActivity;
import com.mirevio.mirevio.legacy.SupportNavigator;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.onboarding.OnboardingActivity;
import com.mirevio.mirevio.onboarding.VerificationRequiredDialog;

import hugo.weaving.DebugLog;

import java.io.InvalidObjectException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DebugLog
public class ChannelActivity extends DaggerActivity implements DonationNavigator, SupportNavigator {

    private static final String TAG = ChannelActivity.class.getSimpleName();
    /**
     * Bundle key under which onSaveInstanceState stores the fragment reference through putFragment
     * and onCreate reads it back with getFragment.
     */
    private static final String KEY_USER_INFO_FRAGMENT = TAG + ".user-info-fragment";

    /**
     * Set from intent extras or saved state, replaced by the two broadcast events, and returned to
     * the caller as the result in onBackPressed.
     */
    private Broadcast mBroadcast;
    private Source mSource;
    private User mUser;
    /**
     * Null means displayFragment will build a fresh ChannelFragment from the current fields on the
     * next fragment resume.
     */
    private com.mirevio.mirevio.channel.ChannelFragment mChannelFragment;

    /**
     * Takes the user from broadcast.user so that the user and broadcast extras agree; the source
     * goes in as a string that parseIntentData turns back with Source.valueOf.
     */
    @DebugLog
    public static Intent getIntent(@NonNull Context context, @NonNull Broadcast broadcast, @NonNull Source source) {
        Bundle extras = new Bundle();
        extras.putParcelable(Broadcast.KEY, broadcast);
        extras.putParcelable(User.KEY, broadcast.user);
        extras.putString(Broadcast.KEY_SOURCE, source.toString());
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * With no Broadcast.KEY extra, parseIntentData leaves mBroadcast unchanged, which is null on a
     * fresh start.
     */
    @DebugLog
    public static Intent getIntent(@NonNull Context context, @NonNull User user, @NonNull Source source) {
        Bundle extras = new Bundle();
        extras.putParcelable(User.KEY, user);
        extras.putString(Broadcast.KEY_SOURCE, source.toString());
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        setAutomaticSubscribe(false);
        // Subscribed here and unsubscribed in onDestroy, so the broadcast events keep updating
        // mBroadcast while the activity is paused or stopped.
        MirevioNotifier.subscribe(this);

        if (savedInstanceState != null) {
            mChannelFragment = (ChannelFragment) getSupportFragmentManager().getFragment(savedInstanceState, KEY_USER_INFO_FRAGMENT);
            mUser = savedInstanceState.getParcelable(User.KEY);
            mBroadcast = savedInstanceState.getParcelable(Broadcast.KEY);
            // The source is saved as an ordinal; a saved 3 restores Source.values()[3], and a
            // missing key gives values()[0].
            mSource = Source.values()[savedInstanceState.getInt(Broadcast.KEY_SOURCE, 0)];
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mChannelFragment)
                    .disallowAddToBackStack().commit();
        } else {
            parseIntentData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that getIntent() in parseIntentData returns the new extras
        // and not the ones from the original launch.
        setIntent(intent);
        parseIntentData();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs every time fragments resume, after parseIntentData may have nulled
        // mChannelFragment, so changed data gets a new fragment while unchanged data re-attaches
        // the existing one.
        displayFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MirevioNotifier.unsubscribe(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Log when we might be using the wrong object
        if (mBroadcast != null
                && mUser != null
                && mBroadcast.user != null
                && mUser.id != null
                && mBroadcast.user.id != null
                && !TextUtils.equals(mBroadcast.user.id, mUser.id)) {
            // Recorded as a non-fatal exception; the activity carries on with both objects.
            Crashlytics.logException(new InvalidObjectException(
                    String.format("mBroadcast user id & mUser id do not match. %s != %s", mBroadcast.user.id, mUser.id)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_settings:
                // Settings is consumed without any action.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle back; only when it declines does the
        // activity return mBroadcast, possibly updated by bus events, as RESULT_OK and finish.
        if (mChannelFragment != null && !mChannelFragment.onBackPressed()) {
            Intent intent = new Intent();
            intent.putExtra(Broadcast.KEY, mBroadcast);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showLoginActivity() {
        startActivity(OnboardingActivity.getIntent(this));
    }

    @Override
    public void showEmailVerificationActivity() {
        // The email comes from the user stored in PreferenceUtility, not from mUser.
        VerificationRequiredDialog.newInstance(PreferenceUtility.getUser().email).show(this);
    }

    @Override
    public boolean launchDonationWebView(Uri donationRedirect) {
        Intent intent = new Intent(Intent.ACTION_VIEW, donationRedirect);
        return IntentUtil.maybeStartActivity(this, intent);
    }

    @Override
    public void launchDonationSupportWebView(Intent supportRedirect) {
        // When the support redirect cannot be started, the FAQ screen is shown in its place.
        if (!IntentUtil.maybeStartActivity(this, supportRedirect)) {
            Support.showFAQs(this);
        }
    }

    @Override
    public void startSupportActivity() {
        Support.showFAQs(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The source is written only when set; onCreate reads the key with a default of 0.
        if (mSource != null) {
            outState.putInt(Broadcast.KEY_SOURCE, mSource.ordinal());
        }
        outState.putParcelable(Broadcast.KEY, mBroadcast);
        outState.putParcelable(User.KEY, mUser);
        if (mChannelFragment != null) {
            getSupportFragmentManager().putFragment(outState, KEY_USER_INFO_FRAGMENT, mChannelFragment);
        }
    }

    /**
     * Extras that are absent leave their field unchanged. sameData starts true, is set by the
     * broadcast comparison, then ORed with the user comparison: a new broadcast for the same user
     * gives false | true = true and keeps the fragment, while a new broadcast and a new user give
     * false | false = false and drop it.
     */
    private void parseIntentData() {
        boolean sameData = true;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(Broadcast.KEY)) {
                Broadcast broadcast = extras.getParcelable(Broadcast.KEY);
                sameData = mBroadcast != null && mBroadcast.equals(broadcast);
                mBroadcast = broadcast;
            }

            if (extras.containsKey(User.KEY)) {
                User user = extras.getParcelable(User.KEY);
                sameData |= mUser != null && mUser.equals(user);
                mUser = user;
            }

            if (extras.containsKey(Broadcast.KEY_SOURCE)) {
                // Pairs with source.toString() in getIntent.
                mSource = Source.valueOf(extras.getString(Broadcast.KEY_SOURCE));
            }
        }
        // A channel needs both a user and that user's primaryChannel, so without either the
        // activity finishes.
        if (mUser == null || mUser.primaryChannel == null) {
            finish();
        }
        if (!sameData && mChannelFragment != null) {
            // The fragment is detached and the field nulled, so displayFragment builds a new
            // ChannelFragment from the fields just read.
            getSupportFragmentManager().beginTransaction().detach(mChannelFragment).commit();
            mChannelFragment = null;
        }
    }

    /**
     * Adds a newly built fragment to R.id.container, or re-attaches the one detached or restored
     * earlier.
     */
    private void displayFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mChannelFragment == null) {
            mChannelFragment = ChannelFragment.newInstance(mBroadcast, mUser, mSource);
            ft.add(R.id.container, mChannelFragment);
        } else {
            ft.attach(mChannelFragment);
        }
        ft.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveBroadcastEndEvent(EndBroadcastEvent event) {
        mBroadcast = event.getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newLiveBroadcastEvent(NewBroadcastEvent event) {
        mBroadcast = event.getData();
    }
}
