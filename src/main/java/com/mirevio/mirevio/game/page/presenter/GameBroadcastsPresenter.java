/*
 * Contract between the game broadcasts screen and its presenter. The view reports first load,
 * refresh, paging and clicks. The presenter holds the list that the view reads through currentSize
 * and onItemRequested. bind supplies the game and the view that the other calls use.
 */
package com.mirevio.mirevio.game.page.presenter;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.game.page.view.GameBroadcastsView;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

public interface GameBroadcastsPresenter {
    void onFirstLoad();
    void onRefresh();

    void onLoadMore();
    boolean isLoadingMore();
    int currentSize();

    Broadcast onItemRequested(int index);
    void onBroadcastClicked(Broadcast broadcast);

    void bind(Game game, GameBroadcastsView view);
    void unbind();
}
