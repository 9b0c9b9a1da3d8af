package com.aldatix.models

import app.snackbar.SelectionItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A person who orders under a multi-user account; picked before an order is sent, and its userId
 * goes with the order as multiUserId.
 */
open class UserWithoutAccount(
    @PrimaryKey var userId: String? = null,
    var code: String? = null,
    var name: String? = null
) : RealmObject(), SelectionItem, io.realm.UserWithoutAccountRealmAccessors {

    override fun getSelectionCode(): String? = userId

    override fun getSelectionName(): String? = name

    override fun getContentColor(): Int? = null

    companion object {
        @JvmStatic
        fun parseFromJson(json: String): List<UserWithoutAccount> {
            return Gson().fromJson(json, object : TypeToken<List<UserWithoutAccount>>() {}.type)
        }
    }
}
