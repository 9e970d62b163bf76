/*
 * Reply to a photo upload, carrying the profileLogo string from the server's JSON.
 */
package com.mirevio.mirevio.network.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadPhotoResponse extends BaseResponse {

    @SerializedName(value = "profileLogo")
    @Expose
    public String profileLogo;
}
