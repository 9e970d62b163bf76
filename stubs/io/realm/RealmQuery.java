// Stand-in for Realm's RealmQuery (realm-android-library, whose native store does not load on the
// JVM): conditions on the stored objects of one model class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * They are compared with the values of the model's fields (a dotted name follows a linked object).
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    private static final class Condition {
        final String fieldName;
        final Object value;

        Condition(String fieldName, Object value) {
            this.fieldName = fieldName;
            this.value = value;
        }
    }

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqualTo(fieldName, value);
    }

    /**
     * Every stored object that meets the conditions. The results follow later changes to the
     * store.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** The first stored object that meets the conditions, null if none does. */
    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    Realm realm() {
        return realm;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> found = new ArrayList<>();
        rows:
        for (RealmObject row : realm.rows(clazz)) {
            for (Condition condition : conditions) {
                if (!same(valueAt(row, condition.fieldName), condition.value)) {
                    continue rows;
                }
            }
            found.add((E) row);
        }
        return found;
    }

    private RealmQuery<E> addEqualTo(String fieldName, Object value) {
        // Checks the field name now, as Realm does.
        Class<?> type = clazz;
        for (String name : fieldName.split("\\.")) {
            type = RealmStore.field(type, name).getType();
        }
        conditions.add(new Condition(fieldName, value));
        return this;
    }

    private static Object valueAt(Object object, String fieldName) {
        Object value = object;
        for (String name : fieldName.split("\\.")) {
            if (value == null) {
                return null;
            }
            Field field = RealmStore.field(value.getClass(), name);
            value = RealmStore.read(field, value);
        }
        return value;
    }

    /** Equal values; whole numbers compare by value whatever their boxed type. */
    static boolean same(Object stored, Object wanted) {
        if (stored == null || wanted == null) {
            return stored == wanted;
        }
        if (isWholeNumber(stored) && isWholeNumber(wanted)) {
            return ((Number) stored).longValue() == ((Number) wanted).longValue();
        }
        return stored.equals(wanted);
    }

    private static boolean isWholeNumber(Object value) {
        return value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte;
    }
}
