/*
 * Adds a JSON Accept header, a locale-tagged User-Agent and a Bearer Authorization header to each
 * outgoing request. The token lives in a field that the DAO's flowable updates on each emission.
 * Whenever that field is empty, a blocking DAO read fills it instead.
 */
package com.mirevio.mirevio.network

import android.text.TextUtils
import timber.log.Timber
import com.mirevio.mirevio.auth.model.AuthToken
import com.mirevio.mirevio.auth.model.AuthTokenDao
import io.reactivex.functions.Consumer
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val authTokenDao: AuthTokenDao) : Interceptor {

    private var accessToken: String = ""

    init {
        // Only the first stored token is used, and an empty list clears the field.
        authTokenDao.flowable.subscribe(Consumer<List<AuthToken>> {
            list ->
            accessToken = if (list.isEmpty()) "" else list[0].accessToken
        })
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        Timber.d("intercept(" + chain.request().url() + ")")

        val newRequest = chain.request().newBuilder()

        newRequest.addHeader("Accept", "application/json")
        newRequest.addHeader("User-Agent", USER_AGENT)

        if (TextUtils.isEmpty(accessToken)) {
            val authToken = authTokenDao.get()
            // When no token is stored, the field stays empty and the header is sent as a bare
            // "Bearer ".
            accessToken = authToken?.accessToken ?: ""
        }

        newRequest.addHeader("Authorization", "Bearer $accessToken")

        return chain.proceed(newRequest.build())
    }

    companion object {
        /**
         * Built once at class load from the default locale, ending in something like en-US, so
         * later locale changes are not picked up.
         */
        private val USER_AGENT = "MCAndroid/18.11.0012/" + Locale.getDefault().language + "-" + Locale.getDefault().country
    }
}
