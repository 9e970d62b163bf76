// Stand-in for Play services GcmReceiver (play-services-gcm, not served here): passes a received
// GCM message on to the app's service that handles com.google.android.c2dm.intent.RECEIVE.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!GcmListenerService.ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        Intent service = new Intent(GcmListenerService.ACTION_RECEIVE);
        service.setPackage(context.getPackageName());
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentServices(service, 0);
        if (handlers == null || handlers.isEmpty()) {
            return;
        }
        ResolveInfo handler = handlers.get(0);
        service.setComponent(new ComponentName(handler.serviceInfo.packageName, handler.serviceInfo.name));
        if (intent.getExtras() != null) {
            service.putExtras(intent.getExtras());
        }
        // This stub starts the service without a wake lock, unlike Play services' GcmReceiver,
        // which starts it as a wakeful service.
        context.startService(service);
    }
}
