package com.mirevio.mirevio.studio.model

import com.google.gson.a.c

class ImportResponseBody {
    /**
     * Stays empty when the response omits studio_token.
     */
    @c("studio_token") var studioToken: String = ""
}
