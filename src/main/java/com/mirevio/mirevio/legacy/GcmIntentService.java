package com.mirevio.mirevio.legacy;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import timber.log.Timber;

import com.google.android.gms.gcm.GcmListenerService;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the app's GCM push messages (a new follower, a like, a share, a followed broadcaster
 * going live) and shows each one as a notification, as far as the user's notification settings
 * allow. Tapping a notification opens the splash, which routes its deep link
 * (mirevio://broadcast/id or mirevio://user/id) and clears what was shown.
 *
 * Message data: "type" (broadcast, follower, like or share), "message" (the text shown), and the
 * target, "broadcast_id" or "user_id".
 */
public class GcmIntentService extends GcmListenerService {

    /**
     * Id of the first (or the grouped) notification; MainActivity cancels it when it is destroyed.
     */
    private static final int NOTIFICATION_ID = 1;

    private static final String KEY_TYPE = "type";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_BROADCAST_ID = "broadcast_id";
    private static final String KEY_USER_ID = "user_id";

    private static final String TYPE_BROADCAST = "broadcast";
    private static final String TYPE_FOLLOWER = "follower";
    private static final String TYPE_LIKE = "like";
    private static final String TYPE_SHARE = "share";

    private static final String CHANNEL_ID = "push";
    private static final String DEEP_LINK_FORMAT = "mirevio://%s/%s";

    /**
     * Texts of the notifications shown since the splash last cleared them, oldest first. Without
     * grouping, the one at index i was shown with id NOTIFICATION_ID + i.
     */
    private static final List<String> sShownNotifications = new ArrayList<>();

    /**
     * Removes every push notification shown so far and forgets them, so the next message starts a
     * new group.
     */
    public static void clearShownNotifications() {
        int shown;
        synchronized (sShownNotifications) {
            shown = sShownNotifications.size();
            sShownNotifications.clear();
        }
        Context context = MainApplication.getContext();
        if (context == null) {
            return;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The grouped notification always uses NOTIFICATION_ID, so it is cancelled even when
        // nothing was counted.
        for (int i = 0; i < Math.max(shown, 1); i++) {
            manager.cancel(NOTIFICATION_ID + i);
        }
    }

    /**
     * Runs on the listener's worker thread.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString(KEY_MESSAGE);
        if (TextUtils.isEmpty(message)) {
            Timber.w("Push message from %s without text", from);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!isEnabled(prefs, data.getString(KEY_TYPE))) {
            return;
        }
        showNotification(prefs, message, getDeepLink(data));
    }

    /**
     * Each kind of message has its own switch in SettingsNotificationsActivity, on by default. An
     * unknown kind is shown.
     */
    private boolean isEnabled(SharedPreferences prefs, String type) {
        if (TYPE_BROADCAST.equals(type)) {
            return prefs.getBoolean(SettingsNotificationsActivity.KEY_PREF_NOTIFICATION_BROADCASTS, true);
        } else if (TYPE_FOLLOWER.equals(type)) {
            return prefs.getBoolean(SettingsNotificationsActivity.KEY_PREF_NOTIFICATION_FOLLOWER, true);
        } else if (TYPE_LIKE.equals(type)) {
            return prefs.getBoolean(SettingsNotificationsActivity.KEY_PREF_NOTIFICATION_LIKE, true);
        } else if (TYPE_SHARE.equals(type)) {
            return prefs.getBoolean(SettingsNotificationsActivity.KEY_PREF_NOTIFICATION_SHARES, true);
        }
        return true;
    }

    /**
     * The broadcast wins over the user; null when the message names neither.
     */
    private static Uri getDeepLink(Bundle data) {
        String broadcastId = data.getString(KEY_BROADCAST_ID);
        if (!TextUtils.isEmpty(broadcastId)) {
            return Uri.parse(String.format(DEEP_LINK_FORMAT, "broadcast", broadcastId));
        }
        String userId = data.getString(KEY_USER_ID);
        if (!TextUtils.isEmpty(userId)) {
            return Uri.parse(String.format(DEEP_LINK_FORMAT, "user", userId));
        }
        return null;
    }

    private void showNotification(SharedPreferences prefs, String message, Uri deepLink) {
        boolean grouped = prefs.getBoolean(SettingsNotificationsActivity.KEY_PREF_GROUP_NOTIFICATIONS, true);
        List<String> shown;
        synchronized (sShownNotifications) {
            sShownNotifications.add(message);
            shown = new ArrayList<>(sShownNotifications);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, createNotificationChannel())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setAutoCancel(true);

        // An empty ringtone setting means silent, as GeneralSettingsFragment shows it.
        String ringtone = prefs.getString(getString(R.string.pref_key_notifications_ringtone), "");
        if (!TextUtils.isEmpty(ringtone)) {
            builder.setSound(Uri.parse(ringtone));
        }

        int id;
        if (grouped && shown.size() > 1) {
            // One notification lists every message since the last clear; it opens the app's start
            // screen, as its messages point to different places.
            NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle();
            for (String line : shown) {
                inbox.addLine(line);
            }
            builder.setContentText(message)
                    .setNumber(shown.size())
                    .setStyle(inbox)
                    .setContentIntent(getContentIntent(null));
            id = NOTIFICATION_ID;
        } else {
            builder.setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(getContentIntent(deepLink));
            id = grouped ? NOTIFICATION_ID : NOTIFICATION_ID + shown.size() - 1;
        }
        NotificationManagerCompat.from(this).notify(id, builder.build());
    }

    /**
     * Opens the splash: with the deep link as a VIEW intent, or else as the launcher would.
     */
    private PendingIntent getContentIntent(Uri deepLink) {
        Intent intent = new Intent(this, SplashActivity.class);
        if (deepLink != null) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(deepLink);
        } else {
            intent.setAction(Intent.ACTION_MAIN);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(this, deepLink == null ? 0 : deepLink.hashCode(), intent, flags);
    }

    /**
     * Android 8 and later show a notification only in a channel. Returns the channel id either way.
     */
    private String createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.pref_title_general_notifications),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return CHANNEL_ID;
    }
}
