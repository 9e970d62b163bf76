package com.mirevio.mirevio.data.api;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.f_2;

public interface GameApi {
  @GET("popularGames")
  f_2<List<Game>> getPopularGames();

  @GET("menuGames")
  f_2<List<Game>> getFeaturedGames();

  @GET("game/{id}")
  f_2<Game> getGame(@Path("id") String id);

  /**
   * Uses the same id, index, size path order as userBroadcasts.
   */
  @GET("gameBroadcasts/{id}/{index}/{size}")
  f_2<List<Broadcast>> getGameBroadcasts(@Path("id") String id, @Path("index") int index, @Path(
    "size") int size);

  /**
   * The leaderboard comes from the gameUsers route and has no paging.
   */
  @GET("gameUsers/{id}")
  f_2<List<User>> getGameLeaderboard(@Path("id") String id);
}
