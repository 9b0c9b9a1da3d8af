/*
 * Navigation helpers for the app's screens, built as extension functions that mostly fill a Bundle
 * whose "params" key holds a Direction parcelable and then navigate to a destination id. Many
 * item-detail and item-list helpers pick between two destinations by Utils.isSalesPerson(). The
 * numbered ids (for example productDetailFragment2 to productDetailFragment9) are chosen by the
 * screen the call starts from, so each helper must be called from a fragment whose graph holds
 * that id, or NavController.navigate throws IllegalArgumentException; only some helpers catch it.
 * Results travel back through the back stack's SavedStateHandle: setBackStackData writes into the
 * previous entry and pops, and getBackStackData on the receiving fragment observes its own current
 * entry under the same key. A few helpers use the activity's mainSlaveNavHostFragment controller,
 * show a dialog, or launch an activity instead.
 */
package com.aldatix.managers

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.basket.activity.SalesLineDetailActivity
import com.aldatix.invoice.InvoicesFragment
import com.aldatix.item.fragment.ItemAvailableLotsFragment
import com.aldatix.models.Brand
import com.aldatix.models.Category
import com.aldatix.models.Direction
import com.aldatix.models.Item
import com.aldatix.models.PaymentHeader
import com.aldatix.models.PostedHeader
import com.aldatix.models.SalesLine
import com.aldatix.models.ScreenType
import com.aldatix.order.ParkedOrdersFragment
import com.aldatix.order.SentOrdersFragment
import com.aldatix.payment.fragment.CompletedPaymentsFragment
import com.aldatix.payment.fragment.CreatePaymentFragment
import com.aldatix.shared.utils.Utils

/**
 * Observes the value stored under key in the current back-stack entry's SavedStateHandle, tied to
 * viewLifecycleOwner, so it must be called while the fragment has a view. LiveData delivers the
 * latest stored value on observe, so a result set before this call is still received.
 */
fun <T> Fragment.getBackStackData(key: String, result: (T) -> Unit) {
    findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<T>(key)?.observe(viewLifecycleOwner) {
                // A null value stored under the key throws here, so callers must only ever store
                // non-null data.
                result(it!!)
            }
}

/**
 * The previous entry is the screen being returned to, so its SavedStateHandle is where
 * getBackStackData on that screen reads. The write happens before the pop so the value is already
 * present when that screen becomes current again. With no previous entry the write is skipped but
 * the pop is still attempted.
 */
fun <T : Any> Fragment.setBackStackData(key: String, data: T, doBack: Boolean = true) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, data)
    if (doBack) {
        findNavController().popBackStack()
    }
}

/**
 * Opens item detail from the items list, with productDetailFragment for non-sales users and
 * itemDetailFragment otherwise. Any exception from navigate is swallowed, so a failed navigation
 * simply does nothing.
 */
fun BaseFragment.presentItemDetailScreenFromItemsFragment(id: String, unitOfMeasureCode: String = "") {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = id
    direction.unitOfMeasureCode = unitOfMeasureCode
    bundle.putParcelable("params", direction)

    try {
        if (!Utils.isSalesPerson())
            findNavController().navigate(R.id.productDetailFragment, bundle)
        else
            findNavController().navigate(R.id.itemDetailFragment, bundle)
    } catch (e: Exception) {
    }
}

/**
 * Same bundle as the items-list variant but with the "2" destinations and no exception handling.
 */
fun BaseFragment.presentItemDetailScreenFromTodayFragment(id: String, unitOfMeasureCode: String = "") {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = id
    direction.unitOfMeasureCode = unitOfMeasureCode
    bundle.putParcelable("params", direction)
    if (!Utils.isSalesPerson())
        findNavController().navigate(R.id.productDetailFragment2, bundle)
    else
        findNavController().navigate(R.id.itemDetailFragment2, bundle)
}

/**
 * Only the item id is set, so unitOfMeasureCode keeps Direction's default. A missing destination
 * is logged rather than thrown.
 */
fun BaseFragment.presentItemDetailFragmentFromSearchFragment(id: String) {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = id
    bundle.putParcelable("params", direction)
    if (!Utils.isSalesPerson()) {
        try {
            findNavController().navigate(R.id.productDetailFragment3, bundle)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    } else {
        try {
            findNavController().navigate(R.id.itemDetailFragment3, bundle)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}

/**
 * Uses the "4" detail destinations for the parked-order detail screen.
 */
fun BaseFragment.presentItemDetailScreenFromParkedOrderDetailFragment(id: String, unitOfMeasureCode: String = "") {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = id
    direction.unitOfMeasureCode = unitOfMeasureCode
    bundle.putParcelable("params", direction)
    if (!Utils.isSalesPerson())
        findNavController().navigate(R.id.productDetailFragment4, bundle)
    else
        findNavController().navigate(R.id.itemDetailFragment4, bundle)
}

/**
 * Carries headerNo and lineNo so the detail screen can relate the item to a specific campaign
 * line; no unit of measure is passed.
 */
fun BaseFragment.presentItemDetailScreenFromPreOrderCampaignLinesFragment(itemId: String, headerNo: String, lineNo: Int) {
    val bundle = Bundle()
    val direction = Direction()
    direction.headerNo = headerNo
    direction.selectedItemId = itemId
    direction.lineNo = lineNo
    bundle.putParcelable("params", direction)
    if (!Utils.isSalesPerson())
        findNavController().navigate(R.id.productDetailFragment5, bundle)
    else
        findNavController().navigate(R.id.itemDetailFragment5, bundle)
}

/**
 * Uses the "6" detail destinations for the order details screen.
 */
fun BaseFragment.presentItemDetailScreenFromOrderDetailsFragment(id: String, unitOfMeasureCode: String = "") {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = id
    direction.unitOfMeasureCode = unitOfMeasureCode
    bundle.putParcelable("params", direction)
    if (!Utils.isSalesPerson())
        findNavController().navigate(R.id.productDetailFragment6, bundle)
    else
        findNavController().navigate(R.id.itemDetailFragment6, bundle)
}

/**
 * Both branches catch IllegalArgumentException and print it, so a missing destination leaves the
 * basket screen in place.
 */
fun BaseFragment.presentItemDetailScreenFromBasketFragment(id: String, unitOfMeasureCode: String = "") {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = id
    direction.unitOfMeasureCode = unitOfMeasureCode
    bundle.putParcelable("params", direction)
    if (!Utils.isSalesPerson()) {
        try {
            findNavController().navigate(R.id.productDetailFragment7, bundle)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    } else {
        try {
            findNavController().navigate(R.id.itemDetailFragment7, bundle)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}

/**
 * Only the sales-person branch catches IllegalArgumentException; a missing productDetailFragment8
 * still throws to the caller.
 */
fun BaseFragment.presentItemDetailScreenFromCategoriesFragment(id: String, unitOfMeasureCode: String = "") {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = id
    direction.unitOfMeasureCode = unitOfMeasureCode
    bundle.putParcelable("params", direction)
    if (!Utils.isSalesPerson()) {
        findNavController().navigate(R.id.productDetailFragment8, bundle)
    } else {
        try {
            findNavController().navigate(R.id.itemDetailFragment8, bundle)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}

/**
 * Opens the shared item list in Favorite mode with a translated title.
 */
fun BaseFragment.presentFavoriteItemsScreenFromMoreOptionFragment() {
    val direction = Direction()
    direction.forWhat = ScreenType.Favorite
    val bundle = Bundle()
    bundle.putParcelable("params", direction)
    bundle.putString("title", TranslationManager.translate("FavoriteItems"))
    findNavController().navigate(R.id.itemsFragment, bundle)
}

/**
 * The title is a single space, and params is an empty Direction.
 */
fun BaseFragment.presentCustomerInfoScreenFromRoute() {
    val bundle = Bundle()
    bundle.putParcelable("params", Direction())
    bundle.putString("title", " ")
    findNavController().navigate(R.id.customerInfoFragment, bundle)
}

/**
 * Reuses itemsFragment2, the same id the category overload below uses, with only the screen type
 * set.
 */
fun BaseFragment.presentItemsScreenFromTodayFragment(screenType: ScreenType) {
    val bundle = Bundle()
    val direction = Direction()
    direction.forWhat = screenType
    bundle.putParcelable("params", direction)
    findNavController().navigate(R.id.itemsFragment2, bundle)
}

/**
 * Always goes to itemsFragment3, unlike the Brand overload, which picks by role.
 */
fun BaseFragment.presentItemsScreenFromItemDetailFragment(item: Item, screenType: ScreenType) {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = item.id
    direction.forWhat = screenType
    bundle.putParcelable("params", direction)
    findNavController().navigate(R.id.itemsFragment3, bundle)
}

/**
 * Always goes to itemsFragment4 and passes the item id with the screen type.
 */
fun BaseFragment.presentItemsScreenFromProductDetailFragment(item: Item, screenType: ScreenType) {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = item.id
    direction.forWhat = screenType
    bundle.putParcelable("params", direction)
    findNavController().navigate(R.id.itemsFragment4, bundle)
}

/**
 * Only time is added independently; every other argument is written only when routePlanLineId is
 * non-null. For example, routePlanLineId = null with customerId = "C1" adds selectedDate alone and
 * drops the customer. Null values are left out rather than stored as nulls.
 */
fun BaseFragment.presentAddVisitScreenFromRouteFragment(time: Long?, routePlanLineId: String? = null, customerId: String? = null, contactId: String? = null, address: String? = null, addressName: String? = null, postCode: String? = null, city: String? = null, plannedCheckInAt: Long? = null, plannedCheckOutAt: Long? = null, description: String? = null) {
    val bundle = Bundle()
    bundle.putParcelable("params", Direction())
    bundle.putString("title", " ")
    time?.let {
        bundle.putLong("selectedDate", it)
    }
    routePlanLineId?.let { routePlanLineId_ ->
        bundle.putString("routePlanLineId", routePlanLineId_)
        customerId?.let {
            bundle.putString("selectedCustomerId", it)
        }
        contactId?.let {
            bundle.putString("selectedContactId", it)
        }
        address?.let {
            bundle.putString("address", it)
        }
        addressName?.let {
            bundle.putString("addressName", addressName)
        }
        postCode?.let {
            bundle.putString("postCode", it)
        }
        city?.let {
            bundle.putString("city", it)
        }
        description?.let {
            bundle.putString("description", it)
        }
        plannedCheckInAt?.let {
            bundle.putLong("plannedCheckInAt", it)
        }
        plannedCheckOutAt?.let {
            bundle.putLong("plannedCheckOutAt", it)
        }
    }

    // Slide animations for entering and popping; the pop-enter animation comes from the platform's
    // android.R.anim rather than the app's resources.
    val builder = NavOptions.Builder()
    builder
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(android.R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
    findNavController().navigate(R.id.addVisitFragment, bundle, builder.build())
}

/**
 * The pager receives ready fragment instances through Direction.fragments, here the open and
 * closed invoice lists in that order.
 */
fun BaseFragment.presentInvoicesScreenFromMoreOptionFragment() {
    val direction = Direction()
    direction.fragments = mutableListOf(InvoicesFragment.newInstance(InvoicesFragment.Type.Open), InvoicesFragment.newInstance(InvoicesFragment.Type.Closed))
    val bundle = Bundle()
    bundle.putParcelable("params", direction)
    bundle.putString("title", TranslationManager.translate("Invoices"))
    findNavController().navigate(R.id.pagerFragment, bundle)
}

/**
 * Only a translated title is passed; there is no params entry.
 */
fun BaseFragment.presentPrivacyViewScreenFromMoreOptionFragment() {
    val bundle = Bundle()
    bundle.putString("title", TranslationManager.translate("PrivacyPolicy"))
    findNavController().navigate(R.id.privacyView, bundle)
}

/**
 * Pager pages are the sent orders list followed by the parked orders list.
 */
fun BaseFragment.presentOrdersScreenFromMoreOptionFragment() {
    val direction = Direction()
    direction.fragments = mutableListOf(SentOrdersFragment.newInstance(), ParkedOrdersFragment.newInstance())
    val bundle = Bundle()
    bundle.putParcelable("params", direction)
    bundle.putString("title", TranslationManager.translate("Orders"))
    findNavController().navigate(R.id.pagerFragment, bundle)
}

/**
 * Forwards this fragment's own params unchanged to the today screen, with the Campaigns title.
 */
fun BaseFragment.presentTodayScreenFromMoreOptionsFragment() {
    val bundle = Bundle()
    bundle.putParcelable("params", this.params)
    bundle.putString("title", TranslationManager.translate("Campaigns"))
    findNavController().navigate(R.id.todayFragment, bundle)
}

/**
 * Brand variant: filters by brandCode, and unlike the Item overloads it picks itemsFragment4 for
 * non-sales users and itemsFragment3 for sales persons.
 */
fun BaseFragment.presentItemsScreenFromItemDetailFragment(brand: Brand, screenType: ScreenType) {
    val bundle = Bundle()
    val direction = Direction()
    direction.brandCode = brand.code
    direction.forWhat = screenType
    bundle.putParcelable("params", direction)
    if (!Utils.isSalesPerson())
        findNavController().navigate(R.id.itemsFragment4, bundle)
    else
        findNavController().navigate(R.id.itemsFragment3, bundle)
}

/**
 * Arguments are set before show so the dialog can read them once it is created. If the fragment is
 * not attached to an activity, nothing is shown. The tag is an empty string.
 */
fun BaseFragment.presentItemAvailableLotsScreenFromItemDetailFragment(item: Item) {
    val fm = this.activity?.supportFragmentManager
    val dialogFragment = ItemAvailableLotsFragment()
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = item.id
    bundle.putParcelable("params", direction)
    dialogFragment.arguments = bundle
    fm?.let { fm ->
        dialogFragment.show(fm, "")
    }
}

/**
 * Identical to the item-detail variant; both show the same dialog through the activity's fragment
 * manager.
 */
fun BaseFragment.presentItemAvailableLotsScreenFromProductDetailFragment(item: Item) {
    val fm = this.activity?.supportFragmentManager
    val dialogFragment = ItemAvailableLotsFragment()
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = item.id
    bundle.putParcelable("params", direction)
    dialogFragment.arguments = bundle
    fm?.let { fm ->
        dialogFragment.show(fm, "")
    }
}

/**
 * Builds a deep-link request from the route and, on a match, navigates by the matched destination
 * id so args are delivered. The elvis fallback runs only when match is null, because the let
 * branch returns Unit. That fallback uses route navigation, which drops args.
 */
fun NavController.navigate(route: String, args: Bundle, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    // Match the route against the graph's deep links so the destination can be opened with the given arguments
    val deepLink = NavDeepLinkRequest.Builder.fromUri(Uri.parse(NavDestination.createRoute(route))).build()
    val match = this.graph.matchDeepLink(deepLink)
    match?.let {
        this.navigate(it.destination.id, args, navOptions, navigatorExtras)
    } ?: this.navigate(route, navOptions, navigatorExtras)
}

/**
 * If launcher is null, no activity is started. REORDER_TO_FRONT brings an existing
 * SalesLineDetailActivity instance forward instead of stacking a new one.
 */
fun BaseFragment.showSalesLineDialogFragment(salesLine: SalesLine, launcher: ActivityResultLauncher<Intent>?) {
    val intent = Intent(activity, SalesLineDetailActivity::class.java)
    intent.putExtra("SalesLineId", salesLine.id)
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    launcher?.launch(intent)
}

/**
 * Item detail opened from another item detail uses the "9" destinations, so detail screens can be
 * stacked.
 */
fun BaseFragment.presentItemDetailScreenFromItemDetailFragment(id: String, unitOfMeasureCode: String = "") {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = id
    direction.unitOfMeasureCode = unitOfMeasureCode
    bundle.putParcelable("params", direction)
    if(!Utils.isSalesPerson())
        findNavController().navigate(R.id.productDetailFragment9, bundle)
    else
        findNavController().navigate(R.id.itemDetailFragment9, bundle)
}

/**
 * Navigates on the activity's mainSlaveNavHostFragment controller, not on this fragment's own, so
 * the order details open in that host. Nothing happens when the fragment has no activity.
 */
fun BaseFragment.presentOrderDetailsScreenFromPhoneUIHolderFragment(postedHeader: PostedHeader, title: String, limitedFunctionality:Boolean = false) {
    val direction = Direction()
    direction.postedHeader = postedHeader
    direction.title = title
    direction.limitedFunctionality = limitedFunctionality
    val bundle = Bundle()
    bundle.putParcelable("params", direction)
    activity?.let {
        it.findNavController(R.id.mainSlaveNavHostFragment)?.navigate(R.id.orderDetailsFragment, bundle)
    }
}

/**
 * The title is "#" plus the payment header id, for example id "P12" gives "#P12".
 */
fun BaseFragment.presentCompletedPaymentsScreenFromPhoneUIHolderFragment(paymentHeader: PaymentHeader) {
    val bundle = Bundle()
    val direction = Direction()
    direction.paymentHeader = paymentHeader
    bundle.putParcelable("params", direction)
    bundle.putString("title", "#${paymentHeader.id}")
    activity?.let {
        it.findNavController(R.id.mainSlaveNavHostFragment)?.navigate(R.id.completedPaymentsFragment, bundle)
    }
}

/**
 * Opens another categories screen for the child level, passing parentCategoryId as a plain string
 * rather than inside Direction.
 */
fun BaseFragment.presentCategoriesScreenFromCategoriesFragment(parentCategoryId: String) {
    val bundle = Bundle()
    bundle.putString("parentCategoryId", parentCategoryId)
    try {
        findNavController().navigate(R.id.categoriesFragment, bundle)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}

/**
 * The optional title travels inside Direction rather than as a separate "title" entry.
 */
fun BaseFragment.presentItemsScreenFromCategoriesFragment(selectedCategoryId: String, screenType: ScreenType, title: String? = null) {
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedCategoryId = selectedCategoryId
    direction.forWhat = screenType
    direction.title = title
    bundle.putParcelable("params", direction)
    try {
        findNavController().navigate(R.id.itemsFragment5, bundle)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}

/**
 * The translated title is set on Direction, not as a bundle string.
 */
fun BaseFragment.presentPreOrderCampaignsScreenFromTodayFragment() {
    val bundle = Bundle()
    val direction = Direction()
    direction.title = TranslationManager.translate("PreorderCampaigns")
    bundle.putParcelable("params", direction)
    findNavController().navigate(R.id.preOrderCampaignsFragment, bundle)
}

/**
 * Navigates only when a Category with that id exists in the realm; an unknown id leaves the screen
 * unchanged.
 */
fun BaseFragment.presentItemsScreenFromTodayFragment(selectedCategoryId: String) {
    realm.where(Category::class.java).equalTo("id", selectedCategoryId).findFirst()?.let {
        val bundle = Bundle()
        val direction = Direction()
        direction.selectedCategoryId = selectedCategoryId
        bundle.putParcelable("params", direction)
        findNavController().navigate(R.id.itemsFragment2, bundle)
    }
}

/**
 * The campaign id is passed as headerNo.
 */
fun BaseFragment.presentPreOrderCampaignLinesScreenFromPreOrderCampaignsFragment(id: String) {
    val bundle = Bundle()
    val direction = Direction()
    direction.headerNo = id
    bundle.putParcelable("params", direction)
    findNavController().navigate(R.id.preOrderCampaignLinesFragment, bundle)
}

/**
 * Same as the campaigns-screen variant but uses preOrderCampaignLinesFragment2 from the today
 * screen.
 */
fun BaseFragment.presentPreOrderCampaignLinesScreenFromTodayFragment(id: String) {
    val bundle = Bundle()
    val direction = Direction()
    direction.headerNo = id
    bundle.putParcelable("params", direction)
    findNavController().navigate(R.id.preOrderCampaignLinesFragment2, bundle)
}

/**
 * Like the order-details helper, this uses the mainSlaveNavHostFragment controller and does
 * nothing without an activity.
 */
fun BaseFragment.presentParkedOrderDetailsScreenFromPhoneUIHolderFragment(salesHeaderId: String, title:String){
    val direction = Direction()
    direction.salesHeaderId = salesHeaderId
    direction.title = title
    val bundle = Bundle()
    bundle.putParcelable("params", direction)
    activity?.let {
        it.findNavController(R.id.mainSlaveNavHostFragment)?.navigate(R.id.parkedOrderDetailFragment, bundle)
    }
}

/**
 * Pager pages are the create-payment screen followed by the completed payments list.
 */
fun BaseFragment.presentPaymentsScreenFromMoreOptionFragment(){
    val direction = Direction()
    direction.fragments = mutableListOf(CreatePaymentFragment.newInstance(), CompletedPaymentsFragment.newInstance())
    val bundle = Bundle()
    bundle.putParcelable("params", direction)
    bundle.putString("title", TranslationManager.translate("Payments"))
    findNavController().navigate(R.id.pagerFragment, bundle)
}

/**
 * Reuses the items list with the PreviouslyPurchasedItems screen type.
 */
fun BaseFragment.presentPreviouslyPurchasedItemsScreenFromMoreOptionFragment(){
    val direction = Direction()
    direction.forWhat = ScreenType.PreviouslyPurchasedItems
    val bundle = Bundle()
    bundle.putParcelable("params", direction)
    bundle.putString("title", TranslationManager.translate("AlreadyPurchased"))
    findNavController().navigate(R.id.itemsFragment, bundle)
}

/**
 * Not tied to a fragment, so the caller supplies the NavController. The action is resolved from
 * the current destination's label. The "isParent" flag is always false here.
 */
@SuppressLint("ResourceType")
fun presentGlobalItemDetailFragment(itemId: String, unitOfMeasureCode: String, count: String, navController: NavController, fromCamera:Boolean){
    val bundle = Bundle()
    val direction = Direction()
    direction.selectedItemId = itemId
    direction.unitOfMeasureCode = unitOfMeasureCode
    direction.fromCamera = fromCamera
    direction.count = count
    bundle.putBoolean("isParent", false)
    bundle.putParcelable("params", direction)
    navController.currentDestination?.let { currentDestination ->
        currentDestination.label?.let { label ->
            // The action id is looked up by name: "action_<current label>_to_<detail fragment>"
            val screenLabel = label.subSequence(0, 1).toString().lowercase() + label.subSequence(1, label.length).toString()
            val destination = "action_" +screenLabel + "_to_" + if(Utils.isSalesPerson()) "itemDetailFragment" else "productDetailFragment"
            // getIdentifier returns 0 when no such action id exists, and then no navigation
            // happens. If the application context is null, the !! throws.
            EdafApplication.getAppContext()?.resources?.getIdentifier(destination, "id", EdafApplication.getAppContext()?.packageName)!!.let {
                if(it > 0)
                    navController.navigate(
                            it, bundle)
            }
        }
    }
}
