/*
 * Declares one method, a, taking a RealmModel and an ObjectChangeSet.
 */
package io.realm;

public interface d0_2 {
    void a(RealmModel object, ObjectChangeSet changeSet);
}
