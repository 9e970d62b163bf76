/*
 * Helpers for building query URIs and starting activities. Chooser mode resolves every activity
 * that can handle the intent and drops this app's own packages. It then opens a chooser over
 * explicit view intents for the rest. Plain mode starts the intent directly.
 */
package com.mirevio.mirevio.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class IntentUtil {
    /**
     * args are read as name-value pairs. A pair with an empty part is skipped and an unpaired last
     * element is ignored, so ("a","1","","2","b") adds only a=1.
     */
    public static Uri encoded(String url, String... args) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (int i = 0, j = 1; j < args.length; i += 2, j += 2) {
            if (!TextUtils.isEmpty(args[i]) && !TextUtils.isEmpty(args[j])) {
                builder.appendQueryParameter(args[i], args[j]);
            }
        }
        return builder.build();
    }

    public static boolean maybeStartActivity(Context context, Intent intent) {
        return maybeStartActivity(context, intent, false);
    }

    public static boolean maybeStartChooser(Context context, Intent intent) {
        return maybeStartActivity(context, intent, true);
    }

    private static boolean maybeStartActivity(Context context, Intent intent, boolean allowChooser) {
        if (allowChooser) {
            final List<Intent> intentList = getHandlerIntents(context, intent);
            // Needs at least one matching handler outside this app, else nothing is started.
            if (intentList.isEmpty()) {
                return false;
            }
            // The first handler becomes the chooser target and is removed, so it is not listed
            // again among the initial intents.
            final Intent newIntent = intentList.remove(0);
            Intent intentChooser = Intent.createChooser(newIntent, null);
            intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
            context.startActivity(intentChooser);
        } else {
            // Started without checking that any activity can handle it.
            context.startActivity(intent);
        }
        // True once started; exceptions from startActivity are not caught here.
        return true;
    }

    private static List<Intent> getHandlerIntents(Context context, Intent intent) {
        final PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept intents with the default category.
        final List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        final List<Intent> newIntents = new ArrayList<>();
        for (ResolveInfo info : infos) {
            final String packageName = info.activityInfo.packageName;
            final String component = info.activityInfo.name;
            // Packages whose name contains "mirevio" are left out, so the app does not offer
            // itself.
            if (!TextUtils.isEmpty(packageName) && !packageName.contains("mirevio")) {
                // Each copy carries only the component, package, ACTION_VIEW and the original
                // data; the original action, type, extras and flags are not carried over.
                Intent newIntent = new Intent();
                newIntent.setComponent(new ComponentName(packageName, component));
                newIntent.setAction(Intent.ACTION_VIEW);
                newIntent.setPackage(packageName);
                newIntent.setData(intent.getData());
                newIntents.add(newIntent);
            }
        }

        return newIntents;
    }
}
