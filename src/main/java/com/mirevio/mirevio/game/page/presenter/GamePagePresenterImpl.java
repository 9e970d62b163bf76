/*
 * Presents one game's page. bind fills the view from the game it is given, then fetches the game
 * again and updates only the poster image. The download action asks the repository for a deeplink,
 * which the view opens. unbind clears the view, and the fetch result checks for that. The deeplink
 * handlers read view and game directly, so bind must come first.
 */
package com.mirevio.mirevio.game.page.presenter;

import timber.log.Timber;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.view.GamePageView;
import com.mirevio.mirevio.internal.exception.DeeplinkException;

import rx.functions.Action1;

public class GamePagePresenterImpl implements GamePagePresenter {

    private LegacyGameRepository gameRepository;
    private GamePageView view;
    private Game game;

    public GamePagePresenterImpl(final LegacyGameRepository gameRepository) {
        this.gameRepository = gameRepository;
    }

    @Override
    public void bind(final Game game, final GamePageView v) {
        view = v;
        this.game = game;

        view.setGameTitle(game.name);
        view.setGameIcon(game.icon);
        view.setGamePosterImage(game.posterImage);
        view.setGameBroadcasts(game.broadcastCount);

        // The fetch subscription isn't kept, so the result can arrive after unbind, and the null
        // check drops it then. Errors are only logged.
        gameRepository.getGame(game.id)
                      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                      .subscribe(updatedGame -> {
                          if (view != null) {
                            view.setGamePosterImage(updatedGame.posterImage);
                          }
                      }, (Action1<Throwable>) Timber::w);
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void onDownloadGameClicked() {
        // There is no observeOn here, so the handlers run on whichever thread the repository emits
        // on.
        gameRepository.getGameDeeplink(game)
                      .subscribe(this::handleGetGameDeeplinkSuccess,
                         this::handleOnDownloadGameError);
    }

    private void handleGetGameDeeplinkSuccess(final String deeplink) {
        view.openDeeplink(deeplink);
    }

    private void handleOnDownloadGameError(final Throwable throwable) {

        // A DeeplinkException gets its own message and an info log, and any other error gets the
        // generic one.
        if (throwable instanceof DeeplinkException) {
            timber.log.Timber.i(throwable, "We were unable to retrieve a games's deeplink uri %s", game.name);
            view.displayDeeplinkErrorMessage();
        } else {
            timber.log.Timber.w(throwable, "An unknown error happened while trying to download the game.");
            view.displayUnknownErrorMessage();
        }

    }
}
