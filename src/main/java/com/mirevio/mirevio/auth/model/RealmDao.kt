/*
 * Declares storage for three record kinds: realm info, realm users and Facebook pages. Each kind
 * has a direct list read, a LiveData list for observers, insert, update and delete calls, and a
 * nuke call. The interface fixes only the signatures, so all behaviour comes from its
 * implementation.
 */
package com.mirevio.mirevio.auth.model

import android.arch.lifecycle.LiveData

interface RealmDao {
    fun getRealmInfoList(): List<RealmInfo>

    val realmInfoListLive: LiveData<List<RealmInfo>>

    fun insertRealmInfoList(realmInfoList: List<RealmInfo>)

    fun insert(realmInfo: RealmInfo)

    fun updateRealmInfo(realmInfo: RealmInfo)

    fun delete(realmInfo: RealmInfo)

    fun deleteRealmInfo(realm: Realm)

    fun nukeRealmInfo()

    fun getRealmUsers(): List<RealmUser>

    val realmUsersLive: LiveData<List<RealmUser>>

    fun insertAll(realmUsers: List<RealmUser>)

    fun updateAll(realmUsers: List<RealmUser>)

    fun update(realmUser: RealmUser)

    fun insert(realmUser: RealmUser)

    fun delete(realmUser: RealmUser)

    fun deleteRealmUser(realm: Realm)

    fun nukeRealmUser()

    fun getFbPages(): List<FbPage>

    val fbPagesLive: LiveData<List<FbPage>>

    fun insertFbPages(fbPages: List<FbPage>)

    fun updateFbPages(fbPages: List<FbPage>)

    fun update(fbPage: FbPage)

    fun delete(fbPage: FbPage)

    fun nukeFbPages()

    /**
     * The return type is non-null, so an implementation must always yield a page.
     */
    fun getSelectedFbPage() : FbPage
}
