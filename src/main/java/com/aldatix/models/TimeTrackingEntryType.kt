/*
 * A Realm record for a time-tracking entry type, keyed by systemId, with a description, a code and
 * a parent code, each defaulting to an empty string.
 */
package com.aldatix.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class TimeTrackingEntryType : RealmObject, io.realm.TimeTrackingEntryTypeRealmAccessors {
    @PrimaryKey
    var systemId: String? = ""
    var description: String? = ""
    var code: String? = ""
    var parentCode: String? = ""

    /**
     * Realm needs the empty constructor, and the second constructor sets all four fields at once.
     */
    constructor()

    constructor(
        systemId: String? = "",
        description: String? = "",
        code: String? = "",
        parentCode: String? = ""
    ) {
        this.systemId = systemId
        this.description = description
        this.code = code
        this.parentCode = parentCode
    }
}
