/*
 * Shows one user's channel, with a player above a three-tab pager for chat, that user's broadcasts
 * and an about page, plus follow and notification buttons and a confetti overlay shown on
 * donations. onCreate reads the optional broadcast, the user and the source from the arguments,
 * builds the child fragments and starts watch metrics. When a broadcast is known it joins that
 * broadcast's socket room; otherwise it starts a long poller whose callback hands any new
 * broadcast to the notifier. Event-bus handlers, registered in onCreate and removed in onDestroy,
 * rearrange the layout for fullscreen chat or player, swap the player when a broadcast starts and
 * restart polling when one ends. Follow state lives in two flags that onResume and the toggle
 * callbacks update and updateFollowerInfo draws.
 */
package com.mirevio.mirevio.channel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Screen;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.analytics.WatchBroadcastMetrics;
import com.mirevio.mirevio.broadcast.BroadcastToast;
import com.mirevio.mirevio.broadcast_legacy.event.EndBroadcastEvent;
import com.mirevio.mirevio.broadcast_legacy.event.NewBroadcastEvent;
import com.mirevio.mirevio.channel.donation.DonationEvent;
import com.mirevio.mirevio.channel2.BroadcastLongpoller;
import com.mirevio.mirevio.channel2.view.AboutFragment;
import com.mirevio.mirevio.chat.ChatFragment;
import com.mirevio.mirevio.chat.event.FullscreenChatEvent;
import com.mirevio.mirevio.common.GoogleAnalyticsUtils;
import com.mirevio.mirevio.common.PreferenceUtility;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.legacy.BroadcastsFragment;
import com.mirevio.mirevio.legacy.EditProfileFragment;
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.legacy.MirevioActivity;
import com.mirevio.mirevio.legacy.player.event.FullscreenPlayerEvent;
import com.mirevio.mirevio.network.BaseNetwork;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.onboarding.OnboardingActivity;
import com.mirevio.mirevio.onboarding.VerificationRequiredDialog;
import com.mirevio.mirevio.player.view.PlayerFragment;
import com.mirevio.mirevio.ui.button.friend.FriendButton;
import com.mirevio.mirevio.ui.pager.SwipeControlPager;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * The parent supplies view inflation through getFragmentLayout and is passed as the popup menu's
 * item listener, so menu clicks are handled there.
 */
public class ChannelFragment extends EditProfileFragment {
    private static final String TAG = ChannelFragment.class.getSimpleName();
    /**
     * Bundle keys for the two fullscreen flags, prefixed with the class's simple name; written in
     * onSaveInstanceState and read in onCreate and onViewStateRestored.
     */
    private static final String KEY_FULLSCREEN_PLAYER = TAG + ".fullscreen-player";
    private static final String KEY_FULLSCREEN_CHAT = TAG + ".fullscreen-chat";

    private User mUser;
    private Broadcast mBroadcast;
    /**
     * Local copy of the server's follow state: checkIfFollowing in onResume sets it, and the
     * follow callback flips it only on a non-null response.
     */
    private boolean mCurrentFollowed;
    /**
     * Set from the server in onResume, set to true after any successful follow toggle, and flipped
     * by the notification toggle only when the server reports success.
     */
    private boolean mNotifyEnabled;

    private View mRoot;
    private Button mFollowNotification;
    private FriendButton mFollow;
    private TabLayout mTabLayout;
    private View mViewPagerContainer;
    private SwipeControlPager mViewPager;
    private View mToolbarUnderlayer;
    private View mShutterView;
    private ImageView mAnimationView;
    private boolean mIsFullscreenPlayer;
    private boolean mIsFullscreenChat;
    /**
     * Stops onDonationEvent from starting a second overlay while one runs; cleared when the
     * fade-out ends or when the overlay is tapped.
     */
    private boolean mIsAnimating;

    /**
     * Delay in milliseconds before the confetti overlay starts fading out, so it stays fully shown
     * for 5 seconds.
     */
    private static final int ANIMATION_DISPLAY_TIME = 5000;
    /**
     * Stays UNKNOWN when the arguments carry no source string.
     */
    private @NonNull Source mSource = Source.UNKNOWN;
    private String channelComponentId;

    /**
     * The child fragments are built in onCreate, before the view exists, because the pager adapter
     * copies these references when it is constructed in onCreateView.
     */
    private Fragment mBroadcastsFragment;
    private Fragment mChatFragment;
    private Fragment mPlayerFragment;
    private Fragment mAboutFragment;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_channel;
    }

    protected void setupComponent(AppComponent appComponent) {
    }

    /**
     * Each emitted user is stored in user, which the follow click handler and onResume use to tell
     * a signed-in member from a guest or no user.
     */
    @Inject
    Observable<User> userObs;
    private User user;


    /**
     * Packs the arguments onCreate reads back. The source is stored as its string form and
     * restored with Source.valueOf, so that string must match a constant name.
     */
    @DebugLog
    public static ChannelFragment newInstance(@Nullable Broadcast broadcast, @NonNull User user, @NonNull
            Source source) {
        Bundle args = new Bundle();
        // A missing broadcast is allowed; onCreate then plays the user's channel and polls for
        // that user's next live broadcast.
        if (broadcast != null) {
            args.putParcelable(Broadcast.KEY, broadcast);
        }
        args.putParcelable(User.KEY, user);
        args.putString(Broadcast.KEY_SOURCE, source.toString());

        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(Broadcast.KEY)) {
                mBroadcast = args.getParcelable(Broadcast.KEY);
            }
            if (args.containsKey(User.KEY)) {
                mUser = args.getParcelable(User.KEY);
            }
            if (args.containsKey(Broadcast.KEY_SOURCE)) {
                String sourceStr = args.getString(Broadcast.KEY_SOURCE);
                // Expects exactly the string written by newInstance, because valueOf accepts only
                // a matching constant name.
                mSource = Source.valueOf(sourceStr);
            }
        }
        else if (savedInstanceState != null) {
            // This branch runs only when the fragment has no arguments; onViewStateRestored reads
            // the same keys again and re-posts the fullscreen events.
            mIsFullscreenPlayer = savedInstanceState.getBoolean(KEY_FULLSCREEN_PLAYER, false);
            mIsFullscreenChat = savedInstanceState.getBoolean(KEY_FULLSCREEN_CHAT, false);
        }

        // Enables the @Subscribe handlers below; onDestroy unsubscribes.
        MirevioNotifier.subscribe(this);

        // Chat gets the broadcast even when it is null here; a broadcast found later replaces only
        // the player, not the chat.
        mChatFragment = ChatFragment.newInstance(mBroadcast, mUser);

        // Without a broadcast the player is created for the user rather than for a specific
        // broadcast.
        if (mBroadcast == null) {
            mPlayerFragment = PlayerFragment.newInstance(mUser);
        } else {
            mPlayerFragment = PlayerFragment.newInstance(mBroadcast);
        }

        mBroadcastsFragment = BroadcastsFragment.newInstance(mUser);

        // The about page needs a user id; without one mAboutFragment stays null and the adapter's
        // third page is null.
        if (mUser != null && mUser.id != null) {
            mAboutFragment = AboutFragment.newInstance(mUser.id);
        }

        // The player is added only on first creation. After recreation the child fragment manager
        // restores its own player, and adding another would stack a second one in
        // player_container.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.player_container, mPlayerFragment)
                    .commit();
        }

        GoogleAnalyticsUtils.trackScreenNamed("Broadcast");

        // Counts this viewer and joins the broadcast's socket room; onDestroy reverses both with
        // updateViewerCount(false) and leaveBroadcast.
        if (mBroadcast != null && mBroadcast.id != null) {
            MirevioNetwork.getInstance().updateViewerCount(mBroadcast.id, true);
            MainApplication.getSocketHelper().joinBroadcast(mBroadcast);
        }

        if (mBroadcast == null) {
            // The poller is keyed by the user. Its callback stores the found broadcast, resets the
            // watch metrics for it with this screen's source and hands it to
            // MirevioNotifier.onNewLiveBroadcast.
            BroadcastLongpoller.
                    getInstance(mUser).
                    startNewBroadcastPoller((response)->{
                        mBroadcast = response;
                        WatchBroadcastMetrics.
                                getCleanInstance().
                                        setBroadcast(mBroadcast).setSource(mSource).setEntered();
                        MirevioNotifier.getInstance().onNewLiveBroadcast(response);
                    });
        } else {
            // getCleanInstance resets the metrics before they record entry with this broadcast and
            // source, so the session starts from zero.
            WatchBroadcastMetrics.
                    getCleanInstance().
                    setBroadcast(mBroadcast).setSource(mSource).setEntered();
        }

        userObs.subscribe(u -> user = u);
    }

    /**
     * Builds the id from the user id followed by the current uptime in milliseconds, with no
     * separator: user id "42" at uptime 123456 gives "42123456". With no user only the uptime is
     * used. onDestroy passes this field to removeChannelComponent.
     */
    private void generateChannelComponentId() {
        StringBuilder str = new StringBuilder();
        if (mUser != null) {
            str.append(mUser.id);
        }
        str.append(SystemClock.uptimeMillis());
        channelComponentId = str.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates getFragmentLayout(); all views below are looked up in that root.
        mRoot = super.onCreateView(inflater, container, savedInstanceState);

        TextView mUserNameText = (TextView) mRoot.findViewById(R.id.user_name_text);
        mUserNameText.setText(mUser != null ? mUser.username : null);
        ImageView more = (ImageView) mRoot.findViewById(R.id.my_channel_options_button);
        // Verified accounts get the owner options menu. Otherwise the verification dialog opens
        // with the stored user's email, but only while the fragment is attached to an activity.
        more.setOnClickListener(view -> {
            if (BaseNetwork.isVerified()) {
                PopupMenu popup = new PopupMenu(getActivity(), view);
                popup.getMenuInflater().inflate(R.menu.menu_profile_owner, popup.getMenu());
                popup.setOnMenuItemClickListener(this);
                popup.show();
            } else if (getActivity() != null) {
                VerificationRequiredDialog.newInstance(PreferenceUtility.getUser().email).show(getActivity());
            }
        });
        // The options button shows only on the viewer's own channel, and the follow button only on
        // other channels; both compare mUser with the stored user through equals.
        more.setVisibility(mUser.equals(PreferenceUtility.getUser()) ? View.VISIBLE : View.GONE);

        mFollow = (FriendButton) mRoot.findViewById(R.id.action_follow);
        mFollow.setVisibility(!mUser.equals(PreferenceUtility.getUser()) ? View.VISIBLE : View.GONE);

        // Checks run in order: no target id shows the oops toast; a guest or no user opens
        // onboarding; an unverified account gets the verification dialog; otherwise the follow is
        // toggled to the opposite of mCurrentFollowed.
        mFollow.setOnClickListener((v) -> {
            if (mUser != null && mUser.id != null) {
                if (user != null && !user.isGuest()) {
                    // && binds tighter than ||, so this passes when the preference reports a
                    // verified email, or when verifiedAt is non-null and non-empty.
                    if (PreferenceUtility.isEmailVerified() || user.verifiedAt != null && !user.verifiedAt.isEmpty()) {
                        MirevioNetwork.getInstance().
                                toggleFollow(mUser.id, "user", !mCurrentFollowed, (response)->{
                                    if (response != null) {
                                        // A non-null response flips the follow flag. Notifications
                                        // are set to enabled after both follow and unfollow. The
                                        // analytics screen id is the own-profile or other-profile
                                        // id, depending on whose channel this is.
                                        mCurrentFollowed = !mCurrentFollowed;
                                        mNotifyEnabled = true;
                                        AnalyticsHelper.getInstance(getContext()).
                                                generateFollowEvent(
                                                        mUser,
                                                        mUser.equals(PreferenceUtility.getUser()) ?
                                                                Screen.Id.OWN_PROFILE_MAIN :
                                                                Screen.Id.USERS_PROFILE_MAIN,
                                                        mCurrentFollowed);
                                    }
                                    // Runs even on a null response, so the button redraws the
                                    // unchanged state.
                                    updateFollowerInfo();
                                });
                    } else {
                        VerificationRequiredDialog.newInstance(PreferenceUtility.getUser().email).show(getActivity());
                    }
                } else {
                    startActivity(OnboardingActivity.getIntent(getContext()));
                }
            } else {
                BroadcastToast.getInstance().updateToast(R.string.error_oops);
            }
        });

        mFollowNotification = (Button) mRoot.findViewById(R.id.toggle_notifications);
        mFollowNotification.setBackgroundResource(R.drawable.friend_notification_button);
        // Asks for the opposite of mNotifyEnabled. The flag, toast, analytics and redraw happen
        // only when the response exists and reports success; otherwise nothing visible changes.
        mFollowNotification.setOnClickListener(v -> {
            if (mUser != null && mUser.id != null) {
                MirevioNetwork.getInstance().
                        toggleFollowedNotifications(mUser.id, "user",
                                !mNotifyEnabled, newNotiyFlag -> {
                                    if (newNotiyFlag != null && newNotiyFlag.isSuccess()) {
                                        mNotifyEnabled = !mNotifyEnabled;

                                        BroadcastToast.getInstance().updateToast(
                                                mNotifyEnabled ?
                                                        getString(R.string.notifications_enabled) :
                                                        getString(R.string.notifications_disabled));

                                        AnalyticsHelper.getInstance(getContext()).
                                                generateAlertsForNotificationsEvent(
                                                        mUser,
                                                        Screen.Id.WATCHING_BROADCAST,
                                                        mNotifyEnabled);

                                        updateFollowerInfo();
                                    }
                                });
            } else {
                BroadcastToast.getInstance().updateToast(R.string.error_oops);
            }
        });

        mViewPagerContainer = mRoot.findViewById(R.id.view_pager_container);
        BroadcastViewPagerAdapter frag = new BroadcastViewPagerAdapter(getChildFragmentManager());
        mViewPager = (SwipeControlPager) mRoot.findViewById(R.id.pager);
        // PAGE_COUNT - 1 = 2 offscreen pages, so with three tabs every page stays alive whichever
        // one is shown.
        mViewPager.setOffscreenPageLimit(BroadcastViewPagerAdapter.PAGE_COUNT - 1); // keep all tabs alive
        mViewPager.setAdapter(frag);
        mTabLayout = (TabLayout) mRoot.findViewById(R.id.sliding_tabs);
        mTabLayout.setupWithViewPager(mViewPager);
        // Icons are set after setupWithViewPager because that call creates one tab per adapter
        // page; getTabCount() is 3 here.
        for (int i = 0; i<mTabLayout.getTabCount(); i++)
            frag.initTab(i);

        mToolbarUnderlayer = mRoot.findViewById(R.id.toolbar_underlayer);
        mShutterView = mRoot.findViewById(R.id.shutter_view);
        mAnimationView = (ImageView) mRoot.findViewById(R.id.animation_overlay);

        // Tapping the visible overlay hides it and clears mIsAnimating at once; the pending
        // delayed fade-out still runs later.
        mAnimationView.setOnClickListener((view) -> {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
                mIsAnimating = false;
            }
        });

        return mRoot;
    }

    @Override
    protected void onProfilePhotoChanged() {
    }

    /**
     * Returns early when the fragment is not added, since network callbacks can arrive after it
     * has left its activity.
     */
    private void updateFollowerInfo() {
        if (isAdded() == false) {
            return;
        }
        mFollow.setIsFriend(mCurrentFollowed);
        RelativeLayout.LayoutParams followLayout = (RelativeLayout.LayoutParams) mFollow
                .getLayoutParams();
        // -1 is RelativeLayout.TRUE and 0 removes the rule: an unfollowed channel pins the follow
        // button to the right edge, while a followed one releases it and shows the notification
        // button beside it.
        followLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mCurrentFollowed ? 0 : -1);
        mFollow.setLayoutParams(followLayout);
        mFollowNotification.setActivated(mNotifyEnabled);
        mFollowNotification.setVisibility(!mCurrentFollowed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // The fullscreen flags are re-posted as events so the bus handlers rebuild the layout and
        // status bar for the restored state.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mIsFullscreenPlayer = savedInstanceState.getBoolean(KEY_FULLSCREEN_PLAYER, false);
            if (mIsFullscreenPlayer) {
                MirevioNotifier.getInstance().notifyFullscreenPlayer(true);
            }
            mIsFullscreenChat = savedInstanceState.getBoolean(KEY_FULLSCREEN_CHAT, false);
            if (mIsFullscreenChat) {
                MirevioNotifier.getInstance().notifyFullscreenChat(true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two fullscreen flags are saved; follow state is fetched again in onResume.
        outState.putBoolean(KEY_FULLSCREEN_PLAYER, mIsFullscreenPlayer);
        outState.putBoolean(KEY_FULLSCREEN_CHAT, mIsFullscreenChat);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is hidden while the player is fullscreen, including after returning from
        // the background.
        UIUtils.hideStatusBar((MirevioActivity) getActivity(),
                mIsFullscreenPlayer);
        // Polling runs only while resumed; onPause pauses it and onDestroy stops it.
        BroadcastLongpoller.getInstance(mUser).resumePolling();

        // Follow state is fetched only for a signed-in non-guest. The response map supplies
        // "isFollowing" and "notifyEnabled" as booleans; a null response keeps the old flags but
        // still redraws.
        if (user != null && !user.isGuest()) {
            MirevioNetwork.getInstance().
                    checkIfFollowing("user", mUser.id, (response) -> {
                        if (response != null) {
                            mCurrentFollowed = (boolean)response.get("isFollowing");
                            mNotifyEnabled = (boolean)response.get("notifyEnabled");
                        }
                        if (isAdded()) {
                            updateFollowerInfo();
                        }
                    });
        } else {
            // No need to check follow if user not logged in
            mFollow.setIsFriend(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BroadcastLongpoller.getInstance(mUser).pausePolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: stop polling, emit the watch-session event, leave the
        // broadcast's socket room, unsubscribe from the bus and release the channel component id.
        BroadcastLongpoller.getInstance(mUser).stopPolling();
        if (mBroadcast != null) {
            WatchBroadcastMetrics.getInstance().setBroadcast(mBroadcast).generateEvent();
        }
        if (mBroadcast != null && mBroadcast.id != null) {
            MirevioNetwork.getInstance().updateViewerCount(mBroadcast.id, false);
            MainApplication.getSocketHelper().leaveBroadcast();
        }
        MirevioNotifier.unsubscribe(this);
        ((MainApplication)getActivity().getApplication()).removeChannelComponent(channelComponentId);
    }

    /**
     * Back first leaves fullscreen chat, then on a later press fullscreen player, returning true
     * when it consumed the press; with neither fullscreen it returns false and does nothing.
     */
    public boolean onBackPressed() {
        boolean result = true;
        if (mIsFullscreenChat) {
            MirevioNotifier.getInstance().notifyFullscreenChat(false);
        } else if (mIsFullscreenPlayer) {
            MirevioNotifier.getInstance().notifyFullscreenPlayer(false);
        } else {
            result = false;
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullscreenChatEvent(FullscreenChatEvent event) {
        // Swiping between tabs is turned off while chat is fullscreen.
        mIsFullscreenChat = event.getData();
        mViewPager.enableSwipe(!mIsFullscreenChat);

        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)mViewPagerContainer
                .getLayoutParams();

        // Over a fullscreen player, fullscreen chat turns transparent and sits below the toolbar
        // underlayer so the video shows through; leaving restores opaque backgrounds and places
        // the pager below channel_info. Tabs stay hidden either way.
        if (mIsFullscreenPlayer) {
            mRoot.setBackgroundResource(mIsFullscreenChat ? android.R.color.transparent :
                    R.color.old_list_background);
            mViewPagerContainer.setBackgroundResource(mIsFullscreenChat ? android.R.color
                    .transparent : R.color.old_list_background);
            mTabLayout.setVisibility(View.GONE);
            mShutterView.setBackgroundResource(!mIsFullscreenChat ? R.color.old_dark : android.R
                    .color.transparent);
            mToolbarUnderlayer.setVisibility(!mIsFullscreenChat ? View.GONE : View.VISIBLE);
            layout.addRule(RelativeLayout.BELOW, mIsFullscreenChat ?
                    R.id.toolbar_underlayer : R.id.channel_info);
        } else {
            // Without a fullscreen player, fullscreen chat hides the tabs and clears the BELOW
            // rule (value 0), so the pager fills the parent from the top.
            mViewPagerContainer.setBackgroundResource(mIsFullscreenChat ?
                    R.color.old_list_background_fullscreen : R.color.old_list_background);
            mShutterView.setBackgroundResource(!mIsFullscreenChat ? R.color.old_dark : android.R
                    .color.transparent);
            mToolbarUnderlayer.setVisibility(View.GONE);
            mTabLayout.setVisibility(!mIsFullscreenChat ? View.VISIBLE : View.GONE);
            layout.addRule(RelativeLayout.BELOW, !mIsFullscreenChat ?
                    R.id.channel_info : 0);
        }
        mViewPagerContainer.setLayoutParams(layout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullscreenPlayerEvent(FullscreenPlayerEvent event) {
        // Fullscreen time is measured by the start and stop calls on the shared metrics instance.
        mIsFullscreenPlayer = event.getData();
        UIUtils.hideStatusBar((MirevioActivity) getActivity(),
                mIsFullscreenPlayer);

        if (mIsFullscreenPlayer) {
            WatchBroadcastMetrics.getInstance().startFullScreen();
        } else {
            WatchBroadcastMetrics.getInstance().stopFullScreen();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newLiveBroadcastEvent(NewBroadcastEvent event) {
        // The player is replaced rather than added because player_container already holds the old
        // one.
        mBroadcast = event.getData();
        mPlayerFragment = PlayerFragment.newInstance(mBroadcast);
        getChildFragmentManager().beginTransaction().replace(R.id.player_container, mPlayerFragment)
                        .commit();

        if (mBroadcast != null && mBroadcast.id != null) {
            // Leaves the previous socket room before counting this viewer and joining the new
            // broadcast's room.
            MainApplication.getSocketHelper().leaveBroadcast();
            MirevioNetwork.getInstance().updateViewerCount(mBroadcast.id, true);
            MainApplication.getSocketHelper().joinBroadcast(mBroadcast);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveBroadcastEndEvent(EndBroadcastEvent event) {
        // Emits the metrics event for the session that just ended, then polls for the user's next
        // broadcast with the same callback that onCreate uses.
        mBroadcast = event.getData();
        WatchBroadcastMetrics.getInstance().generateEvent();
        BroadcastLongpoller.getInstance(mUser).startNewBroadcastPoller((response)->{
                    mBroadcast = response;
                    WatchBroadcastMetrics.
                            getCleanInstance().
                                    setBroadcast(mBroadcast).setSource(mSource).setEntered();
                    MirevioNotifier.getInstance().onNewLiveBroadcast(response);
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDonationEvent(DonationEvent event) {
        // Runs only while the fragment is shown and attached, no overlay is already running, and
        // the event carries data.
        if (!isHidden() && !isDetached() && !isRemoving()
                && !mIsAnimating && event != null && event.getData() != null) {
            mIsAnimating = true;

            // The view becomes VISIBLE only when the fade to full opacity ends, while Glide loads
            // the raw confetti resource into it.
            mAnimationView.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    mAnimationView.setVisibility(View.VISIBLE);
                }
            });
            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget
                    (mAnimationView);
            Glide.with(this).load(R.raw.confetti).into(imageViewTarget);

            // After ANIMATION_DISPLAY_TIME (5000 ms) the overlay fades to 0, becomes GONE and
            // clears mIsAnimating, allowing the next donation to animate.
            mAnimationView.postDelayed(() -> {
                mAnimationView.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        mAnimationView.setVisibility(View.GONE);
                        mIsAnimating = false;
                    }
                });
            }, ANIMATION_DISPLAY_TIME);
        }
    }

    /**
     * Serves a fixed set of three pages. mPages and mSelectors are index-aligned: 0 chat, 1
     * broadcasts, 2 about.
     */
    private class BroadcastViewPagerAdapter extends FragmentStatePagerAdapter {
        static final int PAGE_COUNT = 3;

        /**
         * Copied from the outer fields when the adapter is built, so it must be constructed after
         * onCreate has created them.
         */
        private final Fragment[] mPages = {
                mChatFragment,
                mBroadcastsFragment,
                mAboutFragment
        };

        private final int[] mSelectors = {
                R.drawable.ic_selector_chat,
                R.drawable.ic_selector_broadcasts,
                R.drawable.ic_selector_about
        };

        public BroadcastViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instances every time instead of creating new ones, so each tab
            // keeps its fragment.
            return mPages[position];
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        public void initTab(int position) {
            // Valid only for positions 0 to 2, matching PAGE_COUNT and the length of mSelectors.
            mTabLayout.getTabAt(position).setIcon(mSelectors[position]);
        }
    }
}
