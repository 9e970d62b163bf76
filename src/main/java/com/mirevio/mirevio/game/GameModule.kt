/*
 * Supplies app-wide singletons for the game feature: a GameApi built on the shared OkHttpClient, a
 * GameDao taken from the Room database, and the GameRepository that combines the two.
 */
package com.mirevio.mirevio.game

import com.mirevio.mirevio.app.AppScope
import com.mirevio.mirevio.db.MirevioDb
import com.mirevio.mirevio.game.model.GameApi
import com.mirevio.mirevio.game.model.GameDao
import com.mirevio.mirevio.game.model.GameRepository
import com.mirevio.mirevio.network.NetworkModule

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class GameModule {
    /**
     * AppScope keeps one repository for the whole app, and so one rate limiter.
     */
    @Provides
    @AppScope
    fun providesGameRepository(gameApi: GameApi, gameDao: GameDao): GameRepository = GameRepository(gameApi, gameDao)

    @Provides
    @AppScope
    fun providesGameApi(okHttpClient: OkHttpClient): GameApi = NetworkModule.buildApi("https://api.mirevio.com/", GameApi::class.java, okHttpClient)

    @Provides
    @AppScope
    fun providesGameDao(db: MirevioDb): GameDao = db.gameDao()
}
