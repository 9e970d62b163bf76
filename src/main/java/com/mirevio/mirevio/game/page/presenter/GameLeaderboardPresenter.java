/*
 * Contract for the game leaderboard screen's presenter. It covers first load and refresh, the user
 * list the view reads by size and by index, clicks on a user and on that user's friend toggle, and
 * binding to a game and a view.
 */
package com.mirevio.mirevio.game.page.presenter;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.game.page.view.GameLeaderboardView;

import java.util.List;

public interface GameLeaderboardPresenter {
    void onFirstLoad();
    void onRefresh();

    void onReadyToDisplayState(List<User> users);
    int currentSize();
    User onItemRequested(int index);

    void onUserClicked(User user);
    void onFriendToggleClicked(User user);

    void bind(Game game, GameLeaderboardView view);
    void unbind();
}
