/*
 * Leaderboard row holder that reuses every field and binding of LeaderboardUserHolder but inflates
 * the large row layout, which therefore needs the same view ids.
 */
package com.mirevio.mirevio.game.page.view.model;

import android.view.View;

import com.mirevio.mirevio.R;

public class LargeLeaderboardUserHolder extends LeaderboardUserHolder {

    public static LargeLeaderboardUserHolder newInstance(View v) {
        return new LargeLeaderboardUserHolder(View.inflate(v.getContext(), R.layout.list_item_leaderboard_large, null));
    }

    public LargeLeaderboardUserHolder(View itemView) {
        super(itemView);
    }
}
