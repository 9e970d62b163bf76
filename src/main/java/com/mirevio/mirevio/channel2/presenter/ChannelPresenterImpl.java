/*
 * Drives the follow, notification and channel-options controls on one channel owner's screen. The
 * constructor keeps the signed-in user current from a preference stream. For a signed-in non-guest
 * who is not the owner, bind asks the friend API for the follow state and shows the buttons from
 * its reply. Click handlers change local flags only after the API succeeds, on the main thread,
 * then redraw through two helpers that do nothing once unbind has cleared the view.
 */
package com.mirevio.mirevio.channel2.presenter;

import android.text.TextUtils;

import timber.log.Timber;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.channel2.view.ChannelView;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;

public class ChannelPresenterImpl implements ChannelPresenter {

    private ChannelView view;
    private FriendApi friendApi;

    private User me;
    private User channelOwner;
    private boolean amFollowingChannelOwner;
    private boolean isNotifyEnabled;

    public ChannelPresenterImpl(Preference<User> myUserPref, FriendApi friendApi) {
        // Each emitted value replaces me, so later sign-in changes reach the checks below; me
        // stays null until the first emission.
        myUserPref.asObservable().subscribe(me -> this.me = me);
        this.friendApi = friendApi;
    }

    @Override
    public void bind(ChannelView view, User channelOwner) {
        this.view = view;
        this.channelOwner = channelOwner;
        // Both buttons start hidden and only a successful isFollowing reply reveals them, so the
        // owner and guests never get them from bind.
        view.showFriendButton(false);
        view.showEnableNotificationButton(false);
        view.setChannelOwnerUsername(channelOwner.username);
        if (me != null && me.id.equals(this.channelOwner.id)) {
            view.showMyChannelOptionsButton(true);
        }
        else {
            view.showMyChannelOptionsButton(false);
            if (me != null && !me.isGuest()) {
                // retry(2) allows three attempts in all; if every attempt fails the error is only
                // logged and the buttons stay hidden.
                friendApi.isFollowing("user", this.channelOwner.id)
                        .retry(2L)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(map -> {

                            amFollowingChannelOwner = map.get("exists");
                            isNotifyEnabled = map.get("notifyEnabled");

                            updateButtons();

                            // The initial sync passes false so no help message appears; a user
                            // toggle passes true.
                            setNotifyEnabled(isNotifyEnabled, false);
                        }, Timber::w);
            }
        }
    }

    private void updateButtons() {
        if (view == null) return;
        view.showFriendButton(true);
        // The notification button is visible only while following.
        view.setFriendButtonState(amFollowingChannelOwner);
        view.showEnableNotificationButton(amFollowingChannelOwner);
    }

    private void setNotifyEnabled(boolean isEnabled, boolean showHelpMessage) {
        if (view == null) return;
        view.enableNotifications(isEnabled, showHelpMessage);
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void onChannelOwnerNameClicked() {
        view.navigateToUserChannel(channelOwner);
    }

    @Override
    public void onFriendButtonClicked() {
        if (me != null && !me.isGuest()) {
            // TextUtils.isEmpty is also true for null, so a user with no verifiedAt gets the
            // dialog and no request is sent.
            if (TextUtils.isEmpty(me.verifiedAt)) {
                view.showVerificationDialog();
                return;
            }
            // The flag picks remove or add, and it flips only when the call succeeds, with one
            // retry allowed; a failure leaves the buttons as they were.
            if (amFollowingChannelOwner) {
                friendApi.removeFriend(channelOwner.id)
                        .retry(1L)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            amFollowingChannelOwner = false;
                            updateButtons();
                        }, Timber::w);
            } else {
                friendApi.addFriend(channelOwner.id, "user")
                        .retry(1L)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            amFollowingChannelOwner = true;
                            updateButtons();
                        }, Timber::w);
            }
        }
        else {
            view.showOnboarding();
        }
    }

    @Override
    public void onNotifyButtonClicked() {
        // Requests the negation of the current flag, e.g. true asks to disable, and flips the
        // local flag only on success.
        friendApi.enableNotifications(channelOwner.id, "user", !isNotifyEnabled)
                .retry(1L)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    isNotifyEnabled = !isNotifyEnabled;
                    updateButtons(); setNotifyEnabled(isNotifyEnabled,true);
                }, Timber::w);
    }

    @Override
    public void onMyChannelOptionsButtonClicked() {
        if (me != null && !TextUtils.isEmpty(me.verifiedAt)) view.showMyChannelOptions(true);
        else view.showVerificationDialog();
    }

}
