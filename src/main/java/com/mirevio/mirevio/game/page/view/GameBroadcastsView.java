/*
 * Contract that the broadcasts fragment implements and hands to its presenter through bind,
 * covering loading, refresh and empty indicators, list updates, opening a broadcast and error
 * messages.
 */
package com.mirevio.mirevio.game.page.view;

import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.List;

public interface GameBroadcastsView {
    void showInitalLoadingState(boolean isLoading);

    void showEmptyState(boolean isEmptyStateVisible, String gameName);

    void showRefreshing(boolean isLoading);

    void showNewListState(List<Broadcast> newState);

    /**
     * The implementation diffs these two lists on a background thread.
     */
    void showNewListState(List<Broadcast> oldState, List<Broadcast> newState);

    void updateBroadcast(Broadcast broadcast);

    void openBroadcast(Broadcast broadcast);

    void showLoadingMore(boolean isLoading);

    void displayNetworkError();

    void displayUnknownError();

}
