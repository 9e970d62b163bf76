/*
 * Pairs a Channel with an optional stream key, filled by Gson and carried between Android
 * components as a Parcelable. The Channel is nested with writeParcelable and read back with
 * Channel's class loader, in the order writeToParcel uses. toString renders the object as JSON
 * through the shared Gson instance on BaseResponse, and falls back to the default Object string
 * when serialization fails.
 */
package com.mirevio.mirevio.network.dto.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

public class UserChannel implements Parcelable {

    public static final String KEY = UserChannel.class.getSimpleName() + ".key";

    @Expose
    @SerializedName("channel")
    public Channel channel;

    @Expose
    @SerializedName("streamKey")
    public String streamKey;

    public UserChannel() {
    }

    /**
     * Wraps an existing channel with no stream key; streamKey is left null.
     */
    public UserChannel(Channel channel) {
        this.channel = channel;
        streamKey = null;
    }

    protected UserChannel(Parcel in) {
        channel = in.readParcelable(Channel.class.getClassLoader());
        streamKey = in.readString();
    }

    @Override
    public String toString() {
        try {
            // An Exception from Gson is logged to Crashlytics rather than propagated, and the
            // default Object string is returned instead.
            return BaseResponse.gson.toJson(this, UserChannel.class);
        } catch (Exception e) {
            Crashlytics.log(e.toString());
            return super.toString();
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(channel, flags);
        dest.writeString(streamKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserChannel> CREATOR = new Creator<UserChannel>() {

        @Override
        public UserChannel createFromParcel(Parcel in) {
            return new UserChannel(in);
        }

        @Override
        public UserChannel[] newArray(int size) {
            return new UserChannel[size];
        }
    };
}
