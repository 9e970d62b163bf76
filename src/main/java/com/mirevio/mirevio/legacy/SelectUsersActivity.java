/*
 * Lets the user search for users and pick several of them, then returns the picks. onCreate reads
 * the signed-in user, builds the toolbar and search box, and puts the adapter in selecting mode.
 * Each edit restarts a short timer that leads to attemptSearch, which replaces the listed users
 * with the server's results. The adapter reports each tap to a callback, which toggles the user in
 * mSelectedUsers; that map drives the done button and becomes the result. myUserPref must be set
 * before onCreate runs, because onCreate reads it at once.
 */
package com.mirevio.mirevio.legacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.common.Utils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.ui.recycler.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks users, for example the ones to make moderators, from a user search. The picked users go
 * back to the caller as a parcelable list under {@link User#KEY_ARRAY_LIST}. It shares the
 * search-and-select layout of ShareToFollowersActivity, without select all.
 */
public class SelectUsersActivity extends MirevioActivity_old implements TextWatcher {

    /**
     * In milliseconds, as postDelayed takes it.
     */
    private static final long SEARCH_DELAY = 300;

    Preference<User> myUserPref;

    /**
     * May be null; attemptSearch then sends no id to leave out.
     */
    private User mMe;
    private UsersAdapter mAdapter;
    private AppCompatTextView mDoneItem;
    private AppCompatEditText mSearchEdit;
    private View mClearBtn;
    /**
     * Runs the delayed searches on the thread that created the activity.
     */
    private final Handler mSearchHandler = new Handler();
    /** The picked users by id, in the order they were picked. */
    private final Map<String, User> mSelectedUsers = new LinkedHashMap<>();

    /**
     * Carries no extras; the picks come back only through setResult.
     */
    public static Intent getIntent(Activity activity) {
        return new Intent(activity, SelectUsersActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once; a later change to the preference is not seen by this screen.
        mMe = myUserPref.get();

        setContentView(R.layout.activity_share_to);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.color.old_dark);
        toolbar.setNavigationIcon(UIUtils.getTintedVectorDrawableRes(this, R.drawable.ic_arrow_back_black_24dp, android.R.color.white));

        TextView titleText = (TextView) toolbar.findViewById(R.id.title);
        titleText.setText(R.string.add_mod);
        titleText.setTextColor(ContextCompat.getColor(this, R.color.old_yellow));

        mDoneItem = (AppCompatTextView) toolbar.findViewById(R.id.action);
        mDoneItem.setBackground(null);
        mDoneItem.setOnClickListener(view -> finishWithSelection());
        // Nothing is picked yet, so this starts the button disabled and grey, with the plain OK
        // label.
        updateDoneButton();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Moderators are picked one by one, so there is no select all.
        findViewById(R.id.select_all_followers).setVisibility(View.GONE);

        mClearBtn = findViewById(R.id.btn_clear);
        // Emptying the text fires afterTextChanged, which hides this button and schedules a search
        // that lists anyone. The lambda reads mSearchEdit only on click, after the field has been
        // assigned below.
        mClearBtn.setOnClickListener(view -> mSearchEdit.setText(""));

        mSearchEdit = (AppCompatEditText) findViewById(R.id.search_edit);
        mSearchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // An Enter key press gives IME_NULL, so both Enter and the keyboard's search action
            // search at once, without the delay.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                attemptSearch();
                return true;
            }
            return false;
        });
        // Added after setup, so no text-change callback runs before the first search.
        mSearchEdit.addTextChangedListener(this);

        RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_view);
        rv.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new UsersAdapter(this, R.layout.list_item_user_with_selector, mMe);
        // Each message names the user whose selection flipped.
        mAdapter.enableSelectingMode(message -> {
            // Select all sends a message whose obj is null; it is ignored here because this screen
            // hides select all.
            if (message == null || !(message.obj instanceof User)) {
                return false;
            }
            User user = (User) message.obj;
            // remove returns null when the id was not picked, so one tap adds and the next
            // removes. For example, tapping A, then B, then A leaves only B.
            if (mSelectedUsers.remove(user.id) == null) {
                mSelectedUsers.put(user.id, user);
            }
            updateDoneButton();
            return true;
        });
        rv.setAdapter(mAdapter);

        // The box is empty here, so the first search lists anyone.
        attemptSearch();
    }

    private void updateDoneButton() {
        boolean any = !mSelectedUsers.isEmpty();
        mDoneItem.setEnabled(any);
        // For example, with two picks the label is the platform's OK text followed by " 2".
        mDoneItem.setText(any ? getString(android.R.string.ok) + " " + mSelectedUsers.size()
                : getString(android.R.string.ok));
        mDoneItem.setTextColor(ContextCompat.getColor(this, any ? R.color.old_blue : R.color.old_middle_grey));
    }

    private void finishWithSelection() {
        // Guards against returning RESULT_OK with an empty list.
        if (mSelectedUsers.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        // The LinkedHashMap keeps the order of picking; the extra needs an ArrayList, hence the
        // copy.
        data.putParcelableArrayListExtra(User.KEY_ARRAY_LIST, new ArrayList<>(mSelectedUsers.values()));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Non-empty text is searched as a name prefix, e.g. "jo" as "^jo"; empty text lists anyone.
     * The signed-in user is left out of the results.
     */
    private void attemptSearch() {
        String text = TextUtils.isEmpty(mSearchEdit.getText()) ? null : "^" + Utils.escapeRegex(mSearchEdit.getText().toString());
        MirevioNetwork.getInstance().searchUsers(text, mMe == null ? null : mMe.id, users -> {
            // Results that arrive after the screen starts closing are dropped.
            if (isFinishing()) return;
            // Clearing then adding replaces the list. The adapter keeps its selected ids, so a
            // picked user found again still shows as picked.
            mAdapter.clear();
            mAdapter.addUsers(users);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // No data is sent, so any picks are discarded.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        UIUtils.hideVirtualKeyboard(this);
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        mClearBtn.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
        // Each edit restarts the wait, so a search runs 300 ms after the last key.
        mSearchHandler.removeCallbacks(mSearchCaller);
        mSearchHandler.postDelayed(mSearchCaller, SEARCH_DELAY);
    }

    /**
     * A single Runnable instance, so removeCallbacks matches the one already posted. A new lambda
     * for each edit would not match. It is initialized at construction, before any text change can
     * happen.
     */
    private final Runnable mSearchCaller = this::attemptSearch;
}
