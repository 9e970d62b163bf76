package com.mirevio.mirevio.data;

import io.realm.c;
import io.realm.t;

/**
 * Leaves stored data unchanged for any old-to-new version pair.
 */
public class DataMigration implements t {

    @Override
    public void migrate(c oldRealm, long oldVersion, long newVersion) {
        // No schema changes to migrate.
    }

}
