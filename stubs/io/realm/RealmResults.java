// Stand-in for Realm's RealmResults (realm-android-library, whose native store does not load on the
// JVM): the objects a query finds.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * They are read afresh from the store on each access, as the real results follow the store; an
 * iterator walks the objects found when it was made.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.evaluate().get(location);
    }

    @Override
    public int size() {
        return query.evaluate().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(query.evaluate()).iterator();
    }

    /**
     * Deletes every object these results hold from the store; needs an open write transaction.
     *
     * @return true when there was something to delete.
     */
    public boolean deleteAllFromRealm() {
        RealmStore store = query.realm().store();
        store.checkInTransaction();
        List<E> found = query.evaluate();
        for (E object : found) {
            store.remove(object);
        }
        return !found.isEmpty();
    }

    public boolean isValid() {
        return !query.realm().isClosed();
    }
}
