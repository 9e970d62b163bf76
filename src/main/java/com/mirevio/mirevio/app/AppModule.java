/*
 * Supplies app-wide objects to the dependency graph: the application context, a Realm instance,
 * and a SocketHelper built from the auth token DAO. The constructor initializes Realm and sets its
 * default configuration. This has to happen before providesRealm runs. Each call to providesRealm
 * rebuilds and re-sets the same schema-version-1 configuration with DataMigration, then opens the
 * default instance.
 */
package com.mirevio.mirevio.app;

import android.content.Context;

import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.data.DataMigration;
import com.mirevio.mirevio.socket.SocketHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class AppModule {

  private Context appContext;

  public AppModule(Context applicationContext) {
    this.appContext = applicationContext;
    setupRealm();
  }

  private void setupRealm() {
    // Realm.init must precede building any RealmConfiguration, which is why setupRealm is called
    // from the constructor.
    Realm.init(appContext);

    RealmConfiguration realmConfig = new RealmConfiguration.Builder()
        .schemaVersion(1L) //schema version 1
        .migration(new DataMigration())
        .build();

    Realm.setDefaultConfiguration(realmConfig);
  }

  @AppScope
  public Context providesApplicationContext() {
    return appContext;
  }

  @AppScope
  Realm providesRealm() {
    RealmConfiguration realmConfig = new RealmConfiguration.Builder()
        .schemaVersion(1L) //schema version 1
        .migration(new DataMigration())
        .build();
    Realm.setDefaultConfiguration(realmConfig);
    // Each call opens a Realm instance from the default configuration.
    return Realm.getDefaultInstance();
  }

  @AppScope
  SocketHelper providesSocketHelper(AuthTokenDao authTokenDao) {
    return new SocketHelper(authTokenDao);
  }

}
