/*
 * Holds the views of one list row inflated from list_item_user_with_join: a user image, a name, a
 * description and a join button. The static create builds the row and wraps it, and
 * FriendItemModel_ViewBinding fills the four annotated fields from that row.
 */
package com.mirevio.mirevio.friend.list.view.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.BaseViewHolder;
import com.mirevio.mirevio.ui.image.UserImageView;

public class FriendItemModel extends BaseViewHolder {

    @BindView(R.id.icon) public UserImageView userImage;
    @BindView(R.id.user_name_text) public TextView usernameText;
    @BindView(R.id.description_text) public TextView descriptionText;
    @BindView(R.id.join_button) public Button joinButton;

    public static FriendItemModel create(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, which leaves the adding to the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_with_join, parent, false);
        return new FriendItemModel(view);
    }

    public FriendItemModel(View itemView) {
        super(itemView);
    }
}
