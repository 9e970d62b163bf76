/*
 * Tags a presence event as Enter or Leave and holds the Presence it describes. Gson leaves type
 * null for any other string.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class PresenceActivity {

    public enum Type {
        @SerializedName(value = "Enter")
        ENTER,
        @SerializedName(value = "Leave")
        LEAVE;
    }

    @SerializedName(value = "chatroomPresenceActivityType")
    public Type type;

    @SerializedName(value = "chatroomPresenceActivityData")
    public Presence data;
}
