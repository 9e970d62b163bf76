/*
 * Declares what a channel screen presenter offers: binding to a view for a user, unbinding, and
 * handling four clicks.
 */
package com.mirevio.mirevio.channel2.presenter;

import com.mirevio.mirevio.channel2.view.ChannelView;
import com.mirevio.mirevio.data.model.User;

public interface ChannelPresenter {

    void bind(ChannelView view, User user);
    void unbind();

    void onChannelOwnerNameClicked();

    void onNotifyButtonClicked();

    void onMyChannelOptionsButtonClicked();

    void onFriendButtonClicked();
}
