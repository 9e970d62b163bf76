package com.mirevio.mirevio.util.log;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;

/**
 * Static logging through android.util.Log, plus the request logger for the HTTP clients.
 */
public final class LogUtil {

    private static final String NETWORK_TAG = "Network";

    private LogUtil() {
    }

    public static void loge(String tag, String message) {
        Log.e(tag, message);
    }

    public static void loge(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void logw(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * Logs the outcome of a call that got an HTTP answer: a success at debug level, an error status
     * as a warning.
     */
    public static void network(String tag, String message, retrofit2.Response<?> response) {
        if (response == null) {
            Log.w(tag, message + " -> no response");
            return;
        }
        String line = message + " -> " + response.code() + " " + response.message()
                + " " + response.raw().request().method() + " " + response.raw().request().url();
        if (response.isSuccessful()) {
            Log.d(tag, line);
        } else {
            Log.w(tag, line);
        }
    }

    /**
     * Logs a call that failed without an HTTP answer (no connection, timeout, cancel, bad body).
     */
    public static void network(String tag, String message, Call<?> call, Throwable throwable) {
        String request = call == null ? "" : " " + call.request().method() + " " + call.request().url();
        Log.e(tag, message + " -> failed" + request, throwable);
    }

    /**
     * An interceptor that logs each request with its method and url, and its answer with the
     * status code and the time it took.
     */
    public static Interceptor getNetworkLogger() {
        return new NetworkLogger();
    }

    private static final class NetworkLogger implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Log.d(NETWORK_TAG, "--> " + request.method() + " " + request.url());
            long start = System.nanoTime();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                Log.w(NETWORK_TAG, "<-- failed " + request.method() + " " + request.url() + ": " + e);
                throw e;
            }
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            Log.d(NETWORK_TAG, "<-- " + response.code() + " " + response.message() + " "
                    + request.method() + " " + request.url() + " (" + tookMs + " ms)");
            return response;
        }
    }
}
