package com.mirevio.mirevio.network.dto.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app configuration from GET config: the Android version rules, the socket.io settings and
 * the sticker books. Boxed and object fields stay null when their keys are absent.
 */
public class Config {
    @SerializedName(value = "_id")
    @Expose
    public String id;

    @SerializedName(value = "android")
    @Expose
    public Android android;

    @SerializedName(value = "socketio")
    @Expose
    public Socketio socketio;

    @SerializedName(value = "stickerBooks")
    @Expose
    public List<StickerBook> stickerBooks = null;
}
