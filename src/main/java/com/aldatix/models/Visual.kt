package com.aldatix.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

/**
 * An image of an item; isMain marks the one shown on cards.
 */
open class Visual(
    @PrimaryKey var url: String = "",
    var isMain: Boolean = false,
    var sortOrder: Int = 0
) : RealmObject(), Serializable
