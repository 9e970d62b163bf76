/*
 * Polls the server for broadcast updates in two separate ways. The static path, forceUpdate, posts
 * one delayed fetch on a shared Handler and delivers it unless cancelForceUpdate runs first;
 * static flags make sure only one such fetch exists at a time. The instance path, reached through
 * getInstance, runs a java.util.Timer that either waits for the user's latest broadcast to go live
 * or keeps fetching statistics for one broadcast, and the two modes exclude each other.
 * pausePolling stops the timer but keeps the callback and mode, so resumePolling can restart it;
 * stopPolling clears both.
 */
package com.mirevio.mirevio.channel2;

import android.os.Handler;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Class describing long-polling mechanism
 */
public class BroadcastLongpoller {

    private static final String TAG = "BroadcastLongpoller";
    /**
     * Created lazily and then shared; getInstance replaces its user on every call, so the user
     * from the latest call is the one whose broadcasts are polled.
     */
    private static BroadcastLongpoller sInstance;
    private static final Handler handler = new Handler();
    /**
     * Set while a forceUpdate fetch is scheduled or in flight, so further forceUpdate calls are
     * ignored until the response arrives or the update is cancelled.
     */
    private static boolean isLoading = false;
    /**
     * Set by cancelForceUpdate so that a response already in flight is dropped instead of
     * delivered; the dropped response clears the flag again.
     */
    private static boolean isCancelled = false;
    /**
     * True only between posting the delayed fetch and its start, which tells cancelForceUpdate
     * whether removing the posted callback ends the update by itself.
     */
    private static volatile boolean isFetchPending = false;

    User user;
    Broadcast broadcast;

    /**
     * Kept across pausePolling so that the no-argument resumePolling can restart with it; only
     * stopPolling clears it.
     */
    private Response.Listener<Broadcast> callback = null;

    /**
     * Null while paused or stopped; a cancelled Timer cannot schedule again, so resumePolling
     * builds a new one.
     */
    private Timer poller = null;
    private long pollingAttemps = 0;
    /**
     * Delays in milliseconds: forceUpdate waits 10 s, statistics polling repeats every 5 s and
     * new-broadcast polling every 30 s.
     */
    private static final long VIDEO_REFRESH_TIME = 10000;
    private static final long STATISTICS_REFRESH_TIME = 5000;
    private static final long POLLING_INTERVAL = 30000;
    /**
     * Mode flags. The start methods set at most one of them, and when both are false the next
     * timer run stops polling.
     */
    boolean isStatisticsPolling = false;
    boolean isNewBroadcastPolling = false;

    private BroadcastLongpoller() {
    }

    public static BroadcastLongpoller getInstance(User user) {
        if (sInstance == null) {
            sInstance = new BroadcastLongpoller();
        }
        sInstance.user = user;
        return sInstance;
    }

    /**
     * Fetches the broadcast again after a delay, unless cancelled
     *
     * @param broadcastId id of broadcast to update
     * @param callback    callback which returns broadcast update
     */
    public static void forceUpdate(String broadcastId, final Response.Listener<Broadcast> callback) {
        // Only one forced update runs at a time; a second call while one is scheduled or in flight
        // returns at once and its callback is never registered.
        if (isLoading()) {
            return;
        }

        isLoading(true);
        isFetchPending = true;

        handler.postDelayed(() -> {
            // Cleared before the request starts, so a cancel after this point leaves the flags set
            // and the response resets them.
            isFetchPending = false;
            try {
                MirevioNetwork.getInstance().getBroadcast(broadcastId, updatedBroadcast -> {
                    isLoading(false);
                    // A cancel that arrived during the request consumes this response: the
                    // callback is skipped and the cancel flag is reset for the next update.
                    if (!isCancelled()) {
                        callback.onResponse(updatedBroadcast);
                    } else {
                        isCancelled(false);
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while starting the request are logged and not rethrown.
                Crashlytics.log(e.toString());
            }
        }, VIDEO_REFRESH_TIME);
    }

    public static void cancelForceUpdate() {
        isCancelled(true);
        // Removes every pending callback on the shared Handler, not only the one posted by
        // forceUpdate.
        handler.removeCallbacksAndMessages(null);
        if (isFetchPending) {
            // The delayed fetch never started, so no response will clear the flags.
            isFetchPending = false;
            isCancelled(false);
            isLoading(false);
        }
    }

    private static synchronized void isCancelled(boolean isCancelled) {
        BroadcastLongpoller.isCancelled = isCancelled;
    }

    private static synchronized boolean isCancelled() {
        return isCancelled;
    }

    private static synchronized void isLoading(boolean isLoading) {
        BroadcastLongpoller.isLoading = isLoading;
    }

    private static synchronized boolean isLoading() {
        return isLoading;
    }

    /**
     * Starts polling the server until the user's latest broadcast is live
     *
     * @param callback callback which returns broadcast
     * @return singleton instance of this class
     */
    public BroadcastLongpoller startNewBroadcastPoller(final Response.Listener<Broadcast> callback) {
        // A call while already waiting for a live broadcast keeps the existing timer and callback.
        // Statistics polling is stopped first, so new-broadcast polling takes priority over it.
        if (isNewBroadcastPolling) {
            return this;
        }
        if (isStatisticsPolling) {
            stopStatsticsPolling();
        }
        isNewBroadcastPolling = true;
        isStatisticsPolling = false;
        resumePolling(callback);
        return this;
    }

    /**
     * Starts polling the server for the given broadcast's info
     *
     * @param broadcast broadcast to poll
     * @param callback  callback which returns broadcast
     * @return singleton instance of this class
     */
    public BroadcastLongpoller startBroadcastStatisticsPoller(Broadcast broadcast, final Response.Listener<Broadcast> callback) {
        // Refuses while either mode runs, so a statistics request never replaces new-broadcast
        // polling or the statistics of another broadcast; call stopPolling first to switch
        // broadcasts.
        if (isStatisticsPolling || isNewBroadcastPolling) {
            return this;
        }
        this.broadcast = broadcast;
        isStatisticsPolling = true;
        isNewBroadcastPolling = false;
        resumePolling(callback);
        return this;
    }

    /**
     * Cancels the timer and drops its pending runs, but keeps the callback and mode flags for
     * resumePolling.
     */
    public void pausePolling() {
        if (poller != null) {
            poller.cancel();
            poller.purge();
        }
        poller = null;
    }

    public void stopStatsticsPolling() {
        // Acts only in statistics mode, so new-broadcast polling keeps running.
        if (poller != null && isStatisticsPolling) {
            stopPolling();
        }
    }

    public void stopPolling() {
        pausePolling();
        callback = null;
        isStatisticsPolling = false;
        isNewBroadcastPolling = false;
    }

    public void resumePolling() {
        // There is nothing to restart unless a mode is active and a callback survived
        // pausePolling.
        if (!(isStatisticsPolling || isNewBroadcastPolling)) {
            return;
        }
        if (callback == null) {
            return;
        }
        resumePolling(callback);
    }

    private void resumePolling(final Response.Listener<Broadcast> callback) {
        // Creating new poller
        if (poller == null) {
            // An existing timer is reused and gets one more task scheduled on it.
            poller = new Timer();
        }
        this.callback = callback;

        // The first run is immediate (delay 0). The period is chosen once, here: 30000 ms in
        // new-broadcast mode and 5000 ms otherwise. Each run is timed from the actual start of the
        // previous run.
        poller.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // The mode is read again on every run, so clearing both flags makes the next
                    // run stop the timer.
                    if (isNewBroadcastPolling) {
                        MirevioNetwork.getInstance().getUserBroadcasts(user.id, 0, 1, broadcasts -> {
                            // Only the first broadcast in the response is checked. Once it is live
                            // the callback fires and polling stops; until then each run asks
                            // again.
                            if (broadcasts != null && broadcasts.size() > 0 && broadcasts.get(0) != null) {
                                final Broadcast broadcast = broadcasts.get(0);
                                if (broadcast.isLive) {
                                    callback.onResponse(broadcast);
                                    stopPolling();
                                }
                            }
                        });
                    } else if (isStatisticsPolling) {
                        // Uses the broadcast stored by startBroadcastStatisticsPoller and forwards
                        // every statistics response to the callback.
                        MirevioNetwork.getInstance().getBroadcastInfo(broadcast.id, stats -> callback.onResponse(stats));
                    } else {
                        stopPolling();
                    }
                } catch (Exception e) {
                    Crashlytics.log(e.toString());
                }
            }
        }, 0, isNewBroadcastPolling ? POLLING_INTERVAL : STATISTICS_REFRESH_TIME);
    }
}
