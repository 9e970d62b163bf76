/*
 * Serves the game list from the Room cache and the network in two styles. getAllGamesLive returns
 * LiveData of Resource through NetworkBoundResource and refreshes under an hourly rate limit.
 * getAllGames returns a Single that reads the cache first and falls back to one blocking API call.
 * Both paths store fetched games with insertAll, so either one fills the cache for the other.
 * Search goes straight to the API with a fixed limit of 10 and is never cached.
 */
package com.mirevio.mirevio.game.model

import android.arch.lifecycle.LiveData

import timber.log.Timber

import com.mirevio.mirevio.arch.NetworkBoundResource
import com.mirevio.mirevio.arch.RateLimiter
import com.mirevio.mirevio.arch.Resource

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

import java.util.concurrent.TimeUnit

import retrofit2.Call

class GameRepository(private val gameApi: GameApi, private val gameDao: GameDao) {
    /**
     * Every getAllGamesLive call on this instance shares this limiter, always with key 0L.
     */
    private val rateLimiter = RateLimiter<Long>(1, TimeUnit.HOURS)

    fun getAllGamesLive(): LiveData<Resource<List<Game>>> {
        return object : NetworkBoundResource<List<Game>, List<Game>>(gameDao.getAllLive()) {
            override fun saveCallResult(item: List<Game>) {
                gameDao.insertAll(item)
            }

            // Always fetch when nothing is cached; otherwise at most once per rate-limit window
            override fun shouldFetch(data: List<Game>?): Boolean {
                return data?.isEmpty() ?: true || rateLimiter.shouldFetch(0L)
            }

            override fun loadFromDb(): LiveData<List<Game>> {
                return gameDao.getAllLive()
            }

            override fun createCall(): Single<List<Game>> {
                return gameApi.getAllGames()
            }

            override fun onFetchFailed(error: Throwable) {
                Timber.w(error)
            }
        }.asLiveData()
    }

    // Emits the cached games if any, otherwise loads them from the API and caches them
    fun getAllGames(): Single<List<Game>> {
        // The body runs on the subscribing thread, and both the DAO read and execute block that
        // thread.
        return Single.create(SingleOnSubscribe<List<Game>> {
            gameDao.getAll().apply {
                if (isNotEmpty()) {
                    it.onSuccess(this)
                    return@SingleOnSubscribe
                }
            }

            gameApi.getAllGamesCall().execute().apply {
                if (!isSuccessful) {
                    // A failed response is reported as an error, so callers can tell failure from
                    // no games.
                    it.onError(RuntimeException("HTTP ${code()} ${message()}"))
                    return@SingleOnSubscribe
                }

                // A successful response with a null body still succeeds, with an empty list, and
                // caches nothing.
                body()?.let { body ->
                    gameDao.insertAll(body)
                    it.onSuccess(body)
                } ?: it.onSuccess(listOf<Game>())
            }
        })
    }

    fun searchGameByName(regex: String): Single<List<Game>> {
        return gameApi.searchGame(regex, 10, false)
    }

    fun searchGameByNameCall(regex: String): Call<List<Game>> {
        return gameApi.searchGameCall(regex, 10, false)
    }

    fun nuke() {
        gameDao.nuke()
    }
}
