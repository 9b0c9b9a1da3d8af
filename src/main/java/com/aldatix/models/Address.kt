/*
 * Stores an address as a Realm record that can also be shown as a row in a sectioned list and
 * picked as a selection item. Every display string is built with String.format from the code,
 * name, street, post code and city fields.
 */
package com.aldatix.models

import app.snackbar.SelectionItem
import com.aldatix.shared.adapters.RecyclerViewSelectionAdapter.SectionData
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm model classes in Kotlin must be open and have a no-argument constructor.
 */
open class Address() : RealmObject(), SectionData, SelectionItem {
    @PrimaryKey private var id : Int = 0
    private var code : String = ""
    private var name : String = ""
    private var address : String = ""
    private var city : String = ""
    private var country : String = ""
    private var countryRegionCode : String = ""
    private var mail : String = ""
    private var phone : String = ""
    private var postCode : String = ""

    companion object{
        /**
         * Holds the primary-key field's name for Realm queries, such as equalTo(PrimaryKey, 5).
         */
        const val PrimaryKey = "id"
    }

    // SectionData
    override val title: String get() = String.format("%s %s %s", address, postCode, city)
    /**
     * For example, code "A1" and name "Home" give "A1 - Home".
     */
    override val overLine: String get() = String.format("%s - %s", code, name)

    // SelectionItem
    override fun getSelectionCode(): String = code
    /**
     * Puts code and name on the first line and street, post code and city on the second. Empty
     * fields still leave their separating spaces.
     */
    override fun getSelectionName(): String = String.format("%s - %s\n%s %s %s", code, name, address, postCode, city)

    // Getters - Setters
    fun getAddress(): String = address
    fun setAddress(value: String){ address = value }

    fun getCity(): String = city
    fun setCity(value: String){ city = value }

    fun getCode(): String = code
    fun setCode(value: String){ code = value }

    fun getCountry(): String = country
    fun setCountry(value: String){ country = value }

    fun getCountryRegionCode(): String = countryRegionCode
    fun setCountryRegionCode(value: String){ countryRegionCode = value }

    fun getId(): Int = id
    fun setId(value: Int){ id = value }

    fun getMail(): String = mail
    fun setMail(value: String){ mail = value }

    fun getName(): String = name
    fun setName(value: String){ name = value }

    fun getPhone(): String = phone
    fun setPhone(value: String){ phone = value }

    fun getPostCode(): String = postCode
    fun setPostCode(value: String){ postCode = value }
}
