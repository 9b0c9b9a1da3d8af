package com.aldatix.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A group that limits which customers see an item; an item is shown to a customer when they share
 * a visibilityGroupId.
 */
open class VisibilityGroup(
    @PrimaryKey var visibilityGroupId: String? = null,
    var name: String? = null
) : RealmObject()
