/*
 * Reply carrying a device approval value as a string, beside the inherited status and message.
 */
package com.mirevio.mirevio.network.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceApprovalResponse extends BaseResponse {

    @SerializedName(value = "approval")
    @Expose
    public String approval;
}
