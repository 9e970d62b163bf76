// Stand-in for Play services InstanceIDListenerService (play-services-iid, not served here): a
// Service that calls onTokenRefresh() when it is started with the InstanceID action.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    /** The action the system (or a test) starts this service with when tokens must be renewed. */
    public static final String ACTION = "com.google.android.gms.iid.InstanceID";

    /**
     * Called when the tokens of this app instance were invalidated; subclasses fetch new ones.
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
