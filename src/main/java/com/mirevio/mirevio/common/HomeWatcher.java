package com.mirevio.mirevio.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Tells its listener when the home key is pressed, which the system announces only as a
 * close-system-dialogs broadcast with the reason "homekey". Used by overlays that have no
 * activity of their own to hear it.
 */
public class HomeWatcher {

    public interface OnHomePressedListener {
        void onHomePressed();
    }

    private static final String EXTRA_REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener listener;
    private BroadcastReceiver receiver;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts listening. A second call while watching does nothing.
     */
    public void startWatch() {
        if (receiver != null) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Other reasons (recent apps, a dialog closing) are ignored.
                if (listener != null && REASON_HOME_KEY.equals(intent.getStringExtra(EXTRA_REASON))) {
                    listener.onHomePressed();
                }
            }
        };
        // A system broadcast, so the receiver is not exported (API 33+ asks to say so).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Stops listening. Safe to call when not watching.
     */
    public void stopWatch() {
        if (receiver == null) return;
        context.unregisterReceiver(receiver);
        receiver = null;
    }
}
