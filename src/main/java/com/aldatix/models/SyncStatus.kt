/*
 * A Realm record for one sync run, keyed by syncId, that stores start and completion times as Long
 * values, a page counter and a language.
 */
package com.aldatix.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SyncStatus : RealmObject, io.realm.SyncStatusRealmAccessors {
    @PrimaryKey
    var syncId: String? = ""
    var completedDate: Long = 0
    var startDate: Long = 0
    var page = 0
    var language: String? = ""

    /**
     * Realm needs the empty constructor. The second constructor fills every field, and its
     * defaults match the field initialisers.
     */
    constructor()
    constructor(
        syncId: String? = "",
        completedDate: Long = 0L,
        startDate: Long = 0L,
        page: Int = 0,
        language: String? = ""
    ) {
        this.syncId = syncId
        this.completedDate = completedDate
        this.startDate = startDate
        this.page = page
        this.language = language
    }
}
