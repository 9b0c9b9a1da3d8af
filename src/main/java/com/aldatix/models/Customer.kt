/*
 * Stores a customer as a Realm object and offers queries over it. The companion lookups leave out
 * soft-deleted rows by requiring isDeleted to be false, so rows where that nullable flag is null
 * are not returned either. The list query sorts by the id primary key. The search field is not
 * updated on its own: setSearch must be called after name, contact, city, address, postCode or id
 * change, or searches will still see the old values.
 */
package com.aldatix.models

import com.aldatix.shared.utils.Utils
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class Customer : RealmObject(), io.realm.CustomerRealmAccessors {
    companion object {
        @Ignore
        private val PrimaryKey = "id"

        /**
         * At most one row can match because id is the primary key; the result is null when that
         * customer is missing or deleted.
         */
        fun getCustomer(realm: Realm, id: String) : Customer? {
            val customers = realm.where(Customer::class.java)
                .equalTo(PrimaryKey, id)
                .equalTo("isDeleted", false)
                .findFirst()

            return customers
        }

        fun getCustomers(realm: Realm) : RealmResults<Customer>? {
            // The results are live and ascending by id.
            return realm.where(Customer::class.java).equalTo("isDeleted", false).sort(PrimaryKey).findAll()
        }

        fun getPrimaryKey() : String {
            return PrimaryKey
        }
    }



    @PrimaryKey
    var id: String? = null
    var name: String? = null
    var name2: String? = null
    var address: String? = null
    var postCode: String? = null
    var city: String? = null
    var country: String? = null
    var language: String? = null
    var contact: String? = null
    var contacts: RealmList<Contact>? = null
    var phoneNo: String? = null
    var email: String? = null
    var balance: Double = 0.toDouble()
    var balanceDue: Double = 0.toDouble()
    var creditLimitLCY: Double = 0.toDouble()
    var locationCode: String? = null
    var vatRegistrationCode: String? = null
    var isDeleted: Boolean? = null
    /**
     * Holds one of the BlockedStatusType codes, from 0 for not blocked up to 3 for fully blocked.
     */
    var blockStatus: Int = 0
    var paymentTermsCode: String? = null
    var salesAreaCode: String? = null
    var salesPersonCode: String? = null
    var customerType: String? = null
    var priceGroup: String? = null
    var allowedVisibilityGroup: Int = 0
    var allowedVisibilityGroups: RealmList<VisibilityGroup>? = null
    var isEuCustomer: Boolean? = null
    var shipToAdresses: RealmList<Address>? = null
    var minimumOrderAmount: Double? = 0.0

    object BlockedStatusType {
        const val None = 0
        const val ShipBlocked = 1
        const val InvoiceBlocked = 2
        const val AllBlocked = 3
    }

    // Builds the normalized text used when searching customers
    fun setSearch() {
        search = Utils.getNormalizedString(name) + " " +  Utils.getNormalizedString(contact)  + " " +  Utils.getNormalizedString(city)  + " " + Utils.getNormalizedString(address) + " " +  Utils.getNormalizedString(postCode)    + " " + id
    }

    var search: String? = null
}
