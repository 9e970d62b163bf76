/*
 * Models one broadcast as the API returns it: Gson fills the exposed fields, and the object moves
 * between Android components through a Parcel. The snapshot image address and the playback address
 * are built lazily and cached in private fields, each with a flag saying whether it must be
 * rebuilt. Those caches are not parceled, so an unparceled copy rebuilds them on first use. equals
 * and hashCode rest on the id alone, while isVisuallyEqual compares the fields a list row shows,
 * so the pagination adapter can tell whether to redraw.
 */
package com.mirevio.mirevio.network.dto.broadcast;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.common.base.MoreObjects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.channel.Channel;
import com.mirevio.mirevio.network.dto.channel.ChatroomChannel;
import com.mirevio.mirevio.network.dto.game.Game;
import com.mirevio.mirevio.network.dto.response.BaseResponse;
import com.mirevio.mirevio.ui.recycler.adapter.PaginationAdapter;

public class Broadcast extends BaseResponse implements Parcelable,
        PaginationAdapter.VisualItemEquator<Broadcast> {

    public enum ListType {
        NEW,
        FOLLOWING,
        TRENDING,
        IRL,
        USER,
        GAME,
        CUSTOM;

        /**
         * True for every constant except GAME, which falls through to the default branch.
         */
        public boolean isRefreshable() {
            switch (this) {
                case NEW:
                case FOLLOWING:
                case TRENDING:
                case IRL:
                case USER:
                case CUSTOM:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Tokens swapped into the address templates below; String.replace substitutes every occurrence
     * of a token.
     */
    private static final String BROADCAST_ID_PLACEHOLDER = "{broadcastId}";
    private static final String REGION_PLACEHOLDER = "{region}";
    private static final String INGESTION_PLACEHOLDER = "{ingestIndex}";
    /**
     * Keys built from the simple class name, giving "Broadcast.key" and "Broadcast.key_source".
     */
    public static final String KEY = Broadcast.class.getSimpleName() + ".key";
    public static final String KEY_SOURCE = Broadcast.class.getSimpleName() + ".key_source";

    @Expose
    @SerializedName("_id")
    public String id;
    @Expose
    @SerializedName("channel")
    public Channel channel;
    @Expose
    @SerializedName("user")
    public User user;
    @Expose
    @SerializedName("game")
    public Game game;
    @Expose
    @SerializedName("channelUser")
    public ChatroomChannel chatroom;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("startDate")
    public String startDate;
    @Expose
    @SerializedName("regionName")
    public String regionName;
    @Expose
    @SerializedName("ingestIndex")
    public String ingestIndex;
    @Expose
    @SerializedName("totalViews")
    public int totalViews;
    @Expose
    @SerializedName("currentViewers")
    public int currentViewers;
    @Expose
    @SerializedName("likes")
    public int likes;
    /**
     * Boxed so a missing score stays null; writeValue and readValue carry that null through the
     * Parcel.
     */
    @Expose
    @SerializedName("score")
    public Integer score;
    @Expose
    @SerializedName("height")
    public int height;
    @Expose
    @SerializedName("width")
    public int width;
    @Expose
    @SerializedName("urlsCopied")
    public int urlsCopied;
    @Expose
    @SerializedName("endDate")
    public String endDate;
    @Expose
    @SerializedName("isLive")
    public boolean isLive;
    @Expose
    @SerializedName("hasCustomThumbnail")
    public boolean hasCustomThumbnail;
    @Expose
    @SerializedName("currentLiked")
    public boolean currentLiked;
    @Expose
    @SerializedName("mature")
    public boolean mature;
    /**
     * Package-private, and parceled with its length written first so the reader can size the
     * array.
     */
    @Expose
    @SerializedName("storageFormats")
    String[] storageFormats;

    /**
     * Local caches with both Expose flags false, so they stay out of JSON when Gson filters on
     * Expose; writeToParcel skips them too.
     */
    @Expose(serialize = false, deserialize = false)
    private String snapshot;
    @Expose(serialize = false, deserialize = false)
    private String broadcastUrl;
    /**
     * Both flags start true, so the first getter call on a fresh or unparceled object builds its
     * string.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean snapshotRequiresUpdate = true;
    @Expose(serialize = false, deserialize = false)
    private boolean broadcastUrlNeedsUpdating = true;

    /**
     * Returns the cached snapshot unless it is missing or flagged stale. For id "abc" the
     * placeholder becomes "abc", and clearing the flag lets later calls reuse the result.
     */
    public String getSnapshot() {
        if (snapshot == null || snapshotRequiresUpdate) {
            try {
                snapshot = "https://cdn.streamhost.example/u/video/{broadcastId}/snapshot.jpg"
                        .replace(BROADCAST_ID_PLACEHOLDER, id);
                snapshotRequiresUpdate = false;
            } catch (Throwable t) {
                Crashlytics.log(Log.getStackTraceString(t));
                snapshot = String.format("https://cdn.streamhost.example/u/video/%s/snapshot.jpg", id == null ? "0" : id);
                snapshotRequiresUpdate = true;
            }
        }

        return snapshot;
    }

    /**
     * The cache is reused while the flag is clear, and only this method sets the flag. A later
     * change to isLive, region or id is therefore not picked up once an address has been built.
     */
    public String getURL() {
        if (broadcastUrl != null && !broadcastUrlNeedsUpdating) {
            return broadcastUrl;
        }

        //clear url
        broadcastUrl = null;

        // broadcastUrl was cleared just above, so every failing branch returns null rather than a
        // stale address. Live broadcasts need region, ingest index and id all non-empty: region
        // "eu", ingest "3" and id "abc" fill the three tokens, and the result is cached.
        if (isLive) {
            broadcastUrl = "http://live-{region}.streamhost.example/hls/{ingestIndex}/{broadcastId}.m3u8";
            if (!TextUtils.isEmpty(regionName) && !TextUtils.isEmpty(ingestIndex) && !TextUtils.isEmpty(id)) {
                broadcastUrl = broadcastUrl
                        .replace(REGION_PLACEHOLDER, regionName)
                        .replace(INGESTION_PLACEHOLDER, ingestIndex)
                        .replace(BROADCAST_ID_PLACEHOLDER, id);
                broadcastUrlNeedsUpdating = false;
            } else if (!TextUtils.isEmpty(regionName) && !TextUtils.isEmpty(ingestIndex) && !TextUtils.isEmpty(id)) {
                if (TextUtils.equals("prod", "stage")) {
                    //noinspection ConstantConditions
                    broadcastUrl = String.format("http://live-%1$s.streamhost.example/hls/%2$s/%3$s.m3u8", id);
                } else {
                    broadcastUrl = String.format("http://live-%1$s.streamhost.example/hls/%2$s/%3$s.m3u8",
                            regionName, ingestIndex, id);
                }
                broadcastUrlNeedsUpdating = true;
            } else {
                // With any part missing, the error is logged through Timber and null is returned
                // with the flag still set, so each later call tries again.
                timber.log.Timber.e("Broadcast missing region/ingest/id");
                broadcastUrl = null;
                broadcastUrlNeedsUpdating = true;
            }
        } else {
            // Ended broadcasts use the recording playlist template, which needs only the id.
            // Without an id the result is null and is rebuilt on the next call.
            if (!TextUtils.isEmpty(id)) {
                broadcastUrl = "http://cdn.streamhost.example/u/video/{broadcastId}/recording.m3u8"
                        .replace(BROADCAST_ID_PLACEHOLDER, id);
                broadcastUrlNeedsUpdating = false;
            } else {
                broadcastUrl = null;
                broadcastUrlNeedsUpdating = true;
            }
        }

        // Strips all whitespace from the built address, including inside substituted values, so an
        // ingest index of " 3" ends up as "3"; the cached copy is the stripped one.
        if (broadcastUrl != null) {
            broadcastUrl = broadcastUrl.replaceAll("\\s", "");
        }

        return broadcastUrl;
    }

    public Broadcast() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * place without the other shifts every later read.
     */
    protected Broadcast(Parcel in) {
        id = in.readString();
        channel = in.readParcelable(Channel.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        game = in.readParcelable(Game.class.getClassLoader());
        chatroom = in.readParcelable(ChatroomChannel.class.getClassLoader());
        title = in.readString();
        startDate = in.readString();
        regionName = in.readString();
        ingestIndex = in.readString();
        totalViews = in.readInt();
        currentViewers = in.readInt();
        likes = in.readInt();
        height = in.readInt();
        width = in.readInt();
        urlsCopied = in.readInt();
        endDate = in.readString();
        isLive = in.readByte() != 0;
        hasCustomThumbnail = in.readByte() != 0;
        currentLiked = in.readByte() != 0;
        mature = in.readByte() != 0;
        // The first int sizes the array. readStringArray then reads its own length header, which
        // must match that size, before filling the array.
        storageFormats = new String[in.readInt()];
        in.readStringArray(storageFormats);
        score = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Only non-empty ids can match: a broadcast with a null or empty id equals nothing, not even
     * itself. Two objects with the same id are equal whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Broadcast) || TextUtils.isEmpty(id)) {
            return false;
        } else {
            Broadcast other = (Broadcast) o;
            return !TextUtils.isEmpty(other.id) && TextUtils.equals(id, other.id);
        }
    }

    /**
     * Hashes the id alone, consistent with equals; every object without an id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Compares id, totalViews, likes, isLive, currentLiked, mature, user, game and title. Changes
     * only to currentViewers, score, channel, dates or the caches count as no visual change.
     */
    @Override
    public boolean isVisuallyEqual(Broadcast o) {
        if (this == o) return true;

        if (id != null ? !id.equals(o.id) : o.id != null) return false;
        if (totalViews != o.totalViews) return false;
        if (likes != o.likes) return false;
        if (isLive != o.isLive) return false;
        if (currentLiked != o.currentLiked) return false;
        if (mature != o.mature) return false;
        if (user != null ? !user.equals(o.user) : o.user != null) return false;
        if (game != null ? !game.equals(o.game) : o.game != null) return false;
        return title != null ? title.equals(o.title) : o.title == null;
    }

    /**
     * Includes the private caches and their flags, so the output shows whether the addresses have
     * been built yet.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("channel", channel)
                .add("user", user)
                .add("game", game)
                .add("chatroom", chatroom)
                .add("title", title)
                .add("startDate", startDate)
                .add("regionName", regionName)
                .add("ingestIndex", ingestIndex)
                .add("totalViews", totalViews)
                .add("currentViewers", currentViewers)
                .add("likes", likes)
                .add("height", height)
                .add("width", width)
                .add("urlsCopied", urlsCopied)
                .add("endDate", endDate)
                .add("isLive", isLive)
                .add("hasCustomThumbnail", hasCustomThumbnail)
                .add("currentLiked", currentLiked)
                .add("mature", mature)
                .add("storageFormats", storageFormats)
                .add("score", score)
                .add("snapshot", snapshot)
                .add("snapshotRequiresUpdate", snapshotRequiresUpdate)
                .add("broadcastUrl", broadcastUrl)
                .add("broadcastUrlNeedsUpdating", broadcastUrlNeedsUpdating)
                .toString();
    }

    /**
     * The Parcel constructor mirrors this order exactly; the cache fields are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(channel, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(game, flags);
        dest.writeParcelable(chatroom, flags);
        dest.writeString(title);
        dest.writeString(startDate);
        dest.writeString(regionName);
        dest.writeString(ingestIndex);
        dest.writeInt(totalViews);
        dest.writeInt(currentViewers);
        dest.writeInt(likes);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeInt(urlsCopied);
        dest.writeString(endDate);
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (hasCustomThumbnail ? 1 : 0));
        dest.writeByte((byte) (currentLiked ? 1 : 0));
        dest.writeByte((byte) (mature ? 1 : 0));
        // A null array is written as length 0 plus an empty array, so it comes back empty rather
        // than null.
        dest.writeInt(storageFormats == null ? 0 : storageFormats.length);
        dest.writeStringArray(storageFormats == null ? new String[0] : storageFormats);
        dest.writeValue(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Broadcast> CREATOR = new Creator<Broadcast>() {

        @Override
        public Broadcast createFromParcel(Parcel in) {
            return new Broadcast(in);
        }

        @Override
        public Broadcast[] newArray(int size) {
            return new Broadcast[size];
        }
    };
}
