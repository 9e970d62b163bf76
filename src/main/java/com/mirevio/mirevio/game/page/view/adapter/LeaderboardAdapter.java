/*
 * RecyclerView adapter for a game's user leaderboard, with the count and each User supplied by
 * GameLeaderboardPresenter. Position 0 gets a LargeLeaderboardUserHolder and every other position
 * the normal holder. Binding sets name, friend state, avatar, a 1-based rank number coloured by
 * position, and a broadcast summary. Row taps and friend-button taps go back to the presenter.
 */
package com.mirevio.mirevio.game.page.view.adapter;

import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;
import com.mirevio.mirevio.game.page.view.model.LargeLeaderboardUserHolder;
import com.mirevio.mirevio.game.page.view.model.LeaderboardUserHolder;
import com.mirevio.mirevio.ui.image.UserImageView;
import com.mirevio.mirevio.ui.image.UserImageViewTarget;

import java.text.NumberFormat;
import java.util.Locale;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardUserHolder> {
    private final GameLeaderboardPresenter presenter;
    private final RequestManager imageRequestManager;
    /**
     * Format string that String.format fills with the broadcast count.
     */
    private final String broadcastCountPlaceholder;
    /**
     * Rank colours indexed by position. Index 0 is never read, because the first row keeps its
     * layout's colour.
     */
    private final int[] numberColors;
    private final @ColorInt int defaultColor;
    /**
     * Reused by getDurationString and cleared at each call, so its text is only valid until the
     * next call.
     */
    private final StringBuilder broadcastDataStringBuilder;
    private static final int LARGE_ITEM_TYPE = 0;
    private static final int NORMAL_ITEM_TYPE = 1;

    public LeaderboardAdapter(final GameLeaderboardPresenter presenter, final RequestManager imageRequestManager,
            final String broadcastCountPlaceholder, @ColorInt int defaultColor, @ColorInt int... numberColors) {
        this.presenter = presenter;
        this.imageRequestManager = imageRequestManager;
        this.broadcastCountPlaceholder = broadcastCountPlaceholder;
        this.defaultColor = defaultColor;
        this.numberColors = numberColors;
        this.broadcastDataStringBuilder = new StringBuilder();
    }

    @Override
    public LeaderboardUserHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return viewType == LARGE_ITEM_TYPE ? LargeLeaderboardUserHolder.newInstance(parent)
                : LeaderboardUserHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(final LeaderboardUserHolder holder, final int position) {
        final User user = presenter.onItemRequested(position);

        holder.usernameText.setText(user.username);
        holder.friendButton.setIsFriend(user.currentFollowed);
        setUserIcon(holder.userIcon, user.getProfileLogoSmall());
        setNumberColor(holder.rowNumberText, position);
        setBroadcastDataText(holder.broadcastDataText, user.broadcastCount, user.broadcastDuration);

        holder.itemView.setOnClickListener(v -> presenter.onUserClicked(user));
        holder.friendButton.setOnFriendClickedListener(isFriend -> presenter.onFriendToggleClicked(user));
    }

    private void setNumberColor(final TextView rowNumberText, final int position) {
        rowNumberText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(position + 1));
        // The shown number is position plus one. The top row keeps its layout's text colour,
        // positions 1 up to numberColors.length - 1 take numberColors[position], and later rows
        // take the default colour. With three colours, positions 1 and 2 use colors 1 and 2, and
        // position 3 onward uses the default. Position 0 has its own view type, so its holder is
        // never rebound to another row with a stale colour.
        if (position == 0 || position >= numberColors.length) {
            if (position > 0) {
                rowNumberText.setTextColor(defaultColor);
            }
        } else {
            rowNumberText.setTextColor(numberColors[position]);
        }
    }

    private void setUserIcon(UserImageView userIcon, final String imageUrl) {
        imageRequestManager.load(imageUrl).asBitmap().fitCenter().centerCrop().into(new UserImageViewTarget(userIcon));
    }

    private void setBroadcastDataText(TextView broadcastDataText, int broadcastCount, int broadcastDuration) {
        // With no broadcasts the line is hidden. Otherwise it shows the count text, then ", " and
        // the duration when the duration text is non-empty.
        if (broadcastCount > 0) {
            broadcastDataText.setVisibility(View.VISIBLE);
            String broadcastDataString = String.format(broadcastCountPlaceholder, broadcastCount);

            final String durationString = getDurationString(broadcastDuration);
            if (!durationString.isEmpty()) {
                broadcastDataString = broadcastDataString + ", " + durationString;
            }

            broadcastDataText.setText(broadcastDataString);
        } else {
            broadcastDataText.setVisibility(View.GONE);
        }
    }

    private String getDurationString(final int duration) {
        Log.e("broadcast", "duration (sec): " + duration);
        int hours;
        int minutes;
        broadcastDataStringBuilder.setLength(0);

        // duration is in seconds. 3725 gives 1 hour and (3725 - 3600) / 60 = 2 minutes, so "1hr 2m
        // streamed", and 7200 gives "2hr streamed". Anything under 60 gives an empty string, which
        // the caller drops.
        hours = duration / 3600;
        minutes = (duration - hours * 3600) / 60;

        if (hours > 0) {
            broadcastDataStringBuilder.append(hours).append("hr");
        }

        if (minutes > 0) {
            if (hours > 0) {
                broadcastDataStringBuilder.append(" ");
            }
            broadcastDataStringBuilder.append(minutes).append("m");
        }

        if (hours > 0 || minutes > 0) {
            broadcastDataStringBuilder.append(" streamed");
        }

        return broadcastDataStringBuilder.toString();
    }

    @Override
    public int getItemCount() {
        return presenter.currentSize();
    }


    @Override
    public int getItemViewType(final int position) {
        // Only the first row uses the large item type, matching the holder choice in
        // onCreateViewHolder.
        return position == 0 ? LARGE_ITEM_TYPE : NORMAL_ITEM_TYPE;
    }
}
