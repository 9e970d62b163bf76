/*
 * Holds Android version and update settings that Gson fills from a JSON config object, each field
 * taking the JSON key named in its annotation.
 */
package com.mirevio.mirevio.network.dto.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Android {
    @SerializedName(value = "minVersion")
    @Expose
    public String minVersion;

    @SerializedName(value = "currentVersion")
    @Expose
    public String currentVersion;

    @SerializedName(value = "downloadUrl")
    @Expose
    public String downloadUrl;

    /**
     * A boxed Boolean, so a missing key leaves null rather than false.
     */
    @SerializedName(value = "playForceUpdate")
    @Expose
    public Boolean playForceUpdate;

    @SerializedName(value = "playLinkToUpdateAndroid")
    @Expose
    public String playLinkToUpdateAndroid;

    @SerializedName(value = "playLinktoUpdateWeb")
    @Expose
    public String playLinktoUpdateWeb;
}
