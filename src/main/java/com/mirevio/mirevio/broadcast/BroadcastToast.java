/*
 * Shows broadcast messages through one shared Toast that each call reuses, so a new message
 * replaces the text of the toast on screen instead of queueing another. The format overloads
 * resolve a string resource and its arguments through MainApplication.getRString and pass the text
 * to the CharSequence overload.
 */
package com.mirevio.mirevio.broadcast;

import android.widget.Toast;

import com.mirevio.mirevio.legacy.MainApplication;

public class BroadcastToast {

    private Toast toast;

    private static BroadcastToast sInstance;

    public static BroadcastToast getInstance() {
        if (sInstance == null) {
            sInstance = new BroadcastToast();
        }
        return sInstance;
    }

    public void updateToast(int messageId) {
        // The duration is fixed when the Toast is first built; later calls, short or long, only
        // change its text, so whichever method runs first decides the length of every later
        // message.
        if (toast == null) {
            toast = Toast.makeText(MainApplication.getContext(), messageId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(messageId);
        }
        toast.show();
    }

    public void updateToast(int messageId, Object... formatParams) {
        String message = MainApplication.getRString(messageId, formatParams);
        updateToast(message);
    }

    public void updateToast(CharSequence message) {
        if (toast == null) {
            toast = Toast.makeText(MainApplication.getContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public void updateToastLong(int messageId) {
        if (toast == null) {
            toast = Toast.makeText(MainApplication.getContext(), messageId, Toast.LENGTH_LONG);
        } else {
            toast.setText(messageId);
        }
        toast.show();
    }

    public void updateToastLong(int messageId, Object... formatParams) {
        String message = MainApplication.getRString(messageId, formatParams);
        updateToastLong(message);
    }

    public void updateToastLong(CharSequence message) {
        if (toast == null) {
            toast = Toast.makeText(MainApplication.getContext(), message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
