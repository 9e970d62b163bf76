/*
 * Contract for a game page presenter, bound to one game and view until unbind, that reacts to the
 * download action.
 */
package com.mirevio.mirevio.game.page.presenter;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.game.page.view.GamePageView;

public interface GamePagePresenter {

    void bind(Game game, GamePageView view);

    void unbind();

    void onDownloadGameClicked();
    
}
