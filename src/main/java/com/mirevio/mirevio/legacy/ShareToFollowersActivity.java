/*
 * Lets the user pick followers and share one broadcast with them. The launching intent carries the
 * broadcast, and the activity must have its injected user preference before the list adapter is
 * built. Typing in the search box posts a delayed follower search, and each result replaces the
 * adapter's contents. Selection changes and search results both refresh the share action's label,
 * colour and enabled state. Sharing sends the selected users to the network layer and closes the
 * screen only when the call succeeds.
 */
package com.mirevio.mirevio.legacy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.f2prateek.rx.preferences.Preference;
import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.common.Utils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.ui.recycler.WrapContentLinearLayoutManager;

public class ShareToFollowersActivity extends MirevioActivity_old implements TextWatcher {

    private static final String TAG = ShareToFollowersActivity.class.getSimpleName();

    /**
     * Debounce delay in milliseconds between the last edit in the search box and the search
     * request.
     */
    private static final long SEARCH_DELAY = 300;

    private Broadcast mBroadcast;
    private UsersAdapter mAdapter;
    private AppCompatTextView mShareItem;
    private AppCompatEditText mSearchEdit;
    private View mClearBtn;
    /**
     * Created on the thread that builds the activity, so delayed searches run there and can touch
     * views.
     */
    private Handler mSearchHandler = new Handler();
    private View mSelectAllCheck;
    private View mSelectAllFollowers;

    /**
     * Package-visible so the generated members injector can assign it directly.
     */
    Preference<User> myUserPref;

    public static Intent getIntent(@NonNull Context context, @Nullable Broadcast broadcast){
        Intent intent = new Intent(context, ShareToFollowersActivity.class);
        // A null broadcast still stores the key, so hasExtra passes in onCreate and share() later
        // sees a null broadcast.
        intent.putExtra(Broadcast.KEY, broadcast == null ? null : (Parcelable) broadcast);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the extra the method returns before any layout or listener is set up.
        if(intent == null || !intent.hasExtra(Broadcast.KEY)){
            return;
        }

        mBroadcast = intent.getParcelableExtra(Broadcast.KEY);

        setContentView(R.layout.activity_share_to);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.color.old_dark);
        toolbar.setTitle(getString(R.string.share_broadcast));
        toolbar.setNavigationIcon(UIUtils.getTintedVectorDrawableRes(this, R.drawable.ic_arrow_back_black_24dp, android.R.color.white));

        TextView titleText = (TextView) toolbar.findViewById(R.id.title);
        titleText.setText(R.string.share_broadcast);
        titleText.setTextColor(ContextCompat.getColor(this, R.color.old_yellow));

        mShareItem = (AppCompatTextView) toolbar.findViewById(R.id.action);
        mShareItem.setText(getString(R.string.action_share));
        // Starts disabled and grey until at least one follower is selected.
        mShareItem.setEnabled(false);
        mShareItem.setBackground(null);
        mShareItem.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.old_middle_grey));
        mShareItem.setOnClickListener(view -> share());

        mClearBtn = findViewById(R.id.btn_clear);
        mClearBtn.setOnClickListener(view -> mSearchEdit.setText(""));

        // A failure while installing the toolbar as action bar is only logged, and the rest of the
        // screen still builds.
        try {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }catch (Throwable throwable){
            Crashlytics.log(throwable.toString());
        }

        mSearchEdit = (AppCompatEditText) findViewById(R.id.search_edit);

        mSearchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == R.integer.searchActionId
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_NULL) {
                attemptSearch();
                return true;
            }
            return false;
        });

        mSearchEdit.addTextChangedListener(this);

        RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_view);
        rv.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // myUserPref must already be injected here, otherwise get() is called on null.
        mAdapter = new UsersAdapter(this, R.layout.list_item_user_with_selector, myUserPref.get());
        mAdapter.enableSelectingMode(message -> {
            // Any deselection that leaves fewer users selected than listed hides the select-all
            // check mark, then the share action is refreshed.
            if(message != null && mShareItem != null) {
                if(mAdapter.getCountOfSelectedUsers() != mAdapter.getItemCount()) {
                    mSelectAllCheck.setVisibility(View.GONE);
                }
                updateShareButton();
                return true;
            }

            return false;
        });
        rv.setAdapter(mAdapter);

        mSelectAllFollowers = findViewById(R.id.select_all_followers);
        mSelectAllFollowers.setOnClickListener(v -> {
            // Toggles the check mark's visibility; the adapter is then asked to select all users.
            mSelectAllCheck.setVisibility(mSelectAllCheck.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mAdapter.selectAllUsers();
        });

        mSelectAllCheck = findViewById(R.id.select_all_check);

        attemptSearch();
    }

    /**
     * The selected count drives every part of the action. With three users selected, the label is
     * the uppercased share string, a space and 3, and the action is enabled and blue. With none,
     * the count is left out, the action is disabled, and it turns grey.
     */
    private void updateShareButton() {
        if (mAdapter == null){
            return;
        }
        if (mShareItem != null) {
            mShareItem.setEnabled(mAdapter.getCountOfSelectedUsers() > 0);
            mShareItem.setText(String.valueOf(getString(R.string.action_share).toUpperCase() + " "
                    + (mAdapter.getCountOfSelectedUsers() > 0 ? mAdapter.getCountOfSelectedUsers() : "")));
            mShareItem.setTextColor(ContextCompat.getColor(this, mAdapter.getCountOfSelectedUsers() > 0 ? R.color.old_blue : R.color.old_middle_grey));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the activity leaves the foreground.
        UIUtils.hideVirtualKeyboard(this);
        super.onPause();
    }

    private void share(){
        if(mBroadcast == null){
            Crashlytics.logException(new IllegalStateException("Broadcast is empty"));
            return;
        }

        // The dialog cannot be cancelled, so the user waits for the network response.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.sharing__));
        progressDialog.show();

        MirevioNetwork.getInstance().notifyFollowers("broadcast", mBroadcast.id,
                mAdapter.getListOfSelectedUsers(),
                false,
                response -> {
                    closeDialog(progressDialog);
                    // A null response counts as a failure, and so does one that did not succeed;
                    // either way a toast reports it.
                    showSharingResult(response != null && response.isSuccess());
                    if(response != null && response.isSuccess()) {
                        // Selecting every listed user counts as sharing with all followers; for
                        // example, 5 of 5 gives ALL_FOLLOWERS and 4 of 5 gives SPECIFIC_FOLLOWERS.
                        AnalyticsHelper.ShareType shareType = mAdapter.getCountOfSelectedUsers() == mAdapter.getItemCount() ?
                                AnalyticsHelper.ShareType.ALL_FOLLOWERS : AnalyticsHelper.ShareType.SPECIFIC_FOLLOWERS;
                        AnalyticsHelper analyticsHelper = AnalyticsHelper.maybeGetInstance();
                        if(analyticsHelper != null){
                            analyticsHelper.trackShareEvent(mBroadcast, AnalyticsHelper.SocialNetwork.MIREVIO, shareType, mAdapter.getCountOfSelectedUsers());
                        }

                        // Only a successful share closes the screen; on failure the selection
                        // stays so the user can try again.
                        finish();
                    }
                });
    }

    private void closeDialog(ProgressDialog dialog){
        if(dialog != null && dialog.isShowing()){
            try{
                // Any exception from dismiss is swallowed so the response callback still goes on
                // to show its result.
                dialog.dismiss();
            }catch (Exception ingored){

            }
        }
    }

    private void showSharingResult(boolean success) {
        final int msg = success ? R.string.broadcast_was_shared : R.string.error_sharing_broadcast;
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private void attemptSearch() {
        // An empty box sends a null query; otherwise the escaped text is sent with a leading
        // caret.
        String text = TextUtils.isEmpty(mSearchEdit.getText()) ? null : "^" + Utils.escapeRegex(mSearchEdit.getText().toString());
        MirevioNetwork.getInstance().searchFollowers(text, 0, 100,
                response -> {
                    // The list is cleared on every response, even a null or empty one, so stale
                    // results never remain.
                    mAdapter.clear();
                    if (response != null && response.users != null) {
                        mAdapter.addUsers(response.users);
                        updateShareButton();
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button appears only while there is text, and the select-all row only while
        // there is none.
        mClearBtn.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
        mSelectAllFollowers.setVisibility(s == null || s.length() == 0 ? View.VISIBLE : View.GONE);
        // Removing the pending runnable first means rapid typing yields a single search 300 ms
        // after the last keystroke.
        mSearchHandler.removeCallbacks(mSearchCaller);
        mSearchHandler.postDelayed(mSearchCaller, SEARCH_DELAY);
    }

    /**
     * Kept as one instance so removeCallbacks can find the runnable that was posted earlier.
     */
    private Runnable mSearchCaller = ShareToFollowersActivity.this::attemptSearch;
}
