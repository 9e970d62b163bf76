// Stand-in for Realm's RealmObjectProxy (realm-android-library, whose native store does not load on
// the JVM): the interface Realm's generated proxies implement.
package io.realm.internal;

/**
 * The in-memory stand-in stores the models themselves, so no object is ever such a proxy.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
