/*
 * Shows the about text of the user passed in the intent and, in edit mode, lets that same
 * signed-in user rewrite it. onCreate settles the mode once, shows either the TextView or the
 * EditText, and calls loadDescription, whose reply fills whichever is shown. In edit mode the
 * options menu carries a save item. save sends the trimmed text, and mSaving both blocks a second
 * send and, through onPrepareOptionsMenu, greys out the item until the reply arrives.
 */
package com.mirevio.mirevio.legacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.url.DomainMatchFilter;
import com.mirevio.mirevio.url.UrlTransformFilter;

/**
 * Shows a user's about text (their channel description). In edit mode, which is offered only on
 * the signed-in user's own profile, the text can be changed and saved.
 */
public class ProfileAboutActivity extends MirevioActivity_old {

    /**
     * Intent extra asking for edit mode; onCreate still grants it only when the signed-in user's
     * id matches the shown user's.
     */
    private static final String KEY_EDIT_MODE = "key_edit_mode";
    private static final int MENU_SAVE = Menu.FIRST;

    /**
     * Read once in onCreate to settle edit mode, so it must be set by the time onCreate gets past
     * super.onCreate.
     */
    Preference<User> myUserPref;

    private User mUser;
    private boolean mEditMode;
    private boolean mSaving;

    private ProgressBar mLoadingBar;
    private TextView mAboutText;
    private EditText mAboutEdit;

    public static Intent getIntent(Context context, User user, boolean editMode) {
        Intent intent = new Intent(context, ProfileAboutActivity.class);
        intent.putExtra(User.KEY, user);
        intent.putExtra(KEY_EDIT_MODE, editMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUser = getIntent().getParcelableExtra(User.KEY);
        if (mUser == null) {
            finish();
            return;
        }
        // Only the signed-in user may change their own text.
        User me = myUserPref.get();
        // Example: the extra is true but the viewer is a guest, or has another id, so the screen
        // opens in view mode; all four checks must pass.
        mEditMode = getIntent().getBooleanExtra(KEY_EDIT_MODE, false)
                && me != null && !me.isGuest() && TextUtils.equals(me.id, mUser.id);

        setContentView(R.layout.activity_profile_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_activity_profile_about);
        }

        mLoadingBar = findViewById(R.id.loading_progress);
        mAboutText = findViewById(R.id.about_text);
        mAboutEdit = findViewById(R.id.about_edit);
        mAboutText.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
        mAboutEdit.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        // LinkMovementMethod lets the links that Linkify adds later be tapped.
        mAboutText.setMovementMethod(LinkMovementMethod.getInstance());

        // A text being edited survives recreation; otherwise the current one is loaded.
        if (savedInstanceState == null || !mEditMode) {
            loadDescription();
        }
    }

    /**
     * Fetches the description by the user's id; the reply is dropped once the screen is finishing,
     * so the views of a closing screen are not touched.
     */
    private void loadDescription() {
        mLoadingBar.setVisibility(View.VISIBLE);
        MirevioNetwork.getInstance().getChannelDescription(mUser.id, description -> {
            if (isFinishing()) return;
            mLoadingBar.setVisibility(View.GONE);
            if (mEditMode) {
                mAboutEdit.setText(description);
                // Puts the cursor after the loaded text.
                mAboutEdit.setSelection(mAboutEdit.length());
            } else if (TextUtils.isEmpty(description)) {
                // A null or empty description shows the placeholder string, without links.
                mAboutText.setText(R.string.profile_about_empty);
            } else {
                mAboutText.setText(description);
                // Links are made the way the channel's about page makes them.
                Linkify.addLinks(mAboutText,
                        Patterns.WEB_URL,
                        null,
                        new DomainMatchFilter(mUser.trustAllLinks),
                        new UrlTransformFilter());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mEditMode) {
            menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.action_save)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Null outside edit mode, where no save item was added.
        MenuItem save = menu.findItem(MENU_SAVE);
        if (save != null) {
            // Greyed out while a save is in flight; each invalidateOptionsMenu in save runs this
            // again.
            save.setEnabled(!mSaving);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == MENU_SAVE) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the text as it stands, surrounding whitespace dropped. The screen closes once the
     * server took it; on failure the text stays for another try.
     */
    private void save() {
        if (mSaving) return;
        mSaving = true;
        // Makes onPrepareOptionsMenu disable the save item before the request goes out.
        invalidateOptionsMenu();
        UIUtils.hideVirtualKeyboard(this);
        mLoadingBar.setVisibility(View.VISIBLE);
        // Example: "  Hello " is sent as "Hello", and an all-blank text is sent as an empty
        // string.
        String description = mAboutEdit.getText().toString().trim();
        MirevioNetwork.getInstance().updateProfileDescription(description, response -> {
            // Cleared before the finishing check, so the flag resets whatever happens to the
            // screen.
            mSaving = false;
            if (isFinishing()) return;
            mLoadingBar.setVisibility(View.GONE);
            if (response != null && response.isSuccess()) {
                Toast.makeText(this, R.string.profile_about_saved, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, R.string.error_oops, Toast.LENGTH_LONG).show();
                // Rebuilds the menu so the save item is enabled again.
                invalidateOptionsMenu();
            }
        });
    }
}
