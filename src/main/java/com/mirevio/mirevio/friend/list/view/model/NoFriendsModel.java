/*
 * Wraps the layout_no_friends view as one list item holder; create inflates it with the parent's
 * layout params but leaves attaching it to the caller, and findFriendsButton is filled through its
 * @BindView id.
 */
package com.mirevio.mirevio.friend.list.view.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.BaseViewHolder;

public class NoFriendsModel extends BaseViewHolder {

    @BindView(R.id.find_friends_btn) public Button findFriendsButton;

    public static NoFriendsModel create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_no_friends, parent, false);
        return new NoFriendsModel(view);
    }

    public NoFriendsModel(View itemView) {
        super(itemView);
    }
}
