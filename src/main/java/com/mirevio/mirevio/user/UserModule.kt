/*
 * Dagger module that builds the user API on the shared OkHttpClient and takes the DAO from the
 * database. It combines both into one app-scoped UserRepository.
 */
package com.mirevio.mirevio.user

import com.mirevio.mirevio.app.AppScope
import com.mirevio.mirevio.db.MirevioDb
import com.mirevio.mirevio.network.NetworkModule

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class UserModule{

    @AppScope
    @Provides
    fun providesUserApi(okHttpClient: OkHttpClient): UserApi = NetworkModule.buildApi("https://api.mirevio.com/", UserApi::class.java, okHttpClient)

    @AppScope
    @Provides
    fun providesUserDao(db: MirevioDb): UserDao = db.userDao()

    @AppScope
    @Provides
    fun providesUserRepository(api: UserApi, dao: UserDao) = UserRepository(api, dao)
}
