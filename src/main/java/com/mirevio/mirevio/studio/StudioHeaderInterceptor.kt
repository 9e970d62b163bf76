/*
 * Adds headers to every outgoing OkHttp request: Accept for JSON always, and StudioToken when a
 * token is known. The token is cached in a volatile field that a forever LiveData observer keeps
 * current, so intercept does not have to query on each call.
 */
package com.mirevio.mirevio.studio

import android.arch.lifecycle.Observer
import android.text.TextUtils

import com.mirevio.mirevio.studio.model.StudioToken
import com.mirevio.mirevio.studio.model.StudioTokenDao

import okhttp3.Interceptor
import okhttp3.Response

class StudioHeaderInterceptor(
		private val studioTokenDao: StudioTokenDao
): Interceptor {

	private val tag = "studio_interceptor"
	private val liveStudioToken = studioTokenDao.getLive()

	@Volatile
	private var studioToken: String = ""

	init {
		liveStudioToken.observeForever(object: Observer<StudioToken> {
			override fun onChanged(token: StudioToken?) {
				studioToken = token?.token ?: ""
			}
		})
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		val builder = chain.request().newBuilder()
				.addHeader("Accept", "application/json")
		if (!TextUtils.isEmpty(studioToken)) {
			builder.addHeader("StudioToken", studioToken)
		} else {
			// This path runs while the cache is empty, for example before the LiveData has
			// delivered a value. If nothing is stored, the header is left out.
			studioTokenDao.get()?.let {
				builder.addHeader("StudioToken", it.token)
			}
		}
		val response = chain.proceed(builder.build())
		return response

	}
}
