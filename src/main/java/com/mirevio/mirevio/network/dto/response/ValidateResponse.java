/*
 * Reply stating whether a value is valid, with an accompanying message.
 */
package com.mirevio.mirevio.network.dto.response;

import com.google.gson.annotations.SerializedName;

public class ValidateResponse extends BaseResponse {
    @SerializedName(value = "valid")
    public boolean valid;

    /**
     * Filled from the JSON key msg; it hides the inherited message field, which still takes the
     * key message.
     */
    @SerializedName(value = "msg")
    public String message;
}
