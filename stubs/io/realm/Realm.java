// Stand-in for Realm (realm-android-library, whose native store does not load on the JVM): an
// in-memory object store with the calls the app makes.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Every instance opened on the same configuration path shares one store, which keeps what is
 * stored until it is deleted; writes need a write transaction, and a cancelled (or failed)
 * transaction puts back the objects stored before it. A model's primary key is its @PrimaryKey
 * field, or else its first field.
 */
public class Realm implements Closeable {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private boolean closed;

    /**
     * Work done in a write transaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    /**
     * Must be called before any other Realm call. Configurations are made for stores in this
     * context's files folder, and the default configuration becomes default.realm there.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context applicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration, RealmStore.open(configuration));
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    // Queries

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    RealmStore store() {
        checkOpen();
        return store;
    }

    // Transactions

    public void beginTransaction() {
        checkOpen();
        store.begin(this);
    }

    public void commitTransaction() {
        checkOpen();
        checkOwnTransaction();
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        checkOwnTransaction();
        store.cancel();
    }

    public boolean isInTransaction() {
        return !closed && store.writeLock.isHeldByCurrentThread() && store.transactionOwner == this;
    }

    /**
     * Runs the transaction and commits it; if it throws, the transaction is cancelled and the
     * exception passed on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    // Writes

    /**
     * Stores a new object of this class, its fields at their defaults.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkWrite();
        if (RealmStore.hasDeclaredPrimaryKey(clazz)) {
            throw new IllegalStateException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = RealmStore.instantiate(clazz);
        store.add(object);
        return object;
    }

    /**
     * Stores a new object of this class whose primary key holds primaryKeyValue; no other stored
     * object of the class may have that key.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite();
        Field key = RealmStore.primaryKey(clazz);
        checkKeyFree(clazz, key, primaryKeyValue);
        E object = RealmStore.instantiate(clazz);
        RealmStore.write(key, object, primaryKeyValue);
        store.add(object);
        return object;
    }

    /**
     * Stores a copy of the object (and of the objects its fields link to) and returns the copy.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkWrite();
        return copy(object, false);
    }

    /**
     * Like copyToRealm, but an object stored with the same primary key takes the values instead.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite();
        return copy(object, true);
    }

    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    /** Deletes every stored object of this class. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkWrite();
        for (RealmObject object : store.rows(clazz)) {
            store.remove(object);
        }
    }

    /** Deletes every stored object. */
    public void deleteAll() {
        checkWrite();
        synchronized (store) {
            store.tables.clear();
        }
    }

    // Lifecycle

    /**
     * Closes this instance (an open write transaction of it is cancelled). The store and what it
     * holds stay for the other and later instances.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object.store == store && store.contains(object)) {
            return object;
        }
        Class<E> clazz = (Class<E>) object.getClass();
        Field key = RealmStore.primaryKey(clazz);
        Object keyValue = RealmStore.read(key, object);
        E target = null;
        if (update) {
            target = (E) store.findByPrimaryKey(clazz, keyValue);
        } else if (RealmStore.hasDeclaredPrimaryKey(clazz)) {
            checkKeyFree(clazz, key, keyValue);
        }
        boolean created = target == null;
        if (created) {
            target = RealmStore.instantiate(clazz);
        }
        for (Field field : RealmStore.fields(clazz)) {
            Object value = RealmStore.read(field, object);
            if (value instanceof RealmObject) {
                value = copy((RealmObject) value, update);
            }
            RealmStore.write(field, target, value);
        }
        if (created) {
            store.add(target);
        }
        return target;
    }

    private void checkKeyFree(Class<?> clazz, Field key, Object value) {
        if (store.findByPrimaryKey(clazz, value) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + value
                    + " ('" + clazz.getSimpleName() + "." + key.getName() + "')");
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkOwnTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkWrite() {
        checkOpen();
        store.checkInTransaction();
    }

    List<RealmObject> rows(Class<?> clazz) {
        return store().rows(clazz);
    }
}
