/*
 * Enumerates four states, ACTIVE, INACTIVE, UNLINKED and NEED_REAUTH, with no wire names.
 */
package com.mirevio.mirevio.auth.model

enum class RealmState {
    ACTIVE,
    INACTIVE,
    UNLINKED,
    NEED_REAUTH
}
