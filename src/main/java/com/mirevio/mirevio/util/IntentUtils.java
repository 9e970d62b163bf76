package com.mirevio.mirevio.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import timber.log.Timber;

import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.MainActivity;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class IntentUtils {

    private static final String TAG = IntentUtils.class.getSimpleName();

    /**
     * Used with matches(), so the whole scheme must be exactly "http" or "https"; a scheme such as
     * "httpx" is rejected.
     */
    private static final Pattern HTTP_SCHEME = Pattern.compile("(http|https)");
    private static final Pattern CHANNEL_URI = Pattern.compile("mirevio://(user|broadcast)/[a-zA-Z0-9]*");
    private static final String VOD_SIGNIFIER = "v";
    private static final String USER_DATA_PATH = "user";
    private static final String BROADCAST_DATA_PATH = "broadcast";
    /**
     * A URL path "/name/v/slug" splits into three segments with "v" in the middle and is read as a
     * broadcast link.
     */
    private static final int VOD_PATH_SEGMENTS = 3;
    /**
     * A URL path "/name" splits into one segment and is read as a username.
     */
    private static final int CHANNEL_PATH_SEGMENTS = 1;

    /**
     * Every member is static, so the constructor throws to make even reflective construction fail.
     */
    private IntentUtils() throws Exception {
        throw new Exception("How dare u make me. U leave me uninitialized.");
    }

    public static void createDeepLinkedActivity(Context context, Intent intent, boolean isAuthed) {
        Uri uri = intent.getData();
        // Extras are checked before the data URI, so an intent carrying both opens the extra's
        // object and ignores the URI.
        if (intent.hasExtra(Broadcast.KEY)) {
            launchChannelFromBroadcast(context, intent.getParcelableExtra(Broadcast.KEY), isAuthed);
        } else if (intent.hasExtra(User.KEY)) {
            launchChannelFromUser(context, intent.getParcelableExtra(User.KEY), isAuthed);
        } else if (isForChannel(uri)) {
            parseChannelIntent(context, uri, isAuthed);
        } else if (isURL(uri)) {
            parseURL(context, uri, isAuthed);
        } else {
            //Last resort, start launcher home/login
            startMainActivityOnError(context, isAuthed);
        }
    }

    private static void parseChannelIntent(Context context, Uri uri, boolean isAuthed) {
        String slug;
        String data;
        try {
            data = uri.getHost();
            slug = uri.getPathSegments().get(0);
        } catch (NullPointerException e) {
           startMainActivityOnError(context, isAuthed);
           return;
        } catch (Throwable throwable) {
            Crashlytics.logException(throwable);
            startMainActivityOnError(context, isAuthed);
            return;
        }
        if(data!=null && slug!=null){
            launchChannel(context, data, slug, isAuthed);
        }else{
            startMainActivityOnError(context, isAuthed);
        }
    }

    private static void parseURL(Context context, Uri uri, boolean isAuthed) {

        List<String> paths = uri.getPathSegments();
        // Unauthenticated users never have a URL resolved; with isAuthed false the fallback shows
        // the auth screen instead.
        if (paths == null || paths.isEmpty() || !isAuthed) {
            //Empty list, or not logged in, Start launcher activity and return
            startMainActivityOnError(context, isAuthed);
        } else {
            // A single segment is a username, so two lookups are chained: username to user, then
            // that user's id to full user info, which is then launched.
            if (paths.size() == CHANNEL_PATH_SEGMENTS) {
                //User slug for channel
                MirevioNetwork.getInstance().getUserInfoByUsername(paths.get(0),
                    user -> MirevioNetwork.getInstance().getUserInfo(user.id, userInfo -> launchChannelFromUser(context, userInfo, isAuthed)));
            } else if (paths.size() == VOD_PATH_SEGMENTS &&
                TextUtils.equals(paths.get(1), VOD_SIGNIFIER)) {
                //Broadcast slug for channel
                launchChannel(context, BROADCAST_DATA_PATH, paths.get(2), isAuthed);
            } else {
                // Any other shape, such as two segments or three without "v" in the middle, is
                // logged and falls back to the main screen.
                Timber.e("Unable to handle uri: " + uri.toString());
                startMainActivityOnError(context, isAuthed);
            }
        }
    }

    /**
     * Collects the packages whose activities handle ACTION_VIEW for the URI and that also answer
     * the Custom Tabs service action, returning the first in PackageManager's order, or "" when
     * none qualifies.
     */
    public static String getPkgNameForUri(Context context, Uri uri) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager
            .queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0);
        List<String> pkgNameList = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(resolveInfo.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                pkgNameList.add(resolveInfo.activityInfo.packageName);
            }
        }
        return pkgNameList.isEmpty() ? "" : pkgNameList.get(0);
    }

    /**
     * TextUtils.equals is null-safe, so a null kind drops to the fallback instead of throwing; for
     * "user" the slug is passed straight to getUserInfo, unlike the username lookup in parseURL.
     */
    private static void launchChannel(Context context, String data, String slug, boolean isAuthed) {
        if (TextUtils.equals(data, BROADCAST_DATA_PATH)) {
            //Slug for broadcast
            MirevioNetwork.getInstance().getBroadcast(slug, broadcast -> launchChannelFromBroadcast(context, broadcast, isAuthed));
        } else if (TextUtils.equals(data, USER_DATA_PATH)) {
            //Slug for channel
            MirevioNetwork.getInstance().getUserInfo(slug, user -> launchChannelFromUser(context, user, isAuthed));
        } else {
            startMainActivityOnError(context, isAuthed);
        }
    }

    /**
     * A null user, for example from a failed lookup, goes to the fallback; otherwise the stack is
     * the channel screen, with AuthActivity added last when unauthenticated, so the auth screen
     * appears on top and the channel lies beneath it.
     */
    private static void launchChannelFromUser(Context context, User user, boolean isAuthed) {
        if (user == null) {
            startMainActivityOnError(context, isAuthed);
        } else {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context)
                .addNextIntent(ChannelActivity2.getIntent(context, user, Source.USER));
            if (!isAuthed) {
                taskStackBuilder.addNextIntent(new Intent(context, AuthActivity.class));
            }
            taskStackBuilder.startActivities();
        }
    }

    /**
     * Same stack rules as launchChannelFromUser, but the channel screen is tagged Source.DEEPLINK
     * instead of Source.USER.
     */
    private static void launchChannelFromBroadcast(Context context, Broadcast broadcast, boolean isAuthed) {
        if (broadcast == null) {
            startMainActivityOnError(context, isAuthed);
        } else {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context)
                .addNextIntent(ChannelActivity2.getIntent(context, broadcast, Source.DEEPLINK));
            if (!isAuthed) {
                taskStackBuilder.addNextIntent(new Intent(context, AuthActivity.class));
            }
            taskStackBuilder.startActivities();
        }
    }

    /**
     * True only for ACTION_MAIN; an intent with no action returns false.
     */
    public static boolean isFromLauncher(Intent intent) {
        if (intent.getAction() == null) {
            return false;
        } else {
            return TextUtils.equals(intent.getAction(), Intent.ACTION_MAIN);
        }
    }

    private static boolean isForChannel(Uri data) {
        return data != null &&
            CHANNEL_URI.matcher(data.toString()).matches();
    }

    private static boolean isURL(Uri data) {
        return data != null &&
            HTTP_SCHEME.matcher(data.getScheme()).matches();
    }

    /**
     * Builds a one-activity stack: the auth screen when unauthenticated, otherwise MainActivity.
     */
    private static void startMainActivityOnError(Context context, boolean isAuthed) {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        if(!isAuthed){
            taskStackBuilder.addNextIntent(AuthActivity.Companion.showAuth(context));
        }else{
            taskStackBuilder.addNextIntent(MainActivity.getInstance(context, true));
        }
        taskStackBuilder.startActivities();
    }

}
