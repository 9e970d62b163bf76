/*
 * Shows one channel's live chat: it obtains a Chatroom in onCreate, joins it in onStart and leaves
 * it in onStop, and the chatroom's connection callbacks switch between the progress, error and
 * message-list containers. Incoming events arrive through @Subscribe handlers: plain messages go
 * to ChatAdapter, while live donations are pinned in a separate banner strip for a time and then
 * moved into the list. The input bar grows into a fullscreen mode when the field gains focus or a
 * photo or sticker submenu opens, and toggleFullscreen is the single switch for that state. Guests
 * are sent to AuthActivity whenever they try to type, open a submenu or donate, and per-session
 * counts are collected in ChatSessionMetrics between onResume and onStop.
 */
package com.mirevio.mirevio.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.ChatSessionMetrics;
import com.mirevio.mirevio.analytics.WatchBroadcastMetrics;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.broadcast_legacy.event.EndBroadcastEvent;
import com.mirevio.mirevio.broadcast_legacy.event.NewBroadcastEvent;
import com.mirevio.mirevio.channel2.donation.DonationDialogFragment;
import com.mirevio.mirevio.channel2.donation.DonationNavigator;
import com.mirevio.mirevio.chat.aggregation.EventType;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.event.FullscreenChatEvent;
import com.mirevio.mirevio.chat.event.MembershipEvent;
import com.mirevio.mirevio.chat.event.MessageEvent;
import com.mirevio.mirevio.chat.event.PermissionEvent;
import com.mirevio.mirevio.chat.holder.BaseMessageViewHolder;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.chat.moderation.Role;
import com.mirevio.mirevio.chat.network.ChatResponse;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.event.BroadcastUpdateEvent;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.event.NonDismissibleEvent;
import com.mirevio.mirevio.internal.MirevioFragment_old;
import com.mirevio.mirevio.legacy.player.event.FullscreenPlayerEvent;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.photo.RecentPhotoListFragment;
import com.mirevio.mirevio.photo.StickerListFragment;
import com.mirevio.mirevio.ui.recycler.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import rx.CompletableSubscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

/**
 * Chat panel for one channel: message list, input bar, donation banners, and photo and sticker
 * submenus. It is subscribed to MirevioNotifier from onCreate to onDestroy.
 */
public class ChatFragment extends MirevioFragment_old
                          implements RecentPhotoListFragment.Callback, StickerListFragment.Callback {

    /*
    =============================================================================
    Constants
    =============================================================================
     */
    public static final int CHAT_IMAGE_UPLOAD_REQUEST = 3082;
    /**
     * Maximum number of donation banners pinned at once; when a newer one would exceed it, the
     * oldest pinned banner is released early into the list.
     */
    private static final int PRIORITIZED_MESSAGES_LIMIT = 3;
    /**
     * Milliseconds a donation banner stays pinned before it moves into the message list: 15000 ms,
     * that is 15 seconds.
     */
    private static final int PRIORITIZED_MESSAGE_TIMEOUT = 15000;

    /*
    =============================================================================
    Class Members
    =============================================================================
     */
    /**
     * Pubsub events
     */
    private Chatroom.EventListener chatroomEventListener;

    /**
     * onCreate calls get() on this, so it must be set before onCreate runs; each fragment instance
     * takes exactly one Chatroom from it.
     */
    Provider<Chatroom> mChatroomProvider;

    /**
     * Holds the signed-in user, read on demand; a null value or a guest user counts as logged out,
     * and equality with mChannelOwner decides channel ownership.
     */
    Preference<User> userPref;

    /** Core data */
    private User mChannelOwner;

    /** Maintain reference to Broadcast in case there is one */
    private Broadcast mBroadcast;

    /**
     * Lifecycle: created and initialised in onCreate, joined in onStart, left in onStop (and on a
     * NonDismissibleEvent), destroyed in onDestroy.
     */
    private Chatroom mChatroom;

    /** UI Elements */
    private boolean mIsPlayerFullscreen;
    /**
     * Snapshot of mIsChatFullscreen taken when the field's focus changes, before focus switches
     * fullscreen on; the pre-IME back handler uses it to choose between leaving fullscreen and
     * merely dropping focus.
     */
    private boolean mFullscreenHolder;
    /**
     * Changed only by toggleFullscreen and reset to false in onCreateView; fullscreenChatEvent
     * reads it but does not set it.
     */
    private boolean mIsChatFullscreen;
    /**
     * Mirrors the last SLOW_MODE permission event; the slow mode button asks the server for the
     * opposite of this value, and only onPermissionUpdate changes it.
     */
    private boolean mIsSlowModeActive;
    /**
     * Cached once in onCreateView; the focus and upload code call isChannelOwner() instead to get
     * a current answer.
     */
    private boolean isChannelOwner;

    /**
     * These containers are bound only when mChatroom exists; the chatroom listener and onResume
     * keep exactly one of progress, error and list visible.
     */
    View mProgressContainer;
    View mErrorContainer;
    View mMessageListContainer;
    View mErrorBarContainer;
    View mReconnectingView;
    View mReconnectedView;
    View mConnectionLostView;
    /**
     * Every descendant of this bar is enabled or disabled together through enableViewTree.
     */
    ViewGroup mChatInputBar;

    private ViewGroup mMessagesLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ChatAdapter mMessagesAdapter;
    private Drawable mBackgroundDrawable;

    /**
     * Holds pinned donation banners, newest at child index 0; its layout changes push the
     * recycler's top padding down.
     */
    private LinearLayout mPrioritizedMessagesLayout;
    /**
     * Subscribers that end a banner's pin early; newest at index 0, so the item at
     * PRIORITIZED_MESSAGES_LIMIT is the oldest still pinned.
     */
    private final ArrayList<CompletableSubscriber> mDelayedOperations = new ArrayList<>();

    private ChatMessageText mMessageText;

    private LinearLayout mEditLayout;

    private ImageButton mSendChat;
    private ImageButton mCloseChat;

    private ViewSwitcher mUploadPhotoLoadingSwitcher;
    private ImageButton mUploadPhotoButton;
    private ImageButton mShowStickersButton;

    private FrameLayout mChatSubmenu;

    private ImageButton mSlowMode;
    private ImageButton mDonateButton;

    /** Tracking */
    private ChatSessionMetrics mMetrics;
    /**
     * Set true in onResume and false in onPause.
     */
    private boolean isFragmentVisible;

    /**
     * Created in onViewCreated and unsubscribed in onDestroyView, so the reconnect-bar timer and
     * donation pin timers stop with the view.
     */
    CompositeSubscription mSubscriptions;

    /*
    =============================================================================
    Public interface
    =============================================================================
     */
    public static ChatFragment newInstance(Broadcast broadcast, User user){

        // A null broadcast is simply left out; the user is always written, so onCreate can fall
        // back to broadcast.user only when that value is null.
        Bundle args = new Bundle();

        if(broadcast != null){
            args.putParcelable(Broadcast.KEY, broadcast);
        }

        args.putParcelable(User.KEY, user);

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Resolves the channel owner and broadcast, creates and initialises the chatroom, and builds
     * the connection listener that onStart attaches.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MirevioNotifier.subscribe(this);


        // Saved state wins over the arguments; onSaveInstanceState writes both keys, so a restored
        // fragment sees the latest broadcast from the event handlers rather than the original
        // argument.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();

        if(bundle.containsKey(Broadcast.KEY)){
            mBroadcast = bundle.getParcelable(Broadcast.KEY);
        }
        if (bundle.containsKey(User.KEY)) {
            mChannelOwner = bundle.getParcelable(User.KEY);
        }

        /*
           If mChannelOwner was not passed in the args, we can default it to the one in the Broadcast.
         */
        if(mChannelOwner == null && mBroadcast != null && mBroadcast.user != null){
            mChannelOwner = mBroadcast.user;
        }

        mChatroom = mChatroomProvider.get();

        String chatroomId = "";
        // mChannelOwner is dereferenced here without a check, so either the User argument or the
        // broadcast's user must be non-null.
        if (mChannelOwner.primaryChannel == null || TextUtils.isEmpty(mChannelOwner.primaryChannel.chatroomObjectId)) {
            // With no primary channel or chatroom id the error is only logged; init and
            // Chatroom.put still run with the default id.
            timber.log.Timber.e("No chatroom obj ID");
        } else {
            chatroomId = mChannelOwner.primaryChannel.chatroomObjectId;

        }
        mChatroom.setIsForBroadcaster(false);
        mChatroom.init(chatroomId, mChannelOwner);

        Chatroom.put(chatroomId, mChatroom);
        // Every state callback first hides the keyboard and leaves fullscreen, then toggles input
        // and the error-bar rows; onStart adds this listener and onStop removes it.
        chatroomEventListener = new Chatroom.EventListener() {
            @Override
            public void onRetryingConnection() {
                // Retrying: input is disabled and only the reconnecting row of the error bar is
                // shown, while the message list stays visible.
                UIUtils.hideVirtualKeyboard(getActivity());
                ChatFragment.this.toggleFullscreen(false);
                enableChatInput(false);
                mReconnectedView.setVisibility(View.GONE);
                mConnectionLostView.setVisibility(View.GONE);
                mReconnectingView.setVisibility(View.VISIBLE);
                mErrorBarContainer.setVisibility(View.VISIBLE);

                AnalyticsHelper.getInstance(getContext()).generateChatError("pubsub_retry");
            }

            @Override
            public void onReconnected() {
                // Reconnected: input comes back and the reconnected row shows briefly; the timer
                // below goes into mSubscriptions so it is cancelled if the view is destroyed
                // first.
                UIUtils.hideVirtualKeyboard(getActivity());
                ChatFragment.this.toggleFullscreen(false);
                enableChatInput(true);
                mConnectionLostView.setVisibility(View.GONE);
                mReconnectingView.setVisibility(View.GONE);
                mReconnectedView.setVisibility(View.VISIBLE);
                mErrorBarContainer.setVisibility(View.VISIBLE);
                //hide the reconnected message after 1 second
                mSubscriptions.add(rx.Completable.timer(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(() -> mErrorBarContainer.setVisibility(View.GONE)));
                AnalyticsHelper.getInstance(getContext()).generateChatEvent("pubsub_reconnected");
            }

            @Override
            public void onConnectionLost() {
                // Terminal loss: besides the error-bar row, the whole list is swapped for the
                // error container; the retry text and the terminal row both call reInit to
                // recover.
                UIUtils.hideVirtualKeyboard(getActivity());
                ChatFragment.this.toggleFullscreen(false);
                enableChatInput(false);
                mReconnectingView.setVisibility(View.GONE);
                mReconnectedView.setVisibility(View.GONE);
                mConnectionLostView.setVisibility(View.VISIBLE);
                mErrorBarContainer.setVisibility(View.VISIBLE);
                mProgressContainer.setVisibility(View.GONE);
                mMessageListContainer.setVisibility(View.GONE);
                mErrorContainer.setVisibility(View.VISIBLE);
                AnalyticsHelper.getInstance(getContext()).generateChatError("pubsub_lost");
            }

            @Override
            public void onPubsubInitialized() {
                // First successful connection: progress and error containers give way to the
                // message list.
                UIUtils.hideVirtualKeyboard(getActivity());
                ChatFragment.this.toggleFullscreen(false);
                enableChatInput(true);
                mProgressContainer.setVisibility(View.GONE);
                mErrorContainer.setVisibility(View.GONE);
                mMessageListContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMessageListingFetched() {

            }

            @Override
            public void onMessageListingFailed() {
                AnalyticsHelper.getInstance(getContext()).generateChatError("listing_failed");
            }
        };


    }

    /**
     * Overrides the base class hook with the chat layout resource.
     */
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_chat;
    }

	/**
	 * Binds all chat views and their listeners; when there is no chatroom only the edit layout is
	 * hidden and nothing else is bound.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView.setBackgroundResource(android.R.color.transparent);

        // The root must be focusable so focus can be pulled off the message field; back is
        // consumed only to leave chat fullscreen, otherwise it passes on.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!mIsChatFullscreen) return false;
                toggleFullscreen(false);
                return true;
            }
            return false;
        });

        mChatInputBar = (ViewGroup) rootView.findViewById(R.id.layout_chat_input_bar);
        // Runs before the chatroom check, so mChatInputBar has to be found first.
        enableChatInput(true);

        mEditLayout = (LinearLayout) rootView.findViewById(R.id.edit_layout);
        boolean canViewChat = mChatroom != null;

        if (!canViewChat) {
            mEditLayout.setVisibility(View.GONE);
            return rootView;
        } else {

            mProgressContainer = rootView.findViewById(R.id.progress_container);
            UIUtils.colorizeProgress((ProgressBar) mProgressContainer.findViewById(R.id.progress),
                    ContextCompat.getColor(getContext(), R.color.old_yellow));
            mProgressContainer.setVisibility(View.VISIBLE);
            mErrorContainer = rootView.findViewById(R.id.chat_error_container);
            // Retry restarts the chatroom and shows progress; the listener callbacks then decide
            // between list and error again.
            rootView.findViewById(R.id.error_state_retry_text).setOnClickListener(view -> {
                mChatroom.reInit();
                mErrorContainer.setVisibility(View.GONE);
                mProgressContainer.setVisibility(View.VISIBLE);
                AnalyticsHelper.getInstance(getContext()).generateChatEvent("retry_listing_tapped");
            });
            mMessageListContainer = rootView.findViewById(R.id.chat_list_container);
            mErrorBarContainer = rootView.findViewById(R.id.chat_error_bar_container);
            mReconnectingView = rootView.findViewById(R.id.chat_error_reconnecting);
            ProgressBar retryProgress = (ProgressBar) rootView.findViewById(R.id.chat_retry_progress);
            UIUtils.colorizeProgress(retryProgress,
                    ContextCompat.getColor(getContext(), R.color.old_chat_error_progress));
            mReconnectedView = rootView.findViewById(R.id.chat_error_reconnected);
            mConnectionLostView = rootView.findViewById(R.id.chat_error_terminal);
            mConnectionLostView.setOnClickListener(view -> {
                mChatroom.reInit();
                mReconnectingView.setVisibility(View.VISIBLE);
                mConnectionLostView.setVisibility(View.GONE);
                AnalyticsHelper.getInstance(getContext()).generateChatEvent("retry_pubsub_tapped");
            });
            // Taps on one's own messages do nothing; any other sender gets a user menu with the
            // moderation actions, ignore and report, using the channel id of the owner.
            mMessagesAdapter = new ChatAdapter(mChatroom, userPref.get())
                    .withClickListener((message, canHide)  -> {
                        if (TextUtils.equals(message.senderId, mChatroom.getUserId())) {
                            return;
                        }
                        final ChatUserMenu userMenu = new ChatUserMenu(message.senderId, message, mChatroom, getActivity(),
                                false, userPref.get())
                                .enableAction(Action.MUTE)
                                .enableAction(Action.BAN)
                                .enableAction(Action.MOD)
                                .enableAction(Action.UNMUTE)
                                .enableAction(Action.UNBAN)
                                .enableAction(Action.UNMOD)
                                .enableIgnore()
                                .showReportAction(true, mChannelOwner.primaryChannel.id);
                        // HIDE is added only when the adapter passes canHide as false.
                        if (!canHide) userMenu.enableAction(Action.HIDE);
                        userMenu.show();
                    });

            mMessagesLayout = (ViewGroup) rootView.findViewById(R.id.messages_layout);
            // The messages layout's background is kept so fullscreen can change its alpha and set
            // it on the recycler.
            mBackgroundDrawable = mMessagesLayout.getBackground();
            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            // While chat is fullscreen, a finger lift anywhere on the list leaves fullscreen and
            // is intercepted, so the message under the finger does not receive the tap.
            mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_UP && mIsChatFullscreen) {
                        UIUtils.hideVirtualKeyboard(getActivity());
                        ChatFragment.this.toggleFullscreen(false);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
            });
            mLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mLayoutManager.setAutoMeasureEnabled(true);
            // Fills from the bottom so the newest message sits at the bottom edge, as
            // scrollToBottom expects.
            mLayoutManager.setStackFromEnd(true);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mMessagesAdapter);

            mPrioritizedMessagesLayout = (LinearLayout) rootView.findViewById(R.id.prioritized_messages_layout);
            // The recycler's top padding follows the banner strip's bottom edge, so pinned
            // donations never cover the first rows; an empty strip gives a smaller padding.
            mPrioritizedMessagesLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    mRecyclerView.setPadding(0, bottom, 0, 0));

            mIsChatFullscreen  = false;

            mMessageText = (ChatMessageText) rootView.findViewById(R.id.edit);
            // A guest focusing the field is sent to login and focus goes back to the root; a
            // signed-in user enters fullscreen and the input buttons switch.
            mMessageText.setOnFocusChangeListener((v, hasFocus) -> {
                if ((hasFocus) && !checkChatEligibility()) {
                    rootView.requestFocus();
                    return;
                }
                mFullscreenHolder = mIsChatFullscreen;
                if (hasFocus) {
                    toggleFullscreen(true);
                }
                toggleMessageTextFocus(hasFocus);
            });

            // Back before the keyboard handles it: if chat was not fullscreen when focus arrived
            // it leaves fullscreen, otherwise it only moves focus to the root; either way the key
            // is consumed.
            mMessageText.setOnKeyPreImeListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!mFullscreenHolder) toggleFullscreen(false);
                    else rootView.requestFocus();
                    return true;
                }
                return false;
            });

            // The keyboard's send action posts the message like the send button.
            mMessageText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            });

            mMessageText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing exactly "/r " expands to "/w " plus the last whispered user and a
                    // space, cursor at the end; with user "sam" the field becomes "/w sam ". The
                    // new text no longer equals "/r ", so the listener does not loop.
                    CharSequence lastAction = "/r ";

                    if (TextUtils.equals(s, lastAction)) {
                        String lastWhisperedUser = mChatroom.getLastWhisperedUser();
                        if (lastWhisperedUser != null) {
                            CharSequence whisper = "/w " + lastWhisperedUser + " ";
                            mMessageText.setText(whisper);
                            mMessageText.setSelection(whisper.length());
                        }
                    }

                    // The send and close buttons swap only in fullscreen: any text shows send, an
                    // empty field shows close.
                    if (!mIsChatFullscreen) return;

                    if (s.length() > 0) {
                        mCloseChat.setVisibility(View.GONE);
                        mSendChat.setVisibility(View.VISIBLE);
                    } else {
                        mSendChat.setVisibility(View.GONE);
                        mCloseChat.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            isChannelOwner = isChannelOwner();

            mSendChat = (ImageButton) rootView.findViewById(R.id.send_btn);
            mSendChat.setOnClickListener(v -> sendMessage());
            mChatSubmenu = (FrameLayout) rootView.findViewById(R.id.input_submenu);
            mUploadPhotoLoadingSwitcher = (ViewSwitcher) rootView.findViewById(R.id.show_image_upload_switcher);

            mUploadPhotoButton = (ImageButton) rootView.findViewById(R.id.upload_image_btn);
            mShowStickersButton = (ImageButton) rootView.findViewById(R.id.show_sticker_btn);

            ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.image_upload_progress);
            UIUtils.colorizeProgress(progressBar, ContextCompat.getColor(getContext(), R.color.old_blue));

            // Stickers need a login and photo upload is offered to the channel owner only.
            mShowStickersButton.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
            mUploadPhotoLoadingSwitcher.setVisibility(isChannelOwner ? View.VISIBLE : View.GONE);

            // Both submenu buttons send guests to login; otherwise they flip their own selected
            // state, which the show methods treat as open or closed.
            mUploadPhotoButton.setOnClickListener(buttonView -> {
                if (!checkChatEligibility()) {
                    return;
                }
                showImageUpload(!mUploadPhotoButton.isSelected());
            });

            mShowStickersButton.setOnClickListener(buttonView -> {
                if (!checkChatEligibility()) {
                    return;
                }
                showStickerMenu(!mShowStickersButton.isSelected());
            });

            mCloseChat = (ImageButton) rootView.findViewById(R.id.close_btn);
            mCloseChat.setOnClickListener(v -> {
                UIUtils.hideVirtualKeyboard(getActivity());
                ChatFragment.this.toggleFullscreen(false);
                rootView.requestFocus();
            });

            mSlowMode = (ImageButton) rootView.findViewById(R.id.slow_mode_btn);
            // Only the owner gets a handler; the button stays unclickable until the server
            // answers, and the new state itself arrives later through onPermissionUpdate.
            if (isChannelOwner) {
                mSlowMode.setOnClickListener(v -> {
                    mSlowMode.setClickable(false);
                    mChatroom.toggleSlowMode(!mIsSlowModeActive, response -> {
                        mSlowMode.setClickable(true);
                        Context context = getContext();
                        if (response == null && context != null) {
                            // A null response is a failure; with slow mode currently active the
                            // attempt was to disable it, so the disable error is shown, and
                            // otherwise the enable error.
                            Toast.makeText(context, mIsSlowModeActive ? R.string.slow_mode_disable_error : R.string.slow_mode_enable_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                });
            }
            // Non-owners see the button only when RATE_LIMIT is an available action, but they get
            // no click handler.
            if (isChannelOwner) {
                mSlowMode.setVisibility(View.VISIBLE);
            } else {
                mSlowMode.setVisibility(this.mChatroom.getEvents().isActionAvailable(Action.RATE_LIMIT) ? View.VISIBLE : View.GONE);
            }
            mDonateButton = (ImageButton) rootView.findViewById(R.id.donate_btn);
            // Guests go to login; signed-in users get the donation dialog only when the host
            // activity implements DonationNavigator, with the broadcast attached when both it and
            // the owner are known.
            mDonateButton.setOnClickListener(button -> {
                if (!ChatFragment.this.isLoggedIn()) {
                    startActivity(new Intent(ChatFragment.this.getContext(), AuthActivity.class));
                } else if (getActivity() != null) {
                    // On Donate open donation dialog
                    if (getActivity() instanceof DonationNavigator) {
                        if (mBroadcast != null && mChannelOwner != null) {
                            DonationDialogFragment.newInstance(mChannelOwner, mBroadcast).show(getChildFragmentManager(), DonationDialogFragment.TAG);
                        } else {
                            DonationDialogFragment.newInstance(mChannelOwner).show(getChildFragmentManager(), DonationDialogFragment.TAG);
                        }
                    }
                }
            });
            updateDonateButton();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after onCreateView but before onStart attaches the listener, whose reconnect
        // callback adds to it.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart(){
        super.onStart();
        // The listener is attached before join so the callbacks that joining triggers are not
        // missed.
        mChatroom.addEventCallback(chatroomEventListener);
        mChatroom.join();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Callbacks missed while stopped are made up for here by reading the socket state
        // directly: connected shows the list, otherwise progress.
        if (mChatroom.isWsConnected()) {
            enableChatInput(true);
            mProgressContainer.setVisibility(View.GONE);
            mErrorContainer.setVisibility(View.GONE);
            mMessageListContainer.setVisibility(View.VISIBLE);
        } else {
            mProgressContainer.setVisibility(View.VISIBLE);
            mErrorContainer.setVisibility(View.GONE);
            mMessageListContainer.setVisibility(View.GONE);
        }

        mMessagesAdapter.refreshMessages();
        scrollToBottom();
        // A new metrics session starts on each resume and is reported in onStop.
        mMetrics = new ChatSessionMetrics(mChannelOwner.username, mChannelOwner.id);
        isFragmentVisible = true;
    }

    @Override
    public void onPause(){
        super.onPause();
        isFragmentVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSubscriptions.unsubscribe();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(User.KEY, mChannelOwner);
        outState.putParcelable(Broadcast.KEY, mBroadcast);
    }

    @Override
    public void onStop() {
        // The chatroom is left before the listener is removed, and the session metrics are sent
        // once per stop if a session was started.
        mChatroom.leave();
        mChatroom.removeEventCallback(chatroomEventListener);
        if (mMetrics != null) {
            AnalyticsHelper.getInstance(getContext()).generateChatSessionEvent(mMetrics);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mChatroom.destroy();
        MirevioNotifier.unsubscribe(this);
    }

    /**
     * Scrolls to the adapter's last index; the empty check avoids scrolling to -1.
     */
    private void scrollToBottom() {
        if (mLayoutManager.getItemCount() == 0) {
            return;
        }

        mLayoutManager.scrollToPosition(mMessagesAdapter.getItemCount() - 1);
    }

    /**
     * Whitespace-only text is cleared with a toast; otherwise the field is cleared at once and the
     * trimmed text is sent, with the outcome handled in the callback.
     */
    private void sendMessage() {
        String msg = mMessageText.getText().toString();
        if (TextUtils.isEmpty(msg.trim())) {
            Toast.makeText(getContext(), R.string.error_cant_send_blank_message, Toast.LENGTH_SHORT).show();
            mMessageText.setText(null);
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            mMessageText.setText(null);
            mChatroom.sendMessage(msg.trim(), response -> {
                if (response == ChatResponse.SUCCESS) {
                    WatchBroadcastMetrics.getInstance().trackMessageSent();
                    mMetrics.incrementTotalMessagesSent();
                    // Success counts a whisper when the untrimmed text starts with "/w " or "/r ",
                    // otherwise a live-broadcast or offline message depending on
                    // mBroadcast.isLive.
                    if (msg.startsWith("/w ") || msg.startsWith("/r ")) {
                        mMetrics.incrementWhispersSent();
                    } else if (mBroadcast != null && mBroadcast.isLive) {
                        mMetrics.incrementBroadcastMessagesSent();
                    } else {
                        mMetrics.incrementOfflineMessagesSent();
                    }
                    return;
                }
                // Failures map to the auth error, the whisper syntax error, or the generic send
                // error for any other response.
                int errorMsg = R.string.send_message_error;

                if (response == ChatResponse.AUTH_FAILURE) {
                    errorMsg = R.string.send_message_auth_error;
                } else if (response == ChatResponse.BAD_SYNTAX) {
                    errorMsg = R.string.bad_whisper_syntax;

                }
                // The callback can arrive after the fragment detaches, so the toast needs a live
                // context.
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Returns false and opens AuthActivity for guests; callers stop when it returns false.
     */
    private boolean checkChatEligibility() {
        if (!isLoggedIn()) {
            startActivity(new Intent(getContext(), AuthActivity.class));
            return false;
        }

        return true;
    }

    /**
     * Focus gained: only close remains next to the field and submenus close. Focus lost: text is
     * cleared and the upload, sticker and donate buttons return per login, ownership and donation
     * settings.
     */
    private void toggleMessageTextFocus(boolean hasFocus) {
        int receiveFocusVisibility = View.VISIBLE;

        if( hasFocus ){

            mCloseChat.setVisibility(View.VISIBLE);

            mDonateButton.setVisibility(View.GONE);
            mUploadPhotoLoadingSwitcher.setVisibility(View.GONE);
            mShowStickersButton.setVisibility(View.GONE);

            mUploadPhotoButton.setSelected(false);
            mShowStickersButton.setSelected(false);
            mChatSubmenu.setVisibility(View.GONE);
        }

        if (!hasFocus) {

            mMessageText.setText(null);

            mCloseChat.setVisibility(View.GONE);
            mSendChat.setVisibility(View.GONE);

            // handle all the views we might have switched
            mShowStickersButton.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
            mUploadPhotoLoadingSwitcher.setVisibility(!isChannelOwner() ? View.GONE : receiveFocusVisibility);
            updateDonateButton();
        }
    }

    private boolean isChannelOwner() {
        // Compares the channel owner with the current user; a null preference value gives false by
        // the equals contract.
        return mChannelOwner.equals(userPref.get());
    }

    /**
     * Closes both submenus; each call returns early unless its menu is open, so fullscreen changes
     * only when one was open.
     */
    public void hidePhotoDrawer() {
        showImageUpload(false);
        showStickerMenu(false);
    }

    private void showImageUpload(boolean show) {
        showImageUpload(show, true);
    }

    /**
     * Non-owners just lose the upload control. Opening without storage permission asks for it and
     * returns; onRequestPermissionsResult calls this again once granted. Equal requested and
     * current state is a no-op.
     */
    private void showImageUpload(boolean show, boolean toggleKeyboardAndFullscreen) {
        boolean isChannelOwner = isChannelOwner();
        if (!isChannelOwner) {
            mUploadPhotoLoadingSwitcher.setVisibility(View.GONE);
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && show) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CHAT_IMAGE_UPLOAD_REQUEST);
            return;
        }
        if (mUploadPhotoButton.isSelected() == show) {
            return;
        }
        mShowStickersButton.setSelected(false);

        // The submenu container is reused: a new photo list replaces its content only when it
        // holds something else, and commitAllowingStateLoss keeps the swap from failing after
        // state is saved.
        Fragment imageListFragment = getChildFragmentManager().findFragmentById(mChatSubmenu.getId());
        if (imageListFragment == null || !(imageListFragment instanceof RecentPhotoListFragment)) {
            imageListFragment = RecentPhotoListFragment.newInstance(mChannelOwner.primaryChannel.chatroomObjectId)
                    .setWorkaroundCallback(this);
            getChildFragmentManager().beginTransaction().replace(mChatSubmenu.getId(), imageListFragment)
                    .commitAllowingStateLoss();
        }
        if (toggleKeyboardAndFullscreen) {
            this.toggleFullscreen(show);
        }
        mUploadPhotoButton.setSelected(show);
        mChatSubmenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For each READ_EXTERNAL_STORAGE result, granted reopens the upload menu and denied shows
        // a toast.
        if (requestCode == CHAT_IMAGE_UPLOAD_REQUEST) {
            for (int i = 0; i < permissions.length; ++i) {
                if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        showImageUpload(true);
                    } else {
                        showImageUploadPermissionDenied();
                    }
                }
            }
        }
    }

    void showImageUploadPermissionDenied() {
        Toast.makeText(getContext(), "Image uploading requires disabled permissions.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPhotoUploadStart() {
        // showNext runs only when the next child is the progress view, so repeated start calls do
        // not flip back to the button; onPhotoUploadEnd applies the mirror check.
        if (mUploadPhotoLoadingSwitcher.getNextView().getId() == R.id.image_upload_progress ) {
            mUploadPhotoLoadingSwitcher.showNext();
        }
    }

    @Override
    public void onPhotoUploadEnd() {
        if (mUploadPhotoLoadingSwitcher.getNextView().getId() == R.id.upload_image_btn) {
            mUploadPhotoLoadingSwitcher.showNext();
        }
    }

    @Override
    public void incrementPhotosSent() {
        // The flag passed is true when there is no broadcast or it is live, so photos outside any
        // broadcast count as live.
        mMetrics.incrementPhotosSent(mBroadcast == null || mBroadcast.isLive);
    }

    @Override
    public void incrementStickersSent() {
        mMetrics.incrementStickersSent(mBroadcast == null || mBroadcast.isLive);
    }

    void showStickerMenu(boolean show) {
        showStickerMenu(show, true);
    }

    /**
     * No-op when already in the requested state. Opening replaces the submenu content with a new
     * sticker list when no fragment tagged "stickers" exists, otherwise shows it; closing hides
     * it.
     */
    void showStickerMenu(boolean show, boolean toggleKeyboardAndFullscreen) {
        if (mShowStickersButton.isSelected() == show) {
            return;
        }
        mUploadPhotoButton.setSelected(false);

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("stickers");

        if (show) {
            if (fragment == null) {
                StickerListFragment stickerMenuFragment = StickerListFragment.newInstance(mChannelOwner.primaryChannel.chatroomObjectId)
                        .addWorkaroundCallback(this);
                fragmentManager.beginTransaction().replace(mChatSubmenu.getId(), stickerMenuFragment).commit();
            } else {
                fragmentManager.beginTransaction().show(fragment).commit();
            }

        } else if (fragment != null) {
            fragmentManager.beginTransaction().hide(fragment).commit();
        }
        if (toggleKeyboardAndFullscreen) {
            this.toggleFullscreen(show);
        }
        mShowStickersButton.setSelected(show);
        mChatSubmenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * No-op when the state is unchanged. Fullscreen lowers the background alpha to 25 of 255,
     * about 10%. Other components are told through MirevioNotifier. Leaving fullscreen returns
     * focus to the root, which clears the message field.
     */
    public void toggleFullscreen(boolean isFocused) {
        if (isFocused == mIsChatFullscreen) {
            return;
        }
        mIsChatFullscreen = isFocused;
        mBackgroundDrawable.setAlpha(isFocused ? 25 : 255);
        // The drawable belongs to the messages layout; setting it on the recycler applies the
        // changed alpha there.
        mRecyclerView.setBackground(mBackgroundDrawable);

        MirevioNotifier.getInstance().notifyFullscreenChat(isFocused);
        if (!isFocused) {
            rootView.requestFocus();
        }
    }




    /*
    =============================================================================
    Event handling
    =============================================================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMembershipEvent(MembershipEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUserId())) {
            return;
        }
        if (!TextUtils.equals(mChatroom.getUserId(), event.getUserId()) ||
            !isLoggedIn()) {
            return;
        }

        updateDonateButton();
        // Unlike onCreateView, this recomputes visibility from RATE_LIMIT even for the owner.
        mSlowMode.setVisibility(this.mChatroom.getEvents().isActionAvailable(Action.RATE_LIMIT) ? View.VISIBLE : View.GONE);

        if (event.getListType() == User.ListType.MODS && event.getEventType() == EventType.ADD) {
            Context context = getContext();
            if (context != null) {
                Toast.makeText(context, R.string.you_are_a_moderator, Toast.LENGTH_SHORT).show();
            }

        }
    }

    private boolean isLoggedIn() {
        User user = userPref.get();
        return user != null && !user.isGuest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNonDismissibleMessageEvent(NonDismissibleEvent event) {
        // Leaves the chatroom; the listener stays attached until onStop.
        mChatroom.leave();
    }

    private void updateDonateButton() {
        // Shown only when the owner enables donations and the chatroom has donations enabled; a
        // missing owner or chatroom hides it.
        boolean isButtonVisible = mChannelOwner != null && mChannelOwner.enableDonations() && mChatroom != null && mChatroom.isDonateEnabled();
        if (isButtonVisible) {
            mDonateButton.setVisibility(View.VISIBLE);
        } else {
            mDonateButton.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionUpdate(PermissionEvent event){
        if( event == null || event.getData() == null ) return;

        // Only SLOW_MODE permission events matter; their basic flag is the new state. The toast
        // appears only on a change: false to true shows the banner title, and a second true shows
        // nothing.
        if (Role.SLOW_MODE == Role.fromString(event.getData().role)) {
            boolean previousSlowMode = mIsSlowModeActive;
            mIsSlowModeActive = event.getData().basic;
            if (isChannelOwner) mSlowMode.setActivated(mIsSlowModeActive);
            int message = mIsSlowModeActive ? R.string.slow_mode_banner_title : R.string.slow_mode_disabled_banner_title;
            if (previousSlowMode != mIsSlowModeActive) {
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if( event == null ) return;


        // The scroll decision is taken before the list changes: an ADD with nothing visible, a
        // REFRESH, or the last visible row within one of the end. With 20 items, last visible 19
        // gives 1 and scrolls; 17 gives 3 and does not.
        int itemCount = mMessagesAdapter.getItemCount();
        int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
        boolean shouldScroll = (event.getEventType() == EventType.ADD && lastVisiblePosition < 0) ||
                itemCount - lastVisiblePosition < 2 ||event.getEventType() == EventType.REFRESH;

        ChatMessage message = event.getMessage();
        // Live, non-historical donation ADDs skip the list: the message is removed from the event
        // store and a DONATION view holder from the adapter is bound and slid in at the top of the
        // banner strip.
        if (message != null && !message.historical && event.getEventType() == EventType.ADD && message.getMessageType() == ChatMessage.Type.DONATION) {
            mChatroom.getEvents().removeMessage(message);
            BaseMessageViewHolder messageViewHolder = mMessagesAdapter.onCreateViewHolder(mPrioritizedMessagesLayout, ChatMessage.Type.DONATION.ordinal());
            messageViewHolder.bind(message);
            messageViewHolder.setPrioritizedMode();
            ViewCompat.setTransitionName(messageViewHolder.itemView, String.valueOf(message.eventId));

            int transitionDirection = Gravity.TOP;
            // The platform Slide transition needs Lollipop; older devices use the support
            // library's default transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TransitionManager.beginDelayedTransition(mPrioritizedMessagesLayout, new Slide(transitionDirection));
            } else {
                android.support.transition.TransitionManager.beginDelayedTransition(mPrioritizedMessagesLayout);
            }
            mPrioritizedMessagesLayout.addView(messageViewHolder.itemView, 0);

            // Completes after the timeout or when the stored subscriber is completed early
            final CompletableSubscriber[] delayedOperation = new CompletableSubscriber[1];
            // ambWith races the 15 s timer against manual completion; whichever ends first moves
            // the banner into the list through shiftDonationMessage and drops its subscriber.
            rx.Completable.timer(PRIORITIZED_MESSAGE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .doOnSubscribe((rx.functions.Action1<Subscription>) mSubscriptions::add)
                    .ambWith(rx.Completable.create((rx.Completable.OnSubscribe) subscriber -> {
                        delayedOperation[0] = subscriber;
                        mDelayedOperations.add(0, subscriber);
                    }))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                        mDelayedOperations.remove(delayedOperation[0]);
                        shiftDonationMessage(message, messageViewHolder.itemView);
                    })
                    .subscribe();
            // With a limit of 3, a fourth banner makes the list size 4, and index 3, the oldest,
            // is completed early and shifted out.
            if (mDelayedOperations.size() > PRIORITIZED_MESSAGES_LIMIT) {
                mDelayedOperations.get(PRIORITIZED_MESSAGES_LIMIT).onCompleted();
            }
        } else {
            mMessagesAdapter.onMessageEvent(event);
        }

        if (shouldScroll) {
            scrollToBottom();
        }
    }

    /**
     * Puts a pinned donation back into the event store and list, animating whichever layout it
     * visibly leaves or enters, then removes the banner.
     */
    private void shiftDonationMessage(ChatMessage message, View itemView) {
        // Positions and the last fully visible message are read before the list changes, so the
        // posted check can see whether the list shifted.
        int firstVisiblePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisiblePosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
        ChatMessage lastMessage = mMessagesAdapter.getMessage(lastVisiblePosition);
        mChatroom.getEvents().addMessage(message, true);
        android.support.transition.TransitionSet transition = new android.support.transition.AutoTransition().setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        int messagePos = mChatroom.getEvents().getMessages().asList().indexOf(message);
        // A message landing below the first fully visible row animates in the list; otherwise the
        // banner strip animates.
        android.support.transition.TransitionManager.beginDelayedTransition(messagePos > firstVisiblePosition ? mMessagesLayout : mPrioritizedMessagesLayout, transition);
        mMessagesAdapter.refreshMessages();
        mPrioritizedMessagesLayout.removeView(itemView);
        // Posted so the adapter has laid out; scrolls when the row at the old last position
        // changed or the donation became the last item.
        mPrioritizedMessagesLayout.post(() -> {
            if ((lastMessage != null &&
                    !lastMessage.equals(mMessagesAdapter.getMessage(lastVisiblePosition))) ||
                    message.equals(mMessagesAdapter.getMessage(mMessagesAdapter.getItemCount() - 1))) {
                scrollToBottom();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullscreenChatEvent(FullscreenChatEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }

        if (mIsPlayerFullscreen) {
            mEditLayout.setVisibility(event.getData() ? View.GONE : View.VISIBLE);
            if (mIsChatFullscreen) {
                rootView.setVisibility(event.getData() ? View.VISIBLE : View.GONE);
            } else {
                rootView.setVisibility( View.VISIBLE);
            }
        }

        if (!event.getData()) {
            mChatSubmenu.setVisibility(View.GONE);
            mShowStickersButton.setSelected(false);
            mUploadPhotoButton.setSelected(false);
        }

        // Same alpha values as toggleFullscreen, with the fading edge on only in fullscreen.
        mBackgroundDrawable.setAlpha(event.getData() ? 25 : 255);
        mRecyclerView.setBackground(mBackgroundDrawable);

        mRecyclerView.setVerticalFadingEdgeEnabled(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullscreenVideoEvent(FullscreenPlayerEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }

        // Records the player's fullscreen state and makes the edit bar and panel visible again
        // either way.
        mIsPlayerFullscreen = event.getData();
        mEditLayout.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newLiveBroadcastEvent(NewBroadcastEvent event){
        if(event == null || event.getData() == null){
            return;
        }

        // The new broadcast is marked live, so later messages count as broadcast messages in
        // sendMessage.
        mBroadcast = event.getData();
        mBroadcast.isLive = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void broadcastEndEvent(EndBroadcastEvent event){
        if(event == null || event.getData() == null){
            return;
        }

        // After the end event, messages count as offline and photos and stickers no longer as
        // live.
        mBroadcast = event.getData();
        mBroadcast.isLive = false;
    }

    /**
     * Without a thread mode this runs on the posting thread. An update is taken when no broadcast
     * is held or it equals the held one.
     */
    @Subscribe
    public void broadcastUpdateEvent(BroadcastUpdateEvent event){
        if(event == null || event.getData() == null){
            return;
        }

        if(mBroadcast != null && !mBroadcast.equals(event.getData())) return;

        mBroadcast = event.getData();
    }


    /**
     * Enables or disables every descendant of the input bar; the bar itself is left unchanged.
     */
    final void enableChatInput(boolean enabled) {
        enableViewTree(mChatInputBar, enabled);
    }

    /**
     * Recurses into nested groups so inner buttons and the text field are reached too.
     */
    final void enableViewTree(ViewGroup rootView, boolean enabled) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View v = rootView.getChildAt(i);
            v.setEnabled(enabled);
            if (v instanceof ViewGroup) {
                enableViewTree((ViewGroup) v, enabled);
            }
        }
    }

}
