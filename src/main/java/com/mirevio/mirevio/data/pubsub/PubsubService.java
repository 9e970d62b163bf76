package com.mirevio.mirevio.data.pubsub;

import com.mirevio.mirevio.data.model.Article;
import com.mirevio.mirevio.data.model.PubsubSubscriber;
import com.mirevio.mirevio.data.model.Topic;

import java.util.Collection;

import rx.f_2;

/**
 * getSubscribedTopics should return only what the subscribe and unsubscribe calls have recorded
 * after server replies. reset() touches only local state.
 */
public interface PubsubService {
    f_2<PubsubSubscriber> createNewSubscriber();

    f_2<Article> getArticleObservable(PubsubSubscriber subscriber);

    f_2<Object> deleteSubscriber(PubsubSubscriber subscriber);

    f_2<Topic> subscribeTopic(PubsubSubscriber subscriber, Topic topic);

    f_2<Collection<Topic>> subscribeTopics(PubsubSubscriber subscriber, Topic... topic);

    f_2<Collection<Topic>> unsubscribeAllTopics(PubsubSubscriber subscriber);

    f_2<Topic> unsubscribeTopic(PubsubSubscriber subscriber, Topic topic);

    Collection<Topic> getSubscribedTopics(PubsubSubscriber subscriber);

    void reset();
}
