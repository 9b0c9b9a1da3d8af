/*
 * Contact is a Realm model of a customer contact keyed by systemId. It fills the selection and
 * section display interfaces with text built from its fields. Example with no "C01" and name
 * "Shop": overLine gives "C01 - Shop", while getSelectionName adds a second line of address and
 * city. getContact looks up one contact by key and returns null when none is stored.
 */
package com.aldatix.models

import app.snackbar.SelectionItem
import com.aldatix.shared.adapters.RecyclerViewSelectionAdapter.SectionData
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Contact : RealmObject(), SectionData, SelectionItem {
    @PrimaryKey
    var systemId: String = ""

    var no: String = ""
    var name: String = ""
    var address: String = ""
    var city: String = ""
    var phoneNo: String = ""
    var countryRegionCode: String = ""
    var email:String = ""

    override val title: String get() {
        return String.format("%s", this.name)
    }

    /**
     * No custom content colour is supplied.
     */
    override fun getContentColor(): Int? {
        return null
    }

    override fun getSelectionCode(): String {
        return this.no
    }

    override val overLine: String get() {
        return String.format("%s - %s", this.selectionCode, this.name)
    }

    override fun getSelectionName(): String {
        return String.format("%s - %s\n%s %s",
                this.selectionCode,
                this.name,
                this.address,
                this.city)
    }

    companion object {
        fun getContact(realm: Realm, systemId: String): Contact? {
            val contact = realm.where(Contact::class.java).equalTo("systemId", systemId).findFirst()


            return contact
        }
    }
}
