/*
 * Collects metrics for one viewing of a broadcast and hands them to AnalyticsHelper as a single
 * watch event. The metrics are entry and exit wall-clock times, chat messages sent, accumulated
 * full-screen time and the source. One shared instance is held statically; getCleanInstance
 * replaces it once an event has been generated or the viewer has left, so the next viewing starts
 * from zeroed counters. The expected order is setEntered, then any startFullScreen, stopFullScreen
 * or trackMessageSent calls, then generateEvent, which marks the viewing left and reports only if
 * it lasted at least one second.
 */
package com.mirevio.mirevio.analytics;

import android.os.SystemClock;

import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

import java.util.concurrent.TimeUnit;

/**
 * Simple singleton that keeps the instance in {@link #sInstance} and returns it globally.
 */
public class WatchBroadcastMetrics {

    private static final String TAG = "WatchBroadcastMetrics";
    /**
     * Created lazily by getInstance or getCleanInstance; both callers share whatever instance is
     * stored here.
     */
    private static WatchBroadcastMetrics sInstance = null;

    /**
     * Set only after the event has been handed to AnalyticsHelper; getCleanInstance then discards
     * this instance.
     */
    private boolean hasGeneratedEvent;
    /**
     * Written and read only through the synchronized left accessors; once true, setLeft returns
     * false, so later generateEvent calls do nothing.
     */
    private boolean left;

    protected int chatMessagesSent;
    protected long startTimeMillis;
    protected long endTimeMillis;
    /**
     * Uptime at which the open full-screen span began, or 0 when none is open; stopFullScreen uses
     * the 0 to skip adding anything.
     */
    protected long fullScreenStartTime;
    /**
     * Sum of closed full-screen spans in uptime milliseconds; getFullScreenDuration converts it to
     * whole seconds.
     */
    protected long fullScreenDuration;

    protected Broadcast broadcast;
    protected boolean isFullScreen;
    protected Source source = Source.UNKNOWN;

    private WatchBroadcastMetrics() { }

    /**
     * @return the instance from {@link #sInstance}
     */
    public static WatchBroadcastMetrics getInstance() {
      if (sInstance == null) {
        sInstance = new WatchBroadcastMetrics();
      }
      return sInstance;
    }

    public static WatchBroadcastMetrics getCleanInstance(){
        // An unfinished instance is reused, but one that has reported or left is replaced, so its
        // counters never carry into the next viewing.
        if (sInstance == null || sInstance.hasGeneratedEvent || sInstance.left()) {
            sInstance = new WatchBroadcastMetrics();
        }
        return sInstance;
    }

    /**
     * Sends the watch broadcast event once, if the viewer stayed long enough,
     * and sets {@link #hasGeneratedEvent} to true.
     */
    public void generateEvent(){
        final AnalyticsHelper analyticsHelper = AnalyticsHelper.maybeGetInstance();
        // setLeft is evaluated first and always runs. A short view, or a null AnalyticsHelper,
        // still marks this instance left, and its event is then never sent.
        if (setLeft() && !hasGeneratedEvent && analyticsHelper != null) {

            analyticsHelper.generateWatchBroadcastEvent(broadcast, source, chatMessagesSent, startTimeMillis, endTimeMillis, getFullScreenDuration());

            hasGeneratedEvent = true;
        }
    }

    public Broadcast getBroadcast(){
        return broadcast;
    }
    public WatchBroadcastMetrics setBroadcast(Broadcast broadcast){
        this.broadcast = broadcast;
        return this;
    }

    public void startFullScreen(){
        // A second call without stopFullScreen overwrites the start, so the earlier part of that
        // span is dropped.
        fullScreenStartTime = SystemClock.uptimeMillis();
        isFullScreen = true;
    }
    public void stopFullScreen(){
        long now = SystemClock.uptimeMillis();
        // Example: start at uptime 5000 and stop at 12500 adds 7500 ms. A stop with no open span
        // (start 0) adds nothing.
        if (fullScreenStartTime != 0 && now - fullScreenStartTime > 0) {
            fullScreenDuration += now - fullScreenStartTime;
        }
        fullScreenStartTime = 0;
        isFullScreen = false;
    }

    public void setEntered() {
        // Wall-clock time, compared with endTimeMillis in setLeft for the one-second minimum.
        startTimeMillis = System.currentTimeMillis();
    }

    private boolean setLeft() {
        // The first leave freezes the exit time and the full-screen total; repeated calls return
        // false without touching them.
        if(left()) return false;
        left(true);

        // Closes an open full-screen span so it counts toward the reported duration.
        if (isFullScreen)
            stopFullScreen();

        endTimeMillis = System.currentTimeMillis();

        // views shorter than a second are not reported
        if (endTimeMillis - startTimeMillis < 1000) {
            return false;
        }

        return true;
    }

    public WatchBroadcastMetrics setSource(Source source) {
        this.source = source;
        return this;
    }

    public int getFullScreenDuration(){
        // Truncates rather than rounds: 7500 ms is reported as 7 seconds.
        return (int) TimeUnit.MILLISECONDS.toSeconds(fullScreenDuration);
    }

    public void trackMessageSent() {
        chatMessagesSent++;
    }

    private synchronized void left(boolean left){ this.left = left; }
    private synchronized boolean left(){ return left; }

    @Override
    public String toString(){
        try {
            // Serializes this object's fields with the shared Gson; any exception yields the
            // string "NULL" instead.
            return BaseResponse.gson.toJson(this);
        } catch (Exception e){
            return "NULL";
        }
    }

}
