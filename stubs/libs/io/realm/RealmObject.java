// Stand-in for io.realm.RealmObject (Realm's native store can't run here): the base of the app's
// tables; a stored object is the very object the store holds, so its field changes are seen at once.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object, or null while it is unmanaged or after it was deleted. */
    transient RealmStore realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        realmStore.remove(this);
    }
}
