/*
 * Declares the game-scope injection targets, which are the landing and page activities and the
 * leaderboard and broadcasts fragments, all built on the app component.
 */
package com.mirevio.mirevio.game;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.game.landing.GamesLandingActivity;
import com.mirevio.mirevio.game.page.view.GameBroadcastsFragment;
import com.mirevio.mirevio.game.page.view.GameLeaderboardFragment;
import com.mirevio.mirevio.game.page.view.GamePageActivity;

import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * Includes the support injection module alongside the game module; the page activity receives a
 * fragment dispatcher from this graph.
 */
@GameScope
@Component(
    dependencies = AppComponent.class,
    modules = {LegacyGameActivityModule.class, AndroidSupportInjectionModule.class})
public interface GameComponent {
  void inject(GamesLandingActivity gamesLandingActivity);

  void inject(GamePageActivity gamePageActivity);

  void inject(GameLeaderboardFragment gameLeaderboardFragment);

  void inject(GameBroadcastsFragment gameBroadcastsFragment);
}
