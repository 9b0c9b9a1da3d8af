/*
 * Downloads server data into the local Realm database as a chain of steps, shown on a loading
 * screen with one spinner line per step and an overall percentage. getSyncCheck asks the server
 * which step names are due and stores them in syncList. updateNext picks the first pending name in
 * a fixed order, and each step fetches its endpoint through ConnectionManager, writes the result
 * in an async Realm transaction, removes its name and calls updateNext again, so the steps run one
 * after another. Paged steps call themselves page by page and save progress in per-step SyncStatus
 * records; these records and the main record keyed by the user id supply the lastSyncDate values
 * for delta requests. When syncList is empty, the main record is closed and checkDelete tidies
 * local data before the activity finishes with RESULT_OK, while every failure goes through
 * syncError, whose dialog offers a retry, a message form or leaving.
 */
package com.aldatix.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.android.volley.Response
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.ConnectionManager
import com.aldatix.managers.MaintenanceManager
import com.aldatix.managers.NetworkUtils
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Campaign
import com.aldatix.models.Category
import com.aldatix.models.CrossReference
import com.aldatix.models.Customer
import com.aldatix.models.DepositReference
import com.aldatix.models.Item
import com.aldatix.models.ItemLocationInventory
import com.aldatix.models.LastPrice
import com.aldatix.models.PreOrderCampaignHeader
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.Prices
import com.aldatix.models.SalesHeader
import com.aldatix.models.SalesLine
import com.aldatix.models.SyncStatus
import com.aldatix.models.TimeTrackingEntryType
import com.aldatix.models.TodayHeader
import com.aldatix.models.Translation
import com.aldatix.models.UnitOfMeasure
import com.aldatix.models.UserWithoutAccount
import com.aldatix.shared.utils.Utils
import com.aldatix.start.NewLoginActivity

import app.ui.binding.LoadingScreenBinding
import app.ui.binding.TextOnlyItemBinding

import io.realm.Realm
import io.realm.RealmResults

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import kotlin.math.floor

import org.json.JSONObject

class SyncActivity : BaseActivity() {

    /**
     * Pending step names. Each step removes its own name only after its data is stored, and
     * updateNext ends the run once this list no longer holds any name it handles.
     */
    private val syncList = ArrayList<String>()
    private lateinit var binding : LoadingScreenBinding
    /**
     * Number of entries in syncList when the run starts, including the entries getSyncCheck
     * appends itself; it is the divisor for each step's share of the progress bar.
     */
    private var syncListSize = 0
    /**
     * Progress percentage assigned to each step name when updateNext starts that step; the step
     * passes it to updateLoadingText for every page it reports.
     */
    private var processList = HashMap<String, Int>()
    /**
     * Counts updateNext calls since getSyncCheck reset it. Paged steps fetch further pages by
     * calling themselves rather than updateNext, so it grows by one per step, not per page.
     */
    private var counter = 0
    /**
     * Message of the newest step line. updateLoadingText compares it with the incoming message to
     * decide between adding a line and updating the current one; it starts as a non-empty value,
     * so the first call always adds a line.
     */
    private var currentMessage = "Sync"
    /**
     * Label of the newest step line; it is assigned only when updateLoadingText adds a line, which
     * the first call always does.
     */
    private lateinit var tvLoadingMessage : TextView
    /**
     * timeHandler and executeAfterTimePassed are set only when the animation asset exists, in the
     * same branch that sets startTime; checkDelete uses them only when startTime is not null, so
     * they are never read unset.
     */
    private lateinit var timeHandler : Handler
    private lateinit var executeAfterTimePassed : Runnable
    /**
     * Time the animation started; null when no animation asset was found, in which case the
     * activity finishes as soon as the cleanup is done.
     */
    private var startTime : Date? = null

    /**
     * Language of this run. It is stored in every SyncStatus record written here, and
     * lastSyncTimeBySyncId returns 0 for a record saved under another language, which makes that
     * step download everything again.
     */
    private var selectedLanguage : String = ""

    /**
     * Error listener shared by every request. With a network connection HTTP 401 restarts at the
     * login screen, and any other failure shows the sync error dialog. A null networkResponse
     * throws on statusCode, is logged, and also shows the sync error dialog.
     */
    private var conErrorListener = Response.ErrorListener { error ->
        if(NetworkUtils.isNetworkAvailable(applicationContext)){
            try{
                if(error.networkResponse.statusCode == 401){
                    // The three flags clear the current task and open the login screen as the root
                    // of a new one, so back navigation cannot return to this screen; the extra
                    // carries UNAUTHORIZED set to true.
                    val loginActivityIntent = Intent(this, NewLoginActivity::class.java)
                    loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    loginActivityIntent.putExtra("UNAUTHORIZED", true)
                    startActivity(loginActivityIntent)
                } else {
                    syncError(error.localizedMessage)
                }
            } catch (e: Exception){
                e.printStackTrace()
                syncError(error.localizedMessage)
            }

        }else{
            // Without a network the no-connection dialog is shown instead. Its listener reruns
            // getSyncCheck on confirm and closes the activity on cancel.
            _dialogManager?.showMessageDialog(TranslationManager.lookup("Error"), TranslationManager.lookup("NotConnectedToInternetError"), TranslationManager.lookup("OK"), true, true, ConnectionDialogListener(this))
        }
    }

    /**
     * Dialog handler for the no-connection case. Confirm restarts from getSyncCheck, which clears
     * syncList and counter, so steps already finished are not repeated only if the server no
     * longer reports them.
     */
    class ConnectionDialogListener(private val activity: SyncActivity) : DialogManager.DialogHandlers {

        override fun onConfirm() {
            activity.getSyncCheck()
        }

        override fun onCancel() {
            activity.finish()
        }

        fun onImageViewClicked() {
        }

    }

    /**
     * While this screen is open, an incoming notification is not displayed: its text is kept in
     * the globals together with openAfterNotification set to 2.
     */
    override fun showNotification(notificationMessage: String?) {
        Utils.saveToGlobals("openAfterNotification", 2)
        Utils.saveToGlobals("notificationMessage", "" + notificationMessage)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = LoadingScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presence of SyncAnimation.json among the top-level assets decides both whether the
        // animation is shown and whether the three-second minimum display time in checkDelete
        // applies.
        val assetList = assets.list("")
        if(assetList != null) {
            var catalog = assetList.find { it == "SyncAnimation.json" }
            if(catalog?.isNotEmpty() == true){
                // Replaces the view's failure handling with one that does nothing, so a failed
                // animation load leaves the screen without an animation.
                binding.loadingAnimation.setFailureListener {  }
                binding.loadingAnimation.visibility = View.VISIBLE
                binding.loadingAnimation.setAnimation(catalog)
                // startTime, timeHandler and executeAfterTimePassed are set together here; the
                // runnable only finishes the activity.
                startTime = Calendar.getInstance().time
                timeHandler = Handler(Looper.getMainLooper())
                executeAfterTimePassed = Runnable { finish() }
            }
        }

        // Returning true consumes every touch, so the user cannot scroll the step list by hand.
        binding.scrollView.setOnTouchListener { v, event ->  true}

        // The !! throws when no language is set, before any request is made.
        selectedLanguage = EdafApplication.getLanguage()!!

        // The whole chain starts here; later steps are triggered only by callbacks.
        getSyncCheck()

    }

    /**
     * Entry point of a run, also used for every retry. It makes sure the main SyncStatus record
     * for the user exists, then asks the server which steps are due since the main record's last
     * completed date.
     */
    private fun getSyncCheck(){

        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                // checkResponse has already shown the error dialog when it returns false, so
                // nothing else happens until the user answers it.
                if(checkResponse(response)!!) {
                    val jsonArray = response.getJSONArray("responseBody")
                    // Clearing the list and the counter makes a retry start from a clean state
                    // instead of appending to leftovers of a failed run.
                    syncList.clear()
                    counter = 0
                    for(i in 0 until jsonArray.length()){
                        syncList.add(jsonArray.getString(i))
                    }
                    // A null user throws on the !!, which the catch below turns into the general
                    // error, and that dialog closes the activity.
                    if(Utils.user?.isMultiUserAccount!!) syncList.add("usersWithoutAccount")

                    // startDate is 0 only after updateNext's final branch has closed a run, so a
                    // run resumed after an error keeps its first start time. Times are stored in
                    // seconds.
                    realm?.executeTransaction({ m: Realm ->
                        val syncStatus = m.where(SyncStatus::class.java)
                            .equalTo("syncId", Utils.user?.id)
                            .findFirst() as SyncStatus?
                        if (syncStatus != null) if (syncStatus.startDate == 0L) syncStatus.startDate = System.currentTimeMillis() / 1000
                    })
                    // Logs the step names received, before the two local entries are appended.
                    Log.d("EXAMPLECORP", "$syncList")

                    // Appended by the app, not the server; it is the last branch in updateNext, so
                    // it runs after every server step regardless of where it sits in the list.
                    syncList.add("checkAutoPrintDocuments")
                    // Taken after both local entries are appended, so they count toward the
                    // progress shares.
                    syncListSize = syncList.size
                    updateNext()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }

        // The main record uses the user id as its syncId; step records use the step name.
        var status: SyncStatus? = realm?.where(SyncStatus::class.java)?.equalTo("syncId", Utils.user?.id)?.findFirst() as SyncStatus?

        if(status == null){
            status = SyncStatus(Utils.user?.id, 0, System.currentTimeMillis() / 1000, 0, selectedLanguage)
            realm?.executeTransaction({ m: Realm ->
                m.copyToRealmOrUpdate(status)
            })
        }else{
            if(status.syncId != Utils.user?.id) resetLastSyncDate()
        }

        // The check request is a delta request: it sends the main record's completed date, or 0
        // when the record was saved in another language, which asks for everything.
        val lastSyncTime = lastSyncTimeBySyncId(Utils.user?.id!!)
        ConnectionManager.get("Sync/check?lastSyncDate=$lastSyncTime", onResponse, conErrorListener)
    }

    /**
     * Returns true only when the response's success flag is true. Otherwise it shows the server
     * message, or the general error when the body cannot be read, and returns false; it never
     * returns null, so the !! at the call sites does not throw.
     */
    override fun checkResponse(response: JSONObject): Boolean? {
        return try {
            if (response.getBoolean("success")) {
                true
            } else {
                syncError(response.getString("message"))
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            syncError(null)
            false
        }
    }

    // Runs the next pending sync step; when none is left the sync is marked as completed
    private fun updateNext() {
        // Raised before the step is picked, so the first step of a run gets counter 1.
        counter += 1
        // The branch order, not the order sent by the server, decides which step runs next. Steps
        // that need items already stored, such as crossReferences and depositReferences, come
        // after items.
        when {
            syncList.contains("wipeSalesPrices") -> {
                // The share uses integer division before floor, so floor changes nothing. With 7
                // entries 100/7 is 14, and the third step gets 42. With more than 100 entries the
                // share is 0.
                processList["wipeSalesPrices"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                wipeSalesPrices()
            }
            syncList.contains("items") -> {
                processList["items"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncItems(lastPageBySyncId("items"))
            }
            syncList.contains("categories") -> {
                processList["categories"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncCategories()
            }
            syncList.contains("campaigns") -> {
                processList["campaigns"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncCampaigns()
            }
            syncList.contains("preorderCampaigns") -> {
                processList["preorderCampaigns"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncPreOrderCampaigns(lastPageBySyncId("preorderCampaigns"))
            }
            syncList.contains("todayHeaders") -> {
                processList["todayHeaders"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncTodayHeaders()
            }
            syncList.contains("crossReferences") -> {
                processList["crossReferences"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncCrossReferences()
            }
            syncList.contains("translations") -> {
                processList["translations"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncTranslations()
            }
            syncList.contains("depositReferences") -> {
                processList["depositReferences"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncDepositReferences()
            }
            syncList.contains("customers") -> {
                processList["customers"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncCustomers(lastPageBySyncId("customers"))
            }
            syncList.contains("inventory") -> {
                processList["inventory"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncInventory(lastPageBySyncId("inventory"))
            }
            syncList.contains("locationInventory") -> {
                processList["locationInventory"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncLocationInventory(lastPageBySyncId("locationInventory"))
            }
            syncList.contains("deletedItems") -> {
                processList["deletedItems"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncDeletedItems()
            }
            syncList.contains("lastPrices") -> {
                processList["lastPrices"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncLastPrices(lastPageBySyncId("lastPrices"))
            }
            syncList.contains("userLikedItems") -> {
                processList["userLikedItems"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncLikedItems()
            }
            syncList.contains("timeTrackingEntryTypes") -> {
                processList["timeTrackingEntryTypes"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncTimeTrackingEntryTypes()
            }
            syncList.contains("usersWithoutAccount") -> {
                processList["usersWithoutAccount"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                syncUsersWithoutAccount()
            }
            syncList.contains("checkAutoPrintDocuments") -> {
                processList["checkAutoPrintDocuments"] = (floor((100/syncListSize).toDouble()).toInt())*counter
                checkAutoPrintDocuments()
            }
            else -> {
                // No handled name is left: the main record is closed in a background transaction,
                // and cleanup starts only after that write succeeds.
                realm?.executeTransactionAsync({ m: Realm ->
                    val status = m.where(SyncStatus::class.java).equalTo("syncId", Utils.user?.id!!).findFirst() as SyncStatus?
                    if (status != null) {
                        // The run's start time becomes the completed date, so the next delta
                        // request asks for everything changed since this run began, including
                        // changes made while it ran.
                        status.completedDate = status.startDate
                        // A start date of 0 lets the next getSyncCheck record a fresh start time.
                        status.startDate = 0
                        status.language = selectedLanguage
                    }
                }, {
                    checkDelete()
                }, { error: Throwable? -> syncError(error!!.localizedMessage)})
            }
        }
    }

    /**
     * Translations are created or updated but never deleted, so entries missing from the response
     * stay in the database.
     */
    private fun syncTranslations(){
        updateLoadingText(TranslationManager.lookup("GettingTranslations"), completedProgress = processList["translations"]!!)
        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONArray("responseBody")
                    realm?.executeTransactionAsync({ m: Realm ->
                        m.createOrUpdateAllFromJson(Translation::class.java, res)
                    }, {
                        syncCompletedBySyncId("translations")
                        syncList.remove("translations")
                        updateNext()
                    }, { error: Throwable? -> syncError(error!!.localizedMessage) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("translations", onResponse, conErrorListener)
    }

    /**
     * Not a download: it deletes every stored price and resets the items step record, so the items
     * step runs next and downloads the full item list again.
     */
    private fun wipeSalesPrices(){

        // items is added when missing because the price wipe depends on a full item download that
        // follows it.
        if(!syncList.contains("items")){
            syncList.add("items")
        }

        // Deleting the prices and resetting the items record happen in one transaction, so they
        // are either both saved or both dropped.
        realm?.executeTransactionAsync({ m: Realm ->
            m.where(Prices::class.java).findAll().deleteAllFromRealm()
            val items = m.where(SyncStatus::class.java).equalTo("syncId", "items").findFirst() as SyncStatus?
            items?.completedDate = 0
            // With completedDate 0, lastSyncTimeBySyncId("items") returns 0, a full download; with
            // page 0, syncItems starts at page 0 and shows its heading.
            items?.page = 0
        }, {
            syncList.remove("wipeSalesPrices")
            updateNext()
        }, { error: Throwable? -> syncError(error!!.localizedMessage) })
    }

    /**
     * Shows the error dialog for any failure in the run. An open synchronous transaction on the
     * activity's Realm is cancelled first so no partial write is committed by later code.
     */
    private fun syncError(msg : String?){
        if(realm?.isInTransaction()!!) realm?.cancelTransaction()
        // A null message becomes the general error text, and SyncErrorDialogListener then only
        // offers leaving the screen.
        val message = msg ?: Utils.getGENERAL_ERROR_MESSAGE()
        _dialogManager?.showMessageDialog(TranslationManager.lookup("Error"), message, TranslationManager.lookup("OK"), true, true, SyncErrorDialogListener(message, this))
    }

    /**
     * Dialog handler that chooses by comparing the message with the general error text: for the
     * general error both buttons finish the activity; for any other message, confirm opens the
     * message form and cancel retries the run.
     */
    class SyncErrorDialogListener(private val message : String, private val activity: SyncActivity) : DialogManager.DialogHandlers {

        override fun onConfirm() {
            if(message == Utils.getGENERAL_ERROR_MESSAGE()){
                activity.finish()
            }else{
                val userAttributes = HashMap<String, String>()

                // Falls back to the logged-in user when no sync user is set; if both are null the
                // name and id fields are left empty.
                var syncUser = Utils.user
                if(syncUser == null){
                    syncUser = Utils.loginUser
                }

                if(syncUser != null){
                    userAttributes["syncUserName"] = "" + syncUser.name
                    userAttributes["syncUserId"] = "" + syncUser.id
                }else{
                    userAttributes["syncUserName"] = ""
                    userAttributes["syncUserId"] = ""
                }
                userAttributes["message"] = message
                // Fills the in-screen form with a subject and the user name, user id and error
                // text, each as a titled block, then makes the form visible; the first access adds
                // the form to the layout.
                activity._messageSubjectEditText.setText(TranslationManager.lookup("SyncError"))
                activity._messageEditText.setText(Utils.propertiesToStringWithTitle(userAttributes, " : \n", " : \n", "\n"))
                activity._messageLayout.visibility = View.VISIBLE
            }
        }

        override fun onCancel() {
            if(message == Utils.getGENERAL_ERROR_MESSAGE()){
                activity  .finish()
            }else{
                activity.getSyncCheck()
            }
        }

        fun onImageViewClicked() {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun syncItems(pageNo : Int) {
        // The heading is added only for page 0, which is the page used after wipeSalesPrices
        // resets the record; a resumed run shows no new heading.
        if(pageNo == 0){
            updateLoadingText(TranslationManager.lookup("GettingItems"), completedProgress = processList["items"]!!)
        }
        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONObject("responseBody")
                    // All four fields must be present; a missing one throws and ends in the
                    // general error.
                    val hasNextPage = res.getBoolean("hasNextPage")
                    val pageCount = res.getInt("pageCount")
                    val pageNumber = res.getInt("pageNumber")
                    val jsonArray = res.getJSONArray("items")

                    realm?.executeTransactionAsync({ m: Realm ->
                        m.createOrUpdateAllFromJson(Item::class.java, jsonArray)
                    }, {

                        // Runs on the thread that started the async transaction, after the page is
                        // stored.
                        if (hasNextPage) {

                            // The page number is saved in a synchronous transaction before the
                            // next request. lastPageBySyncId reads it back on a retry, so that
                            // page is requested again and its items updated in place.
                            realm?.executeTransaction({ m: Realm ->
                                realm?.where(SyncStatus::class.java)?.equalTo("syncId", "items")?.findFirst()?.let { items ->
                                    (items as SyncStatus?)?.page = pageNumber
                                }
                            })

                            // The percentage uses the requested page: page 3 of 8 shows 3 * 100 /
                            // 8 = 37 percent.
                            updateLoadingText(TranslationManager.lookup("GettingItems"), pageCount, pageNo, processList["items"]!!)
                            // The next request follows the page number the server reported, not
                            // the one requested.
                            syncItems(pageNumber + 1)

                        } else {

                            // After the last page, the search data is rebuilt for the items
                            // matched by Item.getItemsQuery with its flag set to true.
                            realm?.executeTransaction({ m: Realm ->
                                Item.getItemsQuery(realm!!, true)?.findAll()?.forEach { item ->
                                    item?.setSearch()
                                }
                            })

                            // Passing pageCount as both count and page gives 100 percent, which
                            // updateLoadingText shows without a percentage.
                            updateLoadingText(TranslationManager.lookup("GettingItems"), pageCount, pageCount, processList["items"]!!)
                            syncCompletedBySyncId("items")
                            syncList.remove("items")
                            updateNext()

                        }
                    }, { error: Throwable? ->
                        syncError(error!!.localizedMessage)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        // excludeDeletedItems is set here; deletions arrive through the deletedItems step instead.
        ConnectionManager.get("items?pageNumber=$pageNo&pageSize=1000&lastSyncDate=${lastSyncTimeBySyncId("items")}&excludeDeletedItems=true", onResponse, conErrorListener)
    }

    /**
     * Categories are replaced as a whole: delete and insert run in one transaction, so a failure
     * leaves the previous categories in place.
     */
    private fun syncCategories(){
        updateLoadingText(TranslationManager.lookup("GettingCategories"), completedProgress = processList["categories"]!!)
        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONArray("responseBody")
                    realm?.executeTransactionAsync({ m: Realm ->
                        m.where(Category::class.java).findAll().deleteAllFromRealm()
                        m.createOrUpdateAllFromJson(Category::class.java, res)
                    }, {
                        syncCompletedBySyncId("categories")
                        syncList.remove("categories")
                        updateNext()
                    }, { error: Throwable? -> syncError(error!!.localizedMessage) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        // Filtered by the app code and the run's language, so a language change needs this step to
        // refresh names.
        ConnectionManager.get("categories?appCode=${Utils.getAppCode()}&language=${selectedLanguage}", onResponse, conErrorListener)
    }

    /**
     * Rebuilds all barcode cross references from scratch in one transaction.
     */
    private fun syncCrossReferences(){
        updateLoadingText(TranslationManager.lookup("GettingItemCrossReferences"), completedProgress = processList["crossReferences"]!!)
        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONArray("responseBody")
                    realm?.executeTransactionAsync({ m: Realm ->
                        val length = res.length()
                        m.where(CrossReference::class.java).findAll().deleteAllFromRealm()
                        for (i in 0 until length) {
                            val crossReference = res.getJSONObject(i)

                            val barcode = crossReference.getString("barcode")
                            val unitOfMeasureCode = crossReference.getString("unitOfMeasureCode")
                            val itemId = crossReference.getString("itemId")

                            // A reference is kept only when its barcode is not empty and its item
                            // exists and is not marked deleted, so the items and deletedItems data
                            // already stored decide which barcodes survive.
                            val item: Item? = m.where(Item::class.java).equalTo("id", itemId).equalTo("isDeleted", false).findFirst() as Item?
                            if(barcode != "" && item != null){
                                val refer = CrossReference(item, unitOfMeasureCode)
                                refer.barcode = barcode

                                m.insertOrUpdate(refer)
                            }
                        }
                    }, {
                        syncCompletedBySyncId("crossReferences")
                        syncList.remove("crossReferences")
                        updateNext()
                    }, { error: Throwable? -> syncError(error!!.localizedMessage) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("crossreferences", onResponse, conErrorListener)
    }

    /**
     * Rebuilds all deposit references from scratch; each one links an item, a deposit item and a
     * unit of measure that must already be stored.
     */
    private fun syncDepositReferences(){
        updateLoadingText(TranslationManager.lookup("GettingItemDepositReferences"), completedProgress = processList["depositReferences"]!!)

        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONArray("responseBody")
                    realm?.executeTransactionAsync({ m: Realm ->
                        m.where(DepositReference::class.java).findAll().deleteAllFromRealm()
                        val depReferLength = res.length()
                        for (i in 0 until depReferLength) {
                            val depositReference = res.getJSONObject(i)
                            // Entries whose deposit item, item or unit of measure is not found are
                            // skipped without an error.
                            val depositItem: Item? = m.where(Item::class.java).equalTo("id", depositReference.getString("depositItemId")).findFirst() as Item?
                            val item: Item? = m.where(Item::class.java).equalTo("id", depositReference.getString("itemId")).findFirst() as Item?
                            val unitOfMeasure: UnitOfMeasure? = m.where(UnitOfMeasure::class.java).equalTo("id", depositReference.getString("unitOfMeasureId")).findFirst() as UnitOfMeasure?
                            if (depositItem != null && item != null && unitOfMeasure != null) {
                                // The related objects and the raw ids are both stored, so code can
                                // query either way.
                                val dep = DepositReference()
                                dep.unitOfMeasure = unitOfMeasure
                                dep.item = item
                                dep.deopositItem = depositItem

                                dep.id = depositReference.getString("id")
                                dep.unitOfMeasureCode = depositReference.getString("unitOfMeasureCode")
                                dep.itemId = depositReference.getString("itemId")

                                dep.depositItemId = depositReference.getString("depositItemId")
                                dep.unitOfMeasureId = depositReference.getString("unitOfMeasureId")
                                dep.depositQuantity = depositReference.getInt("depositQuantity")
                                dep.quantity = depositReference.getInt("quantity")

                                m.copyToRealmOrUpdate(dep)
                            }
                        }
                    }, {
                        syncCompletedBySyncId("depositReferences")
                        syncList.remove("depositReferences")
                        updateNext()
                    }, { error: Throwable? -> syncError(error!!.localizedMessage) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("depositreferences", onResponse, conErrorListener)
    }

    /**
     * Campaigns are replaced as a whole: the table is emptied and the response inserted in one
     * transaction.
     */
    private fun syncCampaigns(){
        updateLoadingText(TranslationManager.lookup("GettingCampaigns"), completedProgress = processList["campaigns"]!!)

        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONArray("responseBody")
                    realm?.executeTransactionAsync({ m: Realm ->
                        m.where(Campaign::class.java).findAll().deleteAllFromRealm()
                        m.createAllFromJson(Campaign::class.java, res)
                    }, {
                        syncCompletedBySyncId("campaigns")
                        syncList.remove("campaigns")
                        updateNext()
                    }, { error: Throwable? -> syncError(error!!.localizedMessage) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("campaigns", onResponse, conErrorListener)
    }

    /**
     * Replaces all today headers. It uses the GettingCampaigns label like campaigns and
     * preorderCampaigns, which run just before it, so all three share one line on screen. No step
     * record is written for it.
     */
    private fun syncTodayHeaders(){
        updateLoadingText(TranslationManager.lookup("GettingCampaigns"), completedProgress = processList["todayHeaders"]!!)

        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONArray("responseBody")
                    realm?.executeTransactionAsync({ m: Realm ->
                        m.where(TodayHeader::class.java).findAll().deleteAllFromRealm()
                        m.createOrUpdateAllFromJson(TodayHeader::class.java, res)
                    }, {
                        syncList.remove("todayHeaders")
                        updateNext()
                    }, { error: Throwable? -> syncError(error!!.localizedMessage) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("images/todayHeaders", onResponse, conErrorListener)
    }

    /**
     * Downloads last prices page by page, 10000 per page, changed since the lastPrices record's
     * date, saving each page number like the items step.
     */
    @SuppressLint("SetTextI18n")
    private fun syncLastPrices(pageNo : Int){

        // The heading is added only for page 1, the default page when no lastPrices record exists.
        if(pageNo == 1) {
            updateLoadingText(TranslationManager.lookup("GettingLastPrices"), completedProgress = processList["lastPrices"]!!)
        }

        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONObject("responseBody")
                    val hasNextPage = res.getBoolean("hasNextPage")
                    val pageCount = res.getInt("pageCount")
                    val pageNumber = res.getInt("pageNumber")
                    val jsonArray = res.getJSONArray("prices")

                    realm?.executeTransactionAsync({ m: Realm ->
                        m.createOrUpdateAllFromJson(LastPrice::class.java, jsonArray)
                    }, {

                        if (hasNextPage) {

                            realm?.executeTransaction({ m: Realm ->
                                realm?.where(SyncStatus::class.java)?.equalTo("syncId", "lastPrices")?.findFirst()?.let { lastPrices ->
                                    (lastPrices as SyncStatus?)?.page = pageNumber
                                }
                            })

                            updateLoadingText(TranslationManager.lookup("GettingLastPrices"), pageCount, pageNo, processList["lastPrices"]!!)
                            syncLastPrices(pageNumber + 1)

                        } else {

                            updateLoadingText(TranslationManager.lookup("GettingLastPrices"), pageCount, pageCount, processList["lastPrices"]!!)
                            syncCompletedBySyncId("lastPrices")
                            syncList.remove("lastPrices")
                            updateNext()

                        }
                    }, { error: Throwable? ->
                        syncError(error!!.localizedMessage)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }

        // The setting is read on every page; a null appSetting throws on the !!.
        val itemLastPriceType: Int = Utils.appSetting?.itemLastPriceType!!
        // A type of 0 skips the step without any request: the name is removed and the next step
        // starts.
        if(itemLastPriceType != 0) {
            ConnectionManager.get("items/lastprices?pageNumber=$pageNo&pageSize=10000&lastSyncDate=${lastSyncTimeBySyncId("lastPrices")}", onResponse, conErrorListener)
        }else{
            syncList.remove("lastPrices")
            updateNext()
        }
    }

    /**
     * Downloads pre-order campaign headers 100 per page, always in full, since no lastSyncDate is
     * sent.
     */
    private fun syncPreOrderCampaigns(pageNo : Int) {

        if(pageNo == 1) {
            updateLoadingText(TranslationManager.lookup("GettingCampaigns"), completedProgress = processList["preorderCampaigns"]!!)
        }

        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {

                    val res = response.getJSONObject("responseBody")
                    val jsonArray = res.getJSONArray("preOrderCampaignHeaders")
                    val pageCount = res.getInt("pageCount")
                    val pageNumber = res.getInt("pageNumber")
                    val hasNextPage = res.getBoolean("hasNextPage")

                    realm?.executeTransactionAsync({ m: Realm ->
                        if (pageNumber == 1) {
                            m.where(PreOrderCampaignHeader::class.java).findAll().deleteAllFromRealm()
                            m.where(PreOrderCampaignLine::class.java).findAll().deleteAllFromRealm()
                        }
                        m.createOrUpdateAllFromJson(PreOrderCampaignHeader::class.java, jsonArray)
                    }, {

                        if (hasNextPage) {

                            // The reported page number is saved as progress, as in the other paged
                            // steps.
                            realm?.executeTransaction({ m: Realm ->
                                realm?.where(SyncStatus::class.java)?.equalTo("syncId", "preorderCampaigns")?.findFirst()?.let { preOrderCampaigns ->
                                    (preOrderCampaigns as SyncStatus?)?.page = pageNumber
                                }
                            })

                            updateLoadingText(TranslationManager.lookup("GettingCampaigns"), pageCount, pageNo, processList["preorderCampaigns"]!!)
                            // Unlike the other paged steps, the next page follows the requested
                            // page, not the reported one.
                            syncPreOrderCampaigns(pageNo + 1)

                        } else {

                            updateLoadingText(TranslationManager.lookup("GettingCampaigns"), pageCount, pageCount, processList["preorderCampaigns"]!!)
                            syncCompletedBySyncId("preorderCampaigns")
                            syncList.remove("preorderCampaigns")
                            updateNext()

                        }
                    }, { error: Throwable? ->
                        syncError(error!!.localizedMessage)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("preorders?pageNumber=$pageNo&pageSize=100", onResponse, conErrorListener)
    }

    /**
     * Replaces all time tracking entry types in one transaction.
     */
    private fun syncTimeTrackingEntryTypes(){
        updateLoadingText(TranslationManager.lookup("GettingBreakTypes"), completedProgress = processList["timeTrackingEntryTypes"]!!)

        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONArray("responseBody")
                    realm?.executeTransactionAsync({ m: Realm ->
                        m.where(TimeTrackingEntryType::class.java).findAll().deleteAllFromRealm()
                        m.createOrUpdateAllFromJson(TimeTrackingEntryType::class.java, res)
                    }, {
                        syncCompletedBySyncId("timeTrackingEntryTypes")
                        syncList.remove("timeTrackingEntryTypes")
                        updateNext()
                    }, { error: Throwable? -> syncError(error!!.localizedMessage) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("TimeTracking/timeTrackingEntryTypes", onResponse, conErrorListener)
    }

    /**
     * Downloads customers 500 per page, changed since the customers record's date, saving each
     * page number as progress.
     */
    @SuppressLint("SetTextI18n")
    private fun syncCustomers(pageNo : Int) {

        if(pageNo == 1) {
            updateLoadingText(TranslationManager.lookup("GettingCustomers"), completedProgress = processList["customers"]!!)
        }

        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONObject("responseBody")
                    val hasNextPage = res.getBoolean("hasNextPage")
                    // One is added to the server's page count before it is used for the
                    // percentage: with 4 pages reported, page 2 shows 2 * 100 / 5 = 40 percent.
                    val pageCount = res.getInt("pageCount") + 1
                    val pageNumber = res.getInt("pageNumber")
                    val jsonArray = res.getJSONArray("customers")

                    realm?.executeTransactionAsync({ m: Realm ->
                        m.createOrUpdateAllFromJson(Customer::class.java, jsonArray)
                    }, {
                        if (hasNextPage) {
                            realm?.executeTransaction({ m: Realm ->
                                realm?.where(SyncStatus::class.java)?.equalTo("syncId", "customers")?.findFirst()?.let { syncstatus ->
                                    (syncstatus as SyncStatus?)?.page = pageNumber
                                }
                            })

                            updateLoadingText(TranslationManager.lookup("GettingCustomers"), pageCount, pageNo, processList["customers"]!!)
                            // The next request follows the page number the server reported.
                            syncCustomers(pageNumber + 1)

                        } else {

                            updateLoadingText(TranslationManager.lookup("GettingCustomers"), pageCount, pageCount, processList["customers"]!!)
                            syncCompletedBySyncId("customers")
                            syncList.remove("customers")
                            updateNext()

                        }
                    }, { error: Throwable? ->
                        syncError(error!!.localizedMessage)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("customers?pageNumber=$pageNo&pageSize=500&lastSyncDate=${lastSyncTimeBySyncId("customers")}", onResponse, conErrorListener)
    }

    /**
     * Updates stock figures 50 items per page, changed since the inventory record's date, saving
     * each page number as progress.
     */
    private fun syncInventory(pageNo : Int) {

        if(pageNo == 1) {
            updateLoadingText(TranslationManager.lookup("GettingInventory"), completedProgress = processList["inventory"]!!)
        }

        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {

                    val res = response.getJSONObject("responseBody")
                    val hasNextPage = res.getBoolean("hasNextPage")
                    val pageCount = res.getInt("pageCount")
                    val pageNumber = res.getInt("pageNumber")
                    val jsonArray = res.getJSONArray("items")

                    // Only items already stored are updated; ids not found locally are ignored,
                    // and only the status and quantity fields change.
                    realm?.executeTransactionAsync({ m: Realm ->
                        val length = jsonArray.length()
                        for (i in 0 until length) {
                            // Each entry must have id, inventoryStatus and inventoryQuantity; a
                            // missing field throws inside the transaction and reaches the error
                            // callback.
                            val inventory = jsonArray.get(i) as JSONObject

                            val item: Item? = m.where(Item::class.java).equalTo("id", inventory.getString("id")).findFirst() as Item?
                            if (item != null) {
                                item.inventoryStatus = inventory.getInt("inventoryStatus")
                                item.inventoryQuantity = inventory.getInt("inventoryQuantity")
                                m.copyToRealmOrUpdate(item)
                            }
                        }
                    }, {

                        if (hasNextPage) {

                            realm?.executeTransaction({ m: Realm ->
                                realm?.where(SyncStatus::class.java)?.equalTo("syncId", "inventory")?.findFirst()?.let { syncStatus ->
                                    (syncStatus as SyncStatus?)?.page = pageNumber
                                }
                            })

                            updateLoadingText(TranslationManager.lookup("GettingInventory"), pageCount, pageNo, processList["inventory"]!!)
                            syncInventory(pageNumber + 1)

                        } else {

                            updateLoadingText(TranslationManager.lookup("GettingInventory"), pageCount, pageCount, processList["inventory"]!!)
                            syncCompletedBySyncId("inventory")
                            syncList.remove("inventory")
                            updateNext()

                        }
                    }, { error: Throwable? ->
                        syncError(error!!.localizedMessage)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("items/inventory?pageNumber=$pageNo&pageSize=50&lastSyncDate=${lastSyncTimeBySyncId("inventory")}", onResponse, conErrorListener)
    }

    /**
     * Marks items the server reports as deleted since the deletedItems record's date. They stay in
     * the database until checkDelete removes them with their sales lines.
     */
    private fun syncDeletedItems(){
        updateLoadingText(TranslationManager.lookup("GettingItems"), completedProgress = processList["deletedItems"]!!)
        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {

                    val res = response.getJSONArray("responseBody")

                    realm?.executeTransactionAsync({ m: Realm ->
                        val length = res.length()
                        for (i in 0 until length) {
                            // The response is a plain array of item ids; unknown ids are skipped.
                            val id = res.getString(i)
                            val item = m.where(Item::class.java).equalTo("id", id).findFirst() as Item?
                            if (item != null) {
                                item.isDeleted = true
                                m.copyToRealmOrUpdate(item)
                            }
                        }
                    }, {
                        syncCompletedBySyncId("deletedItems")
                        syncList.remove("deletedItems")
                        updateNext()
                    }, { error: Throwable? ->
                        syncError(error!!.localizedMessage)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("items/deleted?lastSyncDate=${lastSyncTimeBySyncId("deletedItems")}", onResponse, conErrorListener)
    }

    /**
     * Added to syncList only for multi-user accounts. It replaces all stored users without
     * account, and no step record is written.
     */
    private fun syncUsersWithoutAccount(){
        updateLoadingText(TranslationManager.lookup("GettingUsersWithoutAccount"), completedProgress = processList["usersWithoutAccount"]!!)
        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONArray("responseBody")
                    realm?.executeTransactionAsync({ m: Realm ->
                        m.where(UserWithoutAccount::class.java).findAll().deleteAllFromRealm()

                        // The whole array is passed to UserWithoutAccount.parseFromJson as a
                        // string, and its result is saved with copyToRealmOrUpdate.
                        val usersWithoutAccount = res.toString()
                        m.copyToRealmOrUpdate(UserWithoutAccount.parseFromJson(usersWithoutAccount))
                    }, {
                        syncList.remove("usersWithoutAccount")
                        updateNext()
                    }, { error: Throwable? -> syncError(error!!.localizedMessage)})
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("Account/multiUsers", onResponse, conErrorListener)
    }

    /**
     * Downloads item location stock 100 per page, changed since the locationInventory record's
     * date; entries are created or updated, never deleted.
     */
    private fun syncLocationInventory(pageNo : Int) {

        if(pageNo == 1){
            updateLoadingText(TranslationManager.lookup("GettingInventory"), completedProgress = processList["locationInventory"]!!)
        }

        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {
                    val res = response.getJSONObject("responseBody")
                    val hasNextPage = res.getBoolean("hasNextPage")
                    val pageCount = res.getInt("pageCount")
                    val pageNumber = res.getInt("pageNumber")

                    val jsonArray = res.getJSONArray("itemLocationInventory")

                    realm?.executeTransactionAsync({ m: Realm ->
                        m.createOrUpdateAllFromJson(ItemLocationInventory::class.java, jsonArray)
                    }, {

                        if (hasNextPage) {

                            realm?.executeTransaction({ m: Realm ->
                                realm?.where(SyncStatus::class.java)?.equalTo("syncId", "locationInventory")?.findFirst()?.let { syncstatus ->
                                    (syncstatus as SyncStatus?)?.page = pageNumber
                                }
                            })

                            updateLoadingText(TranslationManager.lookup("GettingInventory"), pageCount, pageNo, processList["locationInventory"]!!)
                            syncLocationInventory(pageNumber + 1)

                        } else {

                            updateLoadingText(TranslationManager.lookup("GettingInventory"), pageCount, pageCount, processList["locationInventory"]!!)
                            syncCompletedBySyncId("locationInventory")
                            syncList.remove("locationInventory")
                            updateNext()

                        }
                    }, { error: Throwable? ->
                        syncError(error!!.localizedMessage)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("items/locations/inventory?pageNumber=$pageNo&pageSize=100&lastSyncDate=${lastSyncTimeBySyncId("locationInventory")}", onResponse, conErrorListener)
    }

    /**
     * Always the last step. It calls Utils.fetchDocumentListToPrint and moves on as soon as that
     * call returns; this step makes no request of its own.
     */
    private fun checkAutoPrintDocuments() {
        Utils.fetchDocumentListToPrint()

        syncList.remove("checkAutoPrintDocuments")
        updateNext()
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun updateLoadingText(message: String, count: Int = 1, pageNo: Int = -1, completedProgress: Int) {
        // A zero count is treated as 1 to avoid division by zero: page 3 with count 8 gives 37.
        val i: Int = pageNo * 100 / (if(count == 0) 1 else count)
        // A new line is added only when the message changes, so consecutive steps with the same
        // label, such as items then a later items call, share one line.
        if(currentMessage != message && currentMessage != "") {
            // A new step starts: stop the spinners of earlier steps and add a line with its own spinner
            val bindingImageLine = TextOnlyItemBinding.inflate(layoutInflater)
            tvLoadingMessage = bindingImageLine.label
            val layout = bindingImageLine.root
            // Every earlier spinner is replaced by the radio button image and stopped, so only the
            // newest step spins.
            for (imageView in images) {
                imageView.setImageResource(R.drawable.radio_button)
                imageView.clearAnimation()
            }
            // The layout must contain an image view tagged img; without it findViewWithTag returns
            // null and startAnimation throws.
            val imageView = layout.findViewWithTag<AppCompatImageView>("img")

            bindingImageLine.label.setText(message)
            // One full turn around the view's centre every 500 ms, repeated until cleared by a
            // later step.
            val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 500
            animation.repeatCount = Animation.INFINITE
            animation.interpolator = LinearInterpolator()
            imageView.startAnimation(animation)
            images.add(imageView)
            binding.contentContainer.addView(layout)
        } else {
            // Only a strict percentage between 0 and 100 is shown next to the step's label; 0, 100
            // and negative values show the label alone.
            if(i < 100 && i > 0){
                tvLoadingMessage.setText("$currentMessage (${Utils.getNumberWithPercentageSign(i)})")
            }else{
                tvLoadingMessage.setText("$currentMessage")
            }
        }
        // Stored after the comparison above, so the next call with the same message updates this
        // line.
        currentMessage = message
        // The overall bar is capped at 99 percent; it never shows 100 before the activity
        // finishes.
        val progress = if(completedProgress >= 100) 99 else completedProgress
        binding.messageText.setText(Utils.getNumberWithPercentageSign(progress))
        binding.progressBar.setProgress(progress)
        binding.progressBar.show()
    }

    /**
     * Spinner image views of all step lines added so far, so a new step can stop the earlier ones.
     */
    var images = ArrayList<AppCompatImageView>()

    /**
     * In-screen message form (subject and text) that the error dialog fills, so the user can report
     * a failed sync. It is added below the step lines the first time it is used.
     */
    val _messageSubjectEditText: EditText by lazy { EditText(this) }
    /**
     * Text field for the message body, at least four lines tall.
     */
    val _messageEditText: EditText by lazy { EditText(this).apply { minLines = 4 } }
    /**
     * Built on first access, which also adds it to the root view aligned to the bottom with full
     * width; it starts hidden until the error dialog's confirm shows it.
     */
    val _messageLayout: LinearLayout by lazy {
        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(_messageSubjectEditText)
            addView(_messageEditText)
            binding.root.addView(this, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        }
    }

    /**
     * Tidies local data in one background transaction after all steps are stored, then runs the
     * maintenance chain and finishes with RESULT_OK. Any error in the transaction or the chain
     * shows the sync error dialog instead.
     */
    private fun checkDelete(){
        realm?.executeTransactionAsync({ m: Realm ->
            val items: RealmResults<Item> = m.where(Item::class.java).findAll()
            val units: RealmResults<UnitOfMeasure> = m.where(UnitOfMeasure::class.java).findAll()
            val salesHeaders: RealmResults<SalesHeader> = m.where(SalesHeader::class.java).findAll()
            val categories: RealmResults<Category> = m.where(Category::class.java).findAll()
            val customers: RealmResults<Customer>? = Customer.getCustomers(m)

            // Units of measure with a null or empty code are deleted first, so the unit lookups
            // below cannot resolve to them.
            for (unitOfMeasure in units) {
                if (unitOfMeasure.code == null) {
                    unitOfMeasure.deleteFromRealm()
                } else {
                    if (unitOfMeasure.code?.isEmpty()!!) {
                        unitOfMeasure.deleteFromRealm()
                    }
                }
            }

            // Deleted items and items without a base unit are removed together with their sales
            // lines. A null isDeleted or baseUnitOfMeasure throws and aborts the whole
            // transaction.
            for (item in items) {
                if (item.isDeleted!! || item.baseUnitOfMeasure!!.isEmpty()) {
                    deleteItem(item, m)
                } else {
                    // soldToCustomer is recomputed from scratch: for a user who is not a sales
                    // person it is true when a last price exists for the current customer and this
                    // item.
                    item.soldToCustomer = false
                    if (!Utils.isSalesPerson()) {
                        if (m.where(LastPrice::class.java).equalTo("customerId", Utils.customer?.id).equalTo("itemId", item.id).findFirst() != null) {
                            item.soldToCustomer = true
                        }
                    }
                    // The unit objects are taken from the item's update lookups; an item whose
                    // sales or base unit cannot be resolved is deleted like a deleted item.
                    item.objSalesunitOfMeasure = item.salesUnitOfMeasureForUpdate
                    item.objBaseUnitOfMeasure = item.baseUnitOfMeasureForUpdate
                    if (item.objSalesunitOfMeasure == null || item.objBaseUnitOfMeasure == null) {
                        deleteItem(item, m)
                    } else {
                        // The search data is rebuilt when either the search text or its diacritic
                        // version is null or empty.
                        val search = item.search
                        if (search == null || search.length == 0) {
                            item.setSearch()
                        } else {
                            val diacritic = item.searchDescriptionDiacritic
                            if (diacritic == null || diacritic.length == 0) {
                                item.setSearch()
                            }
                        }
                    }
                    m.copyToRealmOrUpdate(item)
                }
            }

            // Runs after the item loop, so a header whose lines all belonged to deleted items is
            // now empty and removed as well.
            for (salesHeader in salesHeaders) {
                val lines = salesHeader.lines!!
                if (lines.size <= 0) {
                    salesHeader.deleteFromRealm()
                }
            }

            // A category with no items and no subcategories is hidden, and one with items is
            // shown. A category with no items but with subcategories keeps its previous hidden
            // state.
            for (category in categories) {
                if (category.getItemsCount(m) == 0L) {
                    if (category.getSubCategorySize(m) == 0) {
                        category.isHidden = true
                    }
                } else {
                    category.isHidden = false
                }
            }

            // Customers without search data get it built here; a failure for one customer is
            // printed and skipped so it does not abort the transaction.
            for (customer in customers!!) {
                if (customer.search == null) {
                    try {
                        customer.setSearch()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            // Campaign lines are checked inside the same transaction, after all the changes above.
            Utils.checkCampaignLineAccordingOrderDate(m)

        }, {
            // Expired orders are deleted first, then orphan prices, and each stage starts only
            // after the previous one succeeds; an error message from either stage goes to
            // syncError.
            MaintenanceManager.deleteExpiredOrders(
                {
                    MaintenanceManager.deleteOrphanPrices(
                        {
                            // Loads the translations stored by this run into TranslationManager.
                            TranslationManager.populateFromRealm(realm)
                            // With a stored customer id, that customer's prices are set up first,
                            // and the activity finishes only when that write succeeds.
                            if (!Utils.getCustomerIdFromSP().isNullOrEmpty()) {
                                Utils.setCustomerPricesWithVisibilityGroupCheck(realm!!, Utils.getCustomerIdFromSP(), Realm.Transaction.OnSuccess {
                                    // If the screen started 1200 ms ago, the runnable is posted
                                    // for 1800 ms later; after 3000 ms or more it finishes at
                                    // once.
                                    setResult(RESULT_OK)
                                    // Keeps the sync screen visible for at least three seconds
                                    if (startTime != null) {
                                        val currentTime = Calendar.getInstance().time
                                        val timeDiff = currentTime.time - startTime!!.time
                                        if (timeDiff < 3000) {
                                            timeHandler.postDelayed(executeAfterTimePassed, 3000L - timeDiff)
                                        } else {
                                            finish()
                                        }
                                    } else {
                                        finish()
                                    }
                                })
                            } else {
                                // Without a stored customer id the same finishing rule applies at
                                // once.
                                setResult(RESULT_OK)
                                if (startTime != null) {
                                    val currentTime = Calendar.getInstance().time
                                    val timeDiff = currentTime.time - startTime!!.time
                                    if (timeDiff < 3000) {
                                        timeHandler.postDelayed(executeAfterTimePassed, 3000L - timeDiff)
                                    } else {
                                        finish()
                                    }
                                } else {
                                    finish()
                                }
                            }
                        }) { error -> syncError(error) }
                }) { error -> syncError(error) }
        }, { error: Throwable? -> syncError(error!!.localizedMessage) })
    }

    /**
     * Removes an item with every sales line that refers to it. For items with deposits, the sales
     * lines of each linked deposit item are removed too, before the item itself, while the deposit
     * references are read through the item.
     */
    private fun deleteItem(item: Item, m: Realm) {
        val saleLines: RealmResults<SalesLine> = m.where(SalesLine::class.java).equalTo("item.id", item.id).findAll()
        saleLines.deleteAllFromRealm()

        if (item.hasDeposit == true) {
            val depositReferences = m.where(DepositReference::class.java).equalTo("item.id", item.id).findAll()
            for (i in depositReferences.indices) {
                if (depositReferences.get(i).deopositItem != null) {
                    val saleLineDeposit: RealmResults<SalesLine> = m.where(SalesLine::class.java).equalTo("item.id", depositReferences[i].deopositItem?.id).findAll()
                    saleLineDeposit.deleteAllFromRealm()
                }
            }
        }
        // Deleted last because the queries above go through its id.
        item.deleteFromRealm()
    }

    /**
     * Replaces the liked flags with the ids in the response: all items are set to not liked, then
     * the listed ones to liked, both in one transaction so no reader sees the step between.
     */
    private fun syncLikedItems(){
        updateLoadingText(TranslationManager.lookup("GettingUserLikedItems"), completedProgress = processList["userLikedItems"]!!)
        val onResponse = Response.Listener<JSONObject> { response ->
            try {
                if (checkResponse(response)!!) {

                    val res = response.getJSONArray("responseBody")
                    // The ids are copied into an array before the transaction so the background
                    // thread does not read the JSON array while the listener continues.
                    val liked = Array(res.length()) { i -> res.getString(i)}

                    realm?.executeTransactionAsync({ m: Realm ->
                        m.where(Item::class.java).findAll().setBoolean("isLiked", false)
                        m.where(Item::class.java)
                            .`in`(Item.primaryKey, liked)
                            .findAll()
                            .setBoolean("isLiked", true)
                    }, {
                        syncCompletedBySyncId("userLikedItems")
                        syncList.remove("userLikedItems")
                        updateNext()
                    }, { error: Throwable? ->
                        syncError(error!!.localizedMessage)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                syncError(null)
            }
        }
        ConnectionManager.get("items/likes", onResponse, conErrorListener)
    }

    /**
     * Returns the date a delta request should start from, in the seconds unit used by the records.
     * With no step record, one is created from the main record's completed date and the current
     * language, so a new step name follows the last full run.
     */
    private fun lastSyncTimeBySyncId(syncid : String): Long {
        val status = realm?.where(SyncStatus::class.java)?.equalTo("syncId", syncid)?.findFirst() as SyncStatus?

        if(status != null){
            // A record saved in another language returns 0, which asks the server for everything
            // in the new language.
            return if(status.language == selectedLanguage) status.completedDate else 0
        }else{
            val mainStatus = realm?.where(SyncStatus::class.java)?.equalTo("syncId", Utils.user?.id)?.findFirst() as SyncStatus?
            if(mainStatus != null){
                // Written synchronously because this runs on the main thread while a request URL
                // is built.
                val newStatus = SyncStatus(syncid, mainStatus.completedDate, 0, 0, selectedLanguage)
                realm?.executeTransaction({ m: Realm ->
                    m.copyToRealmOrUpdate(newStatus)
                })
                return mainStatus.completedDate
            }else{
                // No main record either: 0, a full download.
                return 0
            }
        }
    }

    /**
     * Page to resume a paged step from. Without a record it returns 1; after wipeSalesPrices the
     * items record holds 0.
     */
    private fun lastPageBySyncId(syncid : String): Int {
        val status = realm?.where(SyncStatus::class.java)?.equalTo("syncId", syncid)?.findFirst() as SyncStatus?
        if(status != null) return status.page
        return 1
    }

    /**
     * Marks a step as done by replacing its record with one built from the main record's start
     * date, the current language and zeros. It runs synchronously on the activity's Realm from the
     * success callbacks; the main record must exist, or the !! throws.
     */
    private fun syncCompletedBySyncId(syncid : String){
        val mainStatus = realm?.where(SyncStatus::class.java)?.equalTo("syncId", Utils.user?.id)?.findFirst() as SyncStatus?
        val status = SyncStatus(syncid, mainStatus!!.startDate, 0, 0, EdafApplication.getLanguage()!!)
        // begin and commit are called directly; an exception between them leaves the transaction
        // open, which syncError cancels.
        realm?.beginTransaction()
        realm?.copyToRealmOrUpdate(status)
        realm?.commitTransaction()
    }


}
