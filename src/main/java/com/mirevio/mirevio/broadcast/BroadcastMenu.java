/*
 * A main-looper Handler drives the broadcast lifecycle of this overlay. The constructor inflates
 * the layout, attaches it as an overlay window, wires the listeners, subscribes to the event bus
 * and asks the service for the user's channels; start stays disabled until handleStreamsLoaded
 * finds one. A start click posts runBroadcastAction. On success the service calls
 * handleBroadcastStart, which joins the chat and posts onBroadcastStarted. That method schedules
 * the banner hide and the first info request, and runDelayedUpdate then reschedules itself while
 * isBroadcasting is true. onBroadcastStopped clears the state and all pending tasks for the next
 * broadcast, and kys removes every window and subscription. Each listener object is made by a
 * small class whose create(this) forwards to one of the handle methods here.
 */
package com.mirevio.mirevio.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.broadcast.view.ChatHead;
import com.mirevio.mirevio.broadcast.view.LogoView;
import com.mirevio.mirevio.broadcast.view.NachoTextView2;
import com.mirevio.mirevio.chat.ChatAdapter;
import com.mirevio.mirevio.chat.ChatUserActivity;
import com.mirevio.mirevio.chat.ChatUserMenu;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat.aggregation.EventType;
import com.mirevio.mirevio.chat.dto.auth.Event;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.event.BroadcasterMessageEvent;
import com.mirevio.mirevio.chat.event.PermissionEvent;
import com.mirevio.mirevio.chat.holder.BaseMessageViewHolder;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.chat.moderation.Role;
import com.mirevio.mirevio.chat.network.ChatResponse;
import com.mirevio.mirevio.common.HomeWatcher;
import com.mirevio.mirevio.common.ShareHelper;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.game.model.Game;
import com.mirevio.mirevio.game.model.GameAutoCompleteAdapter;
import com.mirevio.mirevio.game.model.GameRepository;
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.BasicBroadcast;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.network.dto.channel.UserChannel;
import com.mirevio.mirevio.studio.model.CampaignSpot;
import com.mirevio.mirevio.ui.PersistentOverlay;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import timber.log.Timber;

/**
 * The overlay of a campaign broadcast (the old path: broadcast_legacy.BroadcastActivity starts
 * BroadcastService, which builds this). A full-screen window over other apps with a settings tab
 * (game, title, options, bitrate, start) and a chat tab (chat, viewers, share, stop), the
 * floating LogoView button it collapses into, the chat head for messages while collapsed, and the
 * campaign spot card. The streaming itself is done by the service.
 */
public class BroadcastMenu {

    /**
     * The first broadcast info is asked for a little after the start, then every poll interval.
     */
    private static final long FIRST_INFO_DELAY_MS = 3000L;
    /**
     * How often the broadcast info is polled. runDelayedUpdate reposts itself at this interval.
     */
    private static final long INFO_POLL_INTERVAL_MS = 10000L;
    /**
     * How long the "broadcasting now" banner stays visible after a start.
     */
    private static final long BANNER_DURATION_MS = 2000L;
    /**
     * Delay between a keyboard show or hide and the matching restyle of the chat input. A newer
     * change replaces a pending one.
     */
    private static final long KEYBOARD_TRANSITION_MS = 150L;

    /**
     * Hides the "broadcasting now" banner once its time is up.
     */
    class AnimationTimerTask {
        /**
         * Posted by onBroadcastStarted. onBroadcastStopped and kys cancel it together with
         * everything else on the handler.
         */
        void handleRun() {
            broadcastingNowBanner.setVisibility(View.GONE);
        }
    }

    private final BroadcastService service;
    private final Chatroom chatroom;
    private final Preference<User> myUserPref;
    private final WindowManager windowManager;
    /**
     * All delayed and posted work runs on the main thread through this handler.
     * removeCallbacksAndMessages(null) on it cancels polling, the banner timer and keyboard
     * transitions at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HomeWatcher homeWatcher;

    private final View root;
    private final View settingsContainer;
    private final View chatContainer;
    private final NachoTextView2 gameInput;
    private final EditText titleInput;
    private final Button startBtn;
    private final View broadcastingNowBanner;
    private final RecyclerView chatList;
    private final View chatLoadingSpinner;
    private final View chatEditTextContainer;
    private final EditText chatEditText;
    private final ImageView chatSlowModeBtn;
    private final View chatSendBtn;
    private final View chatCloseBtn;
    private final TextView viewersView;
    private final CheckBox matureCheckbox;

    private final GameAutoCompleteAdapter gameAdapter;
    private final ChatAdapter chatAdapter;
    private final LogoView logoView;
    private final ChatHead chatHead;
    private final PersistentOverlay privacyOverlayLabel;
    private final PersistentOverlay fullscreenCamOverlayLabel;
    /**
     * Created on the first showCampaignSpot and then reused. It is its own window, attached only
     * while shown.
     */
    private TextView spotCard;

    /**
     * Starts as the "other" game, so a start without a picked game still has a game and a fallback
     * title.
     */
    private Game selectedGame = Game.Companion.other();
    /**
     * The first channel from loadStreams. It stays null until then, which keeps start disabled and
     * makes handleStartClick return.
     */
    private UserChannel stream;
    /**
     * The latest info from the poll. Share and viewers clicks do nothing while it is null, and
     * stop sets it back to null.
     */
    private Broadcast currentBroadcast;
    /**
     * Empty when not broadcasting. handleBroadcastStart sets it, and the info requests use it.
     */
    private String broadcastId = "";
    /**
     * Guards start, stop and polling. It is true from handleBroadcastStart until
     * onBroadcastStopped.
     */
    private boolean isBroadcasting = false;
    private boolean isMenuVisible = true;
    private boolean isKeyboardShown = false;
    /**
     * Follows the server's SLOW_MODE permission events, not the taps, and picks the value the next
     * tap asks for.
     */
    private boolean isSlowModeOn = false;
    /**
     * Changed only by the chat head option. onChatMessageEvent mirrors messages to the chat head
     * only while it is on.
     */
    private boolean chatHudEnabled = false;

    @SuppressLint("InflateParams")
    BroadcastMenu(BroadcastService service, Chatroom chatroom, GameRepository gameRepo, Preference<User> myUserPref) {
        this.service = service;
        this.chatroom = chatroom;
        this.myUserPref = myUserPref;
        windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);

        // Inflated without a parent because it becomes the root view of its own window.
        root = LayoutInflater.from(service.getApplicationContext()).inflate(R.layout.broadcast_menu, null);
        settingsContainer = root.findViewById(R.id.broadcast_settings_container);
        chatContainer = root.findViewById(R.id.broadcast_chat_container);
        gameInput = root.findViewById(R.id.broadcast_input_game);
        titleInput = root.findViewById(R.id.broadcast_input_title);
        startBtn = root.findViewById(R.id.cta_start);
        broadcastingNowBanner = root.findViewById(R.id.broadcasting_now);
        chatList = root.findViewById(R.id.chat_list);
        chatLoadingSpinner = root.findViewById(R.id.progress_bar);
        chatEditTextContainer = root.findViewById(R.id.edit_layout);
        chatEditText = root.findViewById(R.id.edit);
        chatSlowModeBtn = root.findViewById(R.id.slow_mode);
        chatSendBtn = root.findViewById(R.id.send_btn);
        chatCloseBtn = root.findViewById(R.id.close_btn);
        viewersView = root.findViewById(R.id.broadcast_viewers);
        matureCheckbox = root.findViewById(R.id.mature_cb);

        gameAdapter = new GameAutoCompleteAdapter(service.getApplicationContext(), R.layout.item_game_broadcast_menu, gameRepo);
        chatAdapter = new ChatAdapter(chatroom, myUserPref.get())
                .withClickListener(BroadcastMenuHandleChatMessageClickListener.create(this));
        logoView = new LogoView(service);
        chatHead = new ChatHead(service);
        privacyOverlayLabel = new PersistentOverlay(service, R.string.privacy_on, R.drawable.ic_broadcast_privacy);
        fullscreenCamOverlayLabel = new PersistentOverlay(service, R.string.cam_swap_on, R.drawable.ic_broadcast_cam_fullscreen);
        homeWatcher = new HomeWatcher(service);

        // The window is attached before any view setup.
        windowManager.addView(root, getWindowLayoutParams());

        init();
        initInputFields();
        initChat();
        initLogo();

        homeWatcher.setOnHomePressedListener(BroadcastMenuHandleHomePressedListener.create(this));
        homeWatcher.startWatch();
        // Delivers BroadcasterMessageEvent and PermissionEvent to the @Subscribe methods below on
        // the main thread. kys unsubscribes.
        MirevioNotifier.subscribe(this);

        // Nothing can start before the user's stream is known (handleStreamsLoaded).
        startBtn.setEnabled(false);
        // The result arrives in handleStreamsLoaded, which enables start once a channel is found.
        service.loadStreams(BroadcastMenuHandleStreamsLoadedListener.create(this));
        showSettings();
    }

    private void init() {
        // Campaign streams go to this app only, so there are no platform buttons and no
        // description.
        root.findViewById(R.id.realm_container).setVisibility(View.GONE);
        root.findViewById(R.id.broadcast_input_description_container).setVisibility(View.GONE);

        // Each option button calls its handler, which asks the service to toggle and shows the
        // returned state.
        root.findViewById(R.id.broadcast_option_close).setOnClickListener(BroadcastMenuHandleBackClickListener.create(this));
        root.findViewById(R.id.broadcast_option_cam).setOnClickListener(BroadcastMenuHandleCameraClickListener.create(this));
        root.findViewById(R.id.broadcast_option_mic).setOnClickListener(BroadcastMenuHandleMicClickListener.create(this));
        root.findViewById(R.id.broadcast_option_chat_hud).setOnClickListener(BroadcastMenuHandleChatHeadClickListener.create(this));
        root.findViewById(R.id.broadcast_option_privacy).setOnClickListener(BroadcastMenuHandlePrivacyFilterClickListener.create(this));
        root.findViewById(R.id.broadcast_option_fullscreen_cam).setOnClickListener(BroadcastMenuHandleFullscreenCameraClickListener.create(this));
        // The microphone starts on, the other options off.
        root.findViewById(R.id.broadcast_option_mic).setActivated(true);

        // Bitrate choices map to BroadcastViewModel.Bitrate in handleCheckedChange.
        RadioGroup bitrateSelection = root.findViewById(R.id.bitrate_selection);
        bitrateSelection.setOnCheckedChangeListener(BroadcastMenuHandleCheckedChangeListener.create(this));
        // The listener is set first, so the initial AUTO choice reaches the service too.
        bitrateSelection.check(R.id.bitrate_auto);

        startBtn.setOnClickListener(BroadcastMenuHandleStartClickListener.create(this));
        // Stop only asks the service to end the stream. The menu resets when the service calls
        // onBroadcastStopped.
        root.findViewById(R.id.stop_broadcast).setOnClickListener(BroadcastMenuHandleLeaveClickListener.create(this));

        root.findViewById(R.id.broadcast_tab_settings).setOnClickListener(BroadcastMenuHandleSettingsClickListener.create(this));
        root.findViewById(R.id.broadcast_tab_chat).setOnClickListener(BroadcastMenuHandleChatClickListener.create(this));
        root.findViewById(R.id.broadcast_share).setOnClickListener(BroadcastMenuHandleShareClickListener.create(this));
        root.findViewById(R.id.broadcast_refresh).setOnClickListener(BroadcastMenuHandleRefreshClickListener.create(this));
        viewersView.setOnClickListener(BroadcastMenuHandleViewersClickListener.create(this));

        // Root needs focus so its key listener receives the back key.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener(BroadcastMenuHandleKeyListener.create(this));
        // Every layout pass calls handleGlobalLayout, which infers the keyboard state from the
        // window's visible frame.
        root.getViewTreeObserver().addOnGlobalLayoutListener(BroadcastMenuHandleGlobalLayoutListener.create(this));
    }

    private void initInputFields() {
        gameInput.setAdapter(gameAdapter);
        gameInput.addChipTerminator('\n', 0);
        // Picking a suggestion sets the game used at start. Typed text that is not picked from the
        // list leaves selectedGame unchanged.
        gameInput.setExtraOnItemClickListener((parent, view, position, id) -> {
            selectedGame = gameAdapter.getItem(position);
            titleInput.requestFocus();
        });
        // Both fields share a static handler that only hides the keyboard when focus leaves them.
        gameInput.setOnFocusChangeListener(BroadcastMenuHandleInputFocusChangeListener.create());
        titleInput.setOnFocusChangeListener(BroadcastMenuHandleInputFocusChangeListener.create());
    }

    private void initChat() {
        chatList.setLayoutManager(new LinearLayoutManager(service, LinearLayoutManager.VERTICAL, false));
        chatList.setAdapter(chatAdapter);

        // Send and close stay hidden until the keyboard is shown.
        chatSendBtn.setVisibility(View.INVISIBLE);
        chatCloseBtn.setVisibility(View.INVISIBLE);

        // Focus, the IME send action and back while typing are each routed to their own chat
        // handler.
        chatEditText.setOnFocusChangeListener(BroadcastMenuHandleChatFocusListener.create(this));
        chatEditText.setOnEditorActionListener(BroadcastMenuHandleChatEditorActionListener.create(this));
        chatEditText.setOnKeyListener(BroadcastMenuHandleChatKeyListener.create(this));
        chatSendBtn.setOnClickListener(v -> sendChatMessage());
        chatCloseBtn.setOnClickListener(v -> closeKeyboard());
        // Asks for the opposite of the local flag; the flag changes when the SLOW_MODE permission
        // event comes back.
        chatSlowModeBtn.setOnClickListener(v -> chatroom.toggleSlowMode(!isSlowModeOn, BroadcastMenuHandleEventResponseListener.create(this)));
    }

    private void initLogo() {
        // A tap on the floating button reopens the full menu.
        logoView.setOnClickListener(v -> expand());
        // Only onGoingAway acts; the other callbacks do nothing.
        logoView.setEventListener(new LogoView.EventListener() {
            @Override
            public void onStartedMoving() {
            }

            @Override
            public void onStoppedMoving() {
            }

            @Override
            public void onGoingAway() {
                // Sending the button away ends the broadcast and the service.
                service.leave();
            }

            @Override
            public void onAdReadyClicked() {
            }

            @Override
            public void onAdTimerFinished() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private static WindowManager.LayoutParams getWindowLayoutParams() {
        // From API 26, overlays must use TYPE_APPLICATION_OVERLAY.
        @SuppressWarnings("deprecation")
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not FLAG_NOT_FOCUSABLE, so the window takes key events and text input.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        // Resize mode shrinks the window for the keyboard, which keeps the chat input in view
        // while typing.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        return params;
    }

    // ---------------------------------------------------------------------------------------------
    // Menu visibility

    boolean isVisible() {
        return isMenuVisible;
    }

    /**
     * Hides the menu and leaves the floating button in its place.
     */
    void collapse() {
        // Repeated calls return early, so the service is notified and the logo shown only once per
        // collapse.
        if (!isMenuVisible) return;
        isMenuVisible = false;
        // The keyboard is hidden before the root goes, so it does not stay open over the app
        // behind.
        UIUtils.hideVirtualKeyboard(service, chatEditText);
        root.setVisibility(View.GONE);
        // Tells the service about the visibility change; expand sends true the same way.
        service.onMenuVisibilityChanged(false);
        logoView.show();
    }

    void expand() {
        if (isMenuVisible) return;
        isMenuVisible = true;
        logoView.hide();
        // The chat head goes away when the menu opens, because the full chat is visible again.
        chatHead.hide();
        root.setVisibility(View.VISIBLE);
        root.requestFocus();
        service.onMenuVisibilityChanged(true);
    }

    private void showSettings() {
        // INVISIBLE rather than GONE, so both tabs keep their space in the layout when switching.
        chatContainer.setVisibility(View.INVISIBLE);
        settingsContainer.setVisibility(View.VISIBLE);
    }

    private void showChat() {
        settingsContainer.setVisibility(View.INVISIBLE);
        chatContainer.setVisibility(View.VISIBLE);
    }

    // ---------------------------------------------------------------------------------------------
    // Clicks and keys

    void handleBackClick(View view) {
        // Back in the menu collapses it; nothing closes or stops.
        collapse();
    }

    void handleSettingsClick(View view) {
        showSettings();
    }

    void handleChatClick(View view) {
        showChat();
    }

    /**
     * The start button. The title falls back to the game's name, and the broadcast itself is
     * started from a posted task so the button state is drawn first.
     */
    void handleStartClick(View view) {
        // Ignored during a broadcast or before a channel is known. The button stays disabled until
        // the start fails or the broadcast stops.
        if (isBroadcasting || stream == null) return;
        startBtn.setEnabled(false);
        handler.post(BroadcastMenuRunBroadcastActionTask.create(this));
    }

    void runBroadcastAction() {
        // A blank or whitespace-only title becomes the selected game's name.
        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            title = selectedGame.getName();
        }
        // On success the service calls handleBroadcastStart. The failure callback shows a toast
        // and re-enables start so the user can retry.
        service.startBroadcast(title, selectedGame, matureCheckbox.isChecked(), stream.streamKey,
                BroadcastMenuHandleBroadcastStartListener.create(this),
                () -> {
                    Toast.makeText(service, R.string.stage_error_message_default, Toast.LENGTH_LONG).show();
                    startBtn.setEnabled(true);
                });
    }

    /**
     * The stop button: ends the broadcast and goes back to the settings, ready for another one.
     */
    void handleLeaveClick(View view) {
        // Does nothing when no broadcast runs. The rest of the reset happens in
        // onBroadcastStopped.
        if (!isBroadcasting) return;
        service.stopBroadcast();
    }

    void handleShareClick(View view) {
        if (currentBroadcast == null) return;
        // Collapsed first, so the full-screen overlay does not cover the chooser.
        collapse();
        // The wrapping context adds NEW_TASK to whatever activity the chooser starts.
        ShareHelper.showShareChooser(newTaskContext(), currentBroadcast);
    }

    void handleRefreshClick(View view) {
        refreshChat();
    }

    /**
     * Opens the viewers screen of the running broadcast.
     */
    void handleViewersClick(View view) {
        if (currentBroadcast == null) return;
        collapse();
        Intent intent = ChatUserActivity.getIntent(service, currentBroadcast, myUserPref.get());
        // Started from a service, which has no task, so the intent needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }

    /**
     * A viewer picked from a viewers list gets the moderation menu.
     */
    void handleViewerClick(String userId) {
        // An empty id opens nothing.
        if (TextUtils.isEmpty(userId)) return;
        User me = myUserPref.get();
        // The user's own id is skipped, so no moderation menu opens on oneself. With no stored
        // user, every non-empty id gets the menu.
        if (me != null && TextUtils.equals(userId, me.objevId)) return;
        // No message is attached, so this menu offers moderation and ignore but no report or hide.
        new ChatUserMenu(userId, null, chatroom, service, true, me)
                .enableAction(Action.MUTE)
                .enableAction(Action.BAN)
                .enableAction(Action.MOD)
                .enableAction(Action.UNMUTE)
                .enableAction(Action.UNBAN)
                .enableAction(Action.UNMOD)
                .enableIgnore()
                .showFromOverlay();
    }

    /**
     * Options, in the order of the layout: camera, microphone, chat head, privacy filter,
     * fullscreen camera. Each shows its new state as the activated look.
     */
    void handleCameraClick(View view) {
        // The service returns the new state, so the button always shows what the service holds.
        view.setActivated(service.toggleCamera());
    }

    void handleMicClick(View view) {
        view.setActivated(service.toggleMic());
    }

    void handleChatHeadClick(View view) {
        // A local flag only; the service is not involved.
        chatHudEnabled = !chatHudEnabled;
        view.setActivated(chatHudEnabled);
    }

    /**
     * The privacy label window follows the filter's new state.
     */
    void handlePrivacyFilterClick(View view) {
        boolean enabled = service.togglePrivacyFilter();
        view.setActivated(enabled);
        if (enabled) {
            privacyOverlayLabel.show();
        } else {
            privacyOverlayLabel.hide();
        }
    }

    /**
     * The fullscreen camera label follows the new state in the same way.
     */
    void handleFullscreenCameraClick(View view) {
        boolean enabled = service.toggleFullscreenCam();
        view.setActivated(enabled);
        if (enabled) {
            fullscreenCamOverlayLabel.show();
        } else {
            fullscreenCamOverlayLabel.hide();
        }
    }

    /**
     * Any id other than high, mid and low falls back to AUTO, including bitrate_auto and the -1 of
     * a cleared group.
     */
    void handleCheckedChange(RadioGroup group, int checkedId) {
        BroadcastViewModel.Bitrate bitrate;
        if (checkedId == R.id.bitrate_high) {
            bitrate = BroadcastViewModel.Bitrate.HIGH;
        } else if (checkedId == R.id.bitrate_mid) {
            bitrate = BroadcastViewModel.Bitrate.MID;
        } else if (checkedId == R.id.bitrate_low) {
            bitrate = BroadcastViewModel.Bitrate.LOW;
        } else {
            bitrate = BroadcastViewModel.Bitrate.AUTO;
        }
        // The chosen level's value becomes the service's bitrate limit.
        service.setMaxBitrate(bitrate.getValue());
    }

    /**
     * Back on the menu collapses it. Only ACTION_UP is consumed, so one press collapses once.
     */
    boolean handleKey(View view, int keyCode, KeyEvent event) {
        // Only the key-up is consumed; the key-down returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            collapse();
            return true;
        }
        return false;
    }

    void handleHomePressed() {
        collapse();
    }

    // ---------------------------------------------------------------------------------------------
    // Chat input

    void handleChatFocus(View view, boolean hasFocus) {
        // The cursor shows only while the chat input has focus. Losing focus also hides the
        // keyboard.
        chatEditText.setCursorVisible(hasFocus);
        if (!hasFocus) {
            UIUtils.hideVirtualKeyboard(service, view);
        }
    }

    /**
     * For the inputs outside the chat: leaving one closes the keyboard it opened.
     */
    static void handleInputFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            UIUtils.hideVirtualKeyboard(view.getContext(), view);
        }
    }

    /**
     * The keyboard's send action, or Enter, sends the message.
     */
    boolean handleChatEditorAction(TextView view, int actionId, KeyEvent event) {
        // Hardware Enter counts only on key down. The IME action delivers a null event, so null is
        // checked before reading it.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEND || enter) {
            sendChatMessage();
            return true;
        }
        return false;
    }

    /**
     * Back while typing closes the keyboard and leaves the menu open.
     */
    boolean handleChatKey(View view, int keyCode, KeyEvent event) {
        // Back while typing is taken here, so the root's handleKey does not collapse the menu.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            closeKeyboard();
            return true;
        }
        return false;
    }

    private void closeKeyboard() {
        UIUtils.hideVirtualKeyboard(service, chatEditText);
        // Focus goes back to the root so its key listener receives back again.
        chatEditText.clearFocus();
        root.requestFocus();
    }

    /**
     * The keyboard is taken as shown while the window's visible part is more than a quarter of
     * the screen shorter than the window.
     */
    void handleGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        // Example: a root height of 1920 with a visible height of 1200 gives 720, which is more
        // than 480, so the keyboard counts as shown. A visible height of 1800 gives 120, so it
        // counts as hidden. A height of 0 before layout counts as hidden.
        boolean shown = screenHeight > 0 && screenHeight - visible.height() > screenHeight / 4;
        // Only a change posts work, so the many layout passes while typing do nothing.
        if (shown == isKeyboardShown) return;
        // Posted, so the view changes run after this layout pass rather than inside it.
        handler.post(shown ? BroadcastMenuOnKeyboardShownTask.create(this) : BroadcastMenuOnKeyboardHiddenTask.create(this));
    }

    void onKeyboardShown() {
        isKeyboardShown = true;
        chatEditText.setCursorVisible(true);
        // The slow mode button is hidden at once; runLayoutUpdate shows it again only after a
        // hide.
        chatSlowModeBtn.setVisibility(View.GONE);
        // A pending transition is dropped, so a quick show and hide cannot end in the wrong look.
        handler.removeCallbacksAndMessages(KEYBOARD_TOKEN);
        // Tagged with the token, so the next keyboard change can drop it. It runs 150 ms after now
        // on the uptime clock.
        handler.postAtTime(BroadcastMenuRunLayoutUpdateTask.create(this), KEYBOARD_TOKEN,
                android.os.SystemClock.uptimeMillis() + KEYBOARD_TRANSITION_MS);
    }

    void onKeyboardHidden() {
        isKeyboardShown = false;
        chatEditText.setCursorVisible(false);
        handler.removeCallbacksAndMessages(KEYBOARD_TOKEN);
        handler.postAtTime(BroadcastMenuRunLayoutUpdateTask.create(this), KEYBOARD_TOKEN,
                android.os.SystemClock.uptimeMillis() + KEYBOARD_TRANSITION_MS);
    }

    /**
     * Tags only the delayed restyle, so keyboard changes can cancel it without touching polling or
     * the banner.
     */
    private static final Object KEYBOARD_TOKEN = new Object();

    /**
     * Gives the chat input the look of the current keyboard state.
     */
    void runLayoutUpdate() {
        // Color ints read on each update. The same pairs run in opposite directions for show and
        // hide.
        int inactiveBackground = service.getResources().getColor(R.color.old_chat_edit_inactive_background);
        int activeBackground = service.getResources().getColor(R.color.old_chat_edit_active_background);
        int inactiveText = service.getResources().getColor(R.color.old_chat_edit_inactive_color);
        if (isKeyboardShown) {
            UIUtils.animateColorChange(chatEditTextContainer, inactiveBackground, activeBackground, true);
            UIUtils.animateColorChange(chatEditText, inactiveText, activeBackground, true);
            chatSendBtn.setVisibility(View.VISIBLE);
            chatCloseBtn.setVisibility(View.VISIBLE);
            chatSlowModeBtn.setVisibility(View.GONE);
            // Scrolls to the last message, so the newest stays visible above the keyboard.
            runChatUpdate();
        } else {
            UIUtils.animateColorChange(chatEditTextContainer, activeBackground, inactiveBackground, true);
            UIUtils.animateColorChange(chatEditText, activeBackground, inactiveText, true);
            chatSendBtn.setVisibility(View.INVISIBLE);
            chatCloseBtn.setVisibility(View.INVISIBLE);
            chatSlowModeBtn.setVisibility(View.VISIBLE);
        }
    }

    private void sendChatMessage() {
        String msg = chatEditText.getText().toString();
        // Only an empty input is rejected; whitespace-only text is still sent.
        if (TextUtils.isEmpty(msg)) return;
        // Cleared before the result is known and not restored on failure.
        chatEditText.setText("");
        // The result goes to the static handleSendResponse, which shows only failures.
        chatroom.sendMessage(msg, BroadcastMenuHandleSendResponseListener.create());
    }

    static void handleSendResponse(ChatResponse response) {
        if (response == ChatResponse.SUCCESS) return;
        int errorStringRes = R.string.send_message_error;
        // Auth failures and bad whisper syntax get their own texts; any other non-success gets the
        // generic one.
        if (response == ChatResponse.AUTH_FAILURE) {
            errorStringRes = R.string.send_message_auth_error;
        } else if (response == ChatResponse.BAD_SYNTAX) {
            errorStringRes = R.string.bad_whisper_syntax;
        }
        // Static, so the toast uses the application context instead of the service.
        Toast.makeText(MainApplication.getContext(), errorStringRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * The slow mode answer: only a failure is shown; the icon follows the permission event.
     */
    void handleEventResponse(Event event) {
        // A null event means the slow mode request failed. Success shows nothing here.
        if (event == null) {
            Toast.makeText(service, R.string.chat_error, Toast.LENGTH_SHORT).show();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Chat messages

    void handleChatMessageClick(ChatMessage message, boolean canBeIgnored) {
        User me = myUserPref.get();
        // The user's own messages open no menu.
        if (me != null && TextUtils.equals(message.senderId, me.objevId)) return;
        ChatUserMenu dialog = new ChatUserMenu(message.senderId, message, chatroom, service, true, me)
                .enableAction(Action.MUTE)
                .enableAction(Action.BAN)
                .enableAction(Action.MOD)
                .enableAction(Action.UNMUTE)
                .enableAction(Action.UNBAN)
                .enableAction(Action.UNMOD)
                .enableIgnore()
                .showReportAction(true, message.chatroomId);
        // HIDE is offered only for messages that cannot be ignored.
        if (!canBeIgnored) {
            // Added after the chain, so only messages that cannot be ignored get HIDE.
            dialog.enableAction(Action.HIDE);
        }
        dialog.showFromOverlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageEvent(BroadcasterMessageEvent event) {
        // The first message event ends the loading state set at broadcast start.
        chatLoadingSpinner.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = (LinearLayoutManager) chatList.getLayoutManager();
        // Returns -1 when nothing is visible. An ADD in that state, for example into an empty
        // list, scrolls.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Measured before the adapter applies the event: a reader scrolled up keeps the position.
        boolean shouldScroll = event.getEventType() == EventType.ADD && lastVisibleItem < 0
                || chatAdapter.getItemCount() - lastVisibleItem < 2
                || event.getEventType() == EventType.REFRESH;
        // Example for shouldScroll: with 20 items, a last visible position of 19 gives 20-19=1,
        // which is below 2, so the list follows. Position 10 gives 10, so the reader's place is
        // kept. A REFRESH always scrolls.
        chatAdapter.onBroadcasterMessageEvent(event);
        if (shouldScroll) {
            handler.post(BroadcastMenuRunChatUpdateTask.create(this));
        }
        // New messages are mirrored to the chat head while the menu is collapsed.
        if (event.getEventType() == EventType.ADD && chatHudEnabled && !isMenuVisible && event.getPosition() >= 0) {
            // A message that cannot be found by position ends the handling here.
            ChatMessage message = chatAdapter.getMessage(event.getPosition());
            if (message == null) return;
            // A holder is created and bound outside the RecyclerView, switched to HUD mode, and
            // its view handed to the chat head. The view type is the ordinal of the message type.
            BaseMessageViewHolder holder = chatAdapter.onCreateViewHolder((android.view.ViewGroup) chatContainer, message.getMessageType().ordinal());
            holder.setHUDMode();
            chatAdapter.onBindViewHolder(holder, event.getPosition());
            int[] location = new int[2];
            // Screen coordinates of the floating button, used to place the chat head next to it.
            logoView.getLocationOnScreen(location);
            chatHead.addChatMessage(holder.itemView);
            // The chat head goes to the button's right edge, half a button height above its top.
            chatHead.updateLocation(location[0] + logoView.getWidth(), location[1] - logoView.getHeight() / 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatPermissionEvent(PermissionEvent event) {
        // Events without data, or for any role other than SLOW_MODE, are ignored.
        if (event.getData() == null || Role.fromString(event.getData().role) != Role.SLOW_MODE) return;
        // Only an exact TRUE turns slow mode on; null counts as off.
        isSlowModeOn = Boolean.TRUE.equals(event.getData().basic);
        chatSlowModeBtn.setImageResource(isSlowModeOn ? R.drawable.ic_channel_slowmode_active : R.drawable.ic_channel_slowmode);
    }

    void refreshChat() {
        // The adapter reloads first, then a posted scroll moves to the new last item.
        chatAdapter.refreshMessages();
        handler.post(BroadcastMenuRunChatUpdateTask.create(this));
    }

    /**
     * Scrolls the chat to its last message.
     */
    void runChatUpdate() {
        // An empty chat has nothing to scroll to.
        int count = chatAdapter.getItemCount();
        if (count > 0) {
            chatList.scrollToPosition(count - 1);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Streams and the broadcast

    /**
     * The user's channels; the first one's stream key is the one broadcast to.
     */
    void handleStreamsLoaded(List streams) {
        // A raw List: a null or empty list, or a first element that is not a UserChannel, shows an
        // error and leaves start disabled.
        if (streams == null || streams.isEmpty() || !(streams.get(0) instanceof UserChannel)) {
            Toast.makeText(service, R.string.stage_error_message_default, Toast.LENGTH_LONG).show();
            return;
        }
        stream = (UserChannel) streams.get(0);
        // Enabled only when no broadcast is running.
        startBtn.setEnabled(!isBroadcasting);
    }

    /**
     * The service has staged the broadcast and is streaming: the chat of the broadcaster's channel
     * is joined and the menu switches to it.
     */
    void handleBroadcastStart(BasicBroadcast broadcast) {
        // A null broadcast is ignored, and the state stays unchanged.
        if (broadcast == null) return;
        broadcastId = broadcast.id;
        isBroadcasting = true;
        // Joins the broadcast's chatroom; its messages then arrive as BroadcasterMessageEvent.
        chatroom.init(broadcast.chatroomObjectId, broadcast.channelId);
        // The view changes are posted to the main handler instead of being made here.
        handler.post(BroadcastMenuOnBroadcastStartedTask.create(this));
    }

    void onBroadcastStarted() {
        logoView.setOnline();
        showChat();
        chatLoadingSpinner.setVisibility(View.VISIBLE);
        broadcastingNowBanner.setVisibility(View.VISIBLE);
        // The banner hides after 2 s, and the first info request follows at 3 s.
        handler.postDelayed(AnimationTimerTaskRunnable.create(new AnimationTimerTask()), BANNER_DURATION_MS);
        handler.postDelayed(BroadcastMenuHandleDelayedRunTask.create(this), FIRST_INFO_DELAY_MS);
    }

    /**
     * The first broadcast info request, some time after the start so the server knows the stream.
     */
    void handleDelayedRun() {
        // A stop during the first delay cancels this task anyway; the flag check also covers a
        // task that runs anyway.
        if (!isBroadcasting) return;
        runDelayedUpdate();
    }

    /**
     * Asks for the broadcast's info (viewers, share data) and repeats while broadcasting.
     */
    void runDelayedUpdate() {
        if (!isBroadcasting) return;
        MirevioNetwork network = MirevioNetwork.getInstance();
        if (network != null) {
            // The response arrives in handleBroadcastResponse.
            network.getBroadcastInfo(broadcastId, BroadcastMenuHandleBroadcastResponseListener.create(this));
        }
        // Rescheduled even without a network instance, so polling continues until the flag turns
        // false or the handler is cleared.
        handler.postDelayed(BroadcastMenuRunDelayedUpdateTask.create(this), INFO_POLL_INTERVAL_MS);
    }

    void handleBroadcastResponse(Broadcast broadcast) {
        // A response that arrives after a stop is dropped, so stale viewer counts are not shown.
        if (broadcast == null || !isBroadcasting) return;
        currentBroadcast = broadcast;
        viewersView.setText(String.valueOf(broadcast.currentViewers));
    }

    /**
     * The service has stopped the broadcast: back to the settings, ready for another one.
     */
    void onBroadcastStopped() {
        isBroadcasting = false;
        broadcastId = "";
        currentBroadcast = null;
        // Cancels every pending task: the poll, the banner timer and keyboard transitions.
        handler.removeCallbacksAndMessages(null);
        logoView.reset();
        viewersView.setText("0");
        broadcastingNowBanner.setVisibility(View.GONE);
        hideCampaignSpot();
        // Start is enabled again only if a channel was loaded.
        startBtn.setEnabled(stream != null);
        showSettings();
        // Expanding brings the settings back into view even if the stop came while collapsed.
        expand();
    }

    // ---------------------------------------------------------------------------------------------
    // Campaign

    /**
     * The campaign's title is the broadcast's default title.
     */
    void setCampaignTitle(String title) {
        // A title the user already typed is kept; only an empty field is filled.
        if (TextUtils.isEmpty(titleInput.getText()) && !TextUtils.isEmpty(title)) {
            titleInput.setText(title);
        }
    }

    /**
     * Shows the spot's title and script in a card at the top of the screen, over whatever is
     * being broadcast, until hideCampaignSpot.
     */
    void showCampaignSpot(CampaignSpot spot) {
        if (spotCard == null) {
            spotCard = new TextView(service);
            spotCard.setBackgroundResource(R.color.chat_head_bg);
            spotCard.setTextColor(0xFFFFFFFF);
            // getDimension returns pixels as a float. The cast comes before the division, so 48.0
            // gives 12.
            int padding = (int) service.getResources().getDimension(R.dimen.chat_head_min_height) / 4;
            spotCard.setPadding(padding, padding, padding, padding);
        }
        // The title alone when the script is empty; otherwise the title and the script on two
        // lines.
        spotCard.setText(TextUtils.isEmpty(spot.getScript()) ? spot.getTitle() : spot.getTitle() + "\n" + spot.getScript());
        // No parent means the card is not yet added, so repeated calls only update the text.
        if (spotCard.getParent() == null) {
            @SuppressWarnings("deprecation")
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            // Not focusable and not touchable, so taps and keys pass through to the menu or the
            // app underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            windowManager.addView(spotCard, params);
        }
    }

    void hideCampaignSpot() {
        // Removed only while attached, so repeated calls and a never-shown card do nothing.
        if (spotCard != null && spotCard.getParent() != null) {
            windowManager.removeView(spotCard);
        }
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Activities started from the overlay need a new task, since a service has none.
     */
    private Context newTaskContext() {
        // Every startActivity on this wrapper adds NEW_TASK before delegating to the service.
        return new ContextWrapper(service) {
            @Override
            public void startActivity(Intent intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intent);
            }
        };
    }

    /**
     * Removes every window of the menu. Safe to call more than once.
     */
    void kys() {
        // Cleared first, so no posted task touches the views after they are removed.
        handler.removeCallbacksAndMessages(null);
        MirevioNotifier.unsubscribe(this);
        homeWatcher.stopWatch();
        // getParent is checked, so a second call does not remove a window that is already gone.
        if (root.getParent() != null) {
            windowManager.removeView(root);
        }
        hideCampaignSpot();
        privacyOverlayLabel.hide();
        fullscreenCamOverlayLabel.hide();
        // The floating button and the chat head tear down their own windows.
        logoView.kys();
        chatHead.kys();
        Timber.d("BroadcastMenu removed");
    }
}
