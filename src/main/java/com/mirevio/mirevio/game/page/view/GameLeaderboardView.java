/*
 * Contract that the leaderboard fragment implements and hands to its presenter through bind:
 * indicators, list diffs, single-row updates, navigation and error messages.
 */
package com.mirevio.mirevio.game.page.view;

import com.mirevio.mirevio.data.model.User;

import java.util.List;

public interface GameLeaderboardView {
    void showInitialLoadingState(boolean isLoading);

    void showRefreshing(boolean isLoading);

    void showNewListState(List<User> oldState, List<User> newState);

    void showEmptyState(boolean isEmptyStateVisible, String gameName);

    void updateUser(int position);

    void showChannel(User user);

    void showLoginRequestView();

    void showVerificationRequestView(String userName);

    void showNetworkErrorMessage();

    void showUnknownErrorMessage();

}
