/*
 * Lists what a video player screen exposes to its presenter: media preparation with play and
 * pause, and fullscreen and portrait modes. It also covers visibility of the player, offline,
 * loading and info views, like and view counts, elapsed time, and the viewers, share and report
 * flows.
 */
package com.mirevio.mirevio.channel2.view;

import android.net.Uri;

import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

public interface VideoPlayerView {
  void prepareMedia(Uri uri);

  void startPlayer();

  void pausePlayer();

  void showTopInfo(boolean show);

  void showOnboarding();

  void showLikeButton(boolean show);

  void setLiked(boolean liked);

  void setViewCount(int viewCount);

  void setTitle(String metadata);

  void setFullscreenMode();

  void setVerticalFullscreenMode();

  void setPortraitMode();

  void showPlayerView(boolean show);

  void showOfflineView(boolean show);

  void showViewers();

  void showShareOptions(Broadcast broadcast);

  void showReportDialog(Broadcast broadcast, long userId);

  void setLikeCount(int likeCount);

  void setElapsedTime(long elapsedSeconds, long totalSeconds, long bufferedPercentage);

  void showLoadingProgress(boolean show);

  void setVideoSize(int width, int height, boolean rotated);
}
