package com.mirevio.mirevio.push;

import android.text.TextUtils;

import com.b.a.a.c;
import com.google.android.gms.iid.b_2;
import com.google.gson.l;
import com.mirevio.mirevio.auth.model.AuthToken;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;

import dagger.android.a_2;

import java.io.IOException;
import java.util.Locale;

import rx.f_2;
import rx.schedulers.Schedulers;

public class GcmInstanceIDListenerService extends b_2 {

  /**
   * Null until GcmInstanceIDListenerService_MembersInjector.injectMembers sets them; the same
   * holds for the three fields below.
   */
  UserApi userApi;
  c<String> deviceRegIdPref;
  AuthTokenDao authTokenDao;
  c<User> userPref;

  @Override public void onCreate() {
    a_2.a(this);
    super.onCreate();
  }

  @Override public void onTokenRefresh() {
    super.onTokenRefresh();
    // The new token goes to deviceRegIdPref before the registration check, so it is kept whether
    // or not the server call happens.
    getTokenObs().b(Schedulers.io())
                 .b((rx.b.b_2<String>) s -> deviceRegIdPref.a(s))
                 .c(s -> {
                   if (shouldRegisterDevice(s)) {
                     return registerDevice(s);
                   }
                   // When registration is skipped, an empty l is emitted and no API call is made.
                   return f_2.a(new l());
                 })
                 .a(rx.a.b.a_2.a())
                 .a(response -> {
                 }, (rx.b.b_2<Throwable>) b.a.a_2::c);
  }

  private f_2<String> getTokenObs() {
    return f_2.a((f_2.a_2<String>) subscriber -> {
      try {
        String token = com.google.android.gms.iid.a_2.c(this)
                                 .a("YOUR_GCM_SENDER_ID", "GCM");
        subscriber.onNext(token);
        subscriber.onCompleted();
      } catch (IOException e) {
        subscriber.onError(e);
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Registers only with a non-empty device token, a stored access token that is not empty, and a
   * signed-in user who is not a guest. An empty device token is also reported as an error.
   */
  private boolean shouldRegisterDevice(String token) {
    if (TextUtils.isEmpty(token)) {
      b.a.a_2.b(new RuntimeException("Empty device token"));
      return false;
    }
    AuthToken authToken = authTokenDao.get();
    User user = userPref.a();
    return !TextUtils.isEmpty(token) && authToken != null && !TextUtils.isEmpty(authToken.getAccessToken()) && user != null && !user.isGuest();
  }

  /**
   * Sends the platform as "android" and the default locale string, e.g. "en_US". The server
   * response is passed on unchanged after the token is handed over.
   */
  private f_2<l> registerDevice(String token) {
    return userApi.registerDevice(token, "android", Locale.getDefault().toString())
                  .e(response -> {
                    com.helpshift.a_2.a(this, token);
                    return response;
                  });
  }
}
