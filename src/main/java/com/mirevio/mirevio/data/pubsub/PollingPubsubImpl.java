/*
 * Provides the pub/sub service over PubsubApi requests and keeps a local record of which topics
 * each subscriber holds. The topic calls update that record only inside their map steps, from the
 * topics the server echoes back. The calls are expected in this order: create a subscriber,
 * subscribe topics, read articles, then unsubscribe or delete. The article stream polls by
 * repeating the next-article request, and test mode replaces it with an Observable supplied from
 * outside.
 */
package com.mirevio.mirevio.data.pubsub;

import com.google.common.collect.Multimap;
import com.google.common.collect.LinkedHashMultimap;
import com.mirevio.mirevio.data.api.PubsubApi;
import com.mirevio.mirevio.data.model.Article;
import com.mirevio.mirevio.data.model.PubsubSubscriber;
import com.mirevio.mirevio.data.model.PubsubSubscription;
import com.mirevio.mirevio.data.model.Topic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

class PollingPubsubImpl implements PubsubService {
    private PubsubApi pubsubApi;
    /**
     * LinkedHashMultimap keeps topics in insertion order and stores each subscriber-topic pair
     * once, as judged by Topic equality. get() returns a live view of the stored topics rather
     * than a copy.
     */
    private Multimap<PubsubSubscriber, Topic> subscriberTopicMap;
    private boolean isTestMode;
    private Observable<Article> testNextArticleObservable;

    PollingPubsubImpl(PubsubApi pubsubApi) {
        this.pubsubApi = pubsubApi;
        subscriberTopicMap = LinkedHashMultimap.create();
        isTestMode = false;
        // The default is an empty Observable, so enabling test mode without setting a stream
        // yields an article stream that completes at once.
        testNextArticleObservable = Observable.empty();
    }

    @Override
    public Observable<PubsubSubscriber> createNewSubscriber() {
        // retry(3) resubscribes after an error up to three times, so the request runs at most four
        // times before the error reaches the caller.
        return pubsubApi.createSubscriber()
                .retry(3L)
                .map(response -> response.result)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Article> getArticleObservable(PubsubSubscriber subscriber) {
        if (isTestMode) {
            return testNextArticleObservable;
        }
        // repeat() resubscribes each time a request completes, so every answer triggers the next
        // request and polling continues until the caller unsubscribes. This stream has no
        // observeOn, unlike the other single-request calls.
        return pubsubApi.nextArticle(subscriber.subscriberId)
                .repeat()
                .map(response -> response.result);
    }

    @Override
    public Observable<Object> deleteSubscriber(PubsubSubscriber subscriber) {
        return pubsubApi.deleteSubscriber(subscriber.subscriberId)
                .map(response -> {
                    // The local entries are dropped only once the server confirms the delete, so a
                    // failed request leaves them in place.
                    if (subscriberTopicMap.containsKey(subscriber)) {
                        subscriberTopicMap.removeAll(subscriber);
                    }
                    return new Object();
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Topic> subscribeTopic(PubsubSubscriber subscriber, Topic topic) {
        return pubsubApi.subscribe(subscriber.subscriberId, topic.getName(), topic.getDataKeys())
                .map(response -> {
                    // The topic is rebuilt from the response, not taken from the argument, so the
                    // record matches what the server accepted. This single call has no retry.
                    Topic remoteTopic = Topic.create(response.result.topic,
                            response.result.dataKeys);
                    subscriberTopicMap.put(subscriber, remoteTopic);
                    return Topic.create(response.result.topic,
                            response.result.dataKeys);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Collection<Topic>> subscribeTopics(PubsubSubscriber subscriber, Topic... topics) {
        List<Observable<PubsubSubscription>> innerObservables = new ArrayList<>(topics.length);
        for (Topic topic : topics) {
            // Null topics are skipped, so the zip has only one inner request per non-null topic.
            if (topic == null) {
                continue;
            }
            innerObservables.add(pubsubApi.subscribe(subscriber.subscriberId, topic.getName(), topic.getDataKeys())
                    .retry(3L)
                    .map(response -> response.result));
        }
        // zip waits for every subscribe request to answer, after retries. If any one fails, the
        // whole result fails and the callback never runs, so none of the topics is recorded. The
        // returned collection is the live multimap view, not a snapshot.
        return Observable.zip(innerObservables, args -> {
            for (Object obj : args) {
                PubsubSubscription subscription = (PubsubSubscription) obj;
                String name = subscription.topic;
                String[] dataKeys = subscription.dataKeys;
                subscriberTopicMap.put(subscriber, Topic.create(name, dataKeys));
            }
            return subscriberTopicMap.get(subscriber);
        });
    }

    @Override
    public Observable<Collection<Topic>> unsubscribeAllTopics(PubsubSubscriber subscriber) {
        // The topic list is read when this method is called, not when the result is subscribed, so
        // topics added in between are not unsubscribed.
        Collection<Topic> topics = subscriberTopicMap.get(subscriber);
        List<Observable<PubsubSubscription>> innerObservables = new ArrayList<>(topics.size());
        for (Topic topic : topics) {
            if (topic == null) {
                continue;
            }
            innerObservables.add(pubsubApi.unsubscribe(subscriber.subscriberId, topic.getName())
                    .retry(3L)
                    .map(response -> response.result));
        }
        return Observable.zip(innerObservables, args -> {
            Collection<Topic> topicCollection = new ArrayList<Topic>();
            for (Object obj : args) {
                PubsubSubscription subscription = (PubsubSubscription) obj;
                String name = subscription.topic;
                String[] dataKeys = subscription.dataKeys;
                topicCollection.add(Topic.create(name, dataKeys));
                // Removal uses a topic rebuilt from the response, so it takes effect only if that
                // topic is equal to the one stored at subscribe time.
                subscriberTopicMap.remove(subscriber, Topic.create(name, dataKeys));
            }
            return topicCollection;
        });
    }

    @Override
    public Observable<Topic> unsubscribeTopic(PubsubSubscriber subscriber, Topic topic) {
        return pubsubApi.unsubscribe(subscriber.subscriberId, topic.getName())
                .map(response -> {
                    Topic remoteTopic = Topic.create(response.result.topic,
                            response.result.dataKeys);
                    if (subscriberTopicMap.containsKey(subscriber)) {
                        // Removing from the view that get() returns removes the pair from the
                        // multimap itself.
                        subscriberTopicMap.get(subscriber).remove(remoteTopic);
                    }
                    return Topic.create(response.result.topic,
                            response.result.dataKeys);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Collection<Topic> getSubscribedTopics(PubsubSubscriber subscriber) {
        if (subscriberTopicMap.containsKey(subscriber)) {
            return subscriberTopicMap.get(subscriber);
        }
        // The caller gets an immutable empty list here, while a subscriber with topics gets the
        // live view.
        return Collections.emptyList();
    }

    @Override
    public void reset() {
        // Clears only the local record and makes no server calls, so the server-side subscriptions
        // stay in place.
        subscriberTopicMap.clear();
    }

    void setTestMode(boolean isTestMode) {
        this.isTestMode = isTestMode;
    }

    void setTestNextArticleObservable(Observable<Article> testNextArticleObservable) {
        this.testNextArticleObservable = testNextArticleObservable;
    }
}
