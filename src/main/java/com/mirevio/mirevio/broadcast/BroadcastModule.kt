/*
 * Supplies the broadcast network and camera objects. The API is built on the injected OkHttp
 * client, the repository wraps that API, and the two wrappers are handed to each camera helper.
 * Every provider except the camera helper is AppScope, so one instance is reused per app-scoped
 * component.
 */
package com.mirevio.mirevio.broadcast

import android.content.Context

import com.mirevio.mirevio.app.AppScope
import com.mirevio.mirevio.broadcast.model.BroadcastApi
import com.mirevio.mirevio.broadcast.model.BroadcastCameraHelper
import com.mirevio.mirevio.broadcast.model.BroadcastRepository
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper
import com.mirevio.mirevio.broadcast.model.MirevioWrapper
import com.mirevio.mirevio.network.NetworkModule

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class BroadcastModule {

  @AppScope
  @Provides
  fun providesBroadcastRepository(broadcastApi: BroadcastApi): BroadcastRepository {
    return BroadcastRepository(broadcastApi)
  }

  @AppScope
  @Provides
  fun providesBroadcastApi(okHttpClient: OkHttpClient): BroadcastApi {
    return NetworkModule.buildApi("https://api.streaming-service.example/", BroadcastApi::class.java, okHttpClient)
  }

  @AppScope
  @Provides
  fun providesMirevioWrapper() = MirevioWrapper()

  @AppScope
  @Provides
  fun providesFrameConsumerWrapper() = FrameConsumerWrapper()

  /**
   * This provider is unscoped, so each injection builds a new helper, though every helper receives
   * the same app-scoped wrapper instances.
   */
  @Provides
  fun providesBroadcastCameraHelper(
      context: Context,
      mc: MirevioWrapper,
      fc: FrameConsumerWrapper
  ): BroadcastCameraHelper {
    return BroadcastCameraHelper(
        context,
        mc,
        fc
    )
  }
}
