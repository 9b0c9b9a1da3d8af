/*
 * A Realm record holding an optional string value under a string primary key.
 */
package com.aldatix.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SyncStatues : RealmObject() {
    @PrimaryKey
    var id: String? = null
    var value: String? = null
}
