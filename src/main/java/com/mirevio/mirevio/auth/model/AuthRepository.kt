/*
 * Combines AuthApi, AccountsApi and two Room DAOs to serve realm info, linked realm users, FbPage
 * lists and the stored token. The Single methods read the DAO first and fall back to a blocking
 * execute inside Single.create, on whatever thread subscribes. The Live methods build
 * NetworkBoundResource objects over DAO LiveData and gate fetches with a per-list RateLimiter.
 * Both styles write the same tables.
 */
package com.mirevio.mirevio.auth.model

import android.arch.lifecycle.LiveData
import android.text.TextUtils

import com.mirevio.mirevio.arch.NetworkBoundResource
import com.mirevio.mirevio.arch.RateLimiter
import com.mirevio.mirevio.arch.Resource

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import java.util.concurrent.TimeUnit

class AuthRepository(private val authApi: AuthApi,
                     private val accountsApi: AccountsApi,
                     private val authTokenDao: AuthTokenDao,
                     private val realmDao: RealmDao) {

    /**
     * Each limiter is only queried with key 0L, so it keeps one window per list for this
     * repository: one hour for realm info, 30 seconds for realm users and FbPages.
     */
    private val realmInfoFetchRateLimiter = RateLimiter<Long>(1, TimeUnit.HOURS)
    private val realmUserFetchRateLimiter = RateLimiter<Long>(30, TimeUnit.SECONDS)
    private val fbPageFetchRateLimiter = RateLimiter<Long>(30, TimeUnit.SECONDS)

    /**
     * A non-empty stored list is returned with no network call. Only an empty table triggers the
     * synchronous request, and its filtered result is then stored.
     */
    fun getRealmInfo(): Single<List<RealmInfo>> {
        return Single.create { emitter ->
            val realmInfoList = realmDao.getRealmInfoList()
            if (realmInfoList.isNotEmpty()) {
                emitter.onSuccess(realmInfoList)
            } else {
                val response = accountsApi.getRealmInfoCall().execute()
                if (response.isSuccessful) {
                    // Only the app's own realm and linkable realms are kept
                    val infoList = response.body()?.filter { info ->
                        info.realm == Realm.MIREVIO || info.linkable
                    }
                    if (infoList != null) {
                        // Only the filtered list is stored, so later cache hits never include
                        // realms that are neither MIREVIO nor linkable.
                        realmDao.insertRealmInfoList(infoList)
                        emitter.onSuccess(infoList)
                    } else {
                        emitter.onSuccess(emptyList())
                    }
                } else {
                    // A missing body or a non-success status completes normally with an empty list
                    // and stores nothing. Only an exception thrown in the lambda, such as an
                    // IOException from execute, becomes an error.
                    emitter.onSuccess(emptyList())
                }
            }
        }

    }

    /**
     * Works like getRealmInfo but without filtering. Once any user is stored, this method returns
     * the stored list and does not fetch again.
     */
    fun getRealmUsers(): Single<List<RealmUser>> {
        return Single.create { emitter ->
            val realmUsers: List<RealmUser> = realmDao.getRealmUsers()
            if (realmUsers.isNotEmpty()) {
                emitter.onSuccess(realmUsers)
            } else {
                val response = authApi.getRealmUsersCall().execute()
                if (response.isSuccessful) {
                    val responseUsers = response.body()
                    if (responseUsers != null) {
                        realmDao.insertAll(responseUsers)
                        emitter.onSuccess(responseUsers)
                    } else {
                        emitter.onSuccess(emptyList())
                    }
                } else {
                    emitter.onSuccess(emptyList())
                }
            }
        }
    }

    /**
     * forceUpdate only matters when pages are stored. Example: stored [a selected, b] with
     * forceUpdate true and a response of [a, c] stores [a selected, c]; with forceUpdate false the
     * stored list is returned unchanged.
     */
    fun getFbPages(forceUpdate: Boolean): Single<List<FbPage>> {
        return Single.create { emitter ->
            val fbPages: List<FbPage> = realmDao.getFbPages()
            if (fbPages.isNotEmpty() && !forceUpdate) {
                emitter.onSuccess(fbPages)
            } else {
                val response = authApi.getFbPagesCall().execute()
                if (response.isSuccessful) {
                    val responsePages = response.body()
                    if (responsePages != null) {
                        // The user's own page is selected by default; a stored selection is kept
                        val selectedId = if (fbPages.isEmpty()) "self" else realmDao.getSelectedFbPage()?.id
                        responsePages.forEach { fbPage ->
                            if (fbPage.id == selectedId) {
                                fbPage.isSelected = true
                            }
                        }
                        // The selection is resolved above because getSelectedFbPage reads the old
                        // rows, which this delete removes.
                        realmDao.nukeFbPages()
                        realmDao.insertFbPages(responsePages)
                        emitter.onSuccess(responsePages)
                    } else {
                        emitter.onSuccess(emptyList())
                    }
                } else {
                    emitter.onSuccess(emptyList())
                }
            }
        }
    }

    /**
     * The database LiveData is the source, createCall gives the accounts request, saveCallResult
     * persists its result, and failures are only logged.
     */
    fun getRealmInfoListLive(): LiveData<Resource<List<RealmInfo>>> {
        return object : NetworkBoundResource<List<RealmInfo>, List<RealmInfo>>(realmDao.realmInfoListLive) {
            override fun saveCallResult(item: List<RealmInfo>) {
                // The table is cleared before the insert, so it ends up holding exactly the
                // filtered response. Example: MIREVIO plus one non-linkable realm stores only the
                // MIREVIO row.
                realmDao.nukeRealmInfo()
                val infoList = item.filter { info ->
                    info.realm == Realm.MIREVIO || info.linkable
                }
                if (infoList.isNotEmpty()) realmDao.insertRealmInfoList(infoList)
            }

            /**
             * Null or empty data always fetches; a non-empty list waits for the one-hour limiter.
             */
            override fun shouldFetch(data: List<RealmInfo>?): Boolean =
                    data == null || data.isEmpty() || realmInfoFetchRateLimiter.shouldFetch(0L)

            override fun loadFromDb(): LiveData<List<RealmInfo>> = realmDao.realmInfoListLive

            override fun createCall(): Single<List<RealmInfo>> = accountsApi.getRealmInfo()

            override fun onFetchFailed(error: Throwable) {
                Timber.e(error)
            }
        }.asLiveData()
    }

    /**
     * True only when the uid 0 row exists and its refreshToken is non-empty. accessToken and
     * expires are not checked.
     */
    fun isAuthenticated(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            authTokenDao.get().apply {
                if (this == null || TextUtils.isEmpty(this.refreshToken)) {
                    emitter.onSuccess(false)
                } else {
                    emitter.onSuccess(true)
                }
            }
        }
    }

    fun saveAuthToken(authToken: AuthToken): Single<Any> {
        return Single.create { emitter ->
            authTokenDao.insert(authToken)
            emitter.onSuccess(Any())
        }
    }

    fun getRealmUsersLive(): LiveData<Resource<List<RealmUser>>> {
        return object : NetworkBoundResource<List<RealmUser>, List<RealmUser>>(realmDao.realmUsersLive) {
            override fun saveCallResult(item: List<RealmUser>) {
                // All stored users are deleted first, so users missing from the response are
                // dropped and an empty response leaves the table empty.
                realmDao.nukeRealmUser()
                if (item.isNotEmpty()) {
                    realmDao.insertAll(item)
                }
            }

            /**
             * Only null data fetches unconditionally. A non-null list, even an empty one, waits
             * for the 30-second limiter.
             */
            override fun shouldFetch(data: List<RealmUser>?): Boolean =
                data?.let { realmUserFetchRateLimiter.shouldFetch(0L) } ?: true

            override fun loadFromDb(): LiveData<List<RealmUser>> = realmDao.realmUsersLive

            override fun createCall(): Single<List<RealmUser>> = authApi.getRealmUsers()

            override fun onFetchFailed(error: Throwable) {
                Timber.e(error)
            }
        }.asLiveData()
    }

    /**
     * Network only: stores nothing and skips the limiter.
     */
    fun fetchRealmUsers(): Single<List<RealmUser>> {
        return authApi.getRealmUsers()
    }

    fun addRealmUsers(realmUsers: List<RealmUser>) {
        realmDao.insertAll(realmUsers)
    }

    fun getFbPagesLive(): LiveData<Resource<List<FbPage>>> {
        return object : NetworkBoundResource<List<FbPage>, List<FbPage>>(realmDao.fbPagesLive) {
            override fun saveCallResult(item: List<FbPage>) {
                // An empty response clears the pages. Otherwise the stored pages are replaced
                // by the fresh list.
                if (item.isEmpty()) {
                    realmDao.nukeFbPages()
                } else {
                    val currentList: List<FbPage> = realmDao.getFbPages()
                    // With no stored pages, the page whose id is "self" is pre-selected, as in
                    // getFbPages.
                    if (currentList.isEmpty()) {
                        item.forEach { fbPage ->
                            if (fbPage.id == "self") {
                                fbPage.isSelected = true
                            }
                        }
                        realmDao.insertFbPages(item)
                    } else {
                        // Carry the current selection over to the fresh list
                        val selectedPage: FbPage? = realmDao.getSelectedFbPage()
                        item.forEach { fbPage ->
                            if (fbPage.id == selectedPage?.id)
                                fbPage.isSelected = true
                        }
                        realmDao.nukeFbPages()
                        realmDao.insertFbPages(item)
                    }
                }
            }

            /**
             * Stored data is ignored here, and the 30-second limiter alone decides whether to
             * fetch, even when the table is empty.
             */
            override fun shouldFetch(data: List<FbPage>?): Boolean = fbPageFetchRateLimiter.shouldFetch(0L)

            override fun loadFromDb(): LiveData<List<FbPage>> = realmDao.fbPagesLive

            override fun createCall(): Single<List<FbPage>> = authApi.getFbPages()

            override fun onFetchFailed(error: Throwable) {
                Timber.e(error)
            }
        }.asLiveData()
    }

    /**
     * The request is subscribed on the io scheduler whatever the caller's thread. A success value
     * is replaced by Any(), and a failure is logged and then forwarded.
     */
    fun doLink(linkToken: String): Single<Any> {
        return Single.create<Any> { emitter ->
            authApi.link(linkToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ emitter.onSuccess(Any()) }, {
                        Timber.e(it)
                        emitter.onError(it)
                    })
        }
    }

    /**
     * The realm and id fill the DELETE path. Local rows are untouched here, and deleteRealm is the
     * method that removes them.
     */
    fun doUnlink(realmUser: RealmUser): Single<Any> {
        return Single.create<Any> { emitter ->
            authApi.unlink(realmUser.realm, realmUser.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ emitter.onSuccess(Any()) }, {
                        Timber.e(it)
                        emitter.onError(it)
                    })
        }
    }

    /**
     * Refreshes the pages without the limiter and carries over no selection, unlike
     * getFbPagesLive. Errors are only logged.
     */
    fun forceFetchFbPages() {
        authApi.getFbPages()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ facebookPages ->
                    realmDao.nukeFbPages()
                    if (facebookPages.isNotEmpty()) realmDao.insertFbPages(facebookPages)
                }, { Timber.e(it) })
    }

    fun addRealmUser(realmUser: RealmUser) {
        realmDao.insert(realmUser)
    }

    fun deleteRealm(realm: Realm) {
        realmDao.deleteRealmUser(realm)
    }

    fun clearRealmUsers() {
        realmDao.nukeRealmUser()
    }

    fun updateFbPages(fbPages: List<FbPage>): Single<Any> {
        return Single.create<Any> { emitter ->
            realmDao.updateFbPages(fbPages)
            emitter.onSuccess(Any())
        }
    }

    fun clearFbPages() {
        realmDao.nukeFbPages()
    }

    /**
     * Clears the token, realm users and FbPages. Stored realm info is kept, so getRealmInfo can
     * still answer from the database.
     */
    fun nuke() {
        authTokenDao.nuke()
        clearRealmUsers()
        clearFbPages()
    }
}
