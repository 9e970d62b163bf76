/*
 * Callbacks a presenter uses to fill a game page, show errors and open a store link;
 * GamePageActivity implements them.
 */
package com.mirevio.mirevio.game.page.view;

public interface GamePageView {
    void openDeeplink(String uri);
    void displayDeeplinkErrorMessage();
    void displayUnknownErrorMessage();

    void setGameBroadcasts(int i);

    void setGameIcon(String s);
    void setGameTitle(String title);

    void setGamePosterImage(String gamePosterImageBitmap);
}
