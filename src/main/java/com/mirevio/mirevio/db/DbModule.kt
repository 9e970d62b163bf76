/*
 * Builds the app's Room database file mirevio_db with hand-written migrations from schema 4 to 5
 * and from 5 to 6. Room chains these steps during an upgrade. If it finds no path, it drops and
 * recreates the tables instead of failing. Each migration logs an SQLException with Timber and
 * then rethrows it.
 */
package com.mirevio.mirevio.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration
import android.arch.persistence.room.Room
import android.content.Context
import android.database.SQLException

import com.mirevio.mirevio.app.AppScope

import timber.log.Timber

class DbModule {

    @AppScope
    fun providesMirevioDb(appContext: Context): MirevioDb {
        // Example: if the entities declare version 6, a database at version 4 runs MIGRATION_4_5
        // and then MIGRATION_5_6, while one at version 3 has no path and is wiped by the fallback.
        return Room.databaseBuilder(appContext, MirevioDb::class.java, "mirevio_db")
                .addMigrations(MIGRATION_4_5, MIGRATION_5_6)
                .fallbackToDestructiveMigration()
                .build()
    }

    companion object {
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            // Room checks the migrated schema against its entity definitions, so the tables and
            // indexes created here must match those entities exactly.
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // Existing rows get "[]" as scopes, which keeps NOT NULL satisfied and matches
                    // the bracketed form that toStringList reads as an empty list.
                    database.execSQL("ALTER TABLE realm_user ADD COLUMN scopes TEXT NOT NULL DEFAULT \"[]\"")
                    database.execSQL("CREATE TABLE `realm_info` (`realm` TEXT NOT NULL, `scopes` TEXT NOT NULL, `authable` INTEGER NOT NULL, `linkable` INTEGER NOT NULL, PRIMARY KEY(`realm`))")
                    database.execSQL("CREATE UNIQUE INDEX index_realm_info_realm ON realm_info (realm)")
                    database.execSQL("CREATE TABLE `me` (`id` TEXT NOT NULL, `oid` TEXT NOT NULL, `account_created` TEXT NOT NULL, `account_verified` TEXT NOT NULL, `username` TEXT NOT NULL, `email` TEXT NOT NULL, `img` TEXT NOT NULL, `img_small` TEXT NOT NULL, `whisper_id` TEXT NOT NULL, `broadcast_count` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `following_count` INTEGER NOT NULL, `donation_enabled` INTEGER NOT NULL, `hide_mature` INTEGER NOT NULL, `trust_all_links` INTEGER NOT NULL, `channel_id` TEXT, `channel_chatroom_id` TEXT, `channel_owner_name` TEXT, `channel_description` TEXT, `channel_offline_img` TEXT, PRIMARY KEY(`id`))")
                } catch (ex: SQLException) {
                    Timber.e(ex, "Database migration 4_5 failed")
                    // Rethrowing lets the database open fail instead of continuing with a partly
                    // migrated schema.
                    throw ex
                }
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("CREATE TABLE `game` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `poster_img` TEXT NOT NULL, `bundle` TEXT NOT NULL, `android_pkg_name` TEXT NOT NULL, `broadcast_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    database.execSQL("CREATE UNIQUE INDEX index_game_id ON game (id)")
                    // my_channel is keyed by chatroom_id, not by the channel data id.
                    database.execSQL("CREATE TABLE `my_channel` (`channel_data_id` TEXT NOT NULL, `channel_data_name` TEXT NOT NULL, `channel_data_type` TEXT NOT NULL, `channel_data_url` TEXT NOT NULL, `chatroom_id` TEXT NOT NULL, `stream_key` TEXT NOT NULL, PRIMARY KEY(`chatroom_id`))")
                } catch (ex: SQLException) {
                    Timber.e(ex, "Database migration 5_6 failed")
                    throw ex
                }
            }
        }
    }
}
