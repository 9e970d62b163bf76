/*
 * Binds a paged list of broadcasts to cards in a RecyclerView, asks its caller for more data near
 * the end of the list, and can play a muted, looping video preview on one card at a time. A
 * Builder gathers the context, data, owner flag, pagination threshold, callbacks and autoplay
 * flag, and passes them to one of three private constructors. Binding fills each card and asks the
 * Callback for more data once per load. putAll and updateAll clear that lock and rebuild a map
 * from broadcast id to media source. startPreviewAt, pausePreview and onListVisibilityChanged
 * drive the single shared player, and releasePlayer frees it.
 */
package com.mirevio.mirevio.ui.recycler.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.network.dto.game.Game;
import com.mirevio.mirevio.ui.text.TightTextView;
import com.mirevio.mirevio.util.image.ImageUtil;
import com.mirevio.mirevio.util.log.LogUtil;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * This class can be used to populate a list of broadcasts automatically and will also
 * implement pagination when a user scrolls through the data.
 * <p>
 * <p>Steps to setup:</p>
 * <p>
 * <ol>
 * <li>Make a class and implement {@link Callback}</li>
 * <li>Build a new {@link BroadcastPaginationAdapter} with {@link Builder}.</li>
 * <li>When you get new data from the server, pass it into adapter.putAll(List<Broadcast>).</li>
 * <li>Load new data when requestMoreData is called.</li>
 * <li>If you need to clear data at any time outside of new data retrieved from network, call nuke().</li>
 * </ol>
 * </p>
 */
public class BroadcastPaginationAdapter extends PaginationAdapter<Broadcast> {

    /**
     * Log tag used when a click arrives for a holder that has no adapter position.
     */
    private static final String TAG = BroadcastPaginationAdapter.class.getSimpleName();

    /**
     * Collects the settings for a new adapter; each setter returns the builder so calls can be
     * chained. Fields left unset keep Java defaults: threshold 0, autoplay false, owner controls
     * off, no listener.
     */
    public static class Builder {
        private Context mContext;
        private Fragment mFragment;
        private AppCompatActivity mActivity;
        private List<Broadcast> mData;
        private boolean mIsOwner;
        /**
         * Number of rows from the end of the list at which a bind asks for more data; 0 unless
         * setPaginationStartLoadThreshold is called.
         */
        private int mPaginationThreshhold;
        private Callback mCallbacks;
        private OnBroadcastClickedListener onBroadcastClickedListener;
        private boolean mShouldAutoPlay;

        public Builder(Context context) {
            mContext = context;
            mData = new ArrayList<>();
            mIsOwner = false;
            mCallbacks = null;
        }

        /**
         * The context is read from fragment.getContext() now, so if that returns null here, build
         * throws.
         */
        public Builder(Fragment fragment) {
            mContext = fragment.getContext();
            mFragment = fragment;
            mData = new ArrayList<>();
            mIsOwner = false;
            mCallbacks = null;
        }

        public Builder(AppCompatActivity activity) {
            mContext = activity;
            mActivity = activity;
            mData = new ArrayList<>();
            mIsOwner = false;
            mCallbacks = null;
        }

        /**
         * Passing null is allowed; build swaps it for an empty list.
         */
        public Builder setData(List<Broadcast> data) {
            mData = data;
            return this;
        }

        public Builder showOwnerControls(boolean isOwner) {
            mIsOwner = isOwner;
            return this;
        }

        public Builder setPaginationStartLoadThreshold(int paginationThreshhold) {
            mPaginationThreshhold = paginationThreshhold;
            return this;
        }

        public Builder setAdapterCallback(Callback callback) {
            mCallbacks = callback;
            return this;
        }

        public Builder setOnBroadcastClickedListener(OnBroadcastClickedListener broadcastClickedListener) {
            onBroadcastClickedListener = broadcastClickedListener;
            return this;
        }

        public Builder shouldAutoPlay(boolean autoPlay) {
            mShouldAutoPlay = autoPlay;
            return this;
        }

        /**
         * A missing context throws NullPointerException. Only one constructor of the builder sets
         * an activity or a fragment, so the branch taken follows how the builder was made;
         * Builder(Context) falls through to the context-only adapter.
         */
        public BroadcastPaginationAdapter build() {
            if (null == mContext) {
                throw new NullPointerException("Context cannot be null");
            } else if (null == mData) {
                mData = new ArrayList<>();
            }
            if (null != mActivity) return new BroadcastPaginationAdapter(mActivity, this);
            else if (null != mFragment) return new BroadcastPaginationAdapter(mFragment, this);
            else return new BroadcastPaginationAdapter(this);
        }
    }

    /**
     * Owner buttons get their visibility from mIsOwner when the holder is created and on each bind.
     */
    private class BroadcastViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        View liveTag;
        View delimiter;
        ProgressBar progress;
        AppCompatImageView image;
        AppCompatTextView game;
        AppCompatTextView username;
        TightTextView broadcastTitle;
        AppCompatTextView viewers;
        AppCompatTextView likes;
        AppCompatTextView matureTag;
        SurfaceView videoView;
        TextView date;

        public AppCompatImageButton share;
        public AppCompatImageButton overflow;

        /**
         * Looks up every child view once so each bind reuses the references, then gives the live
         * and mature tags the card elevation in pixels.
         */
        BroadcastViewHolder(View view) {
            super(view);
            liveTag = view.findViewById(R.id.live_tag);
            delimiter = view.findViewById(R.id.delimiter);
            progress = (ProgressBar) view.findViewById(R.id.progress);
            image = (AppCompatImageView) view.findViewById(R.id.broadcast_image);
            game = (AppCompatTextView) view.findViewById(R.id.game_name);
            username = (AppCompatTextView) view.findViewById(R.id.username);
            broadcastTitle = (TightTextView) view.findViewById(R.id.broadcast_title);
            viewers = (AppCompatTextView) view.findViewById(R.id.viewers);
            likes = (AppCompatTextView) view.findViewById(R.id.likes);
            matureTag = (AppCompatTextView) view.findViewById(R.id.mature_tag);
            share = (AppCompatImageButton) view.findViewById(R.id.broadcast_share);
            overflow = (AppCompatImageButton) view.findViewById(R.id.overflow);
            videoView = (SurfaceView) view.findViewById(R.id.video_view);
            date = (TextView) view.findViewById(R.id.date);


            Context context = view.getContext();
            int elevation = context.getResources().getDimensionPixelSize(R.dimen.card_elevation);

            ViewCompat.setElevation(liveTag, elevation);
            ViewCompat.setElevation(matureTag, elevation);
            initialize();
        }

        /**
         * Runs once per created holder. The owner buttons send clicks to this holder's onClick,
         * and the light typeface is applied here rather than on every bind.
         */
        private void initialize() {

            share.setVisibility(mIsOwner ? View.VISIBLE : View.GONE);
            overflow.setVisibility(mIsOwner ? View.VISIBLE : View.GONE);
            share.setOnClickListener(this);
            overflow.setOnClickListener(this);

            Typeface light = UIUtils.getTypeface(mContext, "fonts/Klavika-Light.ttf");
            game.setTypeface(light);
            username.setTypeface(light);
            broadcastTitle.setTypeface(light);
            viewers.setTypeface(light);
            likes.setTypeface(light);
            matureTag.setTypeface(light);
        }

        @Override
        public void onClick(View v) {
            // Without an adapter callback, a click on an owner button does nothing.
            if (null == mCallbacks) return;

            // getAdapterPosition returns NO_POSITION while the adapter has pending changes, for
            // example right after notifyDataSetChanged, so the click is dropped rather than sent
            // with a wrong item.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                LogUtil.logw(TAG, "Could not grab ViewHolder's position. notifyDatasetChanged must have been called.");
                return;
            }

            // Both owner buttons go to onOwnerItemSelected with the clicked view, so the callback
            // can tell them apart; any other view counts as a click on the broadcast.
            if (v == share || v == overflow)
                mCallbacks.onOwnerItemSelected(v, get(position));
            else mCallbacks.onBroadcastClicked(get(position));
        }

        /**
         * Shows the name only when the user exists and its username is non-empty. Otherwise it
         * blanks the text, so a recycled card shows no stale name. The returned validity decides
         * the delimiter in bindItemViewHolder.
         */
        boolean setUsername(User user) {
            final boolean validUsername = null != user
                    && !TextUtils.isEmpty(user.username);
            username.setVisibility(validUsername
                    ? View.VISIBLE : View.GONE);
            username.setText(validUsername
                    ? user.username : "");
            return validUsername;
        }

        /**
         * Same rule as setUsername, applied to the game name; the result also feeds the delimiter
         * decision.
         */
        boolean setGame(Game theGame) {
            final boolean validGame = null != theGame
                    && !TextUtils.isEmpty(theGame.name);
            game.setVisibility(validGame
                    ? View.VISIBLE : View.GONE);
            game.setText(validGame
                    ? theGame.name : "");
            return validGame;
        }

        /**
         * A null or empty title hides the view and sets its text to null.
         */
        public void setTitle(String text) {
            final boolean validText = !TextUtils.isEmpty(text);
            broadcastTitle.setText(validText
                    ? text : null);
            broadcastTitle.setVisibility(validText ? View.VISIBLE
                    : View.GONE);
        }

        /**
         * Resets the image to no bitmap, a transparent background and GONE.
         */
        public void clear() {
            image.setImageBitmap(null);
            image.setBackgroundResource(android.R.color.transparent);
            image.setVisibility(View.GONE);
        }
    }

    /**
     * Parses server start dates written in UTC with milliseconds and a literal Z suffix.
     */
    private static final DateFormat UTC_FORMAT;
    /**
     * Same pattern without the suffix, in the device time zone; buildLocalTimestamp uses it to
     * turn a parsed instant into local wall-clock fields.
     */
    private static final DateFormat LOCAL_FORMAT;

    static {
        UTC_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        LOCAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        UTC_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        LOCAL_FORMAT.setTimeZone(TimeZone.getDefault());
    }

    /**
     * Month name, day, year, 12-hour hour, zero-padded minute and AM/PM marker; a minute of 5
     * prints as "05".
     */
    private static final String TIMESTAMP_FORMAT = "%s %d, %d @ %d:%02d %s";

    /**
     * Starts from the builder's owner flag; setIsOwner changes it and rebinds every row.
     */
    private boolean mIsOwner;
    private int mPaginationThreshold;
    /**
     * Set when a request for more data is made, and cleared by putAll and updateAll, so each load
     * is requested only once.
     */
    private boolean mPaginationLocked;
    private final Callback mCallbacks;
    /**
     * Rounded-corner transformation applied to every snapshot bitmap.
     */
    private final Transformation<Bitmap>[] mImageTransformation;
    /**
     * Forwards clicks to mCallbacks and to broadcastClickedListener, each only when it is
     * non-null.
     */
    private final Callback internalCallback;
    private OnBroadcastClickedListener broadcastClickedListener;

    // for autoplay:
    private boolean shouldAutoPlay;
    /**
     * One player shared by all cards; its video surface moves to whichever card sits at
     * activePreviewPosition.
     */
    private SimpleExoPlayer previewPlayer;
    /**
     * These format strings take totalViews. Each constructor fills them.
     */
    private String lessViewersText = "";
    private String manyViewersText = "";

    /**
     * Index in mData of the card currently previewing, or -1 when no card is.
     */
    private int activePreviewPosition;
    /**
     * Holder last bound at activePreviewPosition; the player listener makes its surface visible
     * when playback becomes ready.
     */
    private BroadcastViewHolder autoPlayViewHolder;
    /**
     * Media source for each broadcast id, built in advance so startPreviewAt only has to look one
     * up.
     */
    private Map<String, MediaSource> mediaSourceMap;
    /**
     * uptimeMillis taken when the current preview started. pausePreview reports watch time only
     * while this is above 0, then sets it to -1.
     */
    private long activeAutoplayStartTime;

    /**
     * You won't need to instantiate this class directly. Use {@link BroadcastPaginationAdapter.Builder} instead.
     */
    private BroadcastPaginationAdapter(Fragment fragment, Builder builder) {
        // The three constructors differ only in what they pass to the superclass and to the
        // rounded-corner transformation. Each one ends by building the player and turning on
        // stable ids, which getItemId derives from the broadcast id.
        super(fragment, builder.mData);
        mIsOwner = builder.mIsOwner;
        mPaginationThreshold = builder.mPaginationThreshhold;
        mCallbacks = builder.mCallbacks;
        mImageTransformation = ImageUtil.getRoundedCornerTransformation(fragment, R.dimen.cards_corner);
        internalCallback = new InternalCallbackDelegate();
        broadcastClickedListener = builder.onBroadcastClickedListener;
        lessViewersText = mContext.getResources().getString(R.string.new_tab).toUpperCase();
        // Quantity 2 selects the plural form of the views string.
        manyViewersText = mContext.getResources().getQuantityString(R.plurals.views, 2);
        activePreviewPosition = -1;
        mediaSourceMap = new HashMap<>();
        shouldAutoPlay = builder.mShouldAutoPlay;
        // The player is created whether or not autoplay is on; releasePlayer frees it.
        initPreviewPlayer();

        setHasStableIds(true);
    }

    /**
     * You won't need to instantiate this class directly. Use {@link BroadcastPaginationAdapter.Builder} instead.
     */
    private BroadcastPaginationAdapter(AppCompatActivity activity, Builder builder) {
        super(activity, builder.mData);
        mIsOwner = builder.mIsOwner;
        mPaginationThreshold = builder.mPaginationThreshhold;
        mCallbacks = builder.mCallbacks;
        mImageTransformation = ImageUtil.getRoundedCornerTransformation(activity, R.dimen.cards_corner);
        internalCallback = new InternalCallbackDelegate();
        broadcastClickedListener = builder.onBroadcastClickedListener;
        lessViewersText = mContext.getResources().getString(R.string.new_tab).toUpperCase();
        manyViewersText = mContext.getResources().getQuantityString(R.plurals.views, 2);
        activePreviewPosition = -1;
        mediaSourceMap = new HashMap<>();
        shouldAutoPlay = builder.mShouldAutoPlay;
        initPreviewPlayer();
        setHasStableIds(true);
    }

    /**
     * You won't need to instantiate this class directly. Use {@link BroadcastPaginationAdapter.Builder} instead.
     */
    private BroadcastPaginationAdapter(Builder builder) {
        super(builder.mContext, builder.mData);
        lessViewersText = mContext.getResources().getString(R.string.new_tab).toUpperCase();
        manyViewersText = mContext.getResources().getQuantityString(R.plurals.views, 2);
        mIsOwner = builder.mIsOwner;
        mPaginationThreshold = builder.mPaginationThreshhold;
        mCallbacks = builder.mCallbacks;
        mImageTransformation = ImageUtil.getRoundedCornerTransformation(mContext, R.dimen.cards_corner);
        internalCallback = new InternalCallbackDelegate();
        broadcastClickedListener = builder.onBroadcastClickedListener;
        activePreviewPosition = -1;
        mediaSourceMap = new HashMap<>();
        shouldAutoPlay = builder.mShouldAutoPlay;
        initPreviewPlayer();
        setHasStableIds(true);
    }

    /**
     * Builds a muted player that loops its source, with adaptive track selection driven by a
     * bandwidth meter and the default load control. Of its listener callbacks, only the state
     * change has a body.
     */
    private void initPreviewPlayer() {
        TrackSelection.Factory mediaTrackSelectionFactory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        DefaultTrackSelector mediaTrackSelector = new DefaultTrackSelector(mediaTrackSelectionFactory);
        LoadControl mediaLoadControl = new DefaultLoadControl();
        previewPlayer = ExoPlayerFactory.newSimpleInstance(mContext, mediaTrackSelector, mediaLoadControl);
        previewPlayer.setVolume(0.0f); // mute

        previewPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        previewPlayer.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // player is ready, show the video
                if (Player.STATE_READY == playbackState) {
                    // Until this point bind leaves the preview surface INVISIBLE, so it is shown
                    // only once the player can render frames.
                    if (null != autoPlayViewHolder) {
                        autoPlayViewHolder.videoView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * Because ids come from the broadcast id string, the same broadcast keeps its item id across
     * putAll and updateAll, which stable ids need.
     */
    @Override
    public long getItemId(int position) {
        // the broadcast id's hash gives stable ids
        return get(position).id.hashCode();
    }

    /**
     * Inflates one broadcast card without attaching it to the parent; the holder constructor wires
     * up its views.
     */
    @Override
    protected RecyclerView.ViewHolder getItemHolderInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new BroadcastViewHolder(inflater.inflate(R.layout.card_broadcast, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null item still takes part in the pagination check below, but bind returns before
        // filling any content.
        final Broadcast broadcast = get(position);
        final BroadcastViewHolder holder = (BroadcastViewHolder) viewHolder;

        // The listener is replaced on every bind so it captures this row's broadcast. Clicks go
        // through internalCallback, which notifies both mCallbacks and broadcastClickedListener.
        holder.itemView.setOnClickListener(v -> {
            if (null == v) return;

            if (v == holder.share || v == holder.overflow)
                BroadcastPaginationAdapter.this.internalCallback.onOwnerItemSelected(v, broadcast);
            else BroadcastPaginationAdapter.this.internalCallback.onBroadcastClicked(broadcast);
        });
        // Reapplied on every bind so a later setIsOwner reaches recycled cards too.
        holder.share.setVisibility(mIsOwner ? View.VISIBLE : View.GONE);
        holder.overflow.setVisibility(mIsOwner ? View.VISIBLE : View.GONE);

        // Pagination fires once when the bound row is within mPaginationThreshold of the end of
        // mData. For example, with 20 items and a threshold of 5, binding position 15 gives 20 -
        // 15 = 5 and requests more. The lock is set before the callback so that rows bound while
        // the request is pending do not ask again. updateAll and putAll clear it. With the Builder
        // default threshold of 0, a request fires only when position reaches mData.size().
        if (null != mCallbacks && !mPaginationLocked) {
            int paginationAmount = (mData.size() - position);
            if (paginationAmount <= mPaginationThreshold) {
                mPaginationLocked = true;
                mCallbacks.requestMoreData();
            }
        }

        if (null == broadcast) return;

        // Only the preview row gets the player surface; other rows go INVISIBLE, which keeps their
        // layout space. If the player is already ready, for example when the row rebinds after a
        // scroll, the surface is shown here, because the listener only fires on a state change.
        if (position == activePreviewPosition) {
            autoPlayViewHolder = holder;
            previewPlayer.setVideoSurfaceView(holder.videoView);
            if (Player.STATE_READY == previewPlayer.getPlaybackState()) {
                holder.videoView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.videoView.setVisibility(View.INVISIBLE);
        }

        // Loads the snapshot as a bitmap, center-cropped and rounded, and caches the transformed
        // result on disk. A failed load hides the image but keeps its space; a successful one
        // shows it on a black background.
        mGlide.load(broadcast.getSnapshot())
                .asBitmap()
                .transform(mImageTransformation)
                .error(android.R.color.transparent) // keeps image from jumpin about
                .placeholder(android.R.color.transparent) // keeps image from jumpin about
                .centerCrop()
                .animate(R.anim.image_fade_in)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new ImageViewTarget<Bitmap>(holder.image) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        holder.image.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.image.setVisibility(View.VISIBLE);
                        holder.image.setImageBitmap(resource);
                        holder.image.setBackgroundResource(android.R.color.black);
                    }
                });

        // The delimiter is shown only when both the username and the game name are visible.
        final boolean usernameValid = holder.setUsername(broadcast.user);
        final boolean gameValid = holder.setGame(broadcast.game);
        holder.setTitle(broadcast.title);
        holder.delimiter.setVisibility(usernameValid && gameValid
                ? View.VISIBLE : View.GONE);

                // Grouped by the device locale, so 12345 likes reads "12,345" in a US locale.
                holder.likes.setText(NumberFormat.getNumberInstance(
                        Locale.getDefault()).format(broadcast.likes));
        // More than 10 views uses the plural views string. 10 or fewer, for example 0 or 10, uses
        // the uppercased new_tab string. Both receive totalViews as the format argument.
        String viewerText = broadcast.totalViews > 10 ? manyViewersText : lessViewersText;
        holder.viewers.setText(String.format(Locale.getDefault(), viewerText, broadcast.totalViews));

        // Shows the active like icon when the current user has liked the broadcast.
        final int drawableId = broadcast.currentLiked
                ? R.drawable.ic_like_feed_active : R.drawable.ic_like_feed;
        holder.likes.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);

        holder.matureTag.setVisibility(broadcast.mature ? View.VISIBLE : View.GONE);

        // A past broadcast shows its local start time in place of the live tag; an empty or
        // unparseable date hides the date view. A live broadcast shows the tag and hides the date.
        if (!broadcast.isLive) {
            holder.liveTag.setVisibility(View.INVISIBLE);

            String timestamp = buildLocalTimestamp(broadcast.startDate);
            if (TextUtils.isEmpty(timestamp)) holder.date.setVisibility(View.INVISIBLE);
            else {
                holder.date.setText(timestamp);
                holder.date.setVisibility(View.VISIBLE);
            }
        } else {
            holder.liveTag.setVisibility(View.VISIBLE);
            holder.date.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Parses the UTC string, formats that instant in the device zone, and parses it back into a
     * Calendar so the fields read as local time. Returns an empty string for null or empty input
     * or a parse failure, and the caller treats that as no date.
     */
    private String buildLocalTimestamp(String startDate) {
        if (TextUtils.isEmpty(startDate)) return "";

        String timestamp = "";
        try {
            Calendar localCal = Calendar.getInstance(Locale.getDefault());
            localCal.setTimeZone(TimeZone.getDefault());

            Date date = UTC_FORMAT.parse(startDate);
            String formatedLocalDate = LOCAL_FORMAT.format(date);
            localCal.setTime(LOCAL_FORMAT.parse(formatedLocalDate));
            String month = localCal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            int dayOfMonth = localCal.get(Calendar.DAY_OF_MONTH);
            int year = localCal.get(Calendar.YEAR);
            int hour = localCal.get(Calendar.HOUR);
            int minute = localCal.get(Calendar.MINUTE);
            int am_pm = localCal.get(Calendar.AM_PM);

            // Calendar.HOUR runs from 0 to 11, so noon reads 0 with PM; this maps it to 12, giving
            // "12:30 PM" rather than "0:30 PM".
            hour = hour == 0 && am_pm == Calendar.PM ? 12 : hour;
            String ampm = localCal.getDisplayName(Calendar.AM_PM, Calendar.SHORT, Locale.getDefault());
            // String.format without a locale formats the numbers in the default locale.
            timestamp = String.format(TIMESTAMP_FORMAT, month, dayOfMonth, year, hour, minute, ampm);
        } catch (ParseException e) {
            timber.log.Timber.w(e);
        }

        return timestamp;
    }

    @Override
    public void putAll(List<Broadcast> data) {
        super.putAll(data);
        mPaginationLocked = false;
        populateMediaSourceMap();
        activePreviewPosition = -1;
        startPreviewAt(0);
    }

    @Override
    public void updateAll(List<Broadcast> data, int insertedIndex, int insertedCount) {
        // Handles an added or changed page. It unlocks pagination and rebuilds sources for every
        // item without touching the current preview.
        super.updateAll(data, insertedIndex, insertedCount);
        mPaginationLocked = false;
        populateMediaSourceMap();
    }

    /**
     * Use this method when a full cleanse of the in-place data source is required.
     */
    public void nuke() {
        // Only mData is emptied before the redraw; the pagination lock, media source map and
        // preview state keep their values.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Walks all of mData on each call and puts a new source for each id. An existing id has its
     * source replaced, and ids no longer in the list stay in the map.
     */
    private void populateMediaSourceMap() {
        // The user agent combines the app name with device and library details for the media
        // requests.
        String userAgent = Util.getUserAgent(mContext, "Mirevio");

        for (Broadcast broadcast : mData) {
            Uri mediaUri = Uri.parse(broadcast.getURL());

            // Define the file extension.
            String filename = mediaUri.getLastPathSegment();

            // Initiate the data source for the media.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, userAgent, null);

            // Initiate the source based on extension (HLS or default).
            MediaSource videoSource;
            // A filename whose inferred content type is 2 gets an HLS source. Any other type gets
            // an extractor-based source that uses the default extractors.
            if (Util.inferContentType(filename) != 2) {
                videoSource = new ExtractorMediaSource(mediaUri,
                        dataSourceFactory,
                        new DefaultExtractorsFactory(),
                        null,
                        null);
            } else {
                videoSource = new HlsMediaSource(mediaUri,
                        dataSourceFactory,
                        null,
                        null);
            }

            // When two broadcasts share an id, only the source built last is kept.
            mediaSourceMap.put(broadcast.id, videoSource);
        }
    }

    /**
     * Narrower listener for callers that only need broadcast clicks; set through
     * Builder.setOnBroadcastClickedListener.
     */
    public interface OnBroadcastClickedListener {
        void onBroadcastClicked(Broadcast broadcast);
    }

    /**
     * This interface must be implemented in order to get callbacks
     * from the adapter.
     */
    public interface Callback extends OnBroadcastClickedListener, PaginationAdapter.Callback {
        /**
         * Called when the share or overflow button has been selected from
         * the card (this is only when the user is the owner).
         */
        void onOwnerItemSelected(View v, Broadcast broadcast);
    }

    /**
     * This class is set internally to proxy notifications to {@link Callback}.
     */
    private final class InternalCallbackDelegate implements Callback {

        @Override
        public void onOwnerItemSelected(View v, Broadcast broadcast) {
            if (BroadcastPaginationAdapter.this.mCallbacks != null)
                BroadcastPaginationAdapter.this.mCallbacks.onOwnerItemSelected(v, broadcast);
        }

        @Override
        public void onBroadcastClicked(Broadcast broadcast) {
            // mCallbacks hears the click first, then broadcastClickedListener; either may be
            // absent.
            if (BroadcastPaginationAdapter.this.mCallbacks != null)
                BroadcastPaginationAdapter.this.mCallbacks.onBroadcastClicked(broadcast);
            if (null != BroadcastPaginationAdapter.this.broadcastClickedListener) {
                BroadcastPaginationAdapter.this.broadcastClickedListener.onBroadcastClicked(broadcast);
            }
        }

        @Override
        public void requestMoreData() {
            if (BroadcastPaginationAdapter.this.mCallbacks != null)
                BroadcastPaginationAdapter.this.mCallbacks.requestMoreData();
        }
    }

    /**
     * No-op Callback, so a caller can override only the methods it needs.
     */
    public static class SimpleAdapterCallback implements Callback {
        @Override
        public void onOwnerItemSelected(View v, Broadcast broadcast) {

        }

        @Override
        public void onBroadcastClicked(Broadcast broadcast) {

        }

        @Override
        public void requestMoreData() {

        }
    }

    /**
     * Rebinds every row so bind reapplies the owner-button visibility.
     */
    public void setIsOwner(boolean ownerControls) {
        mIsOwner = ownerControls;
        notifyDataSetChanged();
    }

    /**
     * Resumes playback when the list becomes visible and pauses it when hidden; with autoplay off
     * it does nothing. It does not go through pausePreview, so no watch event is reported.
     */
    public void onListVisibilityChanged(boolean isListVisible) {
        if (shouldAutoPlay && null != previewPlayer) {
            previewPlayer.setPlayWhenReady(isListVisible);
        }
    }

    /**
     * Only changes the flag that startPreviewAt, pausePreview and onListVisibilityChanged check;
     * it does not start or stop the player itself.
     */
    public void setAutoPlay(boolean shouldAutoPlay) {
        this.shouldAutoPlay = shouldAutoPlay;
    }

    /**
     * Ignores out-of-range positions, and a repeat call for the active row just resumes. Otherwise
     * it prepares the new source and notifies the old row before the index moves, so that row
     * rebinds with a hidden surface. It then notifies the new row so it rebinds with the player
     * surface. Moving from 2 to 5 rebinds rows 2 and 5.
     */
    public void startPreviewAt(int position) {
        if (!shouldAutoPlay) return;
        if (position < 0 || position >= getItemCount()) return;
        if (activePreviewPosition == position) {
            previewPlayer.setPlayWhenReady(true);
            return;
        }

        String id = mData.get(position).id;

        previewPlayer.setPlayWhenReady(true);
        previewPlayer.prepare(mediaSourceMap.get(id));

        if (activePreviewPosition > -1) {
            notifyItemChanged(activePreviewPosition);
        }

        activePreviewPosition = position;
        // pausePreview measures the watch span from this value.
        activeAutoplayStartTime = SystemClock.uptimeMillis();
        notifyItemChanged(activePreviewPosition);
    }

    /**
     * Pauses, then reports the watch span to analytics for a valid preview row with a start time;
     * a span of 3000 ms or more also updates the viewer count. For example, started at 10000 and
     * paused at 12500 gives 2500 ms: the event is sent, the count is not. Clearing the start time
     * means a second pause in a row reports nothing.
     */
    public void pausePreview() {
        if (!shouldAutoPlay || null == previewPlayer) return;

        previewPlayer.setPlayWhenReady(false);

        // If the list is now shorter than the preview index, it returns after pausing without
        // reporting.
        if (activePreviewPosition < 0 || activePreviewPosition >= mData.size())
            return;

        Broadcast autoplayBroadcast = mData.get(activePreviewPosition);

        long currentTime = SystemClock.uptimeMillis();
        if (activeAutoplayStartTime > 0) {
            // calculate the time that the user has watched autoplay
            AnalyticsHelper.getInstance(mContext).generateAutoplayWatchEvent(
                    autoplayBroadcast, activeAutoplayStartTime, currentTime);

            // update viewer count only if a viewer has watched the broadcast for at least 3 seconds
            if (Math.abs(currentTime - activeAutoplayStartTime) >= 3000) {
                MirevioNetwork.getInstance().updateViewerCount(autoplayBroadcast.id, true);
            }
        }

        activeAutoplayStartTime = -1;
    }

    /**
     * Clearing the position stops a later startPreviewAt from taking the same-position shortcut
     * against a released player. This runs whether or not autoplay is on.
     */
    public void releasePlayer() {
        if (null != previewPlayer) {
            previewPlayer.release();
            activePreviewPosition = -1;
            activeAutoplayStartTime = -1;
        }
    }
}
