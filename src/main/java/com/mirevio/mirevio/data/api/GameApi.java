/*
 * Declares Retrofit endpoints for games: popular and menu listings, one game by id, a game's
 * broadcasts and its users. Each returns an RxJava Observable.
 */
package com.mirevio.mirevio.data.api;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GameApi {
  @GET("popularGames")
  Observable<List<Game>> getPopularGames();

  /**
   * getFeaturedGames reads the menuGames route.
   */
  @GET("menuGames")
  Observable<List<Game>> getFeaturedGames();

  @GET("game/{id}")
  Observable<Game> getGame(@Path("id") String id);

  /**
   * Pages by index and size as path segments, the same way as BroadcastApi.getUserBroadcasts.
   */
  @GET("gameBroadcasts/{id}/{index}/{size}")
  Observable<List<Broadcast>> getGameBroadcasts(@Path("id") String id, @Path("index") int index, @Path(
    "size") int size);

  @GET("gameUsers/{id}")
  Observable<List<User>> getGameLeaderboard(@Path("id") String id);
}
