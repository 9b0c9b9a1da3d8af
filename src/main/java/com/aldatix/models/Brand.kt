package com.aldatix.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Brand(
    @PrimaryKey var code: String? = null,
    var description: String? = null,
    var visualUrl: String? = null
) : RealmObject()
