/*
 * Parses a link error body with Gson into a typed error; UNKNOWN has no serialized name and stays
 * the default when nothing sets the field.
 */
package com.mirevio.mirevio.auth.model

import com.google.gson.annotations.SerializedName

class LinkErrorResponse {
    @SerializedName("error") var errorType: Type = Type.UNKNOWN

    enum class Type {
        @SerializedName("already_linked") ALREADY_LINKED,
        @SerializedName("invalid_subject") INVALID_SUBJECT,
        @SerializedName("invalid_token") INVALID_TOKEN,
        UNKNOWN }
}
