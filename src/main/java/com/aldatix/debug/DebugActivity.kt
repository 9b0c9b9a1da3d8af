/*
 * Shows a read-only diagnostic view of the local Realm database and opens the archived-orders
 * screen. All work happens once in onCreate. Row counts for many model classes are gathered into a
 * map and rendered as text lines in the second container. Each SyncStatus record is then listed
 * with its dates, page and language. Each DBMaintenanceOperationStatus record is listed in the
 * first container under a heading chosen from its operation id. The button starts
 * ArchivedOrdersActivity.
 */
package com.aldatix.debug

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.ScrollButtonBinding
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.models.Address
import com.aldatix.models.Brand
import com.aldatix.models.Campaign
import com.aldatix.models.Category
import com.aldatix.models.CrossReference
import com.aldatix.models.Customer
import com.aldatix.models.DBMaintenanceOperationStatus
import com.aldatix.models.DepositReference
import com.aldatix.models.Item
import com.aldatix.models.LastPrice
import com.aldatix.models.PreOrderCampaignHeader
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.Prices
import com.aldatix.models.SalesHeader
import com.aldatix.models.SalesLine
import com.aldatix.models.SyncStatus
import com.aldatix.models.UnitOfMeasure
import com.aldatix.models.Visual
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DebugActivity : BaseActivity() {
    /**
     * Label to row count. As a HashMap it does not keep insertion order, so the counts appear in
     * hash order rather than the order they are added below.
     */
    private val counts: HashMap<String, Any> = hashMapOf()
    override fun showNotification(notificationMessage: String?) {
    }

    /**
     * Takes seconds since the epoch and multiplies by 1000 for Date. For example, 60 becomes 60000
     * ms, printed in the device's default time zone. A zero value is treated as unset and shown as
     * "0" instead of the epoch.
     */
    private fun formatDate(time: Long): String {
        if(time == 0L) {
            return "0"
        }
        val pattern = "dd/MM/ yyyy HH:mm"
        // The default locale controls how the digits and fields are rendered.
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val date = Date(time * 1000)
        return simpleDateFormat.format(date)
    }

    private lateinit var binding: ScrollButtonBinding

    private fun openArchivedOrders(activity: DebugActivity, view: View) {
        activity.startActivity(Intent(activity, ArchivedOrdersActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollButtonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each query loads the whole table only to read its size. A null realm throws
        // NullPointerException and aborts the screen.
        counts["Item Count"] = realm!!.where(Item::class.java).findAll()!!.size
        counts["Last Prices Count"] = realm!!.where(LastPrice::class.java).findAll()!!.size
        counts["Price Count"] = realm!!.where(Prices::class.java).findAll()!!.size
        counts["Customer Count"] = realm!!.where(Customer::class.java).findAll()!!.size
        counts["Category Count"] = realm!!.where(Category::class.java).findAll()!!.size
        counts["Visibility Group"] = realm!!.where(Category::class.java).findAll()!!.size
        counts["Brand Count"] = realm!!.where(Brand::class.java).findAll()!!.size
        counts["Campaign Count"] = realm!!.where(Campaign::class.java).findAll()!!.size
        counts["Cross References Count"] = realm!!.where(CrossReference::class.java).findAll()!!.size
        counts["Deposit Reference Count"] = realm!!.where(DepositReference::class.java).findAll()!!.size
        counts["Pre order campaign Header Count"] = realm!!.where(PreOrderCampaignHeader::class.java).findAll()!!.size
        counts["Pre order campaign Line Count"] = realm!!.where(PreOrderCampaignLine::class.java).findAll()!!.size
        counts["Sales Header Count"] = realm!!.where(SalesHeader::class.java).findAll()!!.size
        counts["Sales Line Count"] = realm!!.where(SalesLine::class.java).findAll()!!.size
        counts["Unit of Measure Count"] = realm!!.where(UnitOfMeasure::class.java).findAll()!!.size
        counts["Adress Count"] = realm!!.where(Address::class.java).findAll()!!.size
        counts["Local Visual Count"] = realm!!.where(Visual::class.java).findAll()!!.size

        // One text view per entry; the leading newline spaces the lines apart inside the
        // container.
        for (cts in counts) {
            var ctsTextView = AppCompatTextView(this)
            ctsTextView.text = "\n" + cts.key + " : " + cts.value

            ctsTextView.setTextAppearance(R.style.normal_text)
            binding.secondContainer.addView(ctsTextView)
        }

        var syncLabel = AppCompatTextView(this)
        syncLabel.text = "\n\nSync Status"
        syncLabel.setTextAppearance(R.style.h3_text)
        binding.secondContainer.addView(syncLabel)

        // Sync records are appended to the second container after the counts, in query result
        // order.
        val syncStatuses = realm!!.where(SyncStatus::class.java).findAll()!!
        for (status in syncStatuses) {
            var ssView = AppCompatTextView(this)
            // Dates go through formatDate, so a sync that never completed shows "0" for COMPLETED.
            ssView.text = "\nSYNC ID : " + status.syncId + "\n-- COMPLETED : " + formatDate(status.completedDate) +
                ("" + "\n-- START : " + formatDate(status.startDate) + "\n-- PAGE : " + status.page + " | LANG : " + status.language)
            binding.secondContainer.addView(ssView)
            ssView.setTextAppearance(R.style.normal_text)
        }

        val statusesV2 = realm!!.where(DBMaintenanceOperationStatus::class.java).findAll()!!
        for (status in statusesV2) {
            var ssView = AppCompatTextView(this)
            var syncLabel = AppCompatTextView(this)
            // Operation id "1" is labelled as expired-order deletion; any other value gets the
            // orphan-children label.
            if (status.operationId.equals("1")) {
                syncLabel.text = "\nDelete Expired Orders"
            }
            else {syncLabel.text = "\nDelete Orphan Childs"}
            binding.firstContainer.addView(syncLabel)
            syncLabel.setTextAppearance(R.style.h3_text)

            var setTxt: String = ""
            // An empty message adds nothing, so the date lines start the text directly.
            if(status.message != ""){
                setTxt += status.message
            }

            ssView.text = setTxt +
                    "\nStart Date : " + formatDate(status.startDate) + "\nEnd Date : " +
                    formatDate(status.endDate)
            binding.firstContainer.addView(ssView)
            ssView.setTextAppearance(R.style.normal_text)
        }

        // The click view is forwarded but openArchivedOrders only uses the activity to build its
        // explicit intent.
        binding.button.setOnClickListener {
                view -> openArchivedOrders(this, view)
        }
    }
}
