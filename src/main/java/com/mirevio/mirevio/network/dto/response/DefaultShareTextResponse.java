/*
 * Reply carrying share text; the JSON key shareText lands in the field named text.
 */
package com.mirevio.mirevio.network.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultShareTextResponse extends BaseResponse {
    @SerializedName(value = "shareText")
    @Expose
    public String text;
}
