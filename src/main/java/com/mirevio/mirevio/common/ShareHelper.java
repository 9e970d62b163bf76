/*
 * Shares a broadcast as plain text. The share text is fetched from the network for the broadcast's
 * id, then a system chooser opens with the text share plus an in-app entry for sharing to
 * followers. A missing broadcast or a failed fetch shows an error toast instead.
 */
package com.mirevio.mirevio.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.legacy.ShareToFollowersActivity;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

public class ShareHelper {

    public static void showShareChooser(Context context, Broadcast broadcast) {
        if (broadcast == null) {
            // Logged as a non-fatal report before the user sees the error.
            Crashlytics.logException(new Exception("Attempted to share with null broadcast"));
            Toast.makeText(context, R.string.error_network_undeterminated, Toast.LENGTH_LONG).show();
            return;
        }
        // The chooser is built inside the callback, so it opens only after the response arrives.
        MirevioNetwork.getInstance().getDefaultShareText(broadcast.id, defaultShareTextResponse -> {
            if (defaultShareTextResponse == null || !defaultShareTextResponse.isSuccess()) {
                Toast.makeText(context, R.string.error_network_undeterminated, Toast.LENGTH_LONG).show();
                return;
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, defaultShareTextResponse.text);

            Intent shareChooser = new Intent(Intent.ACTION_CHOOSER);
            shareChooser.putExtra(Intent.EXTRA_INTENT, share);
            shareChooser.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_to));

            // LabeledIntent shows this in-app option in the chooser with the app's label string
            // and launcher icon, ahead of the apps matched for the text share.
            Intent shareToFollowers = new LabeledIntent(ShareToFollowersActivity.getIntent(context, broadcast), context.getApplicationContext().getPackageName(), context.getString(R.string.action_share_to_mirevio), R.drawable.ic_launcher);
            shareChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{shareToFollowers});
            context.startActivity(shareChooser);
        });
    }
}
