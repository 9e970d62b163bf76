package com.mirevio.mirevio.broadcast;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;

import com.android.volley.Response;
import com.f2prateek.rx.preferences.Preference;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirevio.mirevio.FrameConsumer;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.auth.model.FbPage;
import com.mirevio.mirevio.auth.model.Realm;
import com.mirevio.mirevio.auth.model.RealmDao;
import com.mirevio.mirevio.auth.model.RealmUser;
import com.mirevio.mirevio.broadcast.model.BroadcastCameraHelper;
import com.mirevio.mirevio.broadcast.model.CampaignTimerHelper;
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;
import com.mirevio.mirevio.broadcast.model.StagedBroadcastResponse;
import com.mirevio.mirevio.broadcast.view.CamPreviewFrame;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.game.model.Game;
import com.mirevio.mirevio.game.model.GameRepository;
import com.mirevio.mirevio.legacy.MainActivity;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.BasicBroadcast;
import com.mirevio.mirevio.studio.model.CampaignRepository;
import com.mirevio.mirevio.studio.model.CampaignSpot;
import com.mirevio.mirevio.studio.model.StudioApi;
import com.mirevio.mirevio.studio.model.UserExecution;
import com.mirevio.mirevio.user.UserRepository;
import com.mirevio.mirevio.user.model.Me;

import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import dagger.android.AndroidInjection;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * The service of a campaign broadcast (the old path): broadcast_legacy.BroadcastActivity starts it
 * with the screen capture grant and the campaign execution. It shows the old BroadcastMenu,
 * stages the broadcast with the campaign's ids and the linked platforms, streams the screen (and
 * the camera when on) through MirevioWrapper, plays the campaign's spots while live, and ends the
 * broadcast when asked.
 */
public class BroadcastService extends Service {

    public static final String ACTION_START = "action_start";
    public static final String ACTION_STOP = "action_stop";
    /**
     * Sent through BroadcastInterface with a boolean "code": true expands the menu, false
     * collapses it (ChatUserMenu does so before opening a profile).
     */
    public static final String ACTION_EXPAND_MENU = "action_expand_menu";
    /**
     * Sent by the streaming library through BroadcastInterface with an int "code"; 1 means the
     * stream has ended.
     */
    public static final String ACTION_SERVICE_STATUS = "action_service_status";

    private static final String ARG_MEDIA_PROJECTION_CODE = "arg_media_projection_code";
    private static final String ARG_MEDIA_PROJECTION_DATA = "arg_media_projection_data";
    private static final String ARG_CAMPAIGN_USER_EXECUTION = "arg_key_campaign_user_execution";

    private static final int FOREGROUND_NOTIFICATION_ID = 0xF901;

    /**
     * True from onCreate to onDestroy.
     */
    private static boolean running = false;

    // Set by BroadcastService_MembersInjector, so none of these may be private.
    UserRepository userRepo;
    CampaignRepository campaignRepo;
    GameRepository gameRepo;
    Provider<Chatroom> chatroomProvider;
    Preference<User> myUserPref;
    RealmDao realmUserDao;
    BroadcastApi broadcastApi;
    UserApi userApi;
    StudioApi studioApi;
    Preference<Integer> landingSitePref;

    /**
     * Both wrappers keep no state of their own; they reach the one streaming library.
     */
    private final MirevioWrapper mc = new MirevioWrapper();
    private final FrameConsumerWrapper fc = new FrameConsumerWrapper();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private BroadcastCameraHelper cameraHelper;
    private CamPreviewFrame camPreview;
    private Chatroom chatroom;
    private BroadcastMenu menu;
    private BroadcastReceiver eventReceiver;

    private int mediaProjCode;
    private Intent mediaProjData;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private FrameConsumer screenCaptureFrameConsumer;

    private long executionId = -1L;
    private UserExecution execution;
    private List<CampaignSpot> spots = Collections.emptyList();
    private CampaignTimerHelper campaignTimer;

    private String broadcastId = "";
    private String broadcastTitle = "";
    private Game broadcastGame = Game.Companion.other();
    private boolean broadcasting = false;
    private boolean camEnabled = false;
    private boolean micEnabled = true;
    private boolean privacyFilterEnabled = false;
    private boolean fullscreenCamEnabled = false;

    public static Intent getStartIntent(Context context, int mediaProjCode, Intent mediaProjData, long executionId) {
        return new Intent(context, BroadcastService.class)
                .setAction(ACTION_START)
                .putExtra(ARG_MEDIA_PROJECTION_CODE, mediaProjCode)
                .putExtra(ARG_MEDIA_PROJECTION_DATA, mediaProjData)
                .putExtra(ARG_CAMPAIGN_USER_EXECUTION, executionId);
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
        running = true;
        BroadcastInterface.setAppContext(getApplicationContext());

        // The canvas is the screen with its short side scaled to the supported height.
        mc.load();
        mc.startGraph(getAdjustedWidth(), BroadcastViewModel.MAX_SCREEN_HEIGHT_SUPPORTED);
        cameraHelper = new BroadcastCameraHelper(this, mc, fc);

        chatroom = chatroomProvider.get();
        chatroom.setIsForBroadcaster(true);

        eventReceiver = new EventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(ACTION_EXPAND_MENU);
        filter.addAction(ACTION_SERVICE_STATUS);
        // The actions come from this app (BroadcastInterface) and the system, so the receiver is
        // not exported; before API 33 only senders holding this app's signature permission reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(eventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(eventReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private int getAdjustedWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return longSide * BroadcastViewModel.MAX_SCREEN_HEIGHT_SUPPORTED / shortSide;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return START_NOT_STICKY;
        String action = intent.getAction() == null ? "" : intent.getAction();
        switch (action) {
            case ACTION_START:
                mediaProjCode = intent.getIntExtra(ARG_MEDIA_PROJECTION_CODE, 0);
                mediaProjData = intent.getParcelableExtra(ARG_MEDIA_PROJECTION_DATA);
                executionId = intent.getLongExtra(ARG_CAMPAIGN_USER_EXECUTION, -1L);
                if (menu == null) {
                    menu = new BroadcastMenu(this, chatroom, gameRepo, myUserPref);
                }
                if (camPreview == null) {
                    camPreview = new CamPreviewFrame(this);
                }
                loadCampaign();
                break;
            case ACTION_STOP:
                stopBroadcast();
                break;
            default:
                Timber.e("Unsupported service action: %s", action);
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * Fetches the execution, then its campaign's spots (from the store, or the studio server when
     * none are stored). Without an execution the broadcast is a plain one.
     */
    private void loadCampaign() {
        if (executionId < 0) return;
        disposables.add(studioApi.getExecution(executionId)
                .map(userExecution -> {
                    spots = campaignRepo.getSpots(userExecution.getCampaignId());
                    return userExecution;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(userExecution -> {
                    execution = userExecution;
                    if (menu != null) {
                        menu.setCampaignTitle(userExecution.getCampaignTitle());
                    }
                }, throwable -> Timber.w(throwable, "Could not load campaign execution %d", executionId)));
    }

    /**
     * The user's channels, for the stream key; handed to the listener on the main thread.
     */
    void loadStreams(Response.Listener listener) {
        subscriptions.add(userApi.getUserChannel()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(listener::onResponse, throwable -> {
                    Timber.w(throwable, "Could not load the user's channels");
                    listener.onResponse(null);
                }));
    }

    // ---------------------------------------------------------------------------------------------
    // The broadcast

    /**
     * Stages the broadcast (with the campaign's ids and the linked platforms), connects the stream
     * and starts the screen capture. onStarted gets the broadcast and the chat of the user's channel
     * on the main thread; onFailed runs there when any step fails.
     */
    void startBroadcast(String title, Game game, boolean mature, String streamKey,
                        Response.Listener<BasicBroadcast> onStarted, Runnable onFailed) {
        if (broadcasting) return;
        broadcastTitle = title;
        broadcastGame = game;
        disposables.add(Single.fromCallable(() -> buildStageBody(title, game, mature))
                .flatMap(body -> Single.fromCallable(() -> broadcastApi.stageBroadcast(body).toBlocking().first()))
                .flatMap(response -> {
                    broadcastId = response.broadcastId;
                    return userRepo.getMe();
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(me -> {
                    if (!connect(streamKey)) {
                        // The staged broadcast will never go live, so it is ended right away.
                        endOnServer();
                        onFailed.run();
                        return;
                    }
                    onStarted.onResponse(toBasicBroadcast(me));
                }, throwable -> {
                    Timber.w(throwable, "Could not start the broadcast");
                    endOnServer();
                    onFailed.run();
                }));
    }

    /**
     * Runs on a background thread: the linked platforms are read from the store.
     */
    private JsonObject buildStageBody(String title, Game game, boolean mature) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("description", "");
        body.addProperty("gameId", game.getId());
        body.addProperty("mature", mature);
        body.addProperty("saveForLater", false);
        JsonArray destinations = new JsonArray();
        boolean facebook = false;
        for (RealmUser realmUser : realmUserDao.getRealmUsers()) {
            destinations.add(realmUser.getRealm().nameData());
            facebook |= realmUser.getRealm() == Realm.FACEBOOK;
        }
        if (destinations.size() > 0) {
            body.add("destinations", destinations);
        }
        if (facebook) {
            for (FbPage fbPage : realmUserDao.getFbPages()) {
                if (fbPage.isSelected() && !fbPage.isEmpty()) {
                    body.addProperty("facebookPageId", fbPage.getId());
                    break;
                }
            }
        }
        if (executionId > -1) {
            // The execution is known by the time the user starts; its campaign id is sent with it.
            if (execution != null) {
                body.addProperty("glgpCampaignId", execution.getCampaignId());
            }
            body.addProperty("glgpExecutionId", executionId);
        }
        return body;
    }

    private BasicBroadcast toBasicBroadcast(Me me) {
        BasicBroadcast broadcast = new BasicBroadcast();
        broadcast.id = broadcastId;
        broadcast.channelId = me.getOid();
        broadcast.chatroomObjectId = me.getChannel() == null ? null : me.getChannel().getChatroomId();
        return broadcast;
    }

    /**
     * Connects to the ingest with the staged broadcast, then draws the screen into the stream.
     */
    private boolean connect(String streamKey) {
        if (mediaProjData == null) return false;
        // The foreground service has to run before the projection is taken (API 29+).
        startForeground(broadcastGame.getName(), broadcastTitle);
        MediaProjectionManager mgr = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        mediaProjection = mgr.getMediaProjection(mediaProjCode, mediaProjData);
        if (mediaProjection == null) {
            stopForeground(true);
            return false;
        }
        // API 34 wants a callback before any capture. A projection the system stops (the user
        // revoked it) ends the broadcast; our own stop() finds the field already cleared.
        final MediaProjection projection = mediaProjection;
        mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                if (mediaProjection == projection) stopBroadcast();
            }
        }, null);

        String uri = "rtmp://ingest.streaming.example/app?" +
                "version=android-18.11.0012&" +
                "stagedBroadcastId=" + broadcastId + "&" +
                "bundle=" + broadcastGame.getBundle() + "/" + streamKey;
        mc.connect(uri);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The consumer is registered before the virtual display starts drawing into its surface.
        screenCaptureFrameConsumer = fc.getScreenCaptureFc(metrics.widthPixels, metrics.heightPixels);
        mc.setScreenFrameConsumer(screenCaptureFrameConsumer.getHandle());
        virtualDisplay = mediaProjection.createVirtualDisplay("mc", getAdjustedWidth(),
                BroadcastViewModel.MAX_SCREEN_HEIGHT_SUPPORTED, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, screenCaptureFrameConsumer.getSurface(), null, null);

        broadcasting = true;
        // The preview is not part of what viewers should see twice, so it hides while live.
        if (camPreview != null) camPreview.hide();
        startCampaign();
        return true;
    }

    /**
     * Ends the broadcast on the server and stops streaming. Also runs when the stream ends on its
     * own or the screen goes off; without a running broadcast it does nothing.
     */
    void stopBroadcast() {
        if (!broadcasting) return;
        broadcasting = false;
        endOnServer();
        stopCampaign();
        mc.disconnect();
        mc.stopScreenCapture();
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (screenCaptureFrameConsumer != null) {
            screenCaptureFrameConsumer.close();
            screenCaptureFrameConsumer = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        stopForeground(true);
        if (camEnabled && camPreview != null) camPreview.show();
        if (menu != null) menu.onBroadcastStopped();
    }

    private void endOnServer() {
        MirevioNetwork network = MirevioNetwork.getInstance();
        if (network != null && !broadcastId.isEmpty()) {
            network.endBroadcast(broadcastId);
        }
        broadcastId = "";
    }

    /**
     * Ends any broadcast and the service. Brings up the feed when sign-in asked for it.
     */
    void leave() {
        stopBroadcast();
        Integer showFeed = landingSitePref.get();
        if (showFeed != null && showFeed == 1) {
            landingSitePref.set(0);
            Intent intent = MainActivity.getInstance(this, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        stopSelf();
    }

    // ---------------------------------------------------------------------------------------------
    // Campaign

    /**
     * The execution is marked started and the spots play in order, each after its lead-in and
     * for its duration. When all have played the execution is marked complete.
     */
    private void startCampaign() {
        if (executionId < 0) return;
        executeEvent(UserExecution.Event.START);
        campaignTimer = CampaignTimerHelper.create(spots);
        final CampaignTimerHelper timer = campaignTimer;
        campaignTimer.setCallback(new CampaignTimerHelper.Callback() {
            @Override
            public void onLeadInElapsed(CampaignSpot spot) {
                if (menu != null) menu.showCampaignSpot(spot);
                disposables.add(Single.timer(spot.getDuration(), java.util.concurrent.TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (campaignTimer != timer) return;
                            if (menu != null) menu.hideCampaignSpot();
                            if (campaignTimer != null) campaignTimer.next();
                        }, Timber::w));
            }

            @Override
            public void onCampaignComplete() {
                executeEvent(UserExecution.Event.COMPLETE);
                stopCampaign();
            }
        });
        campaignTimer.next();
    }

    private void stopCampaign() {
        if (campaignTimer != null) {
            campaignTimer.kys();
            campaignTimer = null;
        }
        if (menu != null) menu.hideCampaignSpot();
    }

    private void executeEvent(UserExecution.Event event) {
        disposables.add(studioApi.executeEvent(executionId, event)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        Timber.w("Execution %d event %s: HTTP %d", executionId, event, response.code());
                    }
                }, Timber::w));
    }

    // ---------------------------------------------------------------------------------------------
    // Options

    /**
     * The camera preview asks the camera helper for frames once its surface is there; closing it
     * also leaves fullscreen camera mode.
     */
    boolean toggleCamera() {
        if (camEnabled) {
            cameraHelper.closeCamera();
            camEnabled = false;
            if (camPreview != null) camPreview.hide();
            if (fullscreenCamEnabled) toggleFullscreenCam();
        } else if (camPreview != null) {
            cameraHelper.openCamera(camPreview.getTextureView());
            camEnabled = true;
            if (!broadcasting) camPreview.show();
        }
        return camEnabled;
    }

    boolean toggleMic() {
        micEnabled = !micEnabled;
        mc.enableMic(micEnabled);
        return micEnabled;
    }

    boolean togglePrivacyFilter() {
        privacyFilterEnabled = !privacyFilterEnabled;
        mc.enablePrivacyFilter(privacyFilterEnabled);
        return privacyFilterEnabled;
    }

    boolean toggleFullscreenCam() {
        fullscreenCamEnabled = !fullscreenCamEnabled;
        mc.enableFullscreenCam(fullscreenCamEnabled);
        return fullscreenCamEnabled;
    }

    void setMaxBitrate(int bitrate) {
        mc.setMaxBitrate(bitrate);
    }

    /**
     * The camera preview shows with the menu, unless the broadcast is running.
     */
    void onMenuVisibilityChanged(boolean visible) {
        if (camPreview == null || !camEnabled) return;
        if (visible && !broadcasting) {
            camPreview.show();
        } else {
            camPreview.hide();
        }
    }

    // ---------------------------------------------------------------------------------------------

    private void startForeground(String title, String text) {
        NotificationCompat.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new NotificationCompat.Builder(this, createNotificationChannel())
                : new NotificationCompat.Builder(this);
        Intent stopIntent = new Intent(getApplicationContext(), BroadcastService.class).setAction(ACTION_STOP);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, stopIntent,
                PendingIntent.FLAG_IMMUTABLE);
        builder.setContentTitle(title)
                .setContentText(text)
                .setSubText(getString(R.string.broadcast_notification_subtext))
                .setUsesChronometer(true)
                .setColorized(true)
                .setColor(getResources().getColor(R.color.yellow_base))
                .setStyle(new NotificationCompat.BigTextStyle())
                .setSmallIcon(R.drawable.ic_notification)
                .addAction(new NotificationCompat.Action(R.drawable.ic_braodcast_notification_stop,
                        getString(R.string.broadcast_notification_action_stop), pendingIntent));
        startForeground(FOREGROUND_NOTIFICATION_ID, builder.build());
    }

    @TargetApi(Build.VERSION_CODES.O)
    private String createNotificationChannel() {
        NotificationManager notificationMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = getString(R.string.broadcast_notification_channel_id);
        NotificationChannel channel = new NotificationChannel(channelId,
                getString(R.string.broadcast_notification_name), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(getString(R.string.broadcast_notification_description));
        notificationMgr.createNotificationChannel(channel);
        return channelId;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (camPreview != null) camPreview.flip();
    }

    @Override
    public void onDestroy() {
        stopBroadcast();
        disposables.dispose();
        subscriptions.unsubscribe();
        if (eventReceiver != null) {
            unregisterReceiver(eventReceiver);
            eventReceiver = null;
        }
        if (menu != null) {
            menu.kys();
            menu = null;
        }
        if (camPreview != null) {
            camPreview.kys();
            camPreview = null;
        }
        cameraHelper.kys();
        chatroom.destroy();
        mc.stop();
        running = false;
        super.onDestroy();
    }

    private class EventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    stopBroadcast();
                    break;
                case ACTION_EXPAND_MENU:
                    if (menu == null) break;
                    if (intent.getBooleanExtra("code", true)) {
                        menu.expand();
                    } else {
                        menu.collapse();
                    }
                    break;
                case ACTION_SERVICE_STATUS:
                    // Code 1: the stream has ended.
                    if (intent.getIntExtra("code", 0) == 1) {
                        stopBroadcast();
                    }
                    break;
                default:
                    Timber.w("Unknown event action: %s", intent.getAction());
                    break;
            }
        }
    }
}
