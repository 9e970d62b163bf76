package com.mirevio.mirevio.chat.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.mirevio.mirevio.chat.dto.subscription.Article;
import com.mirevio.mirevio.chat.dto.subscription.Subscription;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Service to manage pub/sub system.
 * Usage is simple:
 * - call setOnRestartListener() to be notified with "true" when the subscription is restarted
 * - call resumeSubscriptionService() when your activity enters the foreground
 * - call pauseSubscriptionService() when your activity moves to the background
 * - call addTopic() providing a subscription with a valid topic name, and a
 *   listener that implements Response.Listener<Article<Object>> and handles the article
 *   received when you want to listen for topic updates.
 * - call stopSubscriptionService() to remove your topics/listeners when you are done
 */
public class SubscriptionService {
    private static final String TAG = "SubscriptionService";
    private static SubscriptionService sInstance;

    /**
     * Lookups rely on Subscription equality. Subscription.fromArticle must build a key equal to
     * the one registered in addTopic, or the article is dropped.
     */
    private final Map<Subscription, Response.Listener<Article<Object>>> mListeners = new ConcurrentHashMap<>();
    private final ConcurrentLinkedQueue<Subscription> mNewTopics = new ConcurrentLinkedQueue<>();
    volatile Subscription mSubscription = null;
    volatile boolean mIsPolling = false;
    private boolean mIsSubscribing = false;
    private Response.Listener<Boolean> mOnRestartListener;
    private Timer mLongpoller;

    private SubscriptionService() {
    }

    public static SubscriptionService getInstance() {
        if (sInstance == null) {
            sInstance = new SubscriptionService();
        }

        return sInstance;
    }

    /**
     * Resumes polling if a subscriber id already exists. Otherwise it requests one, and only one
     * request is in flight, guarded by mIsSubscribing.
     */
    private void startSubscriptionService() {
        if (mLongpoller == null && mSubscription != null) {
            startLongpolling();
        }

        if (!mIsSubscribing && mSubscription == null) {
            mIsSubscribing = true;

            // If the callback yields null, mIsSubscribing is reset and queued topics stay in
            // mNewTopics, so a later call retries.
            ChatNetwork.subscribeUser(subscription -> {
                mSubscription = subscription;
                mIsSubscribing = false;

                if (mSubscription != null) {

                    // Queued topics need the subscriber id, so they are flushed before polling
                    // starts.
                    notifySubscriptionReceived();

                    startLongpolling();
                }
            });
        }
    }

    public void setOnRestartListener(Response.Listener<Boolean> listener) {
        mOnRestartListener = listener;
    }

    /**
     * Returns false without registering if the subscription is already registered or queued.
     */
    public boolean addTopic(Subscription subscription, Response.Listener<Article<Object>> listener) {
        // this is safe to call anytime, any number of times.
        startSubscriptionService();

        // guard against double entry
        if (mListeners.containsKey(subscription) || mNewTopics.contains(subscription)) {
            return false;
        }

        // add subscription so that the notification method updates topic on success
        mListeners.put(subscription, listener);

        // if we're already subscribed, subscribe the topic right away
        if (!mIsSubscribing && mSubscription != null) {
            // Only possible once a subscriber id exists; otherwise the topic waits in mNewTopics.
            subscription.subscriberId = mSubscription.subscriberId;
            ChatNetwork.subscribeTopic(subscription, null);
        } else {
            // save subscription request to be processed when we get the subscriber id
            mNewTopics.add(subscription);
        }

        return true;
    }

    private void notifySubscriptionReceived() {
        if (mNewTopics.isEmpty()) {
            return;
        }

        // Drains the whole queue. Each topic is sent with the current subscriber id.
        while (!mNewTopics.isEmpty()) {
            final Subscription subscription = mNewTopics.poll();
            subscription.subscriberId = mSubscription.subscriberId;
            ChatNetwork.subscribeTopic(subscription, subscribed -> {
                // The returned subscription must equal a registered key; otherwise the request
                // counts as failed and the original entry's listener is removed.
                if (subscribed == null || TextUtils.isEmpty(subscribed.topic) || !mListeners.containsKey(subscribed)) {
                    //fail
                    if (mListeners.containsKey(subscription)) {
                        mListeners.remove(subscription);
                    }
                } else {
                    Response.Listener<Article<Object>> listener = mListeners.get(subscribed);
                    // update our topics list
                    mListeners.put(subscribed, listener);
                }
            });
        }
    }

    final void updateTopicListeners(Article<Object> article) {
        Response.Listener<Article<Object>> listener = mListeners.get(Subscription.fromArticle(article));
        if (listener != null) {
            listener.onResponse(article);
        }
    }

    private void startLongpolling() {
        if (mLongpoller != null) {
            // we're already good to go
            return;
        }

        mLongpoller = new Timer();
        // Fires immediately and then every 100 ms. mIsPolling keeps at most one nextArticle
        // request outstanding, so ticks during a pending request are skipped.
        mLongpoller.schedule(new TimerTask() {
            @Override
            public void run() {
                final Subscription current = mSubscription;
                if (mIsPolling || current == null) {
                    return;
                }

                mIsPolling = true;
                ChatNetwork.nextArticle(current, response -> {
                    mIsPolling = false;

                    // A null response while a subscriber id is held triggers a full restart with a
                    // new subscriber.
                    final Subscription held = mSubscription;
                    if (response == null && held != null && held.subscriberId != null) {
                        restartSubscriptionService();
                        return;
                    }

                    if (response != null && response.result != null) {
                        updateTopicListeners(response.result);
                    }
                });
            }
        }, 0, 100);
    }

    /**
     * Must run while mSubscription is still set: unsubscribing needs its subscriber id. Without
     * one, nothing is sent but both collections are still cleared.
     */
    private void removeSubscriptions() {
        for (Subscription subscription : mListeners.keySet()) {
            if (mSubscription == null) {
                continue;
            }

            ChatNetwork.unsubscribeTopic(new Subscription(mSubscription.subscriberId, subscription.topic, null),
                    response -> {
                        // empty lambda
                    });
        }

        mListeners.clear();
        mNewTopics.clear();
    }

    final void restartSubscriptionService() {
        // A restart already waiting for a new subscriber id is not repeated.
        if (mIsSubscribing) {
            // if we're already re-subscribing, this is a duplicate call.
            return;
        }

        // Stops the timer before mSubscription is cleared, so no tick polls with the old
        // subscriber.
        pauseSubscriptionService();

        if (mOnRestartListener != null) {
            mOnRestartListener.onResponse(true);
        }

        // now we restart everything
        mNewTopics.addAll(mListeners.keySet());
        mSubscription = null;
        startSubscriptionService();
    }

    public void stopSubscriptionService() {
        if (mLongpoller != null) {
            mLongpoller.cancel();
            // purge() drops cancelled tasks from the queue. mLongpoller is then nulled, since a
            // cancelled Timer cannot schedule again.
            mLongpoller.purge();
        }
        mLongpoller = null;
        mIsSubscribing = false;
        mIsPolling = false;

        // Called before mSubscription is cleared, because unsubscribing needs the current
        // subscriber id.
        removeSubscriptions();

        mSubscription = null;
    }

    /**
     * Keeps the subscription, listeners and queued topics, so resuming continues with the same
     * subscriber.
     */
    public void pauseSubscriptionService() {
        // cancel without purging the timer
        if (mLongpoller != null) {
            mLongpoller.cancel();
        }

        // Nulled so startLongpolling creates a fresh Timer on resume.
        mLongpoller = null;
        mIsPolling = false;
    }

    public void resumeSubscriptionService() {
        // if timer is already running, this silently does nothing.
        // Otherwise, starts the long-poller.
        startLongpolling();
    }
}
