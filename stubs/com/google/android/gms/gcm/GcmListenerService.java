// Stand-in for Play services GcmListenerService (play-services-gcm, not served here): a Service
// that hands each downstream message it is started with to onMessageReceived on a worker thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmListenerService extends Service {

    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private ExecutorService executor;

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * A message sent to this app; data holds the message's key/value pairs.
     */
    public void onMessageReceived(String from, Bundle data) {
    }

    /**
     * The server dropped pending messages for this app.
     */
    public void onDeletedMessages() {
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        executor.execute(() -> {
            try {
                Bundle extras = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
                String messageType = extras.getString("message_type");
                if ("deleted_messages".equals(messageType)) {
                    onDeletedMessages();
                } else {
                    String from = extras.getString("from");
                    extras.remove("from");
                    extras.remove("message_type");
                    onMessageReceived(from, extras);
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
