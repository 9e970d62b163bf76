/*
 * Manages one socket.io connection to the /live namespace and sends join and leave messages for a
 * single broadcast. The constructor builds the socket without connecting. connect attaches error
 * and timeout listeners that schedule a retry through mRetryHandler with a growing delay, and
 * disconnect cancels any pending retry. joinBroadcast records the broadcast and emits a join once
 * the access token is read on an io thread. leaveBroadcast later uses that recorded broadcast.
 * Emits and the mBroadcast updates in the token callbacks run on the main thread.
 */
package com.mirevio.mirevio.socket;

import android.os.Handler;
import android.text.TextUtils;

import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.socket.emitter.Emitter;
import io.socket.client.Manager;
import io.socket.client.Socket;

import java.util.Objects;

import org.json.JSONObject;

public class SocketHelper {

  private final static String TAG = SocketHelper.class.getName();
  /**
   * Only the websocket transport is allowed, so there is no polling fallback.
   */
  private final static String[] TRANSPORTS = new String[]{"websocket"};
  private static final String QUERY_STRING = "client_id=%s&realm=%s&version=%s";
  private final static String LIVE_NAMESPACE = "/live";
  private final static String BROADCAST_JOIN = "broadcast.join";
  private final static String BROADCAST_LEAVE = "broadcast.leave";
  private final static String TOKEN = "token";
  private final static String BROADCAST_ID = "broadcast_id";
  private static final int RETRY_MULTIPLIER = 5;
  private static final int RETRY_DELAY_MS = 1_000;
  /**
   * Stays between 0 and 3, and is reset to 0 only when connect finds the socket already connected.
   */
  private int mTryLiveConnectCount = 0;
  private Socket mLiveSocket;
  private Broadcast mBroadcast;
  private CompositeDisposable disposables = new CompositeDisposable();
  /**
   * A Handler built with no Looper argument binds to the constructing thread's Looper, so
   * SocketHelper must be created on a thread that has one.
   */
  private Handler mRetryHandler = new Handler();
  private AuthTokenDao authTokenDao;

  public SocketHelper(AuthTokenDao authTokenDao) {
    this.authTokenDao = authTokenDao;
    initSockets();
  }

  private void initSockets() {
    io.socket.client.IO.Options options = new io.socket.client.IO.Options();
    options.transports = TRANSPORTS;
    options.path = "/v1";
    options.host = "subscribe.service.example";
    options.query = String.format(QUERY_STRING, "YOUR_CLIENT_ID", "android", "18.11.0012");
    // Each SocketHelper gets its own Manager and socket, and nothing connects until connect is
    // called.
    mLiveSocket = new Manager(options).socket(LIVE_NAMESPACE);
  }

  private Emitter.Listener onConnectLiveError = new Emitter.Listener() {
    @Override
    public void call(Object... objects) {
      // Cancelling first means that an error and a timeout from the same attempt leave only one
      // retry pending.
      mRetryHandler.removeCallbacks(connectLiveR);
      // After the cap is reached, every later failure waits the longest delay until a connect call
      // finds the socket connected.
      if (++mTryLiveConnectCount > 3) {
        mTryLiveConnectCount = 3;
      }
      // Retry with exponential backoff: 5 s, 25 s, then 125 s apart
      mRetryHandler.postDelayed(connectLiveR, (long) Math.pow(RETRY_MULTIPLIER, mTryLiveConnectCount) * RETRY_DELAY_MS);
    }
  };

  /**
   * Each retry goes back through connect, so the listeners are re-registered and the connected
   * check runs again.
   */
  private Runnable connectLiveR = this::connect;

  public void connect() {
    if (mLiveSocket.connected()) {
      mTryLiveConnectCount = 0;
      return;
    }
    // Removing before adding keeps repeated connect calls and retries from stacking duplicate
    // listeners; this works only because the same listener object is used each time.
    mLiveSocket.off("connect_error", onConnectLiveError);
    mLiveSocket.off("connect_timeout", onConnectLiveError);
    mLiveSocket.on("connect_error", onConnectLiveError);
    mLiveSocket.on("connect_timeout", onConnectLiveError);
    // Returns without waiting; failures arrive later through onConnectLiveError.
    mLiveSocket.connect();
  }

  public void disconnect() {
    mRetryHandler.removeCallbacks(connectLiveR);
    mLiveSocket.disconnect();
    // Calling off with only an event name removes every listener for that event on this socket,
    // not just onConnectLiveError.
    mLiveSocket.off("connect_error");
    mLiveSocket.off("connect_timeout");
  }

  /**
   * A null broadcast or empty id returns early and leaves mBroadcast unchanged.
   */
  public void joinBroadcast(Broadcast broadcast) {
    if (broadcast == null) {
      timber.log.Timber.w("joinBroadcast() with broadcast == null");
      return;
    }
    final String id = broadcast.id;
    if (TextUtils.isEmpty(id)) {
      timber.log.Timber.w("joinBroadcast() with broadcast.id == null");
      return;
    }
    // mBroadcast is recorded before the token arrives, so a leaveBroadcast call made right after
    // this one still finds it.
    mBroadcast = broadcast;
    disposables.add(getAccessToken().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                  .subscribe(token -> {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(TOKEN, token);
                                    jsonObject.put(BROADCAST_ID, id);
                                    mLiveSocket.emit(BROADCAST_JOIN, jsonObject);
                                  }, error -> timber.log.Timber.w(error)));
  }

  /**
   * Never fails for a missing token: with no stored AuthToken it emits "", and the join or leave
   * is still sent with an empty token.
   */
  private Single<String> getAccessToken() {
    return Single.create((SingleOnSubscribe<String>) emitter -> {
      if (authTokenDao.get() == null) {
        emitter.onSuccess("");
      } else {
        emitter.onSuccess(Objects.requireNonNull(authTokenDao.get()).getAccessToken());
      }
    });
  }

  /**
   * mBroadcast.id is read when this method is called, not when the token arrives. mBroadcast is
   * cleared only after the leave message is emitted.
   */
  public void leaveBroadcast() {
    // Does nothing unless a join has recorded a broadcast.
    if (mBroadcast == null) {
      return;
    }
    final Broadcast broadcast = mBroadcast;
    final String id = broadcast.id;
    disposables.add(getAccessToken().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                  .subscribe(token -> {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(TOKEN, token);
                                    jsonObject.put(BROADCAST_ID, id);
                                    mLiveSocket.emit(BROADCAST_LEAVE, jsonObject);
                                    // The identity check protects a later join. If leave(A) runs
                                    // and join(B) runs before this token arrives, mBroadcast is B
                                    // and is left set.
                                    if (mBroadcast == broadcast) {
                                      mBroadcast = null;
                                    }
                                  }, error -> timber.log.Timber.w(error)));
  }
}
