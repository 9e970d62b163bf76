/*
 * Hands the application context and the Realm database to the graph. The constructor initialises
 * Realm and installs the default configuration (schema version 1, migrated by DataMigration), so
 * the module must be built before any Realm call.
 */
package com.mirevio.mirevio;

import android.content.Context;

import com.mirevio.mirevio.data.DataMigration;

import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@dagger.Module
public class AppModule {
	private Context appContext;
	
	public AppModule(final Context appContext) {
		this.appContext = appContext;
		setupRealm();
	}
	
	private void setupRealm() {
		Realm.init(appContext);
		
		RealmConfiguration config = new RealmConfiguration.Builder()
				.schemaVersion(1)
				.migration(new DataMigration())
				.build();
		
		Realm.setDefaultConfiguration(config);
	}
	
	@AppScope
	@Provides
	Context providesApplicationContext() {
		return appContext;
	}
	
	@AppScope
	@Provides
	Realm providesRealm() {
		RealmConfiguration config = new RealmConfiguration.Builder()
				.schemaVersion(1)
				.migration(new DataMigration())
				.build();
		
		Realm.setDefaultConfiguration(config);
		// The instance opens with the configuration set just above; the component caches the
		// result, so this runs once per component.
		return Realm.getDefaultInstance();
	}
}
