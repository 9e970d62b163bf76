/*
 * Request body for importStudioUser, built only through create because the constructor is private.
 */
package com.mirevio.mirevio.studio.model

class ImportRequestBody private constructor(val refresh_token: String) {

    companion object {
        fun create(refreshToken: String): ImportRequestBody = ImportRequestBody(refreshToken)
    }
}
