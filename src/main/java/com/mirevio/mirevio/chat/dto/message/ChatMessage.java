/*
 * Models one chat message as mapped by Gson, together with views derived from it. getMessageType
 * and getRealm work out the kind and realm from contentType on the first call and cache them in
 * transient fields. contentType must therefore be set before either is called, and later changes
 * to it are not seen. Equality, hashing and ordering all rest on eventId alone, and
 * getInlineMessage parses the text field as JSON on each call.
 */
package com.mirevio.mirevio.chat.dto.message;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.mirevio.mirevio.auth.model.Realm;
import com.mirevio.mirevio.network.dto.response.BaseResponse;
import com.mirevio.mirevio.util.log.LogUtil;

import java.util.Locale;

public class ChatMessage implements Comparable<ChatMessage> {

    private static final String TAG = "Chat";
    private static final String CONTENT_TYPE_PREFIX = "application/x-mirevio/";
    private static final String CONTENT_TYPE_PREFIX_SOCIAL = "application/x-mirevio/message/";
    private static final String CONTENT_TYPE_PREFIX_DONATION = "application/x-mirevio/donation/";
    private static final String CONTENT_TYPE_TEXT = "text/plain";

    public ChatMessage() {
    }

    public String messageId;
    public String senderId;
    public String chatroomId;
    public String eventType;
    public String contentType;

    public String text;

    public Long eventId;
    public String parentEventId;
    public Long timestamp;

    /**
     * Transient, so Gson neither writes nor reads it.
     */
    public transient boolean historical;

    /**
     * Lazily computed from contentType; transient so they are not serialized.
     */
    private transient Type messageType;
    private transient Realm realm;

    public enum Type {
        TEXT,
        RICH,
        SOCIAL,
        DONATION
    }

    private static boolean isTextMessage(ChatMessage message) {
        return TextUtils.isEmpty(message.contentType) || CONTENT_TYPE_TEXT.equals(message.contentType);
    }

    private static boolean isExternalMessage(ChatMessage message) {
        return !TextUtils.isEmpty(message.contentType) && message.contentType.startsWith(CONTENT_TYPE_PREFIX_SOCIAL);
    }

    private static boolean isDonationMessage(ChatMessage message) {
        return !TextUtils.isEmpty(message.contentType) && message.contentType.startsWith(CONTENT_TYPE_PREFIX_DONATION);
    }

    /**
     * For "application/x-mirevio/message/x" the result is SOCIAL; for "text/plain" or an empty
     * type it is TEXT.
     */
    public Type getMessageType() {
        if (messageType == null) {
            if (isDonationMessage(this)) {
                messageType = Type.DONATION;
            } else if (isExternalMessage(this)) {
                messageType = Type.SOCIAL;
            } else {
                // Only an empty contentType or exactly "text/plain" is TEXT; any other type,
                // including other application/x-mirevio/ types, is RICH.
                messageType = isTextMessage(this) ? Type.TEXT : Type.RICH;
            }
        }
        return messageType;
    }

    @Override
    public int compareTo(ChatMessage another) {
        // A null other sorts this message first; messages without an eventId sort before those with one.
        if (another == null) {
            return -1;
        }

        if (eventId == null || another.eventId == null) {
            // At this point at least one eventId is null, so == is true only when both are null,
            // giving 0; otherwise the null side sorts first.
            return eventId == another.eventId ? 0 : (eventId == null ? -1 : 1);
        }

        return eventId.compareTo(another.eventId);
    }

    /**
     * A message without an eventId equals no other message, and two messages with the same eventId
     * are equal whatever their other fields hold.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof ChatMessage)) {
            return false;
        }

        if (eventId == null) {
            return false;
        }

        ChatMessage chatMessage = (ChatMessage) object;
        if (chatMessage.eventId == null) {
            return false;
        }

        return eventId.equals(chatMessage.eventId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal messages share an eventId and so a hash, and every null id
        // hashes to 0.
        return eventId != null ? eventId.hashCode() : 0;
    }

    @Override
    public String toString() {
        try {
            // Gson skips transient fields, so the cached type and realm and the historical flag
            // are left out; any failure yields an empty string.
            return BaseResponse.gson.toJson(this);
        } catch (Throwable e) {
            LogUtil.loge(TAG, e);
            return "";
        }
    }

    /**
     * Cached like the message type; an unknown or non-prefixed content type falls back to
     * MIREVIO.
     */
    public Realm getRealm() {
        if (realm == null) {
            if (isDonationMessage(this) || isExternalMessage(this)) {
                try {
                    // "application/x-mirevio/donation/abc" becomes "ABC". Locale.US keeps the
                    // upper-casing the same on every device locale.
                    String replacedString = contentType
                            .replace(CONTENT_TYPE_PREFIX_SOCIAL, "")
                            .replace(CONTENT_TYPE_PREFIX_DONATION, "")
                            .toUpperCase(Locale.US);

                    // valueOf throws IllegalArgumentException for a name with no Realm constant;
                    // the catch logs it before the fallback below.
                    realm = Realm.valueOf(replacedString);
                } catch (IllegalArgumentException e) {
                    LogUtil.loge(TAG,
                            new Exception("Unsupported chat message contentType: " + contentType, e));
                }
            }

            if (realm == null) {
                realm = Realm.MIREVIO;
            }
        }
        return realm;
    }

    /**
     * Not cached: each call builds a new Gson and parses text again. Null or empty text gives
     * null, and so does malformed JSON, after it is logged.
     */
    public InlineMessage getInlineMessage() {
        try {
            return !TextUtils.isEmpty(text) ? new Gson().fromJson(text, InlineMessage.class) : null;
        } catch (JsonSyntaxException e) {
            LogUtil.loge(TAG, new Exception("Unsupported inline message: " + text, e));
            return null;
        }
    }
}
