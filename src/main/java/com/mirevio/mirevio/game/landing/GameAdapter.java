/*
 * RecyclerView adapter that shows games as icon-and-title cells. It reads directly from the list
 * passed to its constructor, without copying it, so the owner changes that list and then notifies
 * the adapter. Each bind loads the game icon through Glide into a rounded drawable. It also wires
 * the cell click to an optional listener, which receives the icon view and the game.
 */
package com.mirevio.mirevio.game.landing;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.game.landing.model.GameViewHolder;
import com.mirevio.mirevio.ui.image.RoundedDrawable;

import java.util.List;

/**
 * An adapter object that is used by {@link RecyclerView} s in {@link GamesLandingActivity}
 *
 */
public class GameAdapter extends RecyclerView.Adapter<GameViewHolder> {

    /**
     * Shared with the caller. getItemCount and onBindViewHolder read it live, so a change to it
     * shows only after the adapter is notified.
     */
    private final List<Game> featuredGames;
    /**
     * Read as whole pixels from the large game icon radius dimension and kept as a float for
     * RoundedDrawable.
     */
    private final float gameCornerRadius;
    /**
     * Taken from the fragment or activity given to the public constructors, so Glide ties icon
     * loads to that owner's lifecycle.
     */
    private final RequestManager glideRequestManager;
    private OnGameClickListener listener;

    private GameAdapter(Resources resources, List<Game> featuredGames, RequestManager glideRequestManager) {
        this.featuredGames = featuredGames;
        gameCornerRadius = resources.getDimensionPixelSize(R.dimen.game_icon_radius_large);
        this.glideRequestManager = glideRequestManager;
        this.listener = null;
    }

    public GameAdapter(Fragment fragment, List<Game> featuredGames) {
        this(fragment.getResources(), featuredGames, Glide.with(fragment));
    }

    public GameAdapter(Activity activity, List<Game> featuredGames) {
        this(activity.getResources(), featuredGames, Glide.with(activity));
    }

    public void setOnGameClickListener(OnGameClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GameViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        Game game = featuredGames.get(position);

        loadIcon(game, holder.icon);
        holder.title.setText(game.name);
        // The listener is looked up at click time, not bind time, so clearing it later also
        // silences cells that are already bound.
        holder.itemView.setOnClickListener(v -> onGameClicked(holder.icon, game));
    }

    private void onGameClicked(ImageView icon, Game game) {
        if (listener == null) return;
        listener.onGameClicked(icon, game);
    }

    private void loadIcon(Game game, ImageView iconImageView) {
        // The default profile picture, resolved with the view's theme, is shown as a
        // RoundedDrawable while the game icon loads.
        Drawable placeHolderDrawable = ResourcesCompat.getDrawable(iconImageView.getResources(),
                                                                   R.drawable.default_profile_pic,
                                                                   iconImageView.getContext().getTheme());

        glideRequestManager
                .load(game.icon)
                .asBitmap()
                .centerCrop()
                .placeholder(RoundedDrawable.fromDrawable(placeHolderDrawable))
                .into(new ImageViewTarget<Bitmap>(iconImageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedDrawable roundedDrawable = RoundedDrawable.fromBitmap(resource);
                        roundedDrawable.setCornerRadius(gameCornerRadius);
                        iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        iconImageView.setImageDrawable(roundedDrawable);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return featuredGames.size();
    }

    /**
     * Set through setOnGameClickListener; a null listener makes clicks do nothing.
     */
    public interface OnGameClickListener {
        void onGameClicked(ImageView icon, Game game);
    }
}
