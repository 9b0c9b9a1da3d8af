/*
 * Records the progress of one database maintenance operation in Realm, keyed by operationId. The
 * no-argument constructor lets Realm create instances, and the second constructor sets every field
 * at once; remainingObjectCount can be compared with totalObjectCount to follow progress.
 */
package com.aldatix.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBMaintenanceOperationStatus : RealmObject {

    constructor() : super()

    constructor(
        operationId: String,
        startDate: Long,
        endDate: Long,
        message: String,
        totalObjectCount: Int,
        remainingObjectCount: Int
    ) : super() {
        this.operationId = operationId
        this.startDate = startDate
        this.endDate = endDate
        this.message = message
        this.totalObjectCount = totalObjectCount
        this.remainingObjectCount = remainingObjectCount
    }



    @PrimaryKey
    var operationId: String? = ""
    var startDate: Long = 0
    var endDate: Long = 0
    var message: String? = ""
    var totalObjectCount: Int = 0
    var remainingObjectCount: Int = 0

}
