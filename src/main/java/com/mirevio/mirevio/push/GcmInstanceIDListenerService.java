/*
 * Fetches the push-messaging token when the instance-ID service reports a refresh, stores it, and
 * registers it with the backend only for a signed-in user who is not a guest. onTokenRefresh reads
 * the token on an io thread through getTokenObs and saves it to deviceRegIdPref.
 * shouldRegisterDevice then chooses between registerDevice and an empty JsonObject placeholder.
 * The final result is ignored and errors are only logged. The four fields are filled by injection
 * in onCreate and read on that io thread.
 */
package com.mirevio.mirevio.push;

import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.iid.InstanceIDListenerService;
import com.google.gson.JsonObject;
import com.mirevio.mirevio.auth.model.AuthToken;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.Locale;

import rx.Observable;
import rx.schedulers.Schedulers;

public class GcmInstanceIDListenerService extends InstanceIDListenerService {

  UserApi userApi;
  Preference<String> deviceRegIdPref;
  AuthTokenDao authTokenDao;
  Preference<User> userPref;

  @Override public void onCreate() {
    // Injection must come before super.onCreate and any token callback, or the fields read in
    // onTokenRefresh are still null.
    AndroidInjection.inject(this);
    super.onCreate();
  }

  @Override public void onTokenRefresh() {
    super.onTokenRefresh();
    // The token is stored before the registration check, so deviceRegIdPref is updated even when
    // registration is skipped.
    getTokenObs().subscribeOn(Schedulers.io())
                 .doOnNext(s -> deviceRegIdPref.set(s))
                 .flatMap(s -> {
                   if (shouldRegisterDevice(s)) {
                     return registerDevice(s);
                   }
                   // An empty JsonObject keeps the stream's element type the same whether or not
                   // the backend call happens.
                   return Observable.just(new JsonObject());
                 })
                 .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(response -> {
                 }, (rx.functions.Action1<Throwable>) timber.log.Timber::w);
  }

  private Observable<String> getTokenObs() {
    return Observable.create((Observable.OnSubscribe<String>) subscriber -> {
      try {
        // getToken is a blocking network call, which is why onTokenRefresh subscribes on the io
        // scheduler.
        String token = com.google.android.gms.iid.InstanceID.getInstance(this)
                                 .getToken("YOUR_GCM_SENDER_ID", "GCM");
        subscriber.onNext(token);
        subscriber.onCompleted();
      } catch (IOException e) {
        // The IOException reaches the subscriber's error handler, where Timber logs it as a
        // warning.
        subscriber.onError(e);
        subscriber.onCompleted();
      }
    });
  }

  private boolean shouldRegisterDevice(String token) {
    if (TextUtils.isEmpty(token)) {
      timber.log.Timber.i(new RuntimeException("Empty device token"));
      return false;
    }
    AuthToken authToken = authTokenDao.get();
    User user = userPref.get();
    // Every condition must hold. A non-guest user whose stored access token is empty gets false,
    // and so does a guest with a valid token.
    return !TextUtils.isEmpty(token) && authToken != null && !TextUtils.isEmpty(authToken.getAccessToken()) && user != null && !user.isGuest();
  }

  private Observable<JsonObject> registerDevice(String token) {
    return userApi.registerDevice(token, "android", Locale.getDefault().toString())
                  .map(response -> {
                    // Helpshift gets the token only after the backend call emits a response; if
                    // userApi fails, this map never runs.
                    com.helpshift.Core.registerDeviceToken(this, token);
                    return response;
                  });
  }
}
