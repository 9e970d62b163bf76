/*
 * Holds a named group of stickers parsed by Gson; the list stays null when the JSON has no
 * stickers key.
 */
package com.mirevio.mirevio.network.dto.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerBook {
    @SerializedName(value = "name")
    @Expose
    public String name;

    @SerializedName(value = "stickers")
    @Expose
    public List<Sticker> stickers = null;
}
