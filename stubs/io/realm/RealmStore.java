// Part of the in-memory stand-in for Realm (realm-android-library, whose native store does not load
// on the JVM): the objects stored under one configuration path.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * They are shared by every Realm instance opened on it and kept until they are deleted; with the
 * store's write lock, the rollback copy of an open write transaction, and what the stand-in reads
 * of the models by reflection.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final String path;
    /** -1 until the store is first opened. */
    long schemaVersion = -1;
    /** Each model class's stored objects, in the order they were added. */
    final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();
    /** The Realm instance whose write transaction is open, null when none is. */
    Realm transactionOwner;
    private Map<Class<?>, List<RealmObject>> rollback;

    private RealmStore(String path) {
        this.path = path;
    }

    /**
     * The store for this configuration's path, made (empty) on first use. Opening it with a
     * higher schema version than it has runs the configuration's migration first.
     */
    static RealmStore open(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore(configuration.getPath());
                STORES.put(configuration.getPath(), store);
            }
        }
        store.writeLock.lock();
        try {
            long version;
            synchronized (store) {
                version = store.schemaVersion;
            }
            if (version < 0) {
                version = configuration.getSchemaVersion();
            } else if (configuration.getSchemaVersion() > version) {
                if (configuration.getMigration() != null) {
                    configuration.getMigration().migrate(new DynamicRealm(store), version,
                            configuration.getSchemaVersion());
                }
                version = configuration.getSchemaVersion();
            }
            synchronized (store) {
                store.schemaVersion = version;
            }
        } finally {
            store.writeLock.unlock();
        }
        return store;
    }

    // Write transactions

    void begin(Realm owner) {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        synchronized (this) {
            transactionOwner = owner;
            rollback = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                rollback.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }
    }

    void commit() {
        synchronized (this) {
            transactionOwner = null;
            rollback = null;
        }
        writeLock.unlock();
    }

    /** Puts back the objects that were stored when the transaction began. */
    void cancel() {
        synchronized (this) {
            tables.clear();
            tables.putAll(rollback);
            transactionOwner = null;
            rollback = null;
        }
        writeLock.unlock();
    }

    /** Throws unless a write transaction is open on this thread. */
    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread() || transactionOwner == null) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    // Stored objects

    synchronized List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table != null ? new ArrayList<>(table) : new ArrayList<>();
    }

    synchronized void add(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
        object.store = this;
    }

    synchronized boolean remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    synchronized boolean contains(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            for (RealmObject stored : table) {
                if (stored == object) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The stored object of this class whose primary key has this value, null if none. */
    synchronized RealmObject findByPrimaryKey(Class<?> clazz, Object value) {
        Field key = primaryKey(clazz);
        for (RealmObject stored : rows(clazz)) {
            if (RealmQuery.same(read(key, stored), value)) {
                return stored;
            }
        }
        return null;
    }

    // The models, by reflection

    /**
     * The fields Realm keeps of a model: those it and its superclasses below RealmObject declare,
     * leaving out static, transient and @Ignore fields.
     */
    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                List<Class<?>> hierarchy = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    hierarchy.add(0, c);
                }
                for (Class<?> c : hierarchy) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                                || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                            continue;
                        }
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    /** The field annotated @PrimaryKey, or else the model's first field. */
    static Field primaryKey(Class<?> clazz) {
        List<Field> fields = fields(clazz);
        for (Field field : fields) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        if (fields.isEmpty()) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no fields to key its objects by.");
        }
        return fields.get(0);
    }

    static boolean hasDeclaredPrimaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return true;
            }
        }
        return false;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E instantiate(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }
}
