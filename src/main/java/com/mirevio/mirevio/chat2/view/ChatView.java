/*
 * Declares what a chat screen exposes to its presenter: message list changes by position, a full
 * refresh, button and spinner visibility, dialogs, scrolling and the switch to login. Each boolean
 * argument turns the named control on or off.
 */
package com.mirevio.mirevio.chat2.view;

import com.mirevio.mirevio.data.model.Message;

public interface ChatView {
    void showSlowModeButton(boolean isEnabled);
    void addChatMessage(final int position, final Message message);
    void updateChatMessage(final int position, final Message message);
    void removeChatMessage(final int position, final Message message);
    void clearChatMessageBox();
    void showMessageLoadingSpinner(boolean isShow);
    void showSendMessageButton(boolean isEnabled);
    void showDonateButton(boolean isEnabled);
    void showDonationConfirmationDialog();
    void showCloseKeyboardButton(boolean isShown);
    void shouldShowChatOptionsButton(boolean show);
    void refreshMessages();
    void scrollChatToEnd();
    void showLoginScreen();

    void showVerificationRequiredDialog(String redirectUrl);
}
