package com.mirevio.mirevio.analytics;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Counts what the user sends in one chat session, from creation until it is reported through
 * {@link AnalyticsHelper#generateChatSessionEvent(ChatSessionMetrics)}. A new instance is made for
 * every session, so counts never carry over.
 */
public class ChatSessionMetrics {

    private final String channelOwnerUsername;
    private final String channelOwnerId;
    // Uptime, which wall-clock changes do not move.
    private final long startUptimeMillis;

    private int totalMessagesSent;
    private int whispersSent;
    private int broadcastMessagesSent;
    private int offlineMessagesSent;
    private int livePhotosSent;
    private int offlinePhotosSent;
    private int liveStickersSent;
    private int offlineStickersSent;

    public ChatSessionMetrics(String username, String userId) {
        channelOwnerUsername = username;
        channelOwnerId = userId;
        startUptimeMillis = SystemClock.uptimeMillis();
    }

    /**
     * Every sent text message, whatever kind; the kind is counted by one of the methods below.
     */
    public synchronized void incrementTotalMessagesSent() {
        totalMessagesSent++;
    }

    public synchronized void incrementWhispersSent() {
        whispersSent++;
    }

    /**
     * A message sent while the channel's broadcast is live.
     */
    public synchronized void incrementBroadcastMessagesSent() {
        broadcastMessagesSent++;
    }

    /**
     * A message sent while the channel is offline.
     */
    public synchronized void incrementOfflineMessagesSent() {
        offlineMessagesSent++;
    }

    public synchronized void incrementPhotosSent(boolean live) {
        if (live) {
            livePhotosSent++;
        } else {
            offlinePhotosSent++;
        }
    }

    public synchronized void incrementStickersSent(boolean live) {
        if (live) {
            liveStickersSent++;
        } else {
            offlineStickersSent++;
        }
    }

    String getChannelOwnerUsername() {
        return channelOwnerUsername;
    }

    String getChannelOwnerId() {
        return channelOwnerId;
    }

    /**
     * Whole seconds since the session started, e.g. 2999 ms gives 2.
     */
    long getSessionDurationSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(SystemClock.uptimeMillis() - startUptimeMillis);
    }

    synchronized int getTotalMessagesSent() {
        return totalMessagesSent;
    }

    synchronized int getWhispersSent() {
        return whispersSent;
    }

    synchronized int getBroadcastMessagesSent() {
        return broadcastMessagesSent;
    }

    synchronized int getOfflineMessagesSent() {
        return offlineMessagesSent;
    }

    synchronized int getLivePhotosSent() {
        return livePhotosSent;
    }

    synchronized int getOfflinePhotosSent() {
        return offlinePhotosSent;
    }

    synchronized int getLiveStickersSent() {
        return liveStickersSent;
    }

    synchronized int getOfflineStickersSent() {
        return offlineStickersSent;
    }
}
