// Stand-in for Play services InstanceID (play-services-iid, not served here): one token per sender
// and scope, stable until deleteInstanceID() forgets them.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * Tokens are kept in the app's own preferences; after deleteInstanceID() the next getToken() hands
 * out a new one.
 */
public class InstanceID {

    static final String PREFS = "com.google.android.gms.appid";
    private static final String KEY_ID = "|S|id";
    private static final String KEY_TOKEN = "|T|";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * The id of this app instance, made on first use.
     */
    public String getId() {
        synchronized (InstanceID.class) {
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = random(8);
                prefs.edit().putString(KEY_ID, id).commit();
            }
            return id;
        }
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        return getToken(authorizedEntity, scope, null);
    }

    /**
     * The token for this sender and scope; the same one on every call until the instance id is
     * deleted.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || scope == null) {
            throw new IOException("INVALID_PARAMETERS");
        }
        synchronized (InstanceID.class) {
            String key = KEY_TOKEN + authorizedEntity + "|" + scope;
            String token = prefs.getString(key, null);
            if (token == null) {
                token = getId() + ":" + random(96);
                prefs.edit().putString(key, token).commit();
            }
            return token;
        }
    }

    /**
     * Forgets the instance id and every token made for it.
     */
    public void deleteInstanceID() throws IOException {
        synchronized (InstanceID.class) {
            prefs.edit().clear().commit();
        }
    }

    private static String random(int bytes) {
        byte[] buffer = new byte[bytes];
        RANDOM.nextBytes(buffer);
        return Base64.encodeToString(buffer, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
