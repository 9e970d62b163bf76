/*
 * Runs a lifecycle-aware service that hosts floating overlay views for a screen broadcast: a menu,
 * a logo, a camera preview and a chat head. It passes their input to a BroadcastViewModel and
 * turns the view model's one-shot events back into service work, such as foreground notifications,
 * handing over media projection data, error dialogs and activity launches. onCreate injects
 * dependencies, builds both view models and subscribes to the service-wide events. An ACTION_START
 * intent then registers the system-event receiver, stores the media projection result and creates
 * the overlay views. All LiveData observers are tied to this service's lifecycle, and kys tears
 * everything down, either when the view model asks for it or in onDestroy.
 */
package com.mirevio.mirevio.broadcast

import android.animation.Animator
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.arch.lifecycle.LifecycleService
import android.arch.lifecycle.Observer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewAnimationUtils
import android.view.WindowManager

import timber.log.Timber
import com.f2prateek.rx.preferences.Preference
import com.mirevio.mirevio.R
import com.mirevio.mirevio.auth.AuthViewModel
import com.mirevio.mirevio.auth.view.AuthActivity
import com.mirevio.mirevio.broadcast.model.StagedBroadcastError
import com.mirevio.mirevio.broadcast.view.BroadcastMenu
import com.mirevio.mirevio.broadcast.view.CamPreviewFrame
import com.mirevio.mirevio.broadcast.view.ChatHead
import com.mirevio.mirevio.broadcast.view.LogoView
import com.mirevio.mirevio.chat.Chatroom
import com.mirevio.mirevio.data.model.User
import com.mirevio.mirevio.game.model.GameRepository
import dagger.android.AndroidInjection

import javax.inject.Inject
import javax.inject.Provider

class BroadcastService2 : LifecycleService() {
  @Inject
  lateinit var viewModelFactory: BroadcastViewModelFactory
  @Inject
  lateinit var chatroomProvider: Provider<Chatroom>

  @Inject
  lateinit var gameRepository: GameRepository
  /**
   * Not read here; it is passed straight into BroadcastMenu.
   */
  @Inject
  lateinit var myUserPref: Preference<User?>

  companion object {
    const val ACTION_START = "action_start"
    const val ACTION_STOP = "action_stop"
    // Registered in the receiver's filter and handled by EventReceiver, which reads an int "code"
    // extra from it.
    const val ACTION_SERVICE_STATUS = "action_service_status"

    private const val ARG_MEDIA_PROJECTION_CODE = "arg_media_projection_code"
    private const val ARG_MEDIA_PROJECTION_DATA = "arg_media_projection_data"

    private const val FOREGROUND_NOTIFICATION_ID = 0xF900

    // Packs the media projection result code and data intent. onStartCommand reads them back, with
    // 0 and null as defaults when an extra is missing.
    fun getStartIntent(context: Context, mediaProjCode: Int, mediaProjIntent: Intent?): Intent {
      return Intent(context, BroadcastService2::class.java)
          .apply {
            action = ACTION_START
            putExtra(ARG_MEDIA_PROJECTION_CODE, mediaProjCode)
            putExtra(ARG_MEDIA_PROJECTION_DATA, mediaProjIntent)
          }
    }
  }

  /**
   * Filled once in init and used each time EventReceiver is registered on ACTION_START.
   */
  private val intentFilter = IntentFilter()

  private lateinit var authViewModel: AuthViewModel
  private lateinit var broadcastViewModel: BroadcastViewModel
  private var chatroom: Chatroom? = null

  private var mediaProjCode: Int = 0

  /**
   * Stays null until an ACTION_START intent carries projection data; while it is null, projection
   * requests from the view model are dropped.
   */
  private var mediaProjIntent: Intent? = null

  private var menu: BroadcastMenu? = null

  private var logoView: LogoView? = null

  private var camPreview: CamPreviewFrame? = null
  private var chatHead: ChatHead? = null

  private var eventReceiver: BroadcastReceiver? = null

  /**
   * Keeps registration and unregistration paired, so a repeated ACTION_START or a second kys call
   * does not register or unregister twice.
   */
  private var isReceiverRegistered = false

  init {
    intentFilter.apply {
      addAction(Intent.ACTION_SCREEN_OFF)
      addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
      addAction(ACTION_SERVICE_STATUS)
    }
  }

  override fun onCreate() {
    // Injection runs first, so the lateinit fields are set before the lines below read them.
    AndroidInjection.inject(this)
    super.onCreate()

    authViewModel = viewModelFactory.create(AuthViewModel::class.java)
    broadcastViewModel = viewModelFactory.create(BroadcastViewModel::class.java)
    // This one instance is shared with the view model and the menu, and it is destroyed in kys.
    chatroom = chatroomProvider.get()
    broadcastViewModel.setChatroom(chatroom)

    // Only whether maybeGetContent returns non-null matters; the event's value is never inspected.
    // Views are torn down before the service stops itself.
    broadcastViewModel
        .kysEvent
        .observe(this, Observer { event ->
          if (event != null && event.maybeGetContent() != null) {
            kys()
            stopSelf()
          }
        })

    broadcastViewModel
        .mediaProjectionDataRequestEvent
        .observe(this, Observer { event ->
          if (event != null && event.maybeGetContent() != null) {
            // Without stored projection data, onMediaProjectionDataReady is never called for this
            // request.
            mediaProjIntent?.let {
              val mgr = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
              val data = mgr.getMediaProjection(mediaProjCode, it)
              broadcastViewModel.onMediaProjectionDataReady(data)
            }
          }
        })

    broadcastViewModel
        .foregroundServiceStateEvent
        .observe(this, Observer { event ->
          if (event != null) {
            // The first value chooses start or stop. The second and third values go to whichever
            // startForeground overload matches their types, and stopForeground(true) also removes
            // the notification.
            event.maybeGetContent()?.let {
              if (it.first) {
                startForeground(it.second, it.third)
              } else {
                stopForeground(true)
              }
            }
          }
        })

    broadcastViewModel
        .stageBroadcastErrorEvent
        .observe(this, Observer { event ->
          if (event != null) {
            event.maybeGetContent()?.let {
              // The title joins the error message and the realm name, e.g. message "Quota
              // exceeded" with realm display name "Main" gives "Quota exceeded (Main)".
              val errorMessage = "${it.message} (${it.realm.displayName()})"

              val messageRes = when (it.errorType) {
                StagedBroadcastError.Type.LIVE_STREAMING_DISABLED -> R.string.stage_error_google_streaming_disabled

                StagedBroadcastError.Type.UNKNOWN -> R.string.stage_error_message_default
              }

              // The dialog is built on the application context because a service has no activity
              // window; the window type set below makes it an overlay.
              val alert = AlertDialog.Builder(applicationContext, R.style.Theme_AppCompat_Dialog)
                  .setTitle(errorMessage)
                  .setMessage(messageRes)
                  .setCancelable(true)
                  .setPositiveButton(R.string.ok, { dialog, _ -> dialog.dismiss() })
                  .create()

              // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
              // TYPE_PHONE. Either type needs the draw-over-other-apps permission.
              val dialogType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
              } else {
                WindowManager.LayoutParams.TYPE_PHONE
              }
              alert.window?.setType(dialogType)
              alert.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
              alert.show()
            }
          }
        })

    broadcastViewModel
        .showRealmLinkScreenEvent
        .observe(this, Observer {
          if (it != null && it.maybeGetContent() != null) {
            val intent = AuthActivity.showRealmLink(applicationContext)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
          }
        })
  }

  /**
   * Releases the overlay views first, then the view model and the chatroom. The receiver is
   * unregistered only if it is registered, and the flag is cleared so a later call skips that
   * step.
   */
  private fun kys() {
    menu?.kys()
    logoView?.kys()
    camPreview?.kys()
    chatHead?.kys()
    broadcastViewModel.kys()
    chatroom?.destroy()

    if (isReceiverRegistered && eventReceiver != null) {
      unregisterReceiver(eventReceiver)
      eventReceiver = null
      isReceiverRegistered = false
    }
  }

  /**
   * Builds the ongoing broadcast notification with a stop action and promotes the service to the
   * foreground under FOREGROUND_NOTIFICATION_ID.
   */
  private fun startForeground(title: String, text: String) {
    // From API 26 a notification must name a channel, so the channel is created or refreshed
    // first.
    val notificationBuilder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationCompat.Builder(this, createNotificationChannel())
    } else {
      NotificationCompat.Builder(this)
    }
    notificationBuilder.apply {

      setContentTitle(title)
      setContentText(text)
      setSubText(getString(R.string.broadcast_notification_subtext))

      // Shows the time elapsed since the notification was posted, in place of a fixed timestamp.
      setUsesChronometer(true)

      setColorized(true)
      color = resources.getColor(R.color.yellow_base)

      setStyle(NotificationCompat.BigTextStyle())

      setSmallIcon(R.drawable.ic_notification)

      // add an action for stopping the broadcast
      val stopIntent = Intent(applicationContext, BroadcastService2::class.java).apply {
        action = ACTION_STOP
      }
      // Tapping the action sends ACTION_STOP back to onStartCommand of this service.
      val pendingIntent: PendingIntent = PendingIntent.getService(applicationContext, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE)

      addAction(
          NotificationCompat.Action(
              R.drawable.ic_braodcast_notification_stop,
              getString(R.string.broadcast_notification_action_stop),
              pendingIntent
          )
      )
    }

    startForeground(FOREGROUND_NOTIFICATION_ID, notificationBuilder.build())
  }

  /**
   * Creating a channel whose id already exists does not add a second channel. The id is returned
   * so the builder can attach to it.
   */
  @TargetApi(Build.VERSION_CODES.O)
  private fun createNotificationChannel(): String {
    val notificationMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    val channelId = getString(R.string.broadcast_notification_channel_id)
    val channelName = getString(R.string.broadcast_notification_name)
    val channelDescription = getString(R.string.broadcast_notification_description)
    val channelImportance = NotificationManager.IMPORTANCE_DEFAULT

    val notificationChannel = NotificationChannel(channelId, channelName, channelImportance).apply {
      description = channelDescription
      lightColor = getColor(R.color.yellow_base)
      enableLights(true)
      enableVibration(true)
    }

    notificationMgr.createNotificationChannel(notificationChannel)

    return channelId
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // The super call lets LifecycleService move its lifecycle forward. A null intent (a system
    // restart) does nothing and asks not to be restarted.
    super.onStartCommand(intent, flags, startId)
    intent ?: return Service.START_NOT_STICKY

    // A missing action becomes "" and falls through to the logged else branch.
    val action = intent.action ?: ""
    when (action) {
      ACTION_START -> {
        if (!isReceiverRegistered) {
          eventReceiver = EventReceiver(broadcastViewModel)
          // From API 33 the receiver is registered as not exported. Older versions instead require
          // senders to hold a package-scoped permission.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(eventReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED) else registerReceiver(eventReceiver, intentFilter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
          isReceiverRegistered = true

        }

        mediaProjCode = intent.getIntExtra(ARG_MEDIA_PROJECTION_CODE, 0)
        mediaProjIntent = intent.getParcelableExtra(ARG_MEDIA_PROJECTION_DATA)

        // Existing views are reused. initM runs before the broadcastState observer below, so
        // logoView is set when that observer first fires.
        initMenu()
        initCamPreview()
        initM()
        initChatHud()

        broadcastViewModel
            .broadcastState
            .observe(this, Observer { state ->
              if (state != null && logoView != null) {
                when (state) {
                  BroadcastViewModel.BroadcastState.IDLE -> logoView!!.reset()
                  BroadcastViewModel.BroadcastState.BROADCASTING -> logoView!!.setOnline()
                  else -> Timber.i("Unsupported broadcast state ${state.name}")
                }
              }
            })
        // Every branch returns START_NOT_STICKY, so the system does not recreate the service after
        // killing it.
        return Service.START_NOT_STICKY
      }
      ACTION_STOP -> {
        broadcastViewModel.onStopBroadcastClicked()
        return Service.START_NOT_STICKY
      }
      else -> {
        Timber.e("Unsupported service action: $action")
        return Service.START_NOT_STICKY
      }
    }
  }

  private fun initMenu() {
    // create the menu if needed
    if (menu == null) {
      menu = BroadcastMenu(this, authViewModel, broadcastViewModel, gameRepository, chatroom, myUserPref)
    }

    // listen for menu events
    broadcastViewModel
        .menuVisibilityChangeEvent
        .observe(this, Observer { event ->
          if (event != null) {
            event.maybeGetContent()?.let {
              if (menu != null) {
                when (it) {
                  // Animates only on a real change: hiding needs a visible menu and showing needs
                  // a hidden one.
                  View.GONE, View.INVISIBLE -> if (menu!!.isVisible) {
                    animateHideMenu()
                  }
                  View.VISIBLE -> if (!menu!!.isVisible) {
                    animateShowMenu()
                  }
                }
              }
            }
          }
        })
  }

  /**
   * Swaps the logo for the menu at once; only hiding is animated.
   */
  private fun animateShowMenu() {
    logoView?.hide()
    menu?.show()
  }

  private fun animateHideMenu() {
    // The circle centres on the logo, e.g. logo x=100 and width 60 give xLocation 130. A menu of
    // 800x1200 gives a radius of 1200, shrinking to 0.
    val xLocation = (logoView?.layoutParams?.x ?: 0) + ((logoView?.width ?: 0) / 2)
    val yLocation = (logoView?.layoutParams?.y ?: 0) + ((logoView?.height ?: 0) / 2)
    val width = (menu?.rootView?.width ?: 0)
    val height = (menu?.rootView?.height ?: 0)

    val radius = Math.max(width, height).toFloat()
    val anim = ViewAnimationUtils.createCircularReveal(menu?.rootView, xLocation, yLocation, radius, 0f)
    anim.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator?) {
      }

      // The views swap only when the collapse ends, so the menu stays on screen while it animates.
      override fun onAnimationEnd(animation: Animator?) {
        menu?.hide()
        logoView?.show()
      }

      override fun onAnimationCancel(animation: Animator?) {
      }

      override fun onAnimationStart(animation: Animator?) {
      }
    })
    // Duration in milliseconds.
    anim.duration = 350
    anim.start()
  }

  private fun initM() {
    // create the floating logo if needed
    if (logoView == null) {
      logoView = LogoView(this)
    }

    logoView?.setOnClickListener({
      broadcastViewModel.onLogoClicked()
    })

    logoView?.setEventListener(object : LogoView.EventListener {
      override fun onStartedMoving() {
      }

      override fun onStoppedMoving() {
      }

      // Removing the logo is reported to the view model, which decides what follows.
      override fun onGoingAway() {
        broadcastViewModel.onLogoRemoved()
      }

    })
  }

  private fun initChatHud() {
    if (chatHead == null) {
      chatHead = ChatHead(this)
    }

    broadcastViewModel
        .chatHudMessageEvent
        .observe(this, Observer { event ->
          if (event != null) {
            event.maybeGetContent()?.let {
              System.out.println("adding chat message to chat hud")
              // Moves the chat head next to the logo's current position before each message, so it
              // follows the logo as it is dragged.
              updateChatHeadLocation()
              chatHead?.addChatMessage(it.itemView)

            }
          }
        })
  }

  private fun updateChatHeadLocation() {
    val location = IntArray(2)
    logoView?.let {
      it.getLocationOnScreen(location)

      // Puts the chat head at the logo's right edge and raises it by half the logo's height, e.g.
      // logo at (50, 400) sized 80x80 gives (130, 360).
      var x = location[0] + it.width
      var y = location[1] - (it.height / 2)

      chatHead?.updateLocation(x, y)
    }
  }

  private fun initCamPreview() {
    if (camPreview == null) {
      camPreview = CamPreviewFrame(this)
    }

    camPreview?.setCallback(object : CamPreviewFrame.Callback {
      // Drag positions and deltas go to the view model without changes.
      override fun onMoved(x: Int, y: Int, dX: Int, dY: Int) {
        broadcastViewModel.onCamPreviewFrameMoved(x, y, dX, dY)
      }
    })

    broadcastViewModel
        .camPreviewViewRequestEvent
        .observe(this, Observer { event ->
          if (event != null && event.maybeGetContent() != null) {
            camPreview?.let {
              // Answers the view model's request with the preview's TextureView, which serves as
              // the camera's render target.
              broadcastViewModel.onCamPreviewViewRetrieved(it.getTextureView())
            }
          }
        })

    broadcastViewModel
        .camPreviewVisibilityChangeEvent
        .observe(this, Observer { event ->
          if (event != null) {
            event.maybeGetContent()?.let { visibility ->
              camPreview?.let {
                when (visibility) {
                  View.VISIBLE -> it.show()
                  View.INVISIBLE, View.GONE -> it.hide()
                }
              }
            }
          }
        })
  }

  /**
   * The view model gets the new orientation, then the preview is flipped to match.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    broadcastViewModel.onScreenOrientationChanged(newConfig.orientation)
    camPreview?.flip()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Teardown runs after super.onDestroy, so the views and the receiver are released as the
    // service ends.
    kys()
  }

  /**
   * Holds only the view model and maps each system or streaming broadcast to one view model call.
   */
  class EventReceiver(private val broadcastViewModel: BroadcastViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      intent ?: return

      when (intent.action) {
        Intent.ACTION_SCREEN_OFF -> broadcastViewModel.onScreenOffEvent()

        Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
          val reason = intent.getStringExtra("reason")
          // Only the "homekey" reason is forwarded; any other reason for closing system dialogs is
          // ignored.
          if (reason == "homekey") {
            broadcastViewModel.onSystemHomeButtonClicked()
          }
        }

        BroadcastService2.ACTION_SERVICE_STATUS -> {
          // A missing code reaches the view model as 0.
          val errorCode = intent.getIntExtra("code", 0)
          broadcastViewModel.onStreamingLibEvent(errorCode)
        }

        else -> Timber.w("Unknown event action: ${intent.action}")
      }
    }
  }
}
