/*
 * Realm record of nullable text columns tr, eng, deu, fra and i, keyed by keyName.
 */
package com.aldatix.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Translation : RealmObject() {
    @PrimaryKey
    var keyName: String? = null
    var tr: String? = null
    var eng: String? = null
    var deu: String? = null
    var fra: String? = null
    var i: String? = null
}
