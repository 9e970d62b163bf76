/*
 * Builds a full-screen overlay window, attached through a lifecycle service, that shows broadcast
 * settings before streaming and a chat panel during it. The settings controls only report clicks
 * to BroadcastViewModel, and LiveData observers bound to the service's lifecycle push state back
 * into the views: toggle activation, start-button enablement and which panel is shown. Realm
 * buttons are built once realm info arrives, then given states from the user's realm links and
 * from later state-change events. Chat events are applied to ChatAdapter, and for each addition a
 * separate HUD-mode view holder is bound and handed to the view model. The window is added in init
 * and is torn down by kys, which removes it, hides both persistent labels and disposes pending
 * timers.
 */
package com.mirevio.mirevio.broadcast.view

import android.annotation.SuppressLint
import android.app.Service
import android.arch.lifecycle.LifecycleService
import android.arch.lifecycle.Observer
import android.graphics.PixelFormat
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import com.android.volley.Response
import com.f2prateek.rx.preferences.Preference
import com.mirevio.mirevio.R
import com.mirevio.mirevio.arch.Event
import com.mirevio.mirevio.arch.Resource
import com.mirevio.mirevio.arch.Status
import com.mirevio.mirevio.auth.AuthViewModel
import com.mirevio.mirevio.auth.model.Realm
import com.mirevio.mirevio.auth.model.RealmInfo
import com.mirevio.mirevio.auth.model.RealmState
import com.mirevio.mirevio.auth.model.RealmUser
import com.mirevio.mirevio.broadcast.BroadcastViewModel
import com.mirevio.mirevio.chat.ChatAdapter
import com.mirevio.mirevio.chat.ChatUserMenu
import com.mirevio.mirevio.chat.Chatroom
import com.mirevio.mirevio.chat.aggregation.EventType
import com.mirevio.mirevio.chat.event.BroadcasterMessageEvent
import com.mirevio.mirevio.chat.event.PermissionEvent
import com.mirevio.mirevio.chat.holder.BaseMessageViewHolder
import com.mirevio.mirevio.chat.moderation.Action
import com.mirevio.mirevio.chat.moderation.Role
import com.mirevio.mirevio.chat.network.ChatResponse
import com.mirevio.mirevio.common.UIUtils
import com.mirevio.mirevio.data.model.User
import com.mirevio.mirevio.game.model.Game
import com.mirevio.mirevio.game.model.GameAutoCompleteAdapter
import com.mirevio.mirevio.game.model.GameRepository
import com.mirevio.mirevio.ui.PersistentOverlay
import com.mirevio.mirevio.ui.recycler.WrapContentLinearLayoutManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * chatroom may be null, in which case the whisper shortcut, sending, slow mode and the user menu
 * actions reach no chatroom; myUserPref is read only once, in initChat.
 */
class BroadcastMenu(private val service: LifecycleService,
                    private val authViewModel: AuthViewModel,
                    private val broadcastViewModel: BroadcastViewModel,
                    gameRepo: GameRepository,
                    private val chatroom: Chatroom?,
                    private val myUserPref: Preference<User?>) {
    private val windowManager = service.getSystemService(Service.WINDOW_SERVICE) as WindowManager
    /**
     * The layout is inflated with no parent because root is added straight to the WindowManager in
     * init rather than to a view hierarchy, which is why the inflate lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    private val root: View = LayoutInflater.from(service.applicationContext).inflate(R.layout.broadcast_menu2, null)
    private val settingsContainer: ConstraintLayout = root.findViewById(R.id.broadcast_settings_container)
    private val realmContainer: LinearLayout = root.findViewById(R.id.realm_container)
    private val gameInput: NachoTextView2 = root.findViewById(R.id.broadcast_input_game)
    private val titleInput: TextInputEditText = root.findViewById(R.id.broadcast_input_title)
    private val descriptionInputContainer: TextInputLayout = root.findViewById(R.id.broadcast_input_description_container)
    private val descriptionInput: TextInputEditText = root.findViewById(R.id.broadcast_input_description)
    private val startBtn: Button = root.findViewById(R.id.cta_start)
    private val stopBtn = root.findViewById<View>(R.id.stop_broadcast)
    private val chatContainer = root.findViewById<ConstraintLayout>(R.id.broadcast_chat_container)
    private val broadcastingNowBanner = root.findViewById<View>(R.id.broadcasting_now)
    private val chatList = root.findViewById<RecyclerView>(R.id.chat_list)
    private val chatLoadingSpinner = root.findViewById<ProgressBar>(R.id.progress_bar)
    private val chatEditTextContainer = root.findViewById<View>(R.id.edit_layout)
    private val chatEditText = root.findViewById<EditText>(R.id.edit)
    private val chatSlowModeBtn = root.findViewById<ImageView>(R.id.slow_mode)
    private val chatSendBtn = root.findViewById<View>(R.id.send_btn)
    private val chatCloseBtn = root.findViewById<View>(R.id.close_btn)

    /**
     * Both lists fill from separate auth LiveData streams that may arrive in either order;
     * populateRealmContainer needs realmInfo to build buttons and realmUsers to set their states,
     * so it runs after each arrival.
     */
    private val realmInfo = ArrayList<RealmInfo>()
    private val realmUsers = ArrayList<RealmUser>()
    private val gameAdapter = GameAutoCompleteAdapter(service.applicationContext, R.layout.item_game_broadcast_menu, gameRepo)
    /**
     * These labels are shown and hidden by the privacy and fullscreen-camera toggles, and kys
     * hides them so neither stays on screen after the menu is gone.
     */
    private val privacyOverlayLabel = PersistentOverlay(service, R.string.privacy_on, R.drawable.ic_broadcast_privacy)
    private val fullscreenCamOverlayLabel = PersistentOverlay(service, R.string.cam_swap_on, R.drawable.ic_broadcast_cam_fullscreen)
    /**
     * Holds the two-second banner timer from showChat; kys disposes it, which cancels a hide that
     * has not yet run.
     */
    private val disposables = CompositeDisposable()
    private var isKeyboardShown = false
    /**
     * Mirrors the last slow-mode permission event; the slow-mode button asks the chatroom for the
     * opposite of this value.
     */
    private var isSlowModeOn = false
    private var chatAdapter: ChatAdapter? = null

    /**
     * Typing exactly "/r " expands the field to "/w <last whispered user> " with the cursor at the
     * end, for example "/w viewer42 ". Setting the text here fires the watcher again, but the new
     * text no longer equals "/r ", so it does not loop; with no chatroom or no last whispered user
     * the text stays as typed.
     */
    private val chatTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            if (TextUtils.equals(charSequence, "/r ")) {
                val lastWhisperedUser = chatroom?.getLastWhisperedUser() ?: return
                val message = "/w " + lastWhisperedUser + " "
                chatEditText.setText(message)
                chatEditText.setSelection(message.length)
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    };

    init {
        // The window uses the companion's layoutParams, which are built fresh on each access.
        windowManager.addView(root, BroadcastMenu.layoutParams)

        initOptions()
        initRealms()
        initInputFields()
        initChat()

        startBtn.typeface = ResourcesCompat.getFont(service, R.font.gotham_medium)
        startBtn.setOnClickListener { broadcastViewModel.onStartBroadcastClicked() }
        stopBtn.setOnClickListener { broadcastViewModel.onStopBroadcastClicked() }

        // Root takes focus so its key listener receives the back key; the input fields hand focus
        // back to root when back is pressed in them.
        root.requestFocus()
        root.setOnKeyListener({ _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the key-up half of a back press is consumed and forwarded, so the view
                // model is told once per press while the key-down still returns false.
                if (event.action == KeyEvent.ACTION_UP) {
                    broadcastViewModel.onSystemBackButtonClicked()
                    return@setOnKeyListener true
                }
            }
            false
        })

        // Every observer here is tied to the service lifecycle, so it stops when the service is
        // destroyed; null emissions are skipped.
        broadcastViewModel.startBroadcastButtonState.observe(service, Observer<Boolean> { enabled ->
            if (enabled != null) {
                startBtn.isEnabled = enabled
            }
        })

        // These event observers act only when maybeGetContent yields non-null content, and
        // otherwise do nothing.
        broadcastViewModel.showBroadcastSettingsEvent.observe(service, Observer<Event<Any>> { event ->
            if (event != null && event.maybeGetContent() != null) {
                showSettings()
            }
        })

        broadcastViewModel.showChatEvent.observe(service, Observer<Event<Any>> { event ->
            if (event != null && event.maybeGetContent() != null) {
                showChat()
            }
        })

        broadcastViewModel.chatMsgListingFetchedEvent.observe(service, Observer<Event<Any>> { event ->
            if (event != null && event.maybeGetContent() != null) {
                // The spinner is only ever hidden here; nothing in this class shows it again.
                chatLoadingSpinner.visibility = View.GONE
            }
        })

        // The settings panel is the starting state; showChat replaces it once the view model emits
        // showChatEvent.
        showSettings()
    }

    private fun showSettings() {
        // INVISIBLE rather than GONE keeps both containers in the layout, so switching panels does
        // not reflow the parent.
        chatContainer.visibility = View.INVISIBLE
        settingsContainer.visibility = View.VISIBLE
    }

    private fun showChat() {
        // The banner shows for two seconds; the timer fires off the main thread and is observed on
        // it, and the BiConsumer hides the banner on success and on error alike.
        broadcastingNowBanner.visibility = View.VISIBLE
        disposables.add(Single.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong, throwable -> broadcastingNowBanner.visibility = View.GONE }
        )

        settingsContainer.visibility = View.INVISIBLE
        chatContainer.visibility = View.VISIBLE
    }

    private fun initOptions() {
        val gotham = ResourcesCompat.getFont(service, R.font.gotham_book)

        val closeOption = root.findViewById<TextView>(R.id.broadcast_option_close)
        closeOption.typeface = gotham
        closeOption.setOnClickListener { broadcastViewModel.onMenuCloseClicked() }

        val camOption = root.findViewById<View>(R.id.broadcast_option_cam)
        // Each toggle's activated state changes only when the view model's LiveData emits, not on
        // click itself; the click just notifies the view model.
        broadcastViewModel.cameraEnabledState.observe(service, Observer<Boolean> { enabled ->
            if (enabled != null) {
                camOption.isActivated = enabled
            }
        })
        camOption.setOnClickListener { broadcastViewModel.onCamClicked() }

        val micOption = root.findViewById<View>(R.id.broadcast_option_mic)
        broadcastViewModel.micEnabledState.observe(service, Observer<Boolean> { enabled ->
            if (enabled != null) {
                micOption.isActivated = enabled
            }
        })
        micOption.setOnClickListener { broadcastViewModel.onMicClicked() }

        val chatHudOption = root.findViewById<View>(R.id.broadcast_option_chat_hud)
        broadcastViewModel.chatHudEnabledState.observe(service, Observer<Boolean> { enabled ->
            if (enabled != null) {
                chatHudOption.isActivated = enabled
            }
        })
        chatHudOption.setOnClickListener { broadcastViewModel.onChatHudClicked() }

        val privacyOption = root.findViewById<View>(R.id.broadcast_option_privacy)
        // Besides marking the option, the privacy state shows or hides a persistent label that
        // lives outside this menu's window.
        broadcastViewModel.privacyFilterEnabledState.observe(service, Observer<Boolean> { enabled ->
            if (enabled != null) {
                privacyOption.isActivated = enabled
                if (enabled) {
                    privacyOverlayLabel.show()
                } else {
                    privacyOverlayLabel.hide()
                }
            }
        })
        privacyOption.setOnClickListener { broadcastViewModel.onPrivacyFilterClicked() }

        val fullscreenCamOption = root.findViewById<View>(R.id.broadcast_option_fullscreen_cam)
        broadcastViewModel.fullscreenCamEnabledState.observe(service, Observer<Boolean> { enabled ->
            if (enabled != null) {
                fullscreenCamOption.isActivated = enabled
                if (enabled) {
                    fullscreenCamOverlayLabel.show()
                } else {
                    fullscreenCamOverlayLabel.hide()
                }
            }
        })
        fullscreenCamOption.setOnClickListener { broadcastViewModel.onFullscreenCamClicked() }

        val bitrateSelectionContainer = root.findViewById<RadioGroup>(R.id.bitrate_selection)
        // Every child of the group is cast to RadioButton, so a child of any other type would
        // throw a ClassCastException here.
        var i = 0
        val count = bitrateSelectionContainer.childCount
        while (i < count) {
            val b = bitrateSelectionContainer.getChildAt(i) as RadioButton
            b.typeface = gotham
            i++
        }
        // Any checked id not listed, including -1 when the group is cleared, maps to AUTO.
        bitrateSelectionContainer.setOnCheckedChangeListener { radioGroup, checkedId ->
            val bitrate: BroadcastViewModel.Bitrate
            when (checkedId) {
                R.id.bitrate_auto -> bitrate = BroadcastViewModel.Bitrate.AUTO
                R.id.bitrate_high -> bitrate = BroadcastViewModel.Bitrate.HIGH
                R.id.bitrate_mid -> bitrate = BroadcastViewModel.Bitrate.MID
                R.id.bitrate_low -> bitrate = BroadcastViewModel.Bitrate.LOW
                else -> bitrate = BroadcastViewModel.Bitrate.AUTO
            }
            broadcastViewModel.onBitRateSelected(bitrate)
        }
        // Checking the auto button fires the listener above, so the view model receives AUTO
        // during construction.
        bitrateSelectionContainer.check(R.id.bitrate_auto)

        val matureCheckbox = root.findViewById<CheckBox>(R.id.mature_cb)
        matureCheckbox.typeface = gotham
        // A click listener rather than a checked-change listener, so only user taps reach the view
        // model and programmatic changes to the box do not.
        matureCheckbox.setOnClickListener { broadcastViewModel.onMatureContentCheckboxClicked(matureCheckbox.isChecked) }
    }

    private fun initRealms() {
        // These clears run before any observer is registered, so both lists and the container
        // start empty.
        realmInfo.clear()
        realmUsers.clear()
        realmContainer.removeAllViews()

        authViewModel.getRealmInfoListLiveData().observe(service, Observer<Resource<List<RealmInfo>>> { result ->
            if (result != null) {
                when (result.status) {
                    Status.SUCCESS -> {
                        // Null data counts as an empty list; ERROR and LOADING leave the lists and
                        // buttons as they are.
                        realmInfo.addAll(result.data ?: emptyList())
                        populateRealmContainer()
                    }
                    Status.ERROR -> {
                    }
                    Status.LOADING -> {
                    }
                }
            }
        })

        authViewModel.getRealmUsersLiveData().observe(service, Observer<Resource<List<RealmUser>>> { result ->
            if (result != null) {
                when (result.status) {
                    Status.SUCCESS -> {
                        realmUsers.addAll(result.data ?: emptyList())
                        populateRealmContainer()
                    }
                    Status.ERROR -> {
                    }
                    Status.LOADING -> {
                    }
                }
            }
        })

        // Realm state changes arriving before any buttons exist are logged and dropped; a realm
        // with no tagged button yields null and is ignored.
        broadcastViewModel.realmStateChangedEvent.observe(service, Observer<Event<Pair<Realm, RealmState>>> { realmNullable ->
            realmNullable?.let { it.maybeGetContent() }?.let {
                if (realmContainer.childCount <= 0) {
                    timber.log.Timber.e("Cannot handle realm state changed event, empty container")
                    return@Observer
                }
                // findViewWithTag matches with equals on the tag, so the Realm from the event must
                // equal the one set as the button's tag.
                val target = realmContainer.findViewWithTag<RealmButton2?>(it.first)
                target?.state = it.second
            }
        })
    }

    /**
     * Called after either list arrives; nothing happens until realmInfo has entries, and buttons
     * are built only while the container is empty, so later calls only refresh states.
     */
    private fun populateRealmContainer() {
        if (realmInfo.isEmpty()) {
            return
        }

        if (realmContainer.childCount == 0) {
            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

            val spaceParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)

            // Buttons are separated by weighted spaces, so three realms give five children
            // (button, space, button, space, button) and the two spaces split the spare width
            // equally.
            realmInfo.size.let {
                for (i in 0 until it) {
                    val info = realmInfo[i]
                    val button = RealmButton2(service)
                    button.realm = info.realm
                    button.isClickable = true
                    button.setTag(info.realm)
                    button.state = RealmState.UNLINKED
                    // The click passes the button's current state, letting the view model choose
                    // what to do from whether the realm is unlinked, inactive or needs
                    // reauthorization.
                    button.setOnClickListener { view -> broadcastViewModel.onRealmButtonClicked(info.realm, (view as RealmButton2).state) }
                    realmContainer.addView(button, params)

                    if (i < realmInfo.size - 1) {
                        val space = Space(service)
                        realmContainer.addView(space, spaceParams)
                    }
                }
            }
        }

        // Buttons for realms the user has linked become NEED_REAUTH or INACTIVE according to
        // authViewModel.shouldReAuth; realms without a RealmUser keep UNLINKED.
        if (realmUsers.isEmpty()) {
            return
        }

        for (realmUser in realmUsers) {
            val realmButton = realmContainer.findViewWithTag<RealmButton2?>(realmUser.realm)
            val shouldReAuth = authViewModel.shouldReAuth(realmUser, realmInfo)
            realmButton?.state = if (shouldReAuth) RealmState.NEED_REAUTH else RealmState.INACTIVE
        }
    }

    private fun initInputFields() {
        gameInput.typeface = ResourcesCompat.getFont(service, R.font.gotham_book)
        gameInput.setAdapter(gameAdapter)
        // A newline closes the typed text into a chip.
        gameInput.addChipTerminator('\n', 0)
        // Picking a suggestion reports that game and moves the cursor on to the title field.
        gameInput.setExtraOnItemClickListener({ _, _, i, _ ->
            val game = gameAdapter.getItem(i)
            broadcastViewModel.onGameSelected(game)
            titleInput.requestFocus()
        })

        gameInput.setOnChipClickListener { _, _ -> gameInput.requestFocus() }

        // Leaving the field with no chip falls back to Game.other(), so a game is selected
        // whenever the field loses focus, even if the user chose none.
        gameInput.setOnFocusChangeListener({ _, hasFocus ->
            // Always clear selection when gaining focus
            if (hasFocus) {
                broadcastViewModel.onGameSelected(null)
                gameInput.setText("")
            } else {
                if (gameInput.getChipValues().size == 0) {
                    gameInput.setText(listOf(Game.other().name))
                    broadcastViewModel.onGameSelected(Game.other())
                }
            }
        })

        // Back in either field moves focus to root, and returning false leaves the key event
        // unconsumed.
        titleInput.setOnKeyListener { view, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_BACK) root.requestFocus(); false }

        gameInput.setOnKeyListener { view, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_BACK) root.requestFocus(); false }

        // The view model pulls the title and description on demand; both are trimmed, so
        // whitespace-only input arrives as an empty string.
        broadcastViewModel.broadcastInfoRequestEvent.observe(service, Observer<Event<Any>> { event ->
            if (event != null) {
                val anyNullable = event.maybeGetContent()
                if (anyNullable != null) {
                    val title = titleInput.getText().toString().trim()
                    val description = descriptionInput.getText().toString().trim()
                    broadcastViewModel.onBroadcastInfoRetrieved(title, description)
                }
            }
        })

        // GONE collapses the description field so the form closes the gap when it is disabled.
        broadcastViewModel.descriptionFieldEnabledState.observe(service, Observer<Boolean> { enabled ->
            if (enabled != null) {
                if (enabled) {
                    descriptionInputContainer.visibility = View.VISIBLE
                } else {
                    descriptionInputContainer.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Scrolls to the adapter's last position, for example position 9 when it holds 10 messages; an
     * empty layout manager returns early so no scroll to -1 is made.
     */
    private fun scrollToBottom() {
        val manager = chatList.layoutManager
        if (manager != null) {
            if (manager.itemCount == 0) return
        }

        val lastPosition = if (chatAdapter != null) chatAdapter!!.itemCount else 1
        chatList.scrollToPosition(lastPosition - 1)
    }

    val isVisible: Boolean
        get() = root.visibility != View.INVISIBLE && root.visibility != View.GONE

    val rootView: View get() {
        return root
    }

    fun show() {
        root.visibility = View.VISIBLE
    }

    fun hide() {
        root.visibility = View.INVISIBLE
    }

    /**
     * The attach check means a repeated call skips removeView; disposing the CompositeDisposable
     * also disposes anything added to it afterwards, such as a banner timer from a later showChat.
     */
    fun kys() {
        if (root.isAttachedToWindow) {
            windowManager.removeView(root)
        }

        privacyOverlayLabel.hide()
        fullscreenCamOverlayLabel.hide()
        disposables.dispose()
    }

    private fun initChat() {
        chatList.setLayoutManager(WrapContentLinearLayoutManager(service, LinearLayoutManager.VERTICAL, false))
        // The current user is read once, so the adapter and the own-message check keep this value
        // even if the preference changes later.
        val me = myUserPref.get()
        chatAdapter = ChatAdapter(chatroom, me)
                .withClickListener({ message, canBeIgnored ->
                    if (TextUtils.equals(message.senderId, me?.objevId)) {
                        return@withClickListener
                    }
                    // The user menu offers every moderation action plus ignore and report, opened
                    // as an overlay because this view lives in a service window rather than an
                    // activity.
                    val dialog = ChatUserMenu(message.senderId, message, chatroom, service, true, me)
                            .enableAction(Action.MUTE)
                            .enableAction(Action.BAN)
                            .enableAction(Action.MOD)
                            .enableAction(Action.UNMUTE)
                            .enableAction(Action.UNBAN)
                            .enableAction(Action.UNMOD)
                            .enableIgnore()
                            .showReportAction(true, message.chatroomId)
                    // HIDE is offered only for messages that cannot be ignored.
                    if (!canBeIgnored) {
                        dialog.enableAction(Action.HIDE)
                    }
                    dialog.showFromOverlay()
                })
        chatList.setAdapter(chatAdapter)

        // Send and close stay hidden until the input enters its active state in
        // onKeyboardVisibilityChanged.
        chatSendBtn.setVisibility(View.INVISIBLE)
        chatCloseBtn.setVisibility(View.INVISIBLE)

        chatEditText.setOnClickListener {
            chatEditText.setCursorVisible(true)
            chatEditText.requestFocus()
        }

        // Only gaining focus switches to the active state; leaving it goes through the close
        // button.
        chatEditText.setOnFocusChangeListener({ _, hasFocus ->
            if (hasFocus) {
                onKeyboardVisibilityChanged(true)
            }
        })

        chatEditText.addTextChangedListener(chatTextWatcher)

        chatSendBtn.setOnClickListener { sendChatMessage() }
        chatCloseBtn.setOnClickListener {
            UIUtils.hideVirtualKeyboard(service, chatEditText)
            onKeyboardVisibilityChanged(false)
            chatEditText.clearFocus()
        }

        broadcastViewModel.chatMessageEvent.observe(service, Observer<Event<BroadcasterMessageEvent>> { event ->
            if (event != null) {
                val messageEvent = event.maybeGetContent()
                if (messageEvent != null) {
                    // Scroll to bottom when a message is added while no item is visible,
                    // when the last item is already visible, or when the list is refreshed.
                    val adapterLength = if (chatAdapter != null) chatAdapter!!.getItemCount() else 0
                    val layoutManager = chatList.getLayoutManager()
                    val lastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    // shouldScroll is computed before the adapter applies the event, so it
                    // reflects the list as the user saw it. With 20 items and the last visible at
                    // 19, 20 - 19 = 1 < 2 and the list follows; with the last visible at 15 the
                    // gap is 5 and it stays put unless the event is a REFRESH or an ADD while
                    // nothing is visible (position -1).
                    val shouldScroll = (messageEvent.eventType === EventType.ADD && lastVisibleItem < 0
                            || adapterLength - lastVisibleItem < 2
                            || messageEvent.eventType === EventType.REFRESH)


                    chatAdapter?.onBroadcasterMessageEvent(messageEvent)

                    if (shouldScroll) {
                        scrollToBottom()
                    }

                    // A negative position means there is no single message to mirror into the HUD.
                    if (messageEvent.position < 0) {
                        return@Observer
                    }

                    val chatMessage = if (chatAdapter != null) chatAdapter!!.getMessage(messageEvent.position) else null
                    if (chatMessage == null) {
                        return@Observer
                    }

                    // A second holder is created against chatContainer and is never added to
                    // chatList; it is switched to HUD mode, bound to the same position, and for
                    // additions handed to the view model.
                    val viewHolder = if (chatAdapter != null) chatAdapter!!.onCreateViewHolder(chatContainer, chatMessage.messageType.ordinal) else null
                    if (viewHolder != null) {
                        (viewHolder as BaseMessageViewHolder).setHUDMode()
                        chatAdapter?.onBindViewHolder(viewHolder, messageEvent.position)
                    }

                    if (messageEvent.eventType === EventType.ADD) {
                        broadcastViewModel.onChatHudViewHolderCreated(viewHolder)
                    }
                }
            }
        })

        // Requests the opposite of the current slow-mode state and ignores the response; the icon
        // changes only when the matching permission event comes back.
        chatSlowModeBtn.setOnClickListener { chatroom?.toggleSlowMode(!isSlowModeOn, Response.Listener<com.mirevio.mirevio.chat.dto.auth.Event> { event -> /* no op */ }) }

        broadcastViewModel.chatPermissionEvent.observe(service, Observer<Event<PermissionEvent>> { event ->
            if (event != null) {
                val permissionEvent = event.maybeGetContent()
                // Only SLOW_MODE permission events are handled, and their data must be non-null
                // for the double-bang to pass.
                if (permissionEvent != null && Role.fromString(permissionEvent.data!!.role) === Role.SLOW_MODE) {
                    isSlowModeOn = permissionEvent.data!!.basic
                    val activeDrawable = if (isSlowModeOn) R.drawable.ic_channel_slowmode_active else R.drawable.ic_channel_slowmode
                    chatSlowModeBtn.setImageResource(activeDrawable)
                }
            }
        })
    }

    /**
     * Switches the chat input between active and idle; the colour change and button swap run 150
     * ms later, and clearing the handler's queue first cancels a pending switch so a quick toggle
     * cannot let an older one land after a newer one.
     */
    private fun onKeyboardVisibilityChanged(isKeyboardShown: Boolean) {
        this.isKeyboardShown = isKeyboardShown
        chatEditText.setCursorVisible(isKeyboardShown)

        if (isKeyboardShown) {
            // The slow-mode button hides at once, and the delayed block hides it again in case a
            // pending idle block was still queued.
            chatSlowModeBtn.setVisibility(View.GONE)

            chatEditTextContainer.handler.removeCallbacksAndMessages(null)
            chatEditTextContainer.handler.postDelayed({
                UIUtils.animateColorChange(chatEditTextContainer, service.getResources().getColor(R.color.old_chat_edit_inactive_background),
                        service.getResources().getColor(R.color.old_chat_edit_active_background), true)
                UIUtils.animateColorChange(chatEditText, service.getResources().getColor(R.color.old_chat_edit_inactive_color),
                        service.getResources().getColor(R.color.old_chat_edit_active_background), true)
                chatSendBtn.setVisibility(View.VISIBLE)
                chatCloseBtn.setVisibility(View.VISIBLE)
                chatSlowModeBtn.setVisibility(View.GONE)

                // scroll to bottom
                scrollToBottom()
            }, 150L)
        } else {
            chatSlowModeBtn.setVisibility(View.VISIBLE)
            // Closing discards any unsent text.
            chatEditText.setText("")

            chatEditTextContainer.handler.removeCallbacksAndMessages(null)
            chatEditTextContainer.handler.postDelayed({
                UIUtils.animateColorChange(chatEditTextContainer, service.getResources().getColor(R.color.old_chat_edit_active_background),
                        service.getResources().getColor(R.color.old_chat_edit_inactive_background), true)
                UIUtils.animateColorChange(chatEditText, service.getResources().getColor(R.color.old_chat_edit_active_background),
                        service.getResources().getColor(R.color.old_chat_edit_inactive_color), true)
                chatSendBtn.setVisibility(View.INVISIBLE)
                chatCloseBtn.setVisibility(View.INVISIBLE)
                chatSlowModeBtn.setVisibility(View.VISIBLE)
            }, 150L)

            // Focus goes back to root so the overlay's back-key handling keeps working after the
            // chat input closes.
            root.requestFocus()
        }
    }

    /**
     * Empty input is ignored, while whitespace-only text is sent; the field is cleared before the
     * send so a failure does not restore the text.
     */
    private fun sendChatMessage() {
        val msg = chatEditText.getText().toString()
        if (!TextUtils.isEmpty(msg)) {
            chatEditText.setText("")
            chatroom?.sendMessage(msg,Response.Listener{ response ->
                if (response === ChatResponse.SUCCESS) {
                    return@Listener
                }

                var errorStringRes = R.string.send_message_error
                // Any response other than SUCCESS shows a toast: auth failure and bad whisper
                // syntax have their own messages, and every other result uses the generic one.
                if (response === ChatResponse.AUTH_FAILURE) {
                    errorStringRes = R.string.send_message_auth_error
                } else if (response === ChatResponse.BAD_SYNTAX) {
                    errorStringRes = R.string.bad_whisper_syntax
                }

                Toast.makeText(service, errorStringRes, Toast.LENGTH_SHORT).show()
            })
        }
    }

    private fun showBroadcastInfoEdit() {}

    companion object {

        /**
         * From Android O, apps must use TYPE_APPLICATION_OVERLAY for windows drawn over other
         * apps, so TYPE_PHONE is only used below that level.
         */
        val layoutParams: WindowManager.LayoutParams
            get() {
                val type =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        else WindowManager.LayoutParams.TYPE_PHONE

                // FLAG_NOT_FOCUSABLE is not set, so the window can take key input for the back key
                // and the text fields, and SOFT_INPUT_ADJUST_PAN pans it to keep the focused field
                // above the keyboard.
                @Suppress("DEPRECATION")
                val params = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        type,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT)

                params.gravity = Gravity.CENTER
                params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                return params
            }
    }
}
