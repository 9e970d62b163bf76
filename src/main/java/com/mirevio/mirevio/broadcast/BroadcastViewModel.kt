/*
 * Drives a screen-broadcast session: it gathers UI toggles, asks the server to stage a broadcast,
 * connects the stream, starts screen capture, and tears everything down again. The flow is a chain
 * of calls. onStartBroadcastClicked asks the UI for info, and onBroadcastInfoRetrieved stages the
 * broadcast on the server. onBroadcastStaged fetches the stream key and connects,
 * onMediaProjectionDataReady starts capture and chat, and stopBroadcast returns to IDLE. Private
 * state fields (state, broadcastId, camEnabled, isMenuVisible) decide which step may run and which
 * visibility events are posted. UI requests and results travel through MutableLiveData events, and
 * network work runs on the io scheduler with results observed on the main thread.
 */
package com.mirevio.mirevio.broadcast

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.mirevio.mirevio.FrameConsumer
import com.mirevio.mirevio.arch.Event
import com.mirevio.mirevio.auth.model.AuthRepository
import com.mirevio.mirevio.auth.model.FbPage
import com.mirevio.mirevio.auth.model.Realm
import com.mirevio.mirevio.auth.model.RealmState
import com.mirevio.mirevio.broadcast.model.BroadcastCameraHelper
import com.mirevio.mirevio.broadcast.model.BroadcastRepository
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper
import com.mirevio.mirevio.broadcast.model.MirevioWrapper
import com.mirevio.mirevio.broadcast.model.StagedBroadcastError
import com.mirevio.mirevio.broadcast.model.StagedBroadcastResponse
import com.mirevio.mirevio.broadcast.view.AutoFitTextureView
import com.mirevio.mirevio.chat.Chatroom
import com.mirevio.mirevio.chat.event.BroadcasterMessageEvent
import com.mirevio.mirevio.chat.event.PermissionEvent
import com.mirevio.mirevio.chat.holder.BaseMessageViewHolder
import com.mirevio.mirevio.event.MirevioNotifier
import com.mirevio.mirevio.game.model.Game
import com.mirevio.mirevio.user.UserRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

/**
 * The seven dependencies are injected, and the context is read only once, for display metrics,
 * during construction.
 */
class BroadcastViewModel(
    context: Context,
    private val mc: MirevioWrapper,
    private val cam: BroadcastCameraHelper,
    private val fc: FrameConsumerWrapper,
    private val authRepo: AuthRepository,
    private val userRepo: UserRepository,
    private val broadcastRepo: BroadcastRepository
) : ViewModel() {

    /**
     * Shown code moves IDLE to STAGING in onBroadcastInfoRetrieved, to STAGED in
     * onBroadcastStaged, to BROADCASTING in onMediaProjectionDataReady, and back to IDLE in
     * stopBroadcast or on a staging failure.
     */
    enum class BroadcastState {
        IDLE, STAGING, STAGED, BROADCASTING, ENDING
    }

    /**
     * Values are bits per second passed to mc.setMaxBitrate; AUTO carries the same number as HIGH.
     */
    enum class Bitrate(val value: Int) {
        LOW(768000), MID(1500000), HIGH(3000000), AUTO(3000000)
    }

    companion object {
        /**
         * Short side of the encoded frame; the long side is scaled from the display aspect ratio
         * into adjustedWidth.
         */
        const val MAX_SCREEN_HEIGHT_SUPPORTED = 720
    }

    /**
     * Holds every network subscription so kys can cancel pending staging, stream-key and chat
     * requests at once.
     */
    private val disposables = CompositeDisposable()
    private val camEnabledState = MutableLiveData<Boolean>()
    /**
     * Set false while a start is in progress, and true again after a staging failure or
     * stopBroadcast.
     */
    private val startBroadcastEnabledState = MutableLiveData<Boolean>()
    val micEnabledState = MutableLiveData<Boolean>()
    val chatHudEnabledState = MutableLiveData<Boolean>()
    val privacyFilterEnabledState = MutableLiveData<Boolean>()
    val fullscreenCamEnabledState = MutableLiveData<Boolean>()
    val realmStateChangedEvent = MutableLiveData<Event<Pair<Realm, RealmState>>>()
    val descriptionFieldEnabledState = MutableLiveData<Boolean>()
    val broadcastState = MutableLiveData<BroadcastState>()
    val menuVisibilityChangeEvent = MutableLiveData<Event<Int>>() // View.INVISIBLE or View.VISIBLE
    val camPreviewVisibilityChangeEvent = MutableLiveData<Event<Int>>() // View.INVISIBLE or View.VISIBLE
    /**
     * Event<Any> fields like this one carry no data; posting them is the whole signal to the UI.
     */
    val camPreviewViewRequestEvent = MutableLiveData<Event<Any>>()
    val broadcastInfoRequestEvent = MutableLiveData<Event<Any>>()
    val mediaProjectionDataRequestEvent = MutableLiveData<Event<Any>>()
    val showBroadcastSettingsEvent = MutableLiveData<Event<Any>>()
    val showChatEvent = MutableLiveData<Event<Any>>()
    val showBroadcastEditEvent = MutableLiveData<Event<Any>>()
    val showRealmLinkScreenEvent = MutableLiveData<Event<Any>>()
    /**
     * Triple of (running, game name, broadcast title); stopBroadcast posts false with two empty
     * strings.
     */
    val foregroundServiceStateEvent = MutableLiveData<Event<Triple<Boolean, String, String>>>()
    val stageBroadcastErrorEvent = MutableLiveData<Event<StagedBroadcastError>>()
    private val errorEvent = MutableLiveData<Event<Throwable>>()
    private val terminalErrorEvent = MutableLiveData<Event<Throwable>>()
    val kysEvent = MutableLiveData<Event<Any>>()

    // System settings
    private val width = context.resources.displayMetrics.widthPixels
    private val height = context.resources.displayMetrics.heightPixels
    private val dpi = context.resources.displayMetrics.densityDpi
    /**
     * Integer math keeps the display aspect ratio at a 720 short side, e.g. 1080x2340 gives
     * 2340*720/1080 = 1560, and 1440x2560 gives 1280.
     */
    private val adjustedWidth = (max(width, height) * MAX_SCREEN_HEIGHT_SUPPORTED / min(width, height)).toDouble().toInt()

    // App state
    private var micEnabled = true
    /**
     * Set true only in onCamPreviewViewRetrieved, after the camera is actually opened on a view.
     */
    private var camEnabled = false
    private var chatHudEnabled = false
    private var privacyFilterEnabled = false
    private var fullscreenCamEnabled = false
    /**
     * Read by onChatHudViewHolderCreated, so HUD messages are forwarded only while the menu is
     * hidden.
     */
    private var isMenuVisible = true
    /**
     * Starts null, so the first onBitRateSelected call always reaches mc.setMaxBitrate.
     */
    private var bitrate: Bitrate? = null
    /**
     * Only realms the user has clicked get entries, so a realm never toggled is not requested when
     * staging.
     */
    private val realmStateMap = HashMap<Realm, RealmState>()
    private var selectedGame: Game = Game.other()
    private var isMatureContent = false
    /**
     * Empty means nothing is staged on the server; onBroadcastStageFailed relies on this to decide
     * whether to end a broadcast.
     */
    private var broadcastId = ""
    private var broadcastTitle = ""
    private var state = BroadcastState.IDLE

    private var chatroom: Chatroom? = null
    private var screenCaptureFrameConsumer: FrameConsumer? = null
    private var mediaProjection: MediaProjection? = null
    @Suppress("DEPRECATION")
    private var virtualDisplay: VirtualDisplay? = null

    /** Chat related events */
    val chatMsgListingFetchedEvent = MutableLiveData<Event<Any>>()
    val chatMessageEvent = MutableLiveData<Event<BroadcasterMessageEvent>>()
    val chatPermissionEvent = MutableLiveData<Event<PermissionEvent>>()
    val chatHudMessageEvent = MutableLiveData<Event<BaseMessageViewHolder>>()

    /**
     * Posts the starting toggle values so observers see them before any click, then calls mc.load
     * ahead of mc.startGraph.
     */
    init {
        mc.load()
        camEnabledState.postValue(camEnabled)
        micEnabledState.postValue(micEnabled)
        chatHudEnabledState.postValue(chatHudEnabled)
        privacyFilterEnabledState.postValue(privacyFilterEnabled)
        fullscreenCamEnabledState.postValue(fullscreenCamEnabled)
        // Uses the same adjustedWidth x 720 size that the virtual display is later created with.
        mc.startGraph(adjustedWidth, MAX_SCREEN_HEIGHT_SUPPORTED)
        realmStateMap.clear()
        state = BroadcastState.IDLE
    }

    fun onScreenOrientationChanged(orientation: Int) {
    }

    val cameraEnabledState: MutableLiveData<Boolean>
        get() = camEnabledState

    val startBroadcastButtonState: MutableLiveData<Boolean>
        get() = startBroadcastEnabledState

    /**
     * Turning the camera on is two-step: this only requests a preview view, and
     * onCamPreviewViewRetrieved opens the camera once given one. Turning it off also leaves
     * fullscreen mode.
     */
    fun onCamClicked() {
        if (camEnabled) {
            closeCam()
            if (fullscreenCamEnabled)
                enableCamFullscreen(false)
        } else {
            camPreviewViewRequestEvent.postValue(Event(Any()))
        }
    }

    private fun closeCam() {
        cam.closeCamera()
        camEnabled = false
        camEnabledState.postValue(false)
        camPreviewVisibilityChangeEvent.postValue(Event(View.INVISIBLE))
    }

    /**
     * The preview stays hidden while broadcasting, even though the camera opens.
     */
    fun onCamPreviewViewRetrieved(view: AutoFitTextureView) {
        cam.openCamera(view)
        camEnabled = true
        camEnabledState.postValue(true)
        val visibility = if (state == BroadcastState.BROADCASTING) View.INVISIBLE else View.VISIBLE
        camPreviewVisibilityChangeEvent.postValue(Event(visibility))
    }

    fun onMicClicked() {
        micEnabled = !micEnabled
        mc.enableMic(micEnabled)
        micEnabledState.postValue(micEnabled)
    }

    fun onChatHudClicked() {
        chatHudEnabled = !chatHudEnabled
        chatHudEnabledState.postValue(chatHudEnabled)
    }

    fun onPrivacyFilterClicked() {
        privacyFilterEnabled = !privacyFilterEnabled
        mc.enablePrivacyFilter(privacyFilterEnabled)
        privacyFilterEnabledState.postValue(privacyFilterEnabled)
    }

    /**
     * Fullscreen toggles even when the camera is off; in that case a preview view is requested at
     * the same time.
     */
    fun onFullscreenCamClicked() {
        if (!camEnabled) camPreviewViewRequestEvent.postValue(Event(Any()))
        if (fullscreenCamEnabled) enableCamFullscreen(false) else enableCamFullscreen(true)
    }

    private fun enableCamFullscreen(enable: Boolean) {
        fullscreenCamEnabled = enable
        mc.enableFullscreenCam(enable)
        fullscreenCamEnabledState.postValue(enable)
    }

    fun onCamPreviewFrameMoved(left: Int, top: Int, right: Int, bottom: Int) {
    }

    /**
     * ACTIVE and INACTIVE swap and are recorded in realmStateMap; toggling YOUTUBE also enables or
     * disables the description field. UNLINKED and NEED_REAUTH only open the link screen and leave
     * the map unchanged.
     */
    fun onRealmButtonClicked(realm: Realm, currentState: RealmState) {
        when (currentState) {
            RealmState.ACTIVE -> {
                realmStateMap[realm] = RealmState.INACTIVE
                realmStateChangedEvent.postValue(Event(Pair(realm, RealmState.INACTIVE)))
                if (realm == Realm.YOUTUBE)
                    descriptionFieldEnabledState.postValue(false)
            }
            RealmState.INACTIVE -> {
                realmStateMap[realm] = RealmState.ACTIVE
                realmStateChangedEvent.postValue(Event(Pair(realm, RealmState.ACTIVE)))
                if (realm == Realm.YOUTUBE)
                    descriptionFieldEnabledState.postValue(true)
            }
            RealmState.UNLINKED, RealmState.NEED_REAUTH -> showRealmLinkScreenEvent.postValue(Event(Any()))
            else -> {} // do nothing
        }
    }

    /**
     * A null game falls back to Game.other(), whose bundle later forms part of the stream URI.
     */
    fun onGameSelected(game: Game?) {
        selectedGame = game ?: Game.other()
    }

    /**
     * Compares enum entries, not values, so switching between HIGH and AUTO still calls
     * setMaxBitrate with the same number.
     */
    fun onBitRateSelected(bitrate: Bitrate) {
        if (this.bitrate == bitrate) return
        this.bitrate = bitrate
        mc.setMaxBitrate(bitrate.value)
    }

    fun onMatureContentCheckboxClicked(isMatureContent: Boolean) {
        this.isMatureContent = isMatureContent
    }

    /**
     * Hides the camera preview along with the menu; onLogoClicked restores it only if the camera
     * is on and no broadcast is running.
     */
    fun onMenuCloseClicked() {
        camPreviewVisibilityChangeEvent.postValue(Event(View.INVISIBLE))
        menuVisibilityChangeEvent.postValue(Event(View.INVISIBLE))
        isMenuVisible = false
    }

    fun onLogoClicked() {
        if (camEnabled && state != BroadcastState.BROADCASTING) {
            camPreviewVisibilityChangeEvent.postValue(Event(View.VISIBLE))
        }
        menuVisibilityChangeEvent.postValue(Event(View.VISIBLE))
        isMenuVisible = true
    }

    fun onLogoRemoved() {
        kysEvent.postValue(Event(Any()))
    }

    /**
     * Only IDLE allows a start, so repeated taps during staging or broadcasting are ignored.
     */
    fun onStartBroadcastClicked() {
        if (state != BroadcastState.IDLE) return
        startBroadcastEnabledState.postValue(false)
        broadcastInfoRequestEvent.postValue(Event(Any()))
    }

    /**
     * Builds the realm list from entries marked ACTIVE. Staging then runs after the Facebook page
     * lookup, and success and failure go to onBroadcastStaged and onBroadcastStageFailed.
     */
    fun onBroadcastInfoRetrieved(title: String, description: String) {
        state = BroadcastState.STAGING
        // set active realms to request
        val realmsToRequest = ArrayList<Realm>()
        for (entry in realmStateMap) {
            val realm = entry.key
            val active = if (entry.value == RealmState.ACTIVE) true else false
            if (active) realmsToRequest.add(realm)
        }
        broadcastTitle = title

        disposables.add(getTargetFbPage(realmsToRequest)
            .flatMap { fbPage -> broadcastRepo.stageBroadcast(title, description, selectedGame, isMatureContent, realmsToRequest, fbPage) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onBroadcastStaged, ::onBroadcastStageFailed))
    }

    /**
     * Resolves to FbPage.empty() when FACEBOOK is not requested. Otherwise it returns the first
     * page with isSelected set, or FbPage.self() if no page is selected.
     */
    private fun getTargetFbPage(realms: ArrayList<Realm>): Single<FbPage> {
        if (!realms.contains(Realm.FACEBOOK)) return Single.just(FbPage.empty())
        return authRepo.getFbPages(false).flatMap { fbPages ->
            for (fbPage in fbPages) if (fbPage.isSelected) return@flatMap Single.just(fbPage)
            Single.just(FbPage.self())
        }
    }

    /**
     * broadcastId is stored before the stream-key request so that a key failure, routed to
     * onBroadcastStageFailed, can still end the staged broadcast on the server.
     */
    private fun onBroadcastStaged(response: StagedBroadcastResponse) {
        broadcastId = response.broadcastId
        state = BroadcastState.STAGED
        disposables.add(userRepo.getMyStreamKey()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ streamKey ->
                val uri = "rtmp://ingest.streaming.example/app?" +
                        "version=android-18.11.0012&" +
                        "stagedBroadcastId=${response.broadcastId}&" +
                        "bundle=${selectedGame.bundle}/$streamKey"
                // After connecting, screen capture waits for the UI to return projection data to
                // onMediaProjectionDataReady.
                mc.connect(uri)
                mediaProjectionDataRequestEvent.postValue(Event(Any()))
            }, ::onBroadcastStageFailed))
    }

    /**
     * Resets title and state to IDLE. Only HttpException failures have their error body parsed
     * into a StagedBroadcastError for the UI, and every path re-enables the start button.
     */
    private fun onBroadcastStageFailed(throwable: Throwable) {
        broadcastTitle = ""
        state = BroadcastState.IDLE
        // A broadcast staged before the failure will never go live, so it is ended on the server.
        if (broadcastId.isNotEmpty()) {
            disposables.add(broadcastRepo.endBroadcast(broadcastId)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.e(it) }))
            broadcastId = ""
        }
        if (throwable !is HttpException) {
            startBroadcastEnabledState.postValue(true)
            return
        }
        // The finally block re-enables the start button whether parsing succeeds, throws
        // IOException, or throws JsonSyntaxException.
        try {
            val stringError = throwable.response()?.errorBody()?.string()
            val stageBroadcastError = Gson().fromJson(stringError, StagedBroadcastError::class.java)
            stageBroadcastErrorEvent.postValue(Event(stageBroadcastError))
        } catch (ex: IOException) {
            Timber.e(ex, "response().errorBody.string()")
        } catch (ex: JsonSyntaxException) {
            Timber.e(ex, "Could not parse staged broadcast error")
        } finally {
            startBroadcastEnabledState.postValue(true)
        }
    }

    /**
     * A null projection returns early and leaves state at STAGED, with no capture started.
     */
    fun onMediaProjectionDataReady(mediaProjection: MediaProjection?) {
        if (mediaProjection == null) return
        this.mediaProjection = mediaProjection
        // API 34 wants a callback before any capture. A projection the system stops ends the broadcast.
        mediaProjection.registerCallback(object : MediaProjection.Callback() { override fun onStop() { if (this@BroadcastViewModel.mediaProjection === mediaProjection) stopBroadcast() } }, null)
        // The frame consumer is sized to the raw display, while the virtual display it receives is
        // created at adjustedWidth x 720.
        screenCaptureFrameConsumer = fc.getScreenCaptureFc(width, height).apply {
            mc.setScreenFrameConsumer(this.handle)
            @Suppress("DEPRECATION")
            virtualDisplay = mediaProjection.createVirtualDisplay("mc", adjustedWidth, MAX_SCREEN_HEIGHT_SUPPORTED,
                dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, this.surface, null, null)
        }
        // Chat starts only here, once capture is running; the camera preview is hidden for the
        // whole broadcast.
        state = BroadcastState.BROADCASTING
        broadcastState.postValue(BroadcastState.BROADCASTING)
        camPreviewVisibilityChangeEvent.postValue(Event(View.INVISIBLE))
        foregroundServiceStateEvent.postValue(Event(Triple(true, selectedGame.name, broadcastTitle)))
        showChatEvent.postValue(Event(Any()))
        initChat()
    }

    /**
     * Ending on the server is attempted first, and local teardown runs on success or failure, so
     * the UI never stays stuck in a live state.
     */
    fun onStopBroadcastClicked() {
        if (state == BroadcastState.IDLE) return
        disposables.add(broadcastRepo.endBroadcast(broadcastId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stopBroadcast() }, { throwable -> // onError
                Timber.e(throwable)
                stopBroadcast() // stop locally even if ending failed
            }))
    }

    /**
     * Shared by the stop button, the stream-ended event, screen-off and the projection's onStop.
     * It clears broadcastId, disconnects, releases capture objects and nulls them so a second call
     * does nothing further to them.
     */
    private fun stopBroadcast() {
        broadcastId = ""
        mc.disconnect()
        mc.stopScreenCapture()
        screenCaptureFrameConsumer?.close()
        screenCaptureFrameConsumer = null
        mediaProjection?.stop()
        mediaProjection = null
        virtualDisplay?.release()
        virtualDisplay = null
        startBroadcastEnabledState.postValue(true)
        foregroundServiceStateEvent.postValue(Event(Triple(false, "", "")))
        state = BroadcastState.IDLE
        broadcastState.postValue(BroadcastState.IDLE)

        // Settings are shown again and the menu is treated as visible. The preview returns only if
        // the camera was left on.
        showBroadcastSettingsEvent.postValue(Event(Any()))
        isMenuVisible = true
        val visibility = if (!camEnabled) View.INVISIBLE else View.VISIBLE
        camPreviewVisibilityChangeEvent.postValue(Event(visibility))
    }

    fun onSystemHomeButtonClicked() {
        onMenuCloseClicked()
    }

    fun onSystemBackButtonClicked() {
        onMenuCloseClicked()
    }

    /**
     * Any code other than 1 is ignored.
     */
    fun onStreamingLibEvent(eventCode: Int) {
        // event code 1: the stream has ended
        if (eventCode == 1) {
            stopBroadcast()
            return
        }
    }

    /**
     * Stops locally without calling endBroadcast on the server.
     */
    fun onScreenOffEvent() {
        stopBroadcast()
    }

    /**
     * Clearing the ViewModel performs the same full teardown as an explicit kys call.
     */
    override fun onCleared() = kys()

    /**
     * Releases everything, including resources that survive stopBroadcast: the notifier
     * subscription, the chat listener and chatroom, all pending subscriptions, mc and the camera
     * helper.
     */
    fun kys() {
        MirevioNotifier.unsubscribe(this)
        chatroom?.apply {
            removeEventCallback(chatEventListener)
            destroy()
        }
        disposables.dispose()
        mc.stop()
        cam.kys()
        screenCaptureFrameConsumer?.close()
        mediaProjection?.stop()
        virtualDisplay?.release()
    }

    /**
     * The notifier subscription made here is paired with the unsubscribe in kys.
     */
    fun setChatroom(ref: Chatroom?) {
        chatroom = ref?.apply { setIsForBroadcaster(true) }
        MirevioNotifier.subscribe(this)
    }

    /**
     * Chat is initialised with the current user's chatroom id and oid. Fetch errors are only
     * printed, so the broadcast continues without chat.
     */
    private fun initChat() {
        chatroom?.addEventCallback(chatEventListener)
        disposables.add(userRepo.getMe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ me ->
                chatroom?.init(me.channel?.chatroomId, me.oid)
            }, { it.printStackTrace() }))
    }

    @Subscribe
    fun onChatMessageEvent(message: BroadcasterMessageEvent) {
        chatMessageEvent.postValue(Event(message))
    }

    @Subscribe
    fun onChatPermissionEvent(permEvent: PermissionEvent) {
        chatPermissionEvent.postValue(Event(permEvent))
    }

    /**
     * A holder is forwarded only while the menu is hidden and the chat HUD is on; a null holder is
     * dropped.
     */
    fun onChatHudViewHolderCreated(holder: BaseMessageViewHolder?) {
        if (!isMenuVisible && chatHudEnabled) {
            holder?.also { chatHudMessageEvent.postValue(Event(it)) }
        }
    }

    /**
     * Of these callbacks, only a fetched message listing reaches the UI; the others are no-ops.
     */
    private val chatEventListener = object: Chatroom.EventListener {
        override fun onPubsubInitialized() { }

        override fun onMessageListingFetched() {
            chatMsgListingFetchedEvent.postValue(Event(Any()))
        }

        override fun onMessageListingFailed() { }

        override fun onConnectionLost() { }

        override fun onRetryingConnection() { }

        override fun onReconnected() { }

    }

}
