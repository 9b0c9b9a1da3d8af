/*
 * Shows the customer details for the route line selected on the route screen, binding a
 * scroll-screen layout to the activity-scoped RouteDetailsViewModel. After the view is created,
 * vmListeners wires the bindings and observes the view model's document, last-order and
 * last-payment events, turning them into error dialogs or new screens keyed by customer id. The
 * footer's edit button opens the visit editor. On tablets it fills the activity-scoped
 * RouteVisitViewModel from the selected route line and embeds a RouteAddVisitFragment. On phones
 * it passes the previously selected line's fields to presentAddVisitScreenFromRouteFragment.
 * onCreateView must run before onViewCreated, because vmListeners reads the binding set there.
 */
package com.aldatix.route

import com.aldatix.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import app.snackbar.SelectionItem
import app.ui.ViewModelFactorySupplier
import app.ui.binding.ScrollScreenBinding
import com.aldatix.base.BaseFragment
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.main.activity.CustomerSelectionActivity
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentAddVisitScreenFromRouteFragment
import com.aldatix.route.service.RouteDataService
import com.aldatix.route.view_model.RouteDetailsViewModel
import com.aldatix.route.view_model.RouteVisitViewModel
import com.aldatix.shared.activities.ModalActivity
import com.aldatix.shared.extensions.convertLongToTime
import com.aldatix.shared.utils.Utils

class CustomerInfoFragment: BaseFragment(){
    /**
     * Scoped to the hosting activity, so this fragment and the route screen read and write the
     * same selection state.
     */
    private val model: RouteDetailsViewModel by activityViewModels()
    /**
     * Assigned in onCreateView. Any access before that, such as a click listener or observer set
     * up earlier, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScrollScreenBinding

    /**
     * Scoped to the activity, like the route screen's and the add-visit screen's, so the edit form
     * filled here is the one the add-visit screen shows.
     */
    private val routeAddVisitViewModel: RouteVisitViewModel by ViewModelLazy(
        RouteVisitViewModel::class,
        { requireActivity().viewModelStore },
        ViewModelFactorySupplier {
            RouteVisitViewModel(
                RouteDataService()
            )
        }
    )

    private var viewCustomerInfoBinding : ScrollScreenBinding? = null
    /**
     * The editor embedded on tablets, or null when none is attached. At most one is kept, because
     * each edit click removes the previous one before adding a new one.
     */
    private var routeAddVisitFragment: RouteAddVisitFragment? = null
    /**
     * Picks the dialog by exact text match against the current translation of the location error.
     * Any other text, including a differently worded location message, gets the generic error
     * dialog.
     */
    private fun checkErrorType(message: String) {
        if (message == TranslationManager.lookup("CannotAccessToLocationPleaseControlYourGPSSettings")) {
            showLocationPermissionDialog()
        } else {
            showGeneralError(message)
        }
    }

    private fun showGeneralError(message: String) {
        dialogManager2.showMessageDialog(
            title = TranslationManager.lookup("Error"),
            message = message,
            okButtonTitle = TranslationManager.lookup("OK"),
            isOkButtonVisible = true,
            isCancelButtonVisible = false,
            handlers = null,
            isTouchOutsideCancelable = true
        )
    }

    /**
     * The confirm button opens this app's system details page, where the user can grant location
     * access. Cancel only hides the dialog.
     */
    private fun showLocationPermissionDialog() {
        dialogManager2.showMessageDialog(
            title = TranslationManager.lookup("PermissionRequired"),
            message = TranslationManager.lookup("CannotAccessToLocationPleaseControlYourGPSSettings"),
            okButtonTitle = TranslationManager.lookup("OpenSystemSettings"),
            isCancelButtonVisible = false,
            handlers = object :
                DialogManager.DialogHandlers {
                override fun onCancel() {
                    dialogManager2.hide()
                }

                override fun onConfirm() {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Builds a "package:<packageName>" URI, which is the form the
                    // application-details settings action expects to identify the app.
                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                    intent.data = uri
                    requireContext().startActivity(intent)
                }
            }
        )

    }

    private fun vmListeners() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = model
        // Each emitted document view model is bound to the footer. Each non-null one also gets an
        // observer on its own error stream, and all these observers stay tied to the view's
        // lifecycle.
        model.documentsLive.observe(viewLifecycleOwner) {
            binding.footerBinding.setViewModel(it)
            if (it != null) {
                it.error.observe(viewLifecycleOwner) { error ->
                    checkErrorType(error!!)
                }
            }
        }
        // Opens ModalActivity for the emitted customer id. Orders use modalType 1, payments use 2,
        // and opening a payment uses 0.
        model.lastOrder.seeAllLive.observe(viewLifecycleOwner) {
            val i = Intent(requireContext(), ModalActivity::class.java)
            i.putExtra("customerId", it)
            i.putExtra("modalType", 1)
            startActivity(i)
        }
        model.lastOrder.openOrderLive.observe(viewLifecycleOwner) {
            // Starts customer selection only when hosted by MainActivity, whose
            // customerSelectionForCreateOrderFromRoute is read through the run receiver. Under any
            // other host, the event is ignored.
            val act = activity as? MainActivity
            act?.run {
                CustomerSelectionActivity.start(
                    requireActivity(),
                    customerSelectionForCreateOrderFromRoute, customerId = it
                )
            }
        }

        model.lastPayment.seeAllLive.observe(viewLifecycleOwner){
            val i = Intent(requireContext(), ModalActivity::class.java)
            i.putExtra("customerId", it)
            i.putExtra("modalType", 2)
            startActivity(i)
        }

        model.lastPayment.openPaymentLive.observe(viewLifecycleOwner) {
            val i = Intent(activity, ModalActivity::class.java)
            i.putExtra("customerId", it)
            i.putExtra("modalType", 0)
            startActivity(i)
        }

        setEditVisitListeners()
    }


    companion object {
        const val TAG = "CustomerInfoFragment"
    }

    /**
     * Uses the fully qualified class name, not the shorter TAG constant.
     */
    override val fragmentTag: String get() {
        return CustomerInfoFragment::class.java.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.view_customer_info, container, false
        )
        viewCustomerInfoBinding = ScrollScreenBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * If a line was selected before and nothing is selected now, the previous customer is
     * reselected; the Elvis operator calls selectCustomer only when selected is null. The current
     * selection's customer id, which may be null, is then passed to selectCustomer on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        model.fragmentViewModel.previouslySelected.value?.let {
            model.fragmentViewModel.selected.value ?: (model.selectCustomer(it.customerId))
        }
        model.selectCustomer(model.fragmentViewModel.selected.value?.customerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vmListeners()
        // On tablets, the title is stored in the arguments under "kFragmentTitle", and a Bundle is
        // created first if the fragment had none.
        if (Utils.isTablet()) {
            if (arguments == null) {
                arguments = Bundle()
            }
            arguments?.putString("kFragmentTitle", TranslationManager.lookup("Route"))
        }
        // The header is hidden when payments are disabled. The double-bang throws if appSetting or
        // paymentsEnabled is null.
        if (!Utils.appSetting?.paymentsEnabled!!) {
            binding.headerBinding.root.visibility= View.GONE
        }
    }

    fun setEditVisitListeners(){

        binding.footerBinding.editButton?.setOnClickListener {
            // Tablets edit the visit in an embedded fragment, phones open a separate screen
            if (Utils.isTablet()){
                // Clears the shared editor state first, so fields from an earlier edit cannot
                // carry into this one.
                routeAddVisitViewModel.reset()
                var selectedRouteLine =
                    model.fragmentViewModel.selected.value
                // Drops any editor already embedded, so the check below always sees null and
                // builds a fresh fragment.
                if (routeAddVisitFragment != null){
                    requireActivity().supportFragmentManager.beginTransaction()
                        .remove(routeAddVisitFragment!!).commit()
                    routeAddVisitFragment = null
                }

                if (routeAddVisitFragment == null){
                    routeAddVisitViewModel.routeLineId.value = selectedRouteLine?.systemId?.toString()
                    routeAddVisitViewModel.customer.value = selectedRouteLine?.customer
                    // The contact is set only when the route line has one, so a missing contact
                    // leaves the reset value.
                    selectedRouteLine?.contact?.let { contact ->
                        routeAddVisitViewModel.selectedContact.value =
                            object : SelectionItem {
                                override fun getSelectionCode(): String = contact.selectionCode
                                override fun getSelectionName(): String = contact.selectionName
                                override fun getContentColor(): Int? = null
                            }
                    }
                    // The address code is the raw address. The display name joins address, post
                    // code and city with spaces, for example "Main St 5", "1000" and "Town" give
                    // "Main St 5 1000 Town". Missing parts become empty strings, but their spaces
                    // remain.
                    val routeLineSelection = object : SelectionItem {
                        override fun getSelectionCode(): String {
                            return selectedRouteLine?.address ?: ""
                        }

                        override fun getSelectionName(): String {
                            return String.format(
                                "%s %s %s",
                                selectedRouteLine?.address ?: "",
                                selectedRouteLine?.postCode ?: "",
                                selectedRouteLine?.city ?: ""
                            )
                        }

                        override fun getContentColor(): Int? {
                            return null
                        }
                    }
                    routeAddVisitViewModel.selectedAddress.value = routeLineSelection
                    // Mirrors the address selection's code, so the ship-to code and the shown
                    // address stay consistent.
                    routeAddVisitViewModel.shipToAddressCode.value = routeLineSelection.selectionCode
                    // The line's stored long values for date and planned check-in and check-out
                    // are turned into display text with convertLongToTime.
                    routeAddVisitViewModel.date.value = selectedRouteLine?.date?.convertLongToTime()
                    routeAddVisitViewModel.startTime.value = selectedRouteLine?.plannedCheckInAt?.convertLongToTime()
                    routeAddVisitViewModel.endTime.value = selectedRouteLine?.plannedCheckOutAt?.convertLongToTime()
                    routeAddVisitViewModel.description.value = selectedRouteLine?.description

                    // The add is only scheduled by commit. The cancel and save callbacks are
                    // attached to the same instance right after.
                    routeAddVisitFragment = RouteAddVisitFragment()
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(R.id.fragmentContainerView, routeAddVisitFragment!!).commit()
                    // Cancelling clears the add-visit flag and removes the embedded editor,
                    // resetting the field so the next click starts clean.
                    routeAddVisitFragment!!.setOnCancelPressed {
                        model.fragmentViewModel.clearAddVisitSelected()
                        if (routeAddVisitFragment != null) {
                            requireActivity().supportFragmentManager.beginTransaction()
                                .remove(routeAddVisitFragment!!).commit()
                            routeAddVisitFragment = null
                        }
                    }
                    // After a save on a tablet, the editor is torn down as on cancel. The route
                    // plan is then reloaded for mSelectedDate, which must be non-null or the
                    // double-bang throws.
                    routeAddVisitFragment!!.setOnVisitSavedOnTablet {
                        if (Utils.isTablet()) {
                            model.fragmentViewModel.clearAddVisitSelected()
                            if (routeAddVisitFragment != null) {
                                requireActivity().supportFragmentManager.beginTransaction()
                                    .remove(routeAddVisitFragment!!).commit()
                                routeAddVisitFragment = null
                            }
                        }
                        model.fragmentViewModel.getRoutePlan(model.fragmentViewModel.mSelectedDate.value!!)
                    }
                }
                // The add-visit flag and Edit mode are set after the form is filled and the editor
                // is scheduled, so the editor opens in edit mode with the seeded values.
                model.fragmentViewModel.setAddVisitSelected()
                routeAddVisitViewModel.mode.value = RouteVisitViewModel.VisitMode.Edit
            }else{
                // Phones read previouslySelected rather than selected, and pass each field as a
                // separate argument to the screen-presenting helper.
                val previouslySelected = model.fragmentViewModel.previouslySelected
                presentAddVisitScreenFromRouteFragment(
                    previouslySelected.value?.date,
                    previouslySelected.value?.systemId.toString(),
                    previouslySelected.value?.customerId,
                    previouslySelected.value?.contact?.systemId,
                    previouslySelected.value?.address,
                    previouslySelected.value?.addressName,
                    previouslySelected.value?.postCode,
                    previouslySelected.value?.city,
                    previouslySelected.value?.plannedCheckInAt,
                    previouslySelected.value?.plannedCheckOutAt,
                    previouslySelected.value?.description
                )
            }
        }
    }

    /**
     * Basket updates are ignored by this screen.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {

    }

}
