/*
 * Wires the older game screens at GameScope. A FriendListService, built from the current user
 * preference, a Realm and the friend API, backs FriendListRepository. GameService uses that
 * repository together with the legacy game API to serve as the LegacyGameRepository. The page,
 * leaderboard and broadcasts presenters are built on that repository, and the leaderboard
 * presenter also takes the friend repository. Every provider is GameScope, so a scope holds one
 * instance of each binding and its presenters share one repository.
 */
package com.mirevio.mirevio.game

import com.f2prateek.rx.preferences.Preference
import com.mirevio.mirevio.data.api.FriendApi
import com.mirevio.mirevio.data.api.GameApi
import com.mirevio.mirevio.data.model.User
import com.mirevio.mirevio.friend.list.data.FriendListRepository
import com.mirevio.mirevio.friend.list.data.FriendListService
import com.mirevio.mirevio.game.data.GameService
import com.mirevio.mirevio.game.data.LegacyGameRepository
import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter
import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenterImpl
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenterImpl
import com.mirevio.mirevio.game.page.presenter.GamePagePresenter
import com.mirevio.mirevio.game.page.presenter.GamePagePresenterImpl

import dagger.Module
import dagger.Provides

import io.realm.Realm

@Module
class LegacyGameActivityModule {
    @Provides
    @GameScope
    fun provideFriendListRepository(myUserPref: Preference<User>, friendRealm: Realm, friendApi: FriendApi): FriendListRepository {
        return FriendListService(myUserPref, friendRealm, friendApi)
    }

    /**
     * This GameApi is the one in data.api, not the game.model.GameApi that GameModule provides.
     */
    @Provides
    @GameScope
    fun provideGameRepository(myUserPref: Preference<User>, friendListRepository: FriendListRepository, gameApi: GameApi): LegacyGameRepository {
        return GameService(myUserPref, friendListRepository, gameApi)
    }

    @Provides
    @GameScope
    fun provideGamePagePresenter(gameRepository: LegacyGameRepository): GamePagePresenter {
        return GamePagePresenterImpl(gameRepository)
    }

    @Provides
    @GameScope
    fun provideGameLeaderboardPresenter(gameRepository: LegacyGameRepository, friendRepository: FriendListRepository): GameLeaderboardPresenter {
        return GameLeaderboardPresenterImpl(gameRepository, friendRepository)
    }

    @Provides
    @GameScope
    fun provideGameBroadcastsPresenter(gameRepository: LegacyGameRepository): GameBroadcastsPresenter {
        return GameBroadcastsPresenterImpl(gameRepository)
    }
}
