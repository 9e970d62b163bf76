/*
 * Holds one row inflated from list_item_user_broadcaster: a user image, a name, a description and
 * a FriendButton. create inflates the row without attaching it to the parent and wraps it, and
 * RequestedFriendModel_ViewBinding fills the four fields.
 */
package com.mirevio.mirevio.friend.list.view.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.BaseViewHolder;
import com.mirevio.mirevio.ui.button.friend.FriendButton;
import com.mirevio.mirevio.ui.image.UserImageView;

public class RequestedFriendModel extends BaseViewHolder {

    @BindView(R.id.icon) public UserImageView userImage;
    @BindView(R.id.user_name_text) public TextView usernameText;
    @BindView(R.id.description_text) public TextView descriptionText;
    /**
     * The field name and the view id differ here, so the binding looks up R.id.follow to fill
     * friendButton.
     */
    @BindView(R.id.follow) public FriendButton friendButton;

    public static RequestedFriendModel create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_broadcaster, parent, false);
        return new RequestedFriendModel(view);
    }

    public RequestedFriendModel(View itemView) {
        super(itemView);
    }
}
