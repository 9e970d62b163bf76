/*
 * Polls the server for a user's broadcasts in one of two modes on a java.util.Timer: new-broadcast
 * polling every 30 s checks whether the user's latest broadcast is live, reports it once and
 * stops; statistics polling every 5 s fetches one broadcast's info and forwards each result. The
 * mode flags, the callback and the timer live on a shared instance from getInstance, so start,
 * pause, resume and stop calls all act on the same poller. Separately, the static forceUpdate and
 * cancelForceUpdate run a single delayed fetch through a static Handler, coordinated by three
 * synchronized static flags.
 */
package com.mirevio.mirevio.channel;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.Timer;
import java.util.TimerTask;

public class BroadcastLongpoller {
    private final static String TAG = BroadcastLongpoller.class.getSimpleName();

    /**
     * All three values are milliseconds: the statistics period, the new-broadcast period, and the
     * delay before a forced update.
     */
    private final static long STATISTICS_REFRESH_TIME = 5000;
    private final static long POLLING_INTERVAL = 30000;
    private final static long VIDEO_REFRESH_TIME = 10000;

    private Response.Listener<Broadcast> callback = null;
    private Timer poller = null;
    private static BroadcastLongpoller sInstance = null;

    /**
     * A no-argument Handler binds to the Looper of the thread that initialises this class, and
     * forced updates are posted there.
     */
    private static final Handler handler = new Handler();
    /**
     * For forceUpdate: isLoading spans from scheduling until the response arrives, isPending
     * covers only the 10 s delay, and isCancelled marks an in-flight response to be dropped.
     */
    private static boolean isLoading = false, isCancelled = false, isPending = false;
    Broadcast broadcast;
    User user;

    boolean isStatisticsPolling = false, isNewBroadcastPolling = false;

    /**
     * The user is overwritten on every call, so an already running new-broadcast poll queries
     * whichever user was passed last.
     */
    public static BroadcastLongpoller getInstance(@NonNull User user) {
        if (sInstance == null) {
            sInstance = new BroadcastLongpoller();
        }
        sInstance.user = user;
        return sInstance;
    }

    public static void forceUpdate(@NonNull final String broadcastId,
                                   @NonNull final Response.Listener<Broadcast> listener) {
        // While a forced update is waiting or in flight, further calls are ignored and their
        // listeners never called.
        if (!BroadcastLongpoller.isLoading()) {
            isLoading(true);
            isPending(true);
            handler.postDelayed(() -> {
                isPending(false);
                try {
                    MirevioNetwork.getInstance().getBroadcast(broadcastId, response -> {
                               isLoading(false);
                               if (!isCancelled()) {
                                   listener.onResponse(response);
                               } else {
                                   isCancelled(false);
                               }
                           }
                    );
                } catch (Exception e) {
                    Crashlytics.log(e.toString());
                }
            }, VIDEO_REFRESH_TIME);
        }
    }

    public static void cancelForceUpdate() {
        // Still in the delay means no request was sent, so removing the posted runnable is enough;
        // otherwise the response must be dropped when it arrives.
        if (isPending()) {
            isPending(false);
            isLoading(false);
        } else {
            isCancelled(true);
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Synchronizing on the class keeps flag reads and writes consistent between the Handler's
     * thread and network callbacks.
     */
    private synchronized static void isPending(boolean isPending) {
        BroadcastLongpoller.isPending = isPending;
    }

    private synchronized static boolean isPending() {
        return isPending;
    }

    private synchronized static void isCancelled(boolean isCancelled) {
        BroadcastLongpoller.isCancelled = isCancelled;
    }

    private synchronized static boolean isCancelled() {
        return isCancelled;
    }

    private synchronized static void isLoading(boolean isLoading) {
        BroadcastLongpoller.isLoading = isLoading;
    }

    private synchronized static boolean isLoading() {
        return isLoading;
    }

    private BroadcastLongpoller() {
    }

    public BroadcastLongpoller startNewBroadcastPoller(@NonNull Response.Listener<Broadcast> callback) {
        // New-broadcast mode overrides statistics mode; if it is already active, the call keeps
        // the existing callback and timer.
        if (!isNewBroadcastPolling) {
            if (isStatisticsPolling) {
                stopStatsticsPolling();
            }
            isNewBroadcastPolling = true;
            isStatisticsPolling = false;
            resumePolling(callback);
        }
        return this;
    }

    public BroadcastLongpoller startBroadcastStatisticsPoller(@NonNull Broadcast broadcast, @NonNull Response.Listener<Broadcast> callback) {
        // Statistics polling starts only when no mode is active, so it never replaces a running
        // new-broadcast poll.
        if (!isStatisticsPolling && !isNewBroadcastPolling) {
            this.broadcast = broadcast;
            isStatisticsPolling = true;
            isNewBroadcastPolling = false;
            resumePolling(callback);
        }
        return this;
    }

    /**
     * Mode flags and callback are kept so resumePolling() can restart; the timer is discarded
     * because a cancelled Timer cannot be scheduled again.
     */
    public void pausePolling() {
        if (poller != null) {
            poller.cancel();
            poller.purge();
        }
        poller = null;
    }

    public void stopStatsticsPolling() {
        if (poller != null && isStatisticsPolling)
            stopPolling();
    }

    public void stopPolling() {
        pausePolling();
        callback = null;
        isStatisticsPolling = false;
        isNewBroadcastPolling = false;
    }

    public void resumePolling() {
        // After stopPolling the flags are false and the callback is null, so this does nothing.
        if ((isStatisticsPolling || isNewBroadcastPolling) && callback != null) {
            resumePolling(callback);
        }
    }

    private void resumePolling(Response.Listener<Broadcast> callback) {
        if (poller == null) {
            poller = new Timer();
        }
        this.callback = callback;

        // The first run is immediate; the period is fixed when scheduling, 30000 ms in
        // new-broadcast mode and 5000 ms otherwise, while each run rechecks the flags.
        poller.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (isNewBroadcastPolling) {
                        MirevioNetwork.getInstance().getUserBroadcasts(user.id, 0, 1, response -> {
                            // Only the first item of the response is examined, and nothing is
                            // reported until it is live.
                            if (response != null && response.size() > 0 && response.get(0) != null) {
                                Broadcast latestBroadcast = response.get(0);
                                if (latestBroadcast.isLive) {
                                    callback.onResponse(latestBroadcast);
                                    // Stopping right after delivery means a live broadcast is
                                    // reported once.
                                    stopPolling();
                                }
                            }
                        });
                    } else if (isStatisticsPolling) {
                        MirevioNetwork.getInstance().getBroadcastInfo(BroadcastLongpoller.this.broadcast.id, new Response.Listener<Broadcast>() {
                            @Override
                            public void onResponse(Broadcast response) {
                                callback.onResponse(response);
                            }
                        });
                    } else
                        stopPolling();
                }catch(Exception e){
                    // Catching here keeps the task from throwing, since an uncaught exception in a
                    // TimerTask ends the Timer's thread and all later runs.
                    Crashlytics.log(e.toString());
                }
            }
        }, 0, isNewBroadcastPolling ? POLLING_INTERVAL : STATISTICS_REFRESH_TIME);

    }
}
