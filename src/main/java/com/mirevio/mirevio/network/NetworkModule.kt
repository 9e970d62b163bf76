/*
 * Builds the app's shared HTTP stack. The header interceptor and authenticator are created per app
 * scope and wired into the main OkHttp client. A second client adds only the studio header
 * interceptor. buildApi turns either client into a Retrofit implementation of a given interface,
 * whose RxJava 2 calls subscribe on the io scheduler.
 */
package com.mirevio.mirevio.network

import android.content.Context
import com.mirevio.mirevio.app.AppScope
import com.mirevio.mirevio.auth.model.AuthTokenDao
import com.mirevio.mirevio.studio.StudioHeaderInterceptor
import com.mirevio.mirevio.studio.model.StudioTokenDao
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Network dependency module which provides
 * essential objects that will persist through the lifecycle of app.
 */

class NetworkModule {

    @AppScope
    fun providesHeaderInterceptor(authTokenDao: AuthTokenDao): HeaderInterceptor {
        return HeaderInterceptor(authTokenDao)
    }

    @AppScope
    fun providesAuthenticator(context: Context, authTokenDao: AuthTokenDao): MirevioAuthenticator {
        return MirevioAuthenticator(context, authTokenDao)
    }

    fun providesOkHttpClient(interceptor: HeaderInterceptor, authenticator: MirevioAuthenticator): OkHttpClient {
        val builder = OkHttpClient.Builder()

        builder.interceptors().add(interceptor)
        // Only this client has the authenticator, so only its calls get a token refresh on an
        // authentication challenge.
        builder.authenticator(authenticator)

        builder.readTimeout(30, TimeUnit.SECONDS)

        return builder.build()
    }

    fun providesStudioOkHttpClient(studioTokenDao: StudioTokenDao): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.interceptors().add(StudioHeaderInterceptor(studioTokenDao))
        builder.readTimeout(30, TimeUnit.SECONDS)
        return builder.build()
    }

    companion object {
        fun <API> buildApi(baseUrl: String, api: Class<API>, okHttpClient: OkHttpClient) : API {
            return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(EmptyResponseConverter.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(StringConverterFactory.create())
                    .validateEagerly(true)
                    .build()
                    .create(api)
        }
    }
}
