package com.mirevio.mirevio.network.dto.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A channel as the server sends it (a user's primaryChannel, a broadcast's channel, an entry of
 * the user's channel list). Can be passed between components as a Parcelable.
 */
public class Channel implements Parcelable {

    /**
     * The type of the channel a user owns and broadcasts to.
     */
    public static final String TYPE_OWNER = "owner";

    @Expose
    @SerializedName(value = "_id")
    public String id;
    @Expose
    @SerializedName(value = "type")
    public String type;
    @Expose
    @SerializedName(value = "chatroomObjectId")
    public String chatroomObjectId;
    @Expose
    @SerializedName(value = "offlinePosterImage")
    public String offlinePosterImage;

    /**
     * Leaves all fields null.
     */
    public Channel() {
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected Channel(Parcel in) {
        id = in.readString();
        type = in.readString();
        chatroomObjectId = in.readString();
        offlinePosterImage = in.readString();
    }

    public boolean isOwnerChannel() {
        return TYPE_OWNER.equals(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(chatroomObjectId);
        dest.writeString(offlinePosterImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {

        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
