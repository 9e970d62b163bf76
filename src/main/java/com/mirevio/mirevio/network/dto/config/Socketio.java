/*
 * Holds socket connection settings that Gson reads from a JSON config object: address, port and
 * path, flags for chat and live features, and a namespace for each.
 */
package com.mirevio.mirevio.network.dto.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Socketio {
    /**
     * Boxed, so this reads as null, not 0, when the key is missing.
     */
    @SerializedName(value = "port")
    @Expose
    public Integer port;

    @SerializedName(value = "enableChat")
    @Expose
    public Boolean enableChat;

    @SerializedName(value = "enableLive")
    @Expose
    public Boolean enableLive;

    @SerializedName(value = "url")
    @Expose
    public String url;

    @SerializedName(value = "isProxied")
    @Expose
    public Boolean isProxied;

    @SerializedName(value = "chatNamespace")
    @Expose
    public String chatNamespace;

    @SerializedName(value = "liveNamespace")
    @Expose
    public String liveNamespace;

    @SerializedName(value = "path")
    @Expose
    public String path;
}
