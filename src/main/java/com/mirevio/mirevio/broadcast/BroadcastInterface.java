/*
 * Sends broadcast intents that carry a "code" extra, using one Context held in a static weak
 * reference. setAppContext must run before either send method, because both call contextRef.get()
 * and contextRef starts out null.
 */
package com.mirevio.mirevio.broadcast;

import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

import java.lang.ref.WeakReference;

public final class BroadcastInterface {
    /**
     * Weak so that the Context can still be garbage collected; once it is gone, both send methods
     * log an error and drop the intent.
     */
    private static WeakReference<Context> contextRef;

    public static void setAppContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static void sendBooleanMessage(String action, boolean result) {
        Intent intent = new Intent(action)
            .putExtra("code", result);
        Context context = contextRef.get();
        if (context == null) {
            Timber.e("BroadcastInterface.sendBooleanMessage(), lost context");
            return;
        }

        context.sendBroadcast(intent);
    }

    /**
     * Unlike sendBooleanMessage, this needs an instance, yet it reads the same static context; its
     * action is fixed to action_service_status and it puts an int extra.
     */
    public void sendMessage(final int code) {
        Intent intent = new Intent("action_service_status")
            .putExtra("code", code);
        Context context = contextRef.get();
        if (context == null) {
            Timber.e("BroadcastInterface.sendMessage(), lost context");
            return;
        }

        context.sendBroadcast(intent);
    }
}
