/*
 * Shows a list of customers in an Android list view, one row per customer, with name, id,
 * balances, pricing and payment terms, address and phone. setData replaces the adapter's own list
 * and triggers a redraw, after which getView fills each row from getItem. A ViewHolder kept in
 * each row's tag caches the child views so recycled rows skip the lookups. The
 * CustomerSelectionListener delegate decides which row is highlighted and receives row taps and
 * separator taps.
 */
package com.aldatix.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aldatix.R
import com.aldatix.models.Customer
import com.aldatix.shared.utils.Utils

/**
 * The context is used only to build the inflater, so the rows inherit its theme and resources.
 */
class CustomersAdapter(context: Context?) : BaseAdapter() {

    private val layoutInflater: LayoutInflater

    /**
     * The adapter keeps its own copy of the rows, so a caller's later changes to the list it
     * passed in do not reach the view until setData is called again.
     */
    private val data: MutableList<Customer> = ArrayList()

    /**
     * This must be assigned before the first getView call, because the highlight check
     * dereferences it with !!. The click handlers instead skip the call when it is null.
     */
    var delegate: CustomerSelectionListener? = null

    init {
        layoutInflater = LayoutInflater.from(context)
    }

    /**
     * A null argument throws on the !! after the old rows are already cleared. An empty list
     * clears the view.
     */
    fun setData(data: List<Customer>?) {
        this.data.clear()
        this.data.addAll(data!!)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Customer {
        return data[position]
    }

    /**
     * Ids are row positions, so the same customer gets a different id after setData reorders the
     * list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Rows are recycled: a new row is inflated and its views cached only when convertView is null,
     * and otherwise the cached ViewHolder is read back from the tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var convertView: View? = convertView
        if (convertView == null) {
            holder = ViewHolder()
            // With no parent passed, the row's root layout parameters from XML are not applied.
            convertView = layoutInflater.inflate(R.layout.customer_row, null)
            holder.setName(convertView!!.findViewById(R.id.nameTV))
            holder.setCustomerId(convertView.findViewById(R.id.customerID))
            holder.setBalance(convertView.findViewById(R.id.balanceTV))
            holder.setCreditLimit(convertView.findViewById(R.id.creditLimitTV))
            holder.setPriceGroup(convertView.findViewById(R.id.priceGroupTV))
            holder.setPaymentTerms(convertView.findViewById(R.id.paymentTermsTV))
            holder.setAddress(convertView.findViewById(R.id.addressTV))
            holder.setPhoneNo(convertView.findViewById(R.id.phoneNoTV))
            holder.setRowView(convertView.findViewById(R.id.rowView))
            holder.setSeparator(convertView.findViewById(R.id.separator))
            holder.setContainer(convertView.findViewById(R.id.container))
            holder.setBalanceDue(convertView.findViewById(R.id.balanceDueTV))
            holder.setCustomerType(convertView.findViewById(R.id.customerTypeTV))
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val customer = getItem(position)
        // A non-null pre-selected id from the delegate decides the highlight, even when it matches
        // no row. Only when it is null does the id from Utils.getCustomerIdFromSP decide instead.
        if (delegate!!.setPreSelectedCustomer() != null) {
            if (delegate!!.setPreSelectedCustomer() == customer.id) {
                holder.getContainer()!!.background = ContextCompat.getDrawable(convertView!!.context, R.drawable.selected_customer_bg)
            } else {
                holder.getContainer()!!.background = ContextCompat.getDrawable(convertView!!.context, R.drawable.unselected_customer_bg)
            }
        } else if (Utils.getCustomerIdFromSP() == customer.id) {
            holder.getContainer()!!.background = ContextCompat.getDrawable(convertView!!.context, R.drawable.selected_customer_bg)
        } else {
            holder.getContainer()!!.background = ContextCompat.getDrawable(convertView!!.context, R.drawable.unselected_customer_bg)

        }
        // Every field is reassigned on each call, because a recycled row still shows the previous
        // customer's values.
        holder.getRowView()!!.tag = customer
        holder.getName()!!.text = customer.name
        holder.getCustomerId()!!.text = customer.id
        holder.getBalance()!!.text = Utils.getBalance(customer.balance)
        holder.getCreditLimit()!!.text = Utils.getBalance(customer.creditLimitLCY)
        holder.getBalanceDue()!!.text = Utils.getBalance(customer.balanceDue)
        // A null or empty customer type shows "-". Payment terms below follow the same rule.
        holder.getCustomerType()!!.text = if (customer.customerType != null && customer.customerType!!.isNotEmpty()) customer.customerType else "-"
        holder.getPriceGroup()!!.text = customer.priceGroup
        if (customer.paymentTermsCode != null && customer.paymentTermsCode != "") {
            holder.getPaymentTerms()!!.text = customer.paymentTermsCode
        } else {
            holder.getPaymentTerms()!!.text = "-"
        }

        // Builds "address, postcode city" and trims leftover separators
        var address = customer.address + ", "
        if (customer.postCode != null && customer.postCode!!.isNotEmpty()) {
            address = address + customer.postCode + " "
        }
        if (customer.city != null && customer.city!!.isNotEmpty()) {
            address += customer.city
        }
        // Trimming traces: empty address, postcode "1000", city "Oslo" gives ", 1000 Oslo", then
        // "1000 Oslo". "Main St" with no postcode or city gives "Main St, ", then "Main St".
        if (address.startsWith(", ")) {
            address = address.substring(2)
        }
        if (address.endsWith(", ")) {
            address = address.substring(0, address.length - 2)
        }
        // "Main St" with postcode "1000" and no city gives "Main St, 1000 ", and this step drops
        // the trailing space.
        if (address.endsWith(" ")) {
            address = address.substring(0, address.length - 1)
        }


        holder.getAddress()!!.text = address
        holder.getPhoneNo()!!.text = customer.phoneNo

        val id = customer.id
        // The id is captured here, so a tap reports the customer bound at this call even after the
        // row is recycled, since each rebind replaces the listener.
        holder.getRowView()!!.setOnClickListener {
            if (delegate != null) {
                delegate!!.onCustomerSelected(id)
            }
        }

        // The separator is hidden when the email or phone is null, or when both are blank after
        // trimming whitespace and control characters. It is shown when either one has text.
        if (customer.email != null && customer.phoneNo != null) {
            if (customer.email!!.trim { it <= ' ' } == "") {
                if (customer.phoneNo!!.trim { it <= ' ' } == "") {
                    holder.getSeparator()!!.visibility = View.GONE
                } else {
                    holder.getSeparator()!!.visibility = View.VISIBLE
                }
            } else
                holder.getSeparator()!!.visibility = View.VISIBLE
        } else {
            holder.getSeparator()!!.visibility = View.GONE
        }

        // The separator image is also the tap target for per-customer options, so a hidden
        // separator gives no way to open them.
        holder.getSeparator()!!.setOnClickListener {
            if (delegate != null) {
                delegate!!.onCustomerOptionsPressed(id)
            }
        }

        return convertView!!
    }

    /**
     * Filled once per inflated row and stored in the row's tag. Every view is nullable, and
     * callers dereference each one with !!.
     */
    private inner class ViewHolder {
        private var name: TextView? = null
        private var customerId: TextView? = null
        private var balance: TextView? = null
        private var creditLimit: TextView? = null
        private var priceGroup: TextView? = null
        private var paymentTerms: TextView? = null
        private var address: TextView? = null
        private var phoneNo: TextView? = null
        private var rowView: View? = null
        private var separator: ImageView? = null
        private var container: RelativeLayout? = null
        private var balanceDue: TextView? = null
        private var customerType: TextView? = null

        fun getSeparator(): ImageView? {
            return separator
        }

        fun getRowView(): View? {
            return rowView
        }

        fun getContainer(): RelativeLayout? {
            return container
        }

        fun getAddress(): TextView? {
            return address
        }

        fun getBalance(): TextView? {
            return balance
        }

        fun getBalanceDue(): TextView? {
            return balanceDue
        }

        fun getCreditLimit(): TextView? {
            return creditLimit
        }

        fun getCustomerType(): TextView? {
            return customerType
        }

        fun getCustomerId(): TextView? {
            return customerId
        }

        fun getName(): TextView? {
            return name
        }

        fun getPaymentTerms(): TextView? {
            return paymentTerms
        }

        fun getPhoneNo(): TextView? {
            return phoneNo
        }

        fun getPriceGroup(): TextView? {
            return priceGroup
        }

        fun setSeparator(separator: ImageView?) {
            this.separator = separator
        }

        fun setRowView(rowView: View?) {
            this.rowView = rowView
        }

        fun setContainer(container: RelativeLayout?) {
            this.container = container
        }

        fun setAddress(address: TextView?) {
            this.address = address
        }

        fun setBalance(balance: TextView?) {
            this.balance = balance
        }

        fun setBalanceDue(balanceDue: TextView?) {
            this.balanceDue = balanceDue
        }

        fun setCreditLimit(creditLimit: TextView?) {
            this.creditLimit = creditLimit
        }

        fun setCustomerType(customerType: TextView?) {
            this.customerType = customerType
        }

        fun setCustomerId(customerId: TextView?) {
            this.customerId = customerId
        }

        fun setName(name: TextView?) {
            this.name = name
        }

        fun setPaymentTerms(paymentTerms: TextView?) {
            this.paymentTerms = paymentTerms
        }

        fun setPhoneNo(phoneNo: TextView?) {
            this.phoneNo = phoneNo
        }

        fun setPriceGroup(priceGroup: TextView?) {
            this.priceGroup = priceGroup
        }
    }

    /**
     * Implemented by the screen hosting the list.
     */
    interface CustomerSelectionListener {
        fun onCustomerSelected(customerId: String?)
        fun onCustomerOptionsPressed(customerId: String?)
        /**
         * Returning null hands the highlight decision to the id from Utils.getCustomerIdFromSP.
         */
        fun setPreSelectedCustomer(): String?
    }
}
