/*
 * Declares what a player presenter can ask of the player screen: loading a video by Uri, toggling
 * controls, offline parts, spinner and toolbar, setting title and likes, and opening share,
 * report, login or viewers screens.
 */
package com.mirevio.mirevio.player.view;

import android.net.Uri;

public interface PlayerView {

    void prepareVideo(Uri uri);

    void showPlayPause(boolean show);

    void showMediaPlayer(boolean show);

    void showOfflineImage(boolean show);

    void showOfflineViewers(boolean show);

    void showShareChooser();

    void showLoadingSpinner(boolean show);

    void setTitle(String title);

    void showToolbar(boolean show);

    void showPersistentLikeButton(boolean show);

    void setLiked(boolean liked);

    void setLikesCount(int count);

    void showReportScreen();

    void showLoginScreen();

    void showViewersScreen();
}
