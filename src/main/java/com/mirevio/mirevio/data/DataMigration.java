/*
 * Realm migration hook whose migrate leaves stored data as it is, for any old and new version
 * pair.
 */
package com.mirevio.mirevio.data;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DataMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm oldRealm, long oldVersion, long newVersion) {
        // No schema changes to migrate.
    }

}
