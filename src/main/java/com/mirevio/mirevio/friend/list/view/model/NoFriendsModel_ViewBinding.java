/*
 * Binds the find-friends button of a NoFriendsModel from a given item view and clears it on
 * unbind, which throws if called a second time.
 */
package com.mirevio.mirevio.friend.list.view.model;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class NoFriendsModel_ViewBinding implements Unbinder {
  private NoFriendsModel target;

  public NoFriendsModel_ViewBinding(NoFriendsModel target, View source) {
    this.target = target;

    // Throws at bind time if the view with this id is missing or is not a Button.
    target.findFriendsButton = Utils.findRequiredViewAsType(source, R.id.find_friends_btn, "field 'findFriendsButton'", Button.class);
  }

  @Override
  public void unbind() {
    NoFriendsModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findFriendsButton = null;
  }
}
