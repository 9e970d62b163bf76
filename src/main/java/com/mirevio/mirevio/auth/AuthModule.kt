/*
 * Dagger module that provides the app-scoped auth data sources: two Retrofit APIs built by
 * NetworkModule.buildApi over the shared OkHttpClient, the two DAOs taken from MirevioDb, and the
 * AuthRepository that combines all four. Because each is AppScope, one instance of each is shared
 * within the app component.
 */
package com.mirevio.mirevio.auth

import com.mirevio.mirevio.app.AppScope
import com.mirevio.mirevio.auth.model.AccountsApi
import com.mirevio.mirevio.auth.model.AuthApi
import com.mirevio.mirevio.auth.model.AuthRepository
import com.mirevio.mirevio.auth.model.AuthTokenDao
import com.mirevio.mirevio.auth.model.RealmDao
import com.mirevio.mirevio.db.MirevioDb
import com.mirevio.mirevio.network.NetworkModule

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class AuthModule {

    @AppScope
    @Provides
    fun providesAuthRepository(authApi: AuthApi, accountsApi: AccountsApi, authTokenDao: AuthTokenDao, realmDao: RealmDao) =
            AuthRepository(authApi, accountsApi, authTokenDao, realmDao)

    /**
     * Each API gets its own base URL, and the relative paths in AuthApi and AccountsApi resolve
     * against it.
     */
    @AppScope
    @Provides
    fun providesAuthApi(okHttpClient: OkHttpClient) = NetworkModule.buildApi("https://api.videoapp.example/", AuthApi::class.java, okHttpClient)

    @AppScope
    @Provides
    fun providesAccountsApi(okHttpClient: OkHttpClient) = NetworkModule.buildApi("https://accounts.videoapp.example/api/", AccountsApi::class.java, okHttpClient)

    @AppScope
    @Provides
    fun providesAuthTokenDao(db: MirevioDb) = db.authTokenDao()

    @AppScope
    @Provides
    fun providesRealmUserDao(db: MirevioDb) = db.realmDao()
}
