/*
 * Reply to a password reset, mapping the JSON keys app_success and app_error to camel-case string
 * fields beside the inherited status.
 */
package com.mirevio.mirevio.network.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordResetResponse extends BaseResponse {

    @SerializedName(value = "app_success")
    @Expose
    public String appSuccess;

    @SerializedName(value = "app_error")
    @Expose
    public String appError;
}
