/*
 * Mediates between the remote user API and the Room cache. The live lookups wrap
 * NetworkBoundResource, with a rate limiter deciding whether to fetch. On a failed fetch they
 * reset the limiter key, so the next observer retries at once. The Single methods read the cache
 * first and fall back to a blocking Retrofit call. They store a successful result so later calls
 * are served locally.
 */
package com.mirevio.mirevio.user

import android.arch.lifecycle.LiveData
import android.text.TextUtils

import timber.log.Timber

import com.google.gson.JsonObject
import com.mirevio.mirevio.arch.NetworkBoundResource
import com.mirevio.mirevio.arch.RateLimiter
import com.mirevio.mirevio.arch.Resource
import com.mirevio.mirevio.broadcast.model.StagedBroadcastResponse
import com.mirevio.mirevio.user.model.Me
import com.mirevio.mirevio.user.model.User

import io.reactivex.Single

import java.io.IOException
import java.util.concurrent.TimeUnit

import retrofit2.HttpException

class UserRepository(val userApi: UserApi, val userDao: UserDao) {
    /**
     * A single limiter with a five-minute window serves all three live lookups. Ids, usernames and
     * the literal "me" therefore share one key space.
     */
    private val userRateLimiter = RateLimiter<String>(5, TimeUnit.MINUTES)

    /**
     * Emits the cached Me at once. Whether to fetch ignores the cached value and depends only on
     * the "me" key. A saved result flows back through the DAO LiveData.
     */
    fun getMeLive() = object : NetworkBoundResource<Me, Me>(userDao.getMeLive()) {
        override fun shouldFetch(data: Me?) = shouldFetchUser("me")
        override fun loadFromDb() = userDao.getMeLive()
        override fun createCall() = userApi.getMe()
        override fun saveCallResult(item: Me) {
            userDao.insert(item)
        }

        override fun onFetchFailed(error: Throwable) {
            userRateLimiter.reset("me")
        }

    }.asLiveData()
    
    /**
     * Same shape as getMeLive, keyed by the requested id. The fetched user replaces any row with
     * that id.
     */
    fun getByIdLive(id: String): LiveData<Resource<User>> = object : NetworkBoundResource<User, User>(userDao.getByIdLive(id)) {
        // Keyed by the requested id, so a user with no cached row is still fetched.
        override fun shouldFetch(data: User?) = shouldFetchUser(id)

        override fun loadFromDb() = userDao.getByIdLive(id)

        override fun createCall() = userApi.getUserById(id)

        override fun saveCallResult(item: User) {
            userDao.insert(item)
        }

        override fun onFetchFailed(error: Throwable) {
            userRateLimiter.reset(id)
        }
    }.asLiveData()


    /**
     * The saved row is keyed by id. The username query sees it through the stored username column.
     */
    fun getByUsernameLive(username: String): LiveData<Resource<User>> = object : NetworkBoundResource<User, User>(userDao.getByUsernameLive(username)) {
        override fun shouldFetch(data: User?) = shouldFetchUser(username)
        override fun loadFromDb() = userDao.getByUsernameLive(username)
        // Looks the user up by username, then loads the full user by its id
        override fun createCall() = userApi.getUserByUsername(username).flatMap { userApi.getUserById(it.id) }
        override fun saveCallResult(item: User) {
            userDao.insert(item)
        }

        override fun onFetchFailed(error: Throwable) {
            userRateLimiter.reset(username)
        }
    }.asLiveData()

    /**
     * Cache-first with no freshness check: any stored Me is returned as is. Otherwise the Call
     * executes on the subscribing thread. A non-2xx reply becomes an HttpException, and a null
     * body becomes a RuntimeException.
     */
    fun getMe(): Single<Me> = Single.create {
        val cachedMe = userDao.getMe()
        if (cachedMe != null) {
            it.onSuccess(cachedMe)
            return@create
        }

        try {
            val response = userApi.getMeCall().execute()
            if (!response.isSuccessful) {
                it.onError(HttpException(response))
                return@create
            }

            val me = response.body()
            if (me == null) {
                it.onError(RuntimeException("Missing Me obj in response"))
                return@create
            }
            // Stored before emitting, so the next call takes the cached branch.
            userDao.insert(me)
            it.onSuccess(me)
        } catch (e: IOException) {
            Timber.w(e)
            it.onError(e)
        }
    }
    
    /**
     * Emits true after the REPLACE insert; any exception from Room becomes the Single's error.
     */
    fun saveMe(me: Me): Single<Boolean> = Single.create {
        try {
            userDao.insert(me)
            it.onSuccess(true)
        } catch (e: Exception) {
            it.onError(e)
        }
    }

    /**
     * Returns the streamKey of the first channel. For example, with cached channels [A, B] it
     * yields A's key and makes no network call.
     */
    fun getMyStreamKey(): Single<String> = Single.create {
        val myChannels = userDao.getMyChannels()
        if (!myChannels.isEmpty()) {
            it.onSuccess(myChannels.first().streamKey)
            return@create
        }

        try {
            val response = userApi.getMyChannelsCall().execute()
            if (!response.isSuccessful) {
                it.onError(HttpException(response))
                return@create
            }

            val myChanInfo = response.body()
            // An empty list is an error rather than an empty key.
            if (myChanInfo == null || myChanInfo.isEmpty()) {
                it.onError(RuntimeException("Missing MyChannel objects in response"))
                return@create
            }
            // All channels are cached, though only the first key is emitted.
            userDao.insertMyChannels(myChanInfo)
            it.onSuccess(myChanInfo.first().streamKey)
        } catch (e: IOException) {
            Timber.w(e)
            it.onError(e)
        }
    }

    /**
     * A direct pass-through with no caching.
     */
    fun stageBroadcast(body: JsonObject): Single<StagedBroadcastResponse> {
        return userApi.stageBroadcast(body)
    }

    /**
     * A blank key never fetches, so getByIdLive("") serves only the database.
     */
    private fun shouldFetchUser(key: String): Boolean {
        if (TextUtils.isEmpty(key)) return false
        return userRateLimiter.shouldFetch(key)
    }

}
