/*
 * Room database whose abstract accessors Room implements, handing out DAOs for auth tokens,
 * campaigns, games, realms, studio tokens and users; DbModule builds the concrete instance.
 */
package com.mirevio.mirevio.db

import android.arch.persistence.room.RoomDatabase

import com.mirevio.mirevio.auth.model.AuthTokenDao
import com.mirevio.mirevio.auth.model.RealmDao
import com.mirevio.mirevio.game.model.GameDao
import com.mirevio.mirevio.studio.model.CampaignDao
import com.mirevio.mirevio.studio.model.StudioTokenDao
import com.mirevio.mirevio.user.UserDao

abstract class MirevioDb : RoomDatabase() {

    abstract fun authTokenDao(): AuthTokenDao
    abstract fun campaignDao(): CampaignDao
    abstract fun gameDao(): GameDao
    abstract fun realmDao(): RealmDao
    abstract fun studioTokenDao(): StudioTokenDao
    abstract fun userDao(): UserDao
}
