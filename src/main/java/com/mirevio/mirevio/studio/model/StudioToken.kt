/*
 * Holds a studio token string plus a uid that starts at 0.
 */
package com.mirevio.mirevio.studio.model

class StudioToken(var token: String) {
    var uid: Int = 0
}
