/*
 * Builds Retrofit service implementations on one shared Retrofit.Builder that parses JSON with
 * Gson and runs Observable-returning calls on a dedicated thread pool. The first create() builds a
 * single OkHttpClient and installs it on that builder; later create() calls return the same
 * instance and ignore their arguments. Services are cached per interface class, so create() must
 * run before the first staticCreateService(), or Retrofit builds the service with its own default
 * client lacking the logger, header interceptor and authenticator.
 */
package com.mirevio.mirevio.network;

import android.content.Context;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.network.util.NetworkThreadExceptionLogger;
import com.mirevio.mirevio.util.log.LogUtil;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.internal.schedulers.CachedThreadScheduler;

@Deprecated
public class ServiceGenerator {
    public static final String TAG = "ServiceGenerator";

    private static OkHttpClient httpClient;
    private static ServiceGenerator sInstance;
    private static final HashMap<Class, Object> SERVICE_CACHE = new HashMap<>();
    /**
     * validateEagerly makes Retrofit check every method of an interface when the service is
     * created, so a bad annotation fails there rather than on first use.
     */
    private static final Retrofit.Builder builder =
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(buildNetworkScheduler()))
                    .validateEagerly(true);

    /**
     * Guava's builder names threads mc-net-0, mc-net-1 and so on, marks them non-daemon and hands
     * uncaught exceptions to the NetworkThreadExceptionLogger handler; CachedThreadScheduler
     * reuses idle threads from this factory.
     */
    private static CachedThreadScheduler buildNetworkScheduler() {
        final ThreadFactory threadFactory = new ThreadFactoryBuilder()
                .setThreadFactory(Executors.defaultThreadFactory())
                .setDaemon(false)
                .setUncaughtExceptionHandler(NetworkThreadExceptionLogger.create())
                .setNameFormat("mc-net-%d").build();
        return new CachedThreadScheduler(threadFactory);
    }

    private ServiceGenerator(Context context, AuthTokenDao authTokenDao) {
            httpClient = buildOkhttpClient(context, authTokenDao);

            builder.client(httpClient);
    }

    public static ServiceGenerator create(Context context, AuthTokenDao authTokenDao) {
        if (sInstance == null) {
            sInstance = new ServiceGenerator(context, authTokenDao);
        }

        return sInstance;
    }

    public static <S> S staticCreateService(Class<S> serviceClass, String baseUrl) {
        // The key is the class alone, so a later call with a different baseUrl gets the first
        // service built, still bound to the first URL.
        if (!SERVICE_CACHE.containsKey(serviceClass)) {
            SERVICE_CACHE.put(serviceClass, builder.baseUrl(baseUrl).build().create(serviceClass));
        }

        return serviceClass.cast(SERVICE_CACHE.get(serviceClass));
    }

    private static OkHttpClient buildOkhttpClient(Context context, AuthTokenDao authTokenDao) {
        if (httpClient == null) {
            // The logger is added first and so is outermost: it sees each request before
            // HeaderInterceptor handles it; OkHttp consults the authenticator when a response asks
            // for authentication.
            httpClient = new OkHttpClient.Builder()
                    .readTimeout(65, TimeUnit.SECONDS)
                    .addInterceptor(LogUtil.getNetworkLogger())
                    .addInterceptor(new HeaderInterceptor(authTokenDao))
                    .authenticator(new MirevioAuthenticator(context, authTokenDao))
                    .build();
        }

        return httpClient;
    }

    public <S> S getService(Class<S> serviceClass, String baseUrl) {
        return staticCreateService(serviceClass, baseUrl);
    }
}
