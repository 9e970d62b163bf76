/*
 * Answers OkHttp authentication challenges by refreshing the OAuth access token and resending the
 * failed request with the new Bearer header, or returns null to let the call fail. The stored
 * token comes from the DAO. The refresh uses AppAuth's asynchronous token request, which is waited
 * on with a latch. The new access token is written back to the DAO, so the header interceptor and
 * later challenges reuse it.
 */
package com.mirevio.mirevio.network

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import timber.log.Timber
import com.mirevio.mirevio.auth.model.AuthTokenDao
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class MirevioAuthenticator(private val context: Context, private val authTokenDao: AuthTokenDao) : Authenticator {

    /**
     * Synchronized so concurrent challenges refresh one at a time. A caller that waited behind a
     * refresh finds the stored token changed and just resends with it.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response?): Request? {

        if (route == null) {
            Timber.e("MirevioAuthenticator::authenticate(), route == null")
        }

        if (response == null) {
            Timber.e("MirevioAuthenticator::authenticate(), response == null")
            return null
        }

        val authToken = authTokenDao.get()

        if (authToken == null) {
            Timber.d("No auth token")
            return null
        }

        // If the rejected request did not carry the stored token, that token is newer than the one
        // rejected, so the request is resent with it and no refresh is made.
        if (shouldAuth(response, authToken.accessToken)) {
            return updateRequest(response, authToken.accessToken)
        }

        val uri = Uri.parse("https://auth.streamhub.example/oauth2/token")
        val authUri = Uri.parse("https://auth.streamhub.example/oauth2/auth")
        val config = AuthorizationServiceConfiguration(authUri, uri)

        val tokenRequestBuilder = TokenRequest.Builder(config, "CLIENT_ID_PLACEHOLDER")
        tokenRequestBuilder.setGrantType("refresh_token")
        tokenRequestBuilder.setRefreshToken(authToken.refreshToken)

        val refreshTokenRequest = tokenRequestBuilder.build()

        val authService = AuthorizationService(context)

        val latch = CountDownLatch(1)
        var tokenResp: TokenResponse? = null
        var authEx: AuthorizationException? = null
        authService.performTokenRequest(refreshTokenRequest) { tokenResponse, ex ->
            tokenResp = tokenResponse
            authEx = ex
            latch.countDown()
        }
        // Waits at most 15 seconds. On timeout tokenResp is still null and the method returns
        // null.
        latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS)

        authService.dispose()

        if (tokenResp == null) {
            Timber.d("No token response")
            if (authEx != null) {
                Timber.w(authEx?.cause)
            }
            return null
        } else {
            // A response without an access token stores an empty string.
            authToken.accessToken = tokenResp!!.accessToken ?: ""
            authTokenDao.update(authToken)

            return updateRequest(response, authToken.accessToken)
        }
    }

    @Synchronized
    private fun shouldAuth(response: Response, token: String): Boolean {
        // For example, a header of "Bearer abc" with stored token "xyz" gives true, while a stored
        // token of "abc" gives false.
        val header = response.request().header("Authorization")
        return (header == null) || !header.contains(token)
    }

    @Throws(InterruptedException::class)
    private fun retry(request: Request): Request? {
        var retry = 1
        val retryCount = request.header("X-AuthRetryCount")
        if (!TextUtils.isEmpty(retryCount)) {
            retry += Integer.parseInt(retryCount!!)
        }
        if (retry >= 3) {
            return null
        }

        Thread.sleep(10.0.pow(retry.toDouble()).toLong())

        return request.newBuilder()
                .header("X-AuthRetryCount", Integer.toString(retry))
                .build()
    }

    private fun updateRequest(response: Response, accessToken: String): Request {
        val request = response.request()
        return request.newBuilder()
                .header("Authorization", "Bearer $accessToken")
                .build()
    }

    companion object {
        private const val TIMEOUT_MS = 15000L
    }
}
