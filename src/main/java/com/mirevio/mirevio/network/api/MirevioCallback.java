package com.mirevio.mirevio.network.api;

import com.android.volley.Response.Listener;
import com.mirevio.mirevio.network.MirevioNetwork;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reports both success and failure through one listener; null stands for no usable result.
 */
public class MirevioCallback<T> extends RetryCallback<T> {
    private static final String TAG = "MirevioCallback";

    private final String tag;
    private final Listener<T> callback;

    public MirevioCallback(String tag) {
        this.tag = tag;
        callback = null;
    }

    public MirevioCallback(String tag, Listener<T> callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Runs first, so the call is removed on every path, including canceled and unsuccessful
        // ones.
        MirevioNetwork.removeCall(call);
        if (response.isSuccessful()) {
            if (callback != null) {
                if (!call.isCanceled()) {
                    callback.onResponse(response.body());
                } else {
                    // A call canceled after a successful response still reaches the listener, but
                    // with null instead of the body.
                    callback.onResponse(null);
                }
            }
        } else {
            logError(tag, call);
            if (callback != null && !call.isCanceled()) {
                // report the failed request to the listener with a null result
                callback.onResponse(null);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The listener gets null only when the parent queued no retry (a canceled call, or the
        // retries used up); a queued retry reports to it instead.
        logError(tag, call);
        MirevioNetwork.removeCall(call);
        super.onFailure(call, t);
        if (callback != null && !retryQueued(call)) {
            // report the failed request to the listener with a null result
            callback.onResponse(null);
        }
    }

    protected static void logError(String tag, Call call) {}
}
