// In-memory stand-in for Realm's native database (io.realm): the marker interface of model classes.
package io.realm;

/** Implemented by every Realm model class (RealmObject implements it). */
public interface RealmModel {
}
