package com.mirevio.mirevio.studio.model

import com.google.gson.annotations.SerializedName

class UserExecutionResponse {

    /**
     * Keeps -1 when the JSON has no execution_id field.
     */
    @SerializedName("execution_id") var executionId: Long = -1
}
