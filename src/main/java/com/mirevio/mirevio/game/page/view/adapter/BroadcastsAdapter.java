/*
 * RecyclerView adapter listing a game's broadcasts; both the item count and each Broadcast are
 * read from GameBroadcastsPresenter rather than a list held here. Binding fills a
 * GameBroadcastViewHolder with user, game and title text, a view count, likes, a snapshot loaded
 * through the given Glide RequestManager, and live and mature tags. Row taps are forwarded to the
 * presenter.
 */
package com.mirevio.mirevio.game.page.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.base.Strings;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter;
import com.mirevio.mirevio.game.page.view.model.GameBroadcastViewHolder;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.text.NumberFormat;
import java.util.Locale;

public class BroadcastsAdapter extends RecyclerView.Adapter<GameBroadcastViewHolder> {
    private final GameBroadcastsPresenter presenter;
    private final RequestManager requestManager;

    public BroadcastsAdapter(final GameBroadcastsPresenter presenter, final RequestManager requestManager) {
        this.presenter = presenter;
        this.requestManager = requestManager;
    }

    @Override
    public long getItemId(final int position) {
        // The item id is the hash of the broadcast's id string, so it follows the broadcast rather
        // than its position.
        return presenter.onItemRequested(position).id.hashCode();
    }

    @Override
    public int getItemCount() {
        return presenter.currentSize();
    }

    @Override
    public GameBroadcastViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return GameBroadcastViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(final GameBroadcastViewHolder holder, final int position) {
        final Broadcast broadcast = presenter.onItemRequested(position);

        setBroadcastInfo(holder, broadcast.user.username, broadcast.game.name, broadcast.title);
        setViewCount(holder.viewers, broadcast.totalViews);
        setLikesInfo(holder, broadcast.likes, broadcast.currentLiked);
        setSnapshotImage(holder, requestManager, broadcast.getSnapshot());

        holder.liveTag.setVisibility(broadcast.isLive ? View.VISIBLE : View.GONE);
        holder.matureTag.setVisibility(broadcast.mature? View.VISIBLE : View.GONE);

        // Each bind sets a new listener capturing this broadcast, so a recycled holder reports the
        // item it currently shows.
        holder.itemView.setOnClickListener(v -> presenter.onBroadcastClicked(broadcast));
    }

    private static void setSnapshotImage(final GameBroadcastViewHolder holder, final RequestManager requestManager, final String snapshotUrl) {
        // Snapshots skip Glide's disk cache, so each bind fetches the image again unless it is
        // still held in memory.
        requestManager.load(snapshotUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(new BroadcastSnapshotTarget(holder.image));
    }

    private static void setBroadcastInfo(final GameBroadcastViewHolder holder,
            final String username, final String gameName, final String title) {
        // Each text is hidden when null or empty. The delimiter copies the game label's
        // visibility, so it disappears along with an empty game name.
        holder.username.setVisibility(!Strings.isNullOrEmpty(username) ? View.VISIBLE : View.GONE);
        holder.username.setText(username);
        holder.broadcastTitle.setVisibility(!Strings.isNullOrEmpty(title) ? View.VISIBLE : View.GONE);
        holder.broadcastTitle.setText(title);
        holder.game.setVisibility(!Strings.isNullOrEmpty(gameName) ? View.VISIBLE : View.GONE);
        holder.game.setText(gameName);
        holder.delimiter.setVisibility(holder.game.getVisibility());
    }

    private static void setLikesInfo(final GameBroadcastViewHolder holder, final int likes, final boolean currentLiked) {
        // Liked broadcasts get the active like icon. The count is formatted for the default
        // locale, e.g. 12345 becomes 12,345 in English.
        final int likesDrawableResId = currentLiked ?
                R.drawable.ic_like_feed_active : R.drawable.ic_like_feed;
        holder.likes.setCompoundDrawablesWithIntrinsicBounds(likesDrawableResId, 0, 0, 0);
        holder.likes.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(likes));
    }

    private static void setViewCount(final TextView textView, final int viewCount) {
        final Context context = textView.getContext();
        // Fewer than 10 views shows the uppercased new_tab string instead of a number. 10 or more
        // shows the locale-formatted count, a space and the views string, e.g. 1500 as 1,500
        // followed by it.
        if (viewCount < 10) {
            textView.setText(context.getString(R.string.new_tab).toUpperCase());
        } else {
            textView.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(viewCount)
                    + " " + context.getString(R.string.views));
        }
    }

    /**
     * Glide target that shows the bitmap on success and, on failure, makes the view INVISIBLE so
     * its space in the row is kept. Success sets VISIBLE again, because a recycled holder may
     * still be hidden after an earlier failed load, and puts a black background behind the bitmap.
     */
    private static class BroadcastSnapshotTarget extends ImageViewTarget<Bitmap> {

        BroadcastSnapshotTarget(ImageView view) {
            super(view);
        }

        @Override
        public void onLoadFailed(final Exception e, final Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void setResource(final Bitmap resource) {
            view.setVisibility(View.VISIBLE);
            view.setImageBitmap(resource);
            view.setBackgroundResource(android.R.color.black);
        }
    }
}
