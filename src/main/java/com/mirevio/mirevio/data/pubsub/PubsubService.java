/*
 * Declares the pub/sub operations: subscriber create and delete, topic subscribe and unsubscribe,
 * an article stream per subscriber, a synchronous query of the topics a subscriber holds, and a
 * reset. PollingPubsubImpl implements it, and PubsubModule binds it.
 */
package com.mirevio.mirevio.data.pubsub;

import com.mirevio.mirevio.data.model.Article;
import com.mirevio.mirevio.data.model.PubsubSubscriber;
import com.mirevio.mirevio.data.model.Topic;

import java.util.Collection;

import rx.Observable;

public interface PubsubService {
    Observable<PubsubSubscriber> createNewSubscriber();

    /**
     * The Observable is meant to stay open and emit articles over time. In PollingPubsubImpl it
     * keeps polling until the caller unsubscribes.
     */
    Observable<Article> getArticleObservable(PubsubSubscriber subscriber);

    Observable<Object> deleteSubscriber(PubsubSubscriber subscriber);

    Observable<Topic> subscribeTopic(PubsubSubscriber subscriber, Topic topic);

    Observable<Collection<Topic>> subscribeTopics(PubsubSubscriber subscriber, Topic... topic);

    Observable<Collection<Topic>> unsubscribeAllTopics(PubsubSubscriber subscriber);

    Observable<Topic> unsubscribeTopic(PubsubSubscriber subscriber, Topic topic);

    /**
     * This is the only synchronous query. It reads the local record and makes no request.
     */
    Collection<Topic> getSubscribedTopics(PubsubSubscriber subscriber);

    /**
     * In PollingPubsubImpl, reset clears only the local topic record.
     */
    void reset();
}
