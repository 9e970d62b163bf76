/*
 * Holds the payload of a chat activity, with one slot for a message activity and one for a
 * presence activity. Gson fills whichever of the two keys appears.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class ChatActivityData {

    @SerializedName(value = "chatroomMessageActivity")
    public MessageActivity messageActivity;

    @SerializedName(value = "chatroomPresenceActivity")
    public PresenceActivity presenceActivity;
}
