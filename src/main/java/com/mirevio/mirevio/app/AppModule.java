package com.mirevio.mirevio.app;

import android.content.Context;

import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.data.DataMigration;
import com.mirevio.mirevio.socket.SocketHelper;

import io.realm.o;
import io.realm.r;

public class AppModule {

  private Context appContext;

  /**
   * The constructor configures storage before any provider can run.
   */
  public AppModule(Context applicationContext) {
    this.appContext = applicationContext;
    setupRealm();
  }

  private void setupRealm() {
    o.a(appContext);

    // DataMigration is registered together with schema version 1.
    r realmConfig = new r.a_2()
        .a(1L) //schema version 1
        .a(new DataMigration())
        .a();

    o.c(realmConfig);
  }

  @AppScope
  public Context providesApplicationContext() {
    return appContext;
  }

  @AppScope
  o providesRealm() {
    r realmConfig = new r.a_2().a();
    o.c(realmConfig);
    return o.k();
  }

  @AppScope
  SocketHelper providesSocketHelper(AuthTokenDao authTokenDao) {
    return new SocketHelper(authTokenDao);
  }

}
