// In-memory stand-in for Realm's native database (io.realm): base class of the app's models.
package io.realm;

import java.util.List;

/**
 * Base class of Realm models. A managed object is the stored instance itself, so field writes on it
 * are the stored values. Realm's proxies can't be reproduced: a managed object's fields are plain
 * fields, and they are only checked and linked into the store at commit (see Realm).
 */
public abstract class RealmObject implements RealmModel {
    /** Managed state; transient so that Gson and serialization leave it out. */
    transient Store.ObjState realmState;

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    public final boolean isValid() { return realmState == null || !realmState.deleted; }
    public final boolean isManaged() { return realmState != null; }
    public final boolean isLoaded() { return true; }

    /** The Realm of a managed object (this thread's open instance of its database); null when unmanaged. */
    public Realm getRealm() {
        if (realmState == null) return null;
        if (realmState.deleted) throw new IllegalStateException("the object is already deleted.");
        return realmState.store.realmFor(realmState);
    }

    public final void deleteFromRealm() {
        if (realmState == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (realmState.deleted) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        realmState.store.delete(List.of(this));
    }

    /** Valid: unmanaged, or managed and not deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && (!(object instanceof RealmObject) || ((RealmObject) object).isValid());
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).isManaged();
    }

    /** The in-memory Realm has no frozen objects. */
    public static <E extends RealmModel> boolean isFrozen(E object) {
        return false;
    }
}
