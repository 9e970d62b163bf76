/*
 * Plain holder of two nullable values, with no Gson annotations.
 */
package com.mirevio.mirevio.auth.model

class UserClaim {
    var created: Boolean? = null
    var objevId: String? = null
}
