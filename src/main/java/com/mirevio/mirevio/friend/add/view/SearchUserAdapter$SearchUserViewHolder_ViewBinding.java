/*
 * Binds the row holder's views from an inflated row: the constructor looks up each of the four
 * views by id and casts it to the field's type, and unbind sets the same four fields back to null.
 */
package com.mirevio.mirevio.friend.add.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.button.friend.BlueFriendButton;
import com.mirevio.mirevio.ui.image.UserImageView;

public class SearchUserAdapter$SearchUserViewHolder_ViewBinding implements Unbinder {
  private SearchUserAdapter.SearchUserViewHolder target;

  @UiThread
  public SearchUserAdapter$SearchUserViewHolder_ViewBinding(SearchUserAdapter.SearchUserViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the message of the error raised when the id is missing
    // or the view has another type.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'userIcon'", UserImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'username'", TextView.class);
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.follow, "field 'acceptButton'", BlueFriendButton.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapter.SearchUserViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.username = null;
    target.acceptButton = null;
    target.description = null;
  }
}
