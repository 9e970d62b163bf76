/*
 * Holds the views of one leaderboard row, bound by id through the matching binding class. The
 * large row subclass changes only the layout it inflates.
 */
package com.mirevio.mirevio.game.page.view.model;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.BaseViewHolder;
import com.mirevio.mirevio.ui.button.friend.FriendButton;
import com.mirevio.mirevio.ui.image.UserImageView;

public class LeaderboardUserHolder extends BaseViewHolder {
    /**
     * Inflates the standard row layout with no parent, taking only the Context from v.
     */
    public static LeaderboardUserHolder newInstance(View v) {
        return new LeaderboardUserHolder(View.inflate(v.getContext(), R.layout.list_item_leaderboard, null));
    }

    @BindView(R.id.row_number_tv) public TextView rowNumberText;
    @BindView(R.id.icon) public UserImageView userIcon;
    @BindView(R.id.user_name_text) public TextView usernameText;
    @BindView(R.id.broadcast_data_text) public TextView broadcastDataText;
    @BindView(R.id.friend_button) public FriendButton friendButton;

    public LeaderboardUserHolder(View itemView) {
        super(itemView);
    }

}
