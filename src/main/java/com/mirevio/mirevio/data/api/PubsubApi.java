/*
 * Declares Retrofit endpoints for a publish/subscribe flow: create a subscriber, subscribe it to a
 * topic for given object ids, unsubscribe, pull the next article, and delete the subscriber. Every
 * call except createSubscriber needs a subscriber id in its path. All path values are marked
 * encoded, so Retrofit inserts them without escaping.
 */
package com.mirevio.mirevio.data.api;

import com.mirevio.mirevio.data.model.Article;
import com.mirevio.mirevio.data.model.PubsubSubscriber;
import com.mirevio.mirevio.data.model.PubsubSubscription;
import com.mirevio.mirevio.data.model.Response;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PubsubApi {
  @POST("pubsub/subscriber")
  Observable<Response<PubsubSubscriber>> createSubscriber();

  @DELETE("pubsub/{subscriberId}")
  Observable<Response<PubsubSubscriber>> deleteSubscriber(@Path(value = "subscriberId", encoded = true) String subscriberId);

  /**
   * Each id in objIds becomes a repeated k query parameter, so ["x","y"] gives ?k=x&k=y.
   */
  @PUT("pubsub/{subscriberId}/topic/{topic}")
  Observable<Response<PubsubSubscription>> subscribe(
      @Path(value = "subscriberId", encoded = true) String subscriberId,
      @Path(value = "topic", encoded = true) String topic,
      @Query("k") List<String> objIds);

  @DELETE("pubsub/{subscriberId}/topic/{topic}")
  Observable<Response<PubsubSubscription>> unsubscribe(
      @Path(value = "subscriberId", encoded = true) String subscriberId,
      @Path(value = "topic", encoded = true) String topic
  );

  /**
   * The next article is read through a DELETE on the head of the article list, not a GET.
   */
  @DELETE("pubsub/{subscriberId}/articles/head")
  Observable<Response<Article>> nextArticle(@Path(value = "subscriberId", encoded = true) String subscriberId);

}
