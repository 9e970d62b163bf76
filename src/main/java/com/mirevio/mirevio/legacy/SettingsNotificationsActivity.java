/*
 * Shows notification settings as a list: five toggle rows built from the default shared
 * preferences, followed by follower entries fetched page by page from the network. onCreate sets
 * up the toolbar, a loading bar and the RecyclerView, hands the toggle rows to
 * GeneralSettingsAdapter, then calls loadData, which onResume calls again. loadData and its
 * network callback share mDataIsLoading so one page request is outstanding at a time, and the
 * adapter's follower count picks the next page.
 */
package com.mirevio.mirevio.legacy;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.network.MirevioNetwork;

public class SettingsNotificationsActivity extends AppCompatActivity {

    /**
     * Each key is used twice: to read the row's starting state from the default shared preferences
     * and as the tag on that row's checkbox view, so the tag tells which preference a row
     * controls.
     */
    public static final String KEY_PREF_GROUP_NOTIFICATIONS = "key_group_notifications";
    public static final String KEY_PREF_NOTIFICATION_FOLLOWER = "key_pref_notifications_follower";
    public static final String KEY_PREF_NOTIFICATION_LIKE = "key_pref_notifications_like";
    public static final String KEY_PREF_NOTIFICATION_SHARES = "key_pref_notifications_shares";
    public static final String KEY_PREF_NOTIFICATION_BROADCASTS = "key_pref_notifications_broadcasts";
    private static final String TAG = SettingsNotificationsActivity.class.getSimpleName();
    /**
     * Followers per requested page; loadData uses it both as the request size and to derive the
     * next page index from the current item count.
     */
    private static final int PAGE_SIZE = 20;
    private GeneralSettingsAdapter mAdapter;
    /**
     * Set just before a page request and cleared in its callback; while it is set, further
     * loadData calls return without requesting.
     */
    private boolean mDataIsLoading;

    private RecyclerView mRecyclerView;
    private ProgressBar mLoadingBar;

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingsNotificationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate's view factory is installed and its onCreate run before super.onCreate and
        // setContentView, so they are in place before the layout is inflated.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_general_settings);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationOnClickListener((v) -> finish());
        Drawable backArrow = UIUtils.getTintedVectorDrawableRes(this, R.drawable.ic_arrow_back_black_24dp, android.R.color.white);
        // Replaces the white tint applied by UIUtils with the grey colour before the drawable
        // becomes the up indicator.
        DrawableCompat.setTint(backArrow, ContextCompat.getColor(this, R.color.md_grey_200));
        // A failure while setting up the action bar is logged to Crashlytics and swallowed, so the
        // screen still opens without the custom title and up arrow.
        try {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(backArrow);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.pref_title_general_notifications);
            }
        } catch (Throwable throwable){
            Crashlytics.log(throwable.toString());
        }

        mLoadingBar = findViewById(R.id.loading_progress);
        UIUtils.colorizeProgress(mLoadingBar, ContextCompat.getColor(this, R.color.old_dark));
        // Stays visible until the first page response arrives; loadData's callback then hides it
        // and shows the list.
        mLoadingBar.setVisibility(View.VISIBLE);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GeneralSettingsAdapter(this);
        // The toggle rows reach the adapter before it is attached and before any follower page is
        // loaded.
        mAdapter.addGeneralNotifications(getInflatedPreferences());
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    private RelativeLayout[] getInflatedPreferences() {
        // Sized for exactly the five rows built below; adding a row means growing this array as
        // well.
        RelativeLayout[] preferenceToggles = new RelativeLayout[5];
        int preferenceNumber = 0;

        LayoutInflater inflater = LayoutInflater.from(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // group notifications
        final RelativeLayout groupConsolidate = (RelativeLayout) inflater.inflate(R.layout.item_notification_general, null);
        TextView text = groupConsolidate.findViewById(R.id.notification_text);
        View checkbox = groupConsolidate.findViewById(R.id.notification_checkbox);
        text.setText(getString(R.string.pref_title_consolidate_notifications));
        // The checkbox's activated state carries the stored value; a missing key defaults to true,
        // so every toggle starts on until changed.
        checkbox.setActivated(prefs.getBoolean(KEY_PREF_GROUP_NOTIFICATIONS, true));
        checkbox.setTag(KEY_PREF_GROUP_NOTIFICATIONS);
        preferenceToggles[preferenceNumber++] = groupConsolidate;

        // new follower
        final RelativeLayout newFollower = (RelativeLayout) inflater.inflate(R.layout.item_notification_general, null);
        text = newFollower.findViewById(R.id.notification_text);
        checkbox = newFollower.findViewById(R.id.notification_checkbox);
        text.setText(getString(R.string.pref_title_new_follower_notifications));
        checkbox.setActivated(prefs.getBoolean(KEY_PREF_NOTIFICATION_FOLLOWER, true));
        checkbox.setTag(KEY_PREF_NOTIFICATION_FOLLOWER);
        preferenceToggles[preferenceNumber++] = newFollower;

        // new like
        final RelativeLayout newLike = (RelativeLayout) inflater.inflate(R.layout.item_notification_general, null);
        text = newLike.findViewById(R.id.notification_text);
        checkbox = newLike.findViewById(R.id.notification_checkbox);
        text.setText(getString(R.string.pref_title_new_like_notifications));
        checkbox.setActivated(prefs.getBoolean(KEY_PREF_NOTIFICATION_LIKE, true));
        checkbox.setTag(KEY_PREF_NOTIFICATION_LIKE);
        preferenceToggles[preferenceNumber++] = newLike;

        // new share
        final RelativeLayout newShares = (RelativeLayout) inflater.inflate(R.layout.item_notification_general, null);
        text = newShares.findViewById(R.id.notification_text);
        checkbox = newShares.findViewById(R.id.notification_checkbox);
        text.setText(getString(R.string.pref_title_new_shares_notifications));
        checkbox.setActivated(prefs.getBoolean(KEY_PREF_NOTIFICATION_SHARES, true));
        checkbox.setTag(KEY_PREF_NOTIFICATION_SHARES);
        preferenceToggles[preferenceNumber++] = newShares;

        // new broadcast
        final RelativeLayout newBroadcast = (RelativeLayout) inflater.inflate(R.layout.item_notification_general, null);
        text = newBroadcast.findViewById(R.id.notification_text);
        checkbox = newBroadcast.findViewById(R.id.notification_checkbox);
        text.setText(getString(R.string.pref_title_new_broadcast_notifications));
        checkbox.setActivated(prefs.getBoolean(KEY_PREF_NOTIFICATION_BROADCASTS, true));
        checkbox.setTag(KEY_PREF_NOTIFICATION_BROADCASTS);
        preferenceToggles[preferenceNumber++] = newBroadcast;

        return preferenceToggles;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, which already called loadData; the mDataIsLoading guard
        // stops this second call from sending a duplicate request while the first is still
        // pending.
        loadData();
    }

    /**
     * synchronized makes the check and set of mDataIsLoading one step for concurrent loadData
     * callers.
     */
    public synchronized void loadData() {
        if (mAdapter == null) {
            Log.d(TAG, "Adapter has not been initialized yet");
            return;
        }
        if (mDataIsLoading) {
            return;
        }

        int itemCount = mAdapter.getFollowerItemCount();
        // only request the next page once the current one is full
        if ((itemCount / PAGE_SIZE) * PAGE_SIZE >= itemCount) {
            mDataIsLoading = true;
            MirevioNetwork.getInstance().getFollowSettings(itemCount / PAGE_SIZE, PAGE_SIZE,
                    usersForAdapter -> {
                        // Cleared before the empty check, so a null or empty response still lets
                        // later calls request again.
                        mDataIsLoading = false;
                        // Only the first response swaps the loading bar for the list; later pages
                        // skip this.
                        if (mLoadingBar.getVisibility() == View.VISIBLE) {
                            mLoadingBar.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (null == usersForAdapter || usersForAdapter.size() <= 0) {
                            return;
                        }
                        mAdapter.addFollowers(usersForAdapter);
                    });
        }
    }

    @Override
    public void invalidateOptionsMenu() {
        // Routes menu invalidation through the AppCompat delegate instead of the platform
        // activity.
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is handled as back; the item is
        // still passed to super afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general_notification);
        }
    }
}
