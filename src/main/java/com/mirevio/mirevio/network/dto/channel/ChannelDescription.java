/*
 * Gson response holding a single description string read from the JSON "description" key.
 */
package com.mirevio.mirevio.network.dto.channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

public class ChannelDescription extends BaseResponse {

    @Expose
    @SerializedName("description")
    public String description;

}
