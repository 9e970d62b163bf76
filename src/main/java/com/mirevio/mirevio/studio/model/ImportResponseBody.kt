/*
 * Reply to importStudioUser, from which Gson reads the studio_token key into studioToken.
 */
package com.mirevio.mirevio.studio.model

import com.google.gson.annotations.SerializedName

class ImportResponseBody {
    @SerializedName("studio_token") var studioToken: String = ""
}
