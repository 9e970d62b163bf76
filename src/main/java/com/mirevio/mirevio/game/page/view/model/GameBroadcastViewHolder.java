/*
 * Holds the views of one broadcast card, bound by id through the matching binding class. The
 * overflow and share buttons are hidden in every instance, so cards built here show neither
 * action.
 */
package com.mirevio.mirevio.game.page.view.model;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.BaseViewHolder;
import com.mirevio.mirevio.ui.text.TightTextView;

public class GameBroadcastViewHolder extends BaseViewHolder {

    /**
     * Only the Context of v is used; the card layout is inflated with no parent view.
     */
    public static GameBroadcastViewHolder newInstance(View v) {
        return new GameBroadcastViewHolder(View.inflate(v.getContext(), R.layout.card_broadcast, null));
    }

    @BindView(R.id.live_tag) public View liveTag;
    @BindView(R.id.delimiter) public View delimiter;
    @BindView(R.id.broadcast_image) public AppCompatImageView image;
    @BindView(R.id.broadcast_title) public TightTextView broadcastTitle;
    @BindView(R.id.game_name) public AppCompatTextView game;
    @BindView(R.id.username) public AppCompatTextView username;
    @BindView(R.id.viewers) public AppCompatTextView viewers;
    @BindView(R.id.likes) public AppCompatTextView likes;
    @BindView(R.id.mature_tag) public AppCompatTextView matureTag;
    @BindView(R.id.overflow) public AppCompatImageButton overflow;
    @BindView(R.id.broadcast_share) public AppCompatImageButton share;

    public GameBroadcastViewHolder(View itemView) {
        super(itemView);
        // Relies on the base constructor having already bound the fields, since these calls use
        // them directly.
        overflow.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
    }
}
