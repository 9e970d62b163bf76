/*
 * Parcelable Gson model for a chat room link made of three string identifiers. The Parcel
 * constructor reads id, chatRoom and chatroomObjectId in the same order writeToParcel writes them.
 * CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package com.mirevio.mirevio.network.dto.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatroomChannel implements Parcelable {

    @Expose
    @SerializedName("_id")
    public String id;
    @Expose
    @SerializedName("chatRoom")
    public String chatRoom;
    @Expose
    @SerializedName("chatroomObjectId")
    public String chatroomObjectId;

    /**
     * Read order must match writeToParcel; a null string written there comes back as null.
     */
    protected ChatroomChannel(Parcel in) {
        id = in.readString();
        chatRoom = in.readString();
        chatroomObjectId = in.readString();
    }

    public ChatroomChannel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(chatRoom);
        dest.writeString(chatroomObjectId);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatroomChannel> CREATOR = new Creator<ChatroomChannel>() {

        @Override
        public ChatroomChannel createFromParcel(Parcel in) {
            return new ChatroomChannel(in);
        }

        @Override
        public ChatroomChannel[] newArray(int size) {
            return new ChatroomChannel[size];
        }
    };
}
