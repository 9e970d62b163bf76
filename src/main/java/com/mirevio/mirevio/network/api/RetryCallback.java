package com.mirevio.mirevio.network.api;

import com.crashlytics.android.Crashlytics;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The retry counter lives on this instance, and the same instance is queued again, so clones share
 * one budget.
 */
public abstract class RetryCallback<T> implements Callback<T> {
    private static final String TAG = "RetryCallback";
    private final int MAX_RETRY_COUNT = 3;
    private int retries = 0;


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // retries++ runs only for calls that are not canceled. With a limit of 3, failures at
        // counts 0, 1 and 2 retry, which allows 4 attempts in all.
        if (!call.isCanceled() && retries++ < MAX_RETRY_COUNT) {
            // A Retrofit call can run only once, so the retry queues a clone with this same
            // callback.
            call.clone().enqueue(this);
            Crashlytics.log("Retrying request: " + call.request().toString() + " . . . "
                    + retries + " of " + MAX_RETRY_COUNT);
        }
    }

    /**
     * Whether the failure onFailure just handled was queued again: the call is not canceled and
     * the count that onFailure raised is still within the limit.
     */
    boolean retryQueued(Call<T> call) {
        return !call.isCanceled() && retries <= MAX_RETRY_COUNT;
    }

    protected static final boolean FAST_LOGGING = true;

}
