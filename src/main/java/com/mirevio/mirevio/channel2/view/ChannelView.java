/*
 * Declares the channel screen actions a presenter can drive: friend and notification toggles,
 * owner name, own-channel options, onboarding, the verification dialog and navigation to another
 * user's channel.
 */
package com.mirevio.mirevio.channel2.view;

import com.mirevio.mirevio.data.model.User;

public interface ChannelView {
  void showOnboarding();

  void setFriendButtonState(boolean isFriend);

  void setChannelOwnerUsername(String username);

  void showFriendButton(boolean show);

  void enableNotifications(boolean enable, boolean showMessage);

  void showEnableNotificationButton(boolean show);

  void showMyChannelOptionsButton(boolean show);

  void showMyChannelOptions(boolean changeUserState);

  void navigateToUserChannel(User user);

  void showVerificationDialog();
}
