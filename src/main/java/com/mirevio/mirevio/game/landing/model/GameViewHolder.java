/*
 * A list-item holder for one game: create inflates the large game item layout and wraps it, and
 * the icon image and title text fields are marked for binding to views in that layout by resource
 * id.
 */
package com.mirevio.mirevio.game.landing.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.BaseViewHolder;

public class GameViewHolder extends BaseViewHolder {

    @BindView(R.id.icon)
    public ImageView icon;

    @BindView(R.id.title)
    public TextView title;


    public static final GameViewHolder create(final View parent) {
        // Only the parent's context is used here; with a null root, the layout is inflated without
        // being attached to the parent and without its layout params.
        final View view = View.inflate(parent.getContext(), R.layout.item_game_large, null);
        return new GameViewHolder(view);
    }

    public GameViewHolder(final View view) {
        super(view);
    }


}
