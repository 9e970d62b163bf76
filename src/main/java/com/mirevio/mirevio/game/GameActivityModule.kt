/*
 * Registers Dagger Android subcomponents so that the games landing and game page activities, and
 * the broadcasts and leaderboard fragments, can be injected. Each subcomponent is bound to
 * GameScope.
 */
package com.mirevio.mirevio.game

import com.mirevio.mirevio.game.landing.GamesLandingActivity
import com.mirevio.mirevio.game.page.view.GameBroadcastsFragment
import com.mirevio.mirevio.game.page.view.GameLeaderboardFragment
import com.mirevio.mirevio.game.page.view.GamePageActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class GameActivityModule {
    /**
     * GameScope on each contributor becomes the scope of the generated subcomponent, so GameScope
     * bindings are reused within that subcomponent.
     */
    @GameScope
    @ContributesAndroidInjector
    abstract fun contributeGameLandingActivityInjector(): GamesLandingActivity

    @GameScope
    @ContributesAndroidInjector
    abstract fun contributeGamePageActivityInjector(): GamePageActivity

    @GameScope
    @ContributesAndroidInjector
    abstract fun contributeGameBroadcastsFragmentInjector(): GameBroadcastsFragment

    @GameScope
    @ContributesAndroidInjector
    abstract fun contributeGameLeaderboardFragment(): GameLeaderboardFragment
}
