/*
 * Handles the profile popup menu for subclasses. The info item opens the about screen for the
 * stored user in edit mode, and the photo item starts photo editing for a result. Only a
 * successful result for that request reaches the subclass, through onProfilePhotoChanged.
 * myUserPref has to be injected before any menu click, because the info item reads it.
 */
package com.mirevio.mirevio.legacy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.MirevioFragment_old;
import com.mirevio.mirevio.photo.EditPhotoActivity;

public abstract class EditProfileFragment extends MirevioFragment_old implements PopupMenu.OnMenuItemClickListener {
    /**
     * The request code links the returned result to the photo launch. onActivityResult ignores
     * every other code.
     */
    protected static final int EDIT_PHOTO_REQ_CODE = 58135;

    Preference<User> myUserPref;
    protected AppCompatImageView mProfileLogo;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_edit_profile_info:
                startActivity(ProfileAboutActivity.getIntent(getActivity(), myUserPref.get(), true));
                return true;

            case R.id.action_edit_profile_photo:
                startActivityForResult(EditPhotoActivity.getIntent(getActivity()), EDIT_PHOTO_REQ_CODE);
                return true;
        }
        // Returning false for any other item id reports the click as unhandled.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (EDIT_PHOTO_REQ_CODE != requestCode) return;

        // A cancelled edit, or any result code other than RESULT_OK, is dropped without notifying
        // the subclass.
        if (Activity.RESULT_OK == resultCode) {
            onProfilePhotoChanged();
        }
    }

    protected abstract void onProfilePhotoChanged();
}
