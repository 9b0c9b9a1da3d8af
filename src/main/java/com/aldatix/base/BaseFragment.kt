/*
 * Gives screens hosted in a BaseActivity a shared app bar, basket-update broadcasts, dialog access
 * and tablet grid sizing, all tied to the fragment lifecycle. onAttach takes the Realm and the
 * optional host callback. onCreate resolves the host activities, dialog managers and grid layout
 * manager. onResume rebuilds the app bar from the navigation back stack, applies the title and
 * registers a receiver that forwards basket updates to the subclass; onPause unregisters it. Title
 * and params are read from and written to the arguments bundle. Subclasses also get helpers that
 * check the network and server replies, and one that obtains an under-cost reason before writing
 * to the basket.
 */
package com.aldatix.base

import analytics.AnalyticsLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.Response
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.basket.activity.HaveYouSeenTheseActivity
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.ApiRequest
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.NetworkUtils
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Direction
import com.aldatix.models.Item
import com.aldatix.models.ListData
import com.aldatix.models.SalesLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.activities.BarcodeScannerActivity
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.EdafAppBar
import app.ui.binding.ItemRowBinding
import io.realm.Realm
import java.util.Objects
import org.json.JSONObject
import app.snackbar.SelectionItem
import com.aldatix.libraries.ui.helpers.ViewUtils

/**
 * Subclasses must supply fragmentTag and onReceivedBasketUpdated. onCreate casts the context to
 * BaseActivity, so the fragment must be hosted in one.
 */
abstract class BaseFragment : Fragment() {

    /**
     * When true, onResume leaves the title as it is instead of reloading it from the
     * kFragmentTitle argument.
     */
    public var embeddedInPhoneUIHolder: Boolean = false

    /**
     * Set in onViewCreated to the runtime subclass's simple name.
     */
    protected var pageName: String = ""

    /**
     * Assigned in onAttach, so it must not be read before the fragment is attached.
     */
    lateinit var realm: Realm

    protected var apiRequest: ApiRequest = ApiRequest()

    /**
     * Created in onCreate; the tablet width listener later overwrites its spanCount with the
     * recomputed grid column count.
     */
    protected lateinit var gridLayoutManager: androidx.recyclerview.widget.GridLayoutManager

    public var tabTitle: String? = null

    /**
     * Non-null only when the host is a MainActivity; the cast in onCreate falls back to null
     * otherwise.
     */
    public var mainActivity: MainActivity? = null
        protected set

    /**
     * Non-null only when the host is a HaveYouSeenTheseActivity; when set, the appBar getter uses
     * this activity's bar ahead of any other.
     */
    private var haveYouSeenTheseActivity: HaveYouSeenTheseActivity? = null

    /**
     * Copied from the host BaseActivity in onCreate so subclasses can pass it to requests.
     */
    protected lateinit var conSessionErrorListener: Response.ErrorListener

    /**
     * Last pixel width seen by the layout listener. onPause resets it to 0, so the first layout
     * pass after returning recomputes columns even if the width did not change.
     */
    private var screenWidth: Int = 0

    /**
     * Non-null only between onResume and onPause; the null check in onResume keeps the receiver
     * from being registered twice.
     */
    private var basketBroadcastReceiver: BroadcastReceiver? = null

    abstract val fragmentTag: String

    /**
     * Called from the broadcast receiver with the "newItemAddedToBasket" extra (default false) and
     * the "lineNo" extra (default 0).
     */
    abstract fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int)

    /**
     * Assigned only when the host's manager is non-null. Because it is lateinit, reading it when
     * unassigned throws; the helpers below use dialogManager2.
     */
    lateinit var dialogManager: DialogManager
        protected set
    lateinit var dialogManager2: DialogManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        realm = EdafApplication.getRealm()!!
        // The callback stays null unless the host context implements FragmentCallback; every use
        // of it is null-safe.
        if (context is FragmentCallback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("APPLOG", "${javaClass.simpleName} onCreate")
        try {
            // When the host is not a MainActivity, the cast throws ClassCastException, which is
            // caught and turned into null.
            mainActivity = activity as MainActivity
        } catch (e: Exception) {
            mainActivity = null
        }

        try {
            haveYouSeenTheseActivity = activity as HaveYouSeenTheseActivity
        } catch (e: Exception) {
            haveYouSeenTheseActivity = null
        }

        // The column count is read once here; later width changes update spanCount rather than
        // replacing the manager.
        gridLayoutManager = androidx.recyclerview.widget.GridLayoutManager(activity, Utils.getColumnCountGridView())
        val baseActivity = context as BaseActivity
        // The let blocks leave the lateinit fields unset when the activity's managers are null.
        baseActivity.dialogManager?.let { dialogManager = it }
        baseActivity._dialogManager?.let { dialogManager2 = it }
        conSessionErrorListener = (context as BaseActivity).conSessionErrorListener
        mainActivity?.let { BarcodeScannerActivity.attachActivity(it) }
    }

    /**
     * A new receiver object is built for each registration, so the instance unregistered in
     * onPause is never reused.
     */
    private fun newInstanceOfBasketBroadcastReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onReceivedBasketUpdated(intent.getBooleanExtra("newItemAddedToBasket", false),
                    intent.getIntExtra("lineNo", 0))
            }
        }
    }

    /**
     * Shows the profit margin only when app settings exist and showOrderProfitEnabled is true;
     * otherwise a tap does nothing. onViewCreated and onResume wire it to taps on the title.
     */
    open fun clickShowProfit() {
        Utils.appSetting?.run {
            if (showOrderProfitEnabled == true) {
                dialogManager2.showMessageDialog(TranslationManager.lookup("Info"),
                    BasketManager.salesHeader.getProfitMarginText(),
                    TranslationManager.lookup("OK"), true, false, null)
            }
        }
    }

    /**
     * Returns false and shows a closable toast when no network is available, so callers can skip
     * the request.
     */
    open fun checkNetwork(): Boolean {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            dialogManager2.showToast(TranslationManager.lookup("NotConnectedToInternetError"),
                TranslationManager.lookup("Close"),
                true, true)
            return false
        }
        return true
    }

    /**
     * Returns true only when "success" is true. For {"success":false,"message":""} the empty
     * message becomes the GeneralError text, a toast is shown and false is returned. A missing key
     * throws JSONException, which is printed, and false is returned without a toast.
     */
    open fun checkResponse(response: JSONObject): Boolean {
        try {
            if (response.getBoolean("success")) {
                return true
            } else {
                val message = response.getString("message").run {
                    ifEmpty { TranslationManager.lookup("GeneralError") }
                }
                dialogManager2.showToast(message, TranslationManager.lookup("Close"),
                    true, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Log.d("APPLOG", "${javaClass.simpleName} onCreateView")
        // The binding is inflated without attaching it to the container and is used only for its
        // captionText in prepareAppBar; the returned view comes from the superclass or an
        // override.
        viewAppBarBinding = ItemRowBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("APPLOG", "${javaClass.simpleName} onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("APPLOG", "${javaClass.simpleName} onDestroyView")
        // The binding is dropped here, the shared app bar is made visible again and the host
        // callback is told the view is gone.
        viewAppBarBinding = null

        appBar?.visibility = View.VISIBLE
        callback?.onFragmentDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Log.d("APPLOG", "${javaClass.simpleName} onPause")
        // Unregisters with the same instance that was registered in onResume, then clears it so
        // the next onResume registers a new one.
        basketBroadcastReceiver?.let {
            context?.unregisterReceiver(it)
            basketBroadcastReceiver = null
        }

        screenWidth = 0
    }

    /**
     * Copies the app bar's child views into this fragment's fields. It then sets the back button
     * from two flags: "isParent" on the top back stack entry and "isParentShowCloseButton" on the
     * entry at index 1.
     */
    private fun prepareAppBar() {
        appBar?.run {
            titleTextView = appBarTitleView
            barLayout = appBarLayout
            // The this@BaseFragment qualifier is needed because inside run these names would
            // otherwise resolve to the EdafAppBar's own members.
            this@BaseFragment.backButton = this.backButton
            this@BaseFragment.backLayout = this.backLayout
            this@BaseFragment.startEndWorkLayout = this.startEndWorkLayout
            tvStartEndWork = viewAppBarBinding?.captionText
            tvStartEndWork?.run { text = ViewUtils.formatText(text.toString()) }

            this@BaseFragment.customerSelectionButton?.text = customerSelectionButton.text
            this@BaseFragment.customerSelectionLayout = this.customerSelectionLayout
            // backButtonForLeft is assigned only on phones.
            if (!Utils.isTablet()) {

                backButtonForLeft = this.backButton
            }
        }

        val navController = findNavController()
        val currentBackStack = navController.currentBackStack
        val isParent =
            currentBackStack.value[currentBackStack.value.size - 1].arguments?.getBoolean("isParent",
                false)
        val isGrandParent =
            currentBackStack.value[1].arguments?.getBoolean("isParentShowCloseButton", false)

        backButton?.setImageDrawable(ContextCompat.getDrawable(requireContext(),
            R.drawable.baseline_arrow_back_ios_new_24))


        // Neither flag set: the arrow is shown and tapping backLayout pops. Either flag set:
        // hidden here, though the grandparent cases below can show it again.
        if (isParent == true || isGrandParent == true) {
            backButton?.visibility = View.GONE

        } else {
            backButton?.visibility = View.VISIBLE

            backLayout?.setOnClickListener {
                try {
                    // popBackStack may throw, for example when no NavController is found; the
                    // button is then hidden instead of the exception propagating.
                    popBackStack()
                } catch (e: Exception) {

                    backButton?.visibility = View.GONE
                }
            }
        }

        // The "title" argument is applied first. A default value for "title" on the destination is
        // applied after it, so that default wins when both exist.
        currentBackStack.value[currentBackStack.value.size - 1].arguments?.run {
            getString("title", null)?.let {
                title = it
            }
        }

        currentBackStack.value[currentBackStack.value.size - 1].destination.arguments.getOrDefault("title",
            null)?.run {
            defaultValue?.let { title = it.toString() }
        }


        // Set backButton Icon to Close if it was needed
        if (isGrandParent == true && isParent == true) {

            backButton?.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                R.drawable.round_close_24))

            backButton?.visibility = View.VISIBLE

        } else if (isGrandParent == true && isParent == false) {
            backButton?.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                R.drawable.baseline_arrow_back_ios_new_24))

            backButton?.visibility = View.VISIBLE

        }

        appBar?.run {
            this.visibility = View.VISIBLE
        }
    }

    /**
     * Tablets only: refresh receives the new width in pixels after the column counts are updated.
     * On phones nothing is registered, so the counts stay as they are.
     */
    fun prepareListByTablet(refresh: (Float) -> Unit) {
        if (Utils.isTablet()) {
            view?.run { layoutWidthChangeListener({ refresh(it) }, this) }
        }
    }

    /**
     * The listener is never removed and fires on every layout pass. The width comparison keeps the
     * work to real width changes.
     */
    private fun layoutWidthChangeListener(onWidthChanged: (Float) -> Unit, targetView: View) {
        targetView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Call the callback if any only if context is not null
                // and if screen size is really changed
                if (context == null || screenWidth == targetView.width) return
                screenWidth = targetView.width
                val widthInDp: Float = Utils.convertPixelsToDp(targetView.width.toFloat(),
                    requireContext())

                // The thresholds are exclusive. For example, 700dp gives 2 grid columns and 4
                // category columns, 350dp gives 1 and 2, and exactly 600dp gives 1 grid column and
                // 3 category columns.
                when {
                    widthInDp > 900 -> {
                        Utils.setColumnCountGridView(3)
                    }

                    widthInDp > 600 -> {
                        Utils.setColumnCountGridView(2)
                    }

                    else -> {
                        Utils.setColumnCountGridView(1)
                    }
                }

                when {
                    widthInDp > 900 -> {
                        Utils.setColumnCountCatgory(5)
                    }

                    widthInDp > 600 -> {
                        Utils.setColumnCountCatgory(4)
                    }

                    widthInDp > 450 -> {
                        Utils.setColumnCountCatgory(3)
                    }
                    widthInDp > 300 -> {
                        Utils.setColumnCountCatgory(2)
                    }
                    else -> {
                        Utils.setColumnCountCatgory(1)
                    }
                }
                // spanCount is updated before the callback, so the refresh runs against the new
                // column count.
                gridLayoutManager.spanCount = Utils.getColumnCountGridView()
                onWidthChanged(targetView.width.toFloat())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        Log.d("APPLOG", "${javaClass.simpleName} onResume")
        // prepareAppBar runs first so that titleTextView and barLayout exist when the title setter
        // below uses them.
        prepareAppBar()
        titleTextView?.setOnClickListener {
            clickShowProfit()
        }

        if (!embeddedInPhoneUIHolder) {
            // Writing title runs its setter, which updates the bar text and shows or hides
            // barLayout.
            title = arguments?.getString(kFragmentTitle)
        }

        // Register BaseFragment.basketBroadcastReceiver
        if (basketBroadcastReceiver == null) {
            basketBroadcastReceiver = newInstanceOfBasketBroadcastReceiver()
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent inside this app, and the
            // filter matches only the basket update action.
            ContextCompat.registerReceiver(requireContext(),
                basketBroadcastReceiver,
                IntentFilter(BasketManager.updateBasketIntent.action),
                ContextCompat.RECEIVER_NOT_EXPORTED)
        }


        AnalyticsLogger.logScreenEvent(AnalyticsLogger.ScreenLifecycleEvent.DidAppear,
            "${javaClass.simpleName}")
    }

    override fun onStart() {
        super.onStart()
        Log.d("APPLOG", "${javaClass.simpleName} onStart")
    }

    override fun onStop() {
        super.onStop()
        Log.d("APPLOG", "${javaClass.simpleName} onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A translation Z of 100 lifts the fragment's view above sibling views when they overlap.
        ViewCompat.setTranslationZ(requireView(), 100.00F)
        Log.d("APPLOG", "${javaClass.simpleName} onViewCreated")
        // On first creation titleTextView may still be null because prepareAppBar runs only in
        // onResume, which sets this listener again.
        titleTextView?.setOnClickListener {
            clickShowProfit()
        }


        callback?.onFragmentViewCreated(this)
        pageName = this.javaClass.simpleName
        AnalyticsLogger.logScreenEvent(AnalyticsLogger.ScreenLifecycleEvent.DidLoad,
            "${javaClass.simpleName}")
    }

    /**
     * The getter ignores the backing field and reads "params" from arguments with the
     * getParcelable overload matching the API level. The setter writes to arguments only if a
     * bundle exists.
     */
    var params: Direction? = null
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                arguments?.let {
                    return it.getParcelable("params")
                }
            } else {
                arguments?.let {
                    return it.getParcelable("params", Direction::class.java)
                }
            }
            return null
        }
        set(value) {
            field = value
            arguments?.putParcelable("params", value)
        }
    /**
     * The getter reads kFragmentTitle from arguments. A null or empty value hides barLayout; any
     * other value shows it.
     */
    var title: String? = null
        get() {
            arguments?.let {
                return it.getString(kFragmentTitle)
            }
            return null
        }
        set(value) {
            field = value
            arguments?.putString(kFragmentTitle, value)
            titleTextView?.run {
                text = value
            }
            if (!value.isNullOrEmpty()) {
                barLayout?.run { visibility = View.VISIBLE }
            } else {
                barLayout?.run { visibility = View.GONE }
            }

        }

    /**
     * Resolved in this order: the HaveYouSeenThese bar. On phones, MainActivity's appBar, then a
     * lookup by fixed id. On tablets, the right frame bar when a third back stack entry has the
     * matching destination id, otherwise the left frame bar, then the same lookup.
     */
    val appBar: EdafAppBar?
        get() {
            haveYouSeenTheseActivity?.appBar?.let { return it }
            if (!Utils.isTablet()) {
                mainActivity?.appBar?.let { return it }
                return requireActivity().findViewById(2131361979)
            }
            val currentBackStack = findNavController().currentBackStack.value
            if (currentBackStack.size > 2 && currentBackStack[2].destination.id == 2131362004) {
                return mainActivity?.rightFrameBar
            }
            mainActivity?.leftFrameBar?.let { return it }
            return requireActivity().findViewById(2131361979)
        }


    /**
     * Pops only when the stack holds more than two entries, for example three, and the top entry's
     * "isParent" is not true. The top entry must have arguments.
     */
    fun popBackStack() {
        val navController = findNavController()
        val currentBackStack = navController.currentBackStack
        if (currentBackStack.value.size - 1 > 1) {
            navController.currentBackStack.value[currentBackStack.value.size - 1].arguments!!.let {
                if (!it.getBoolean("isParent", false)) {
                    navController.popBackStack()
                }
            }
        }
    }

    // region Back Button

    private var backButton: AppCompatImageView? = null

    private var backButtonForLeft: AppCompatImageView? = null
    private var backButtonForRight: AppCompatImageView? = null

    private var backLayout: LinearLayout? = null

    // endregion

    // region Space Button

    private var barLayout: LinearLayout? = null

    // endregion

    // region TitleTextView

    private var titleTextView: AppCompatTextView? = null

    // endregion

    // region BackButtonEnabled

    private val backButtonEnabled: Boolean
        get() {
            // Reads false when the fragment has no arguments bundle.
            arguments?.let {
                return it.getBoolean(kBackButtonEnabled)
            }
            return false
        }

    // endregion

    // region Callback

    private var callback: FragmentCallback? = null

    /**
     * Implemented by the host context; called after this fragment's view is created and when it is
     * destroyed.
     */
    interface FragmentCallback {
        fun onFragmentViewCreated(fragment: BaseFragment)
        fun onFragmentDestroyView()
    }

    // endregion

    // region tvStartEndWork

    private var tvStartEndWork: AppCompatTextView? = null

    // endregion

    // region startEndWorkLayout

    private var startEndWorkLayout: RelativeLayout? = null

    // endregion

    // region customerSelectionButton

    private var customerSelectionButton: Button? = null

    // endregion

    // region customerSelectionLayout

    private var customerSelectionLayout: LinearLayout? = null

    // endregion

    private var viewAppBarBinding: ItemRowBinding? = null


    companion object {
        const val Tag = "BaseFragment"
        /**
         * Argument keys shared by the title and back button accessors.
         */
        const val kFragmentTitle = "kFragmentTitle"
        const val kBackButtonEnabled = "kBackButtonEnabled"
    }

    protected fun presentBarcodeScannerForShowroom() {
        mainActivity?.takeIf { Objects.nonNull(it) }?.presentBarcodeScannerForShowroom()
    }

    /**
     * If the sales line already has a non-empty under-cost reason, that reason is reused at once;
     * otherwise the user picks one from a radio dialog. With split sales lines off, setLine
     * updates the existing line; with them on, setItem adds the item as a new entry.
     */
    open fun showUnderCostReasonDialogForItem(
        salesLine: SalesLine?,
        item: Item?,
        selectedUnitOfMeasure: UnitOfMeasure?,
        quantity: Double,
        customPriceForSelectedUnit: Double,
        finishActivity: Boolean,
        note: String?,
    ) {
        // Any basket message hides the dialog. Rule results are shown as a toast, except
        // UNDERCOSTREASONREQUIRED, which is ignored.
        val handler = object : BasketListener {
            override fun onBasketMessage(message: String?) {
                dialogManager2.hide()
            }

            override fun onBasketEvent(result: BasketManager.RuleResult) {
                result.run {
                    if (code == BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED) {
                        /** ignore **/
                    } else {
                        dialogManager2.showToast(message, TranslationManager.lookup("OK"), true,
                            true)
                    }
                }

            }
        }

        if (salesLine != null && salesLine.underCostReason != null && salesLine.underCostReason != "") {

            if (!Utils.appSetting?.splitSalesLinesEnabled!!) {


                BasketManager.setLine(salesLine,
                    quantity,
                    selectedUnitOfMeasure!!,
                    customPriceForSelectedUnit,
                    salesLine.underCostReason,
                    handler)
            } else {



                BasketManager.setItem(item!!,
                    quantity,
                    selectedUnitOfMeasure!!,
                    customPriceForSelectedUnit,
                    salesLine.underCostReason,
                    note,
                    "",
                    0, false, false,
                    handler)
            }
        } else {

            val selectionList = ArrayList<ListData>()
            // Options come from the keys UnderCostReason1 to UnderCostReason10. Entries that trim
            // to empty are skipped, so if only keys 1 to 3 have text, three options appear.
            for (i in 1..10) {


                // Trimming removes spaces and control characters, the characters at or below ' ',
                // from both ends.
                val str = TranslationManager.lookup("UnderCostReason$i").trim { it <= ' ' }
                if (str != "") {
                    selectionList.add(ListData(str, str))
                }
            }

            dialogManager2.showSelectionRadioDialog(
                TranslationManager.lookup("DiscountReason"),
                selectionList, null,
                object : DialogManager.SelectionHandlers {
                    override fun positiveButtonHandler(selectedItem: SelectionItem?, view: View) {


                        selectedItem?.run {

                            val lUCReason = selectionName.trim { it <= ' ' }.toString()

                            // With splitting off and a non-null sales line, the line is updated
                            // and return leaves the handler. If the sales line is null, control
                            // falls through to setItem.
                            if (!Utils.appSetting?.splitSalesLinesEnabled!!) {
                                salesLine?.run {
                                    BasketManager.setLine(this,
                                        quantity,
                                        selectedUnitOfMeasure!!,
                                        customPriceForSelectedUnit,
                                        lUCReason,
                                        handler)
                                    return
                                }
                            }


                            BasketManager.setItem(item!!,
                                quantity,
                                selectedUnitOfMeasure!!,
                                customPriceForSelectedUnit,
                                lUCReason,
                                note,
                                "",
                                0,
                                false,
                                false,
                                handler)


                        } ?: run {
                            // Reached when the user confirms with no option selected; the dialog
                            // stays open for another try.
                            dialogManager2.showToast(
                                TranslationManager.lookup("YouHaveToSelectOneOption"),
                                TranslationManager.lookup("OK"),
                                true,
                                true)
                        }
                    }

                    // Cancelling only hides the dialog, and the basket is not changed.
                    override fun negativeButtonHandler(view: View) {
                        dialogManager2.hide()
                    }

                },
                true,
                true
            )
        }
    }

}
