/*
 * Shows a form for creating or editing a planned route visit and writes each choice into a
 * RouteVisitViewModel kept in the activity's ViewModelStore, so its state outlives this fragment.
 * onCreateView fills the view model from the arguments, using edit mode when a route plan line id
 * is given, then binds the layout. layoutListener observes the view model's picker flags and opens
 * the customer, contact, address, date or time dialog when a flag turns true. Picking a customer
 * rebuilds the contact and address lists, then tries to pick a default contact and, through it, an
 * address. A "Success" message closes the screen on phones and calls the saved callbacks; any
 * other message shows as a toast.
 */
package com.aldatix.route

import com.aldatix.R
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import app.snackbar.SelectionItem
import com.aldatix.base.BaseFragment
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Contact
import com.aldatix.models.Customer
import com.aldatix.route.service.RouteDataService
import com.aldatix.route.view_model.AddressType
import com.aldatix.route.view_model.RouteDetailsViewModel
import com.aldatix.route.view_model.RouteVisitViewModel
import com.aldatix.route.view_model.RouteVisitViewModel.VisitMode
import com.aldatix.shared.extensions.asDay
import com.aldatix.shared.extensions.asHour
import com.aldatix.shared.extensions.asMinute
import com.aldatix.shared.extensions.asMonth
import com.aldatix.shared.extensions.asYear
import com.aldatix.shared.extensions.convertLongToTime
import com.aldatix.shared.extensions.getCurrentDateUTC
import com.aldatix.shared.extensions.toUnixTimeStamp
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter
import app.ui.ViewModelFactorySupplier
import app.ui.PriceFormatter.isNullOrLiteralNull
import app.ui.binding.RouteFragmentBinding
import com.aldatix.libraries.ui.helpers.ViewUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements CustomerSelectionDelegate so the customer dialog reports back through
 * doAfterCustomerSelected and doOnDismiss; both only write the view model, and the observers in
 * layoutListener do the rest.
 */
class RouteAddVisitFragment : BaseFragment(),
    CustomerSelectionDialogFragment.CustomerSelectionDelegate {

    /**
     * Replaced by a new instance each time the customer picker opens; kept so the delegate can be
     * set before the dialog is shown.
     */
    private var customerSelectionDialogFragment: CustomerSelectionDialogFragment? = null
    private lateinit var binding: RouteFragmentBinding
    /**
     * Route list day from the "selectedDate" argument; the date dialog falls back to it when the
     * view model has no date.
     */
    private var selectedRouteListDate: Long? = null
    /**
     * Last address picked in the radio dialog, passed back as the preselected row; set to null
     * when the address comes from a contact.
     */
    private var selectedAddress: SelectionItem? = null
    /**
     * Last contact picked, passed back as the preselected row of the contact dialog.
     */
    private var selectedContact: SelectionItem? = null
    /**
     * Written by both the date and the time dialog on confirm, so it holds whichever value was
     * confirmed last.
     */
    private var selectedTime: Date? = null
    /**
     * Rows for the address dialog, rebuilt by prepareAddress in a fixed order that
     * updateAddressSelection indexes into.
     */
    private val selectionShipToAddressList: ArrayList<SelectionItem> = ArrayList()
    /**
     * The current customer's contacts, rebuilt by prepareContact.
     */
    private val contactList: ArrayList<SelectionItem> = ArrayList()

    /**
     * Host callbacks. The phone one runs only when not on a tablet, the tablet one after every
     * successful save on any device, and the cancel one only on tablets.
     */
    private var onVisitSavedOnPhone: (() -> Unit)? = null
    private var onVisitSavedOnTablet: (() -> Unit)? = null
    private var onCancelPressed: (() -> Unit)? = null

    /**
     * Scoped to the activity's ViewModelStore, so every instance of this fragment in that activity
     * gets the same view model, and the factory runs only when none exists yet. This is why
     * onDestroy resets it on phones.
     */
    private val routeAddVisitViewModel: RouteVisitViewModel by ViewModelLazy(
        RouteVisitViewModel::class,
        { requireActivity().viewModelStore },
        ViewModelFactorySupplier { RouteVisitViewModel(RouteDataService()) }
    )
    /**
     * Activity-scoped summary view model, bound as routeSummary and reached again through the
     * binding in onDestroy.
     */
    private val baseViewModel: RouteDetailsViewModel by activityViewModels()

    /**
     * Header row placed before the ship-to addresses in the address dialog; its code is an empty
     * string.
     */
    class ShipmentAddressSelection : SelectionItem {
        override fun getSelectionCode(): String? {
            return ""
        }

        override fun getSelectionName(): String {
            return TranslationManager.translate("ShipmentAdresses")
        }

        override fun getContentColor(): Int? {
            return null
        }

    }

    /**
     * Header row at index 0 of the address list, with an empty code like the ship-to header.
     */
    class DefaultAddressSelection : SelectionItem {
        override fun getSelectionCode(): String? {
            return ""
        }

        override fun getSelectionName(): String {
            return TranslationManager.translate("Address")
        }

        override fun getContentColor(): Int? {
            return null
        }

    }

    /**
     * Presents a chosen contact as the visit address. The name comes from the contact, and the
     * code is "Default", the same code as the customer's own address row.
     */
    class ContactAsAddressSelection(private val contactItem: SelectionItem) : SelectionItem {
        override fun getSelectionCode(): String? {
            return "Default"
        }

        override fun getSelectionName(): String {
            return contactItem.getSelectionName()
        }

        override fun getContentColor(): Int? {
            return null
        }

    }

    /**
     * Adapts a Contact to a dialog row; its code is compared with customer.contact when a default
     * contact is picked.
     */
    class ContactSelection(private val contact: Contact) : SelectionItem {
        override fun getSelectionCode(): String? {
            return contact.selectionCode
        }

        override fun getSelectionName(): String {
            return contact.selectionName
        }

        override fun getContentColor(): Int? {
            return null
        }

    }

    /**
     * Copies the arguments into the shared view model before binding, so the first bind already
     * shows them. Without a route plan line id the view model is reset for a new visit. With one,
     * edit mode restores the customer, contact, address, times and description. With no arguments
     * none of this runs, and the view model keeps whatever it held.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (arguments != null) {
            // The day goes through convertLongToTime and back through toUnixTimeStamp before it is
            // stored.
            val date = requireArguments().getLong("selectedDate").convertLongToTime()
            selectedRouteListDate = date.toUnixTimeStamp()
            routeAddVisitViewModel.date.value = selectedRouteListDate!!.convertLongToTime()

            val isOpenedFromRouteVisitList = requireArguments().getString("routePlanLineId")
            // An empty or missing line id means a new visit, so values left in the shared view
            // model are cleared.
            if (isOpenedFromRouteVisitList.isNullOrEmpty()) {
                routeAddVisitViewModel.mode.value = VisitMode.Create
                routeAddVisitViewModel.reset()
            } else {
                routeAddVisitViewModel.mode.value = VisitMode.Edit
                routeAddVisitViewModel.routeLineId.value = requireArguments().getString("routePlanLineId")

                //select customer with pre-fill
                if (requireArguments().getString("selectedCustomerId").isNullOrEmpty()) {
                    // Without a customer id the mode goes back to Create, while routeLineId stays
                    // set.
                    routeAddVisitViewModel.mode.value = VisitMode.Create
                } else {
                    // The empty check above means the id is non-empty at this point.
                    val customer = Customer.getCustomer(realm, requireArguments().getString("selectedCustomerId")!!)
                    routeAddVisitViewModel.customer.value = customer
                }

                // A contact id that does not resolve leaves selectedContact as it was.
                if (!requireArguments().getString("selectedContactId").isNullOrEmpty()) {
                    val contact = Contact.getContact(realm, requireArguments().getString("selectedContactId")!!)
                    if (contact != null) {
                        routeAddVisitViewModel.selectedContact.value = ContactSelection(contact)
                    }
                }

                //address
                val selectedAddress = object : SelectionItem {
                    // Reads the arguments at each call instead of copying them; a missing address
                    // gives an empty code.
                    override fun getSelectionCode(): String? {
                        return requireArguments().getString("address") ?: ""
                    }

                    // Joins address, postcode and city with single spaces. For example, "Main St
                    // 5", "1000" and "Town" give "Main St 5 1000 Town", and all missing give two
                    // spaces.
                    override fun getSelectionName(): String {
                        val address = requireArguments().getString("address") ?: ""
                        val postCode = requireArguments().getString("postCode") ?: ""
                        val city = requireArguments().getString("city") ?: ""
                        val name = String.format("%s %s %s", address, postCode, city)
                        return name
                    }

                    override fun getContentColor(): Int? {
                        return null
                    }

                }
                routeAddVisitViewModel.selectedAddress.value = selectedAddress
                // The ship-to code is the raw address string from the arguments.
                routeAddVisitViewModel.shipToAddressCode.value = selectedAddress.getSelectionCode()

                // containsKey is checked because Bundle.getLong returns 0 for a missing key, which
                // would otherwise become a time.
                if (requireArguments().containsKey("plannedCheckInAt")) {
                    routeAddVisitViewModel.startTime.value = requireArguments().getLong(
                            "plannedCheckInAt"
                    ).convertLongToTime()
                }
                if (requireArguments().containsKey("plannedCheckOutAt")) {
                    routeAddVisitViewModel.endTime.value = requireArguments().getLong(
                            "plannedCheckOutAt"
                    ).convertLongToTime()
                }
                if (!requireArguments().getString("description").isNullOrEmpty()) {
                    routeAddVisitViewModel.description.value = requireArguments().getString("description")
                }
            }
        }
        // Runs after all argument values are written, in both modes.
        routeAddVisitViewModel.init()
        binding = RouteFragmentBinding.bind(inflater.inflate(R.layout.fragment_add_visit_route_line, container,
                false))
        // Uses the view's lifecycle so bound LiveData stops updating the layout once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.routeDetails = routeAddVisitViewModel
        binding.routeSummary = baseViewModel
        // Inputs are turned into tap targets before the observers are attached.
        prepareElements()

        layoutListener()

        return binding.root
    }

    /**
     * Wires cancel and every picker flag of the view model. customerPicker acts only on true or
     * false, so the null set in onDestroy on tablets does nothing there. The contact and address
     * observers clear focus on anything except true with a customer.
     */
    private fun layoutListener() {
        binding.cancelButton.setOnClickListener {
            // Phones pop this fragment, while tablets leave closing to the host through
            // onCancelPressed.
            if(!Utils.isTablet()){
                popBackStack()
            } else{
                onCancelPressed?.invoke()
            }
        }
        routeAddVisitViewModel.customerPicker.observe(viewLifecycleOwner, Observer {
            if (routeAddVisitViewModel.customerPicker.value == true) {
                // The dialog is given "none" when no customer is set, and the current customer id
                // otherwise.
                customerSelectionDialogFragment = if (routeAddVisitViewModel.customer.value?.id.equals(null)) {
                    CustomerSelectionDialogFragment("none")
                } else {
                    CustomerSelectionDialogFragment(
                        routeAddVisitViewModel.customer.value?.id
                    )
                }
                customerSelectionDialogFragment!!.customerSelectionDelegate = this
                customerSelectionDialogFragment!!.show(
                    requireActivity().supportFragmentManager,
                    ""
                )
            } else if (routeAddVisitViewModel.customerPicker.value == false) {
                // False means the customer dialog closed, after either a pick or a dismiss.
                binding.inputCustomer.clearFocus()
                // Lists and the default contact are rebuilt only when a customer exists and the
                // input text differs from its name.
                if (routeAddVisitViewModel.customer.value != null
                    && binding.inputCustomer.text != routeAddVisitViewModel.customer.value?.name) {
                    // prepareContact and prepareAddress must run first, because
                    // updateContactSelection reads contactList and, through
                    // updateAddressSelection, index 1 of the address list.
                    prepareContact()
                    prepareAddress()
                    updateContactSelection(binding.inputContact, true)
                }
            }
        })
        routeAddVisitViewModel.contactPicker.observe(viewLifecycleOwner, Observer {
            // The contact dialog needs a customer; without one the flag only clears focus.
            if (routeAddVisitViewModel.contactPicker.value == true && routeAddVisitViewModel.customer.value != null) {
                prepareContact()
                updateContactSelection(binding.inputContact, false)
            } else {
                binding.inputContact.clearFocus()
            }
        })
        routeAddVisitViewModel.addressPicker.observe(viewLifecycleOwner, Observer {
            if (routeAddVisitViewModel.addressPicker.value == true && routeAddVisitViewModel.customer.value != null) {
                prepareAddress()
                // With setDefault false the radio dialog opens when ship-to addresses exist;
                // otherwise the customer's own address is taken.
                updateAddressSelection(binding.inputAddress, false, false, null)
            } else {
                binding.inputAddress.clearFocus()
            }
        })
        routeAddVisitViewModel.datePicker.observe(viewLifecycleOwner, Observer {
            if (routeAddVisitViewModel.datePicker.value == true) {
                // The dialog has already stored the picked date in the view model; this callback
                // only writes it into the field as dd.MM.yyyy.
                showDateSelectionDialog(
                    { date, dateStr ->
                        if (dateStr != null) {
                            binding.inputCalendar.setText(SimpleDateFormat(
                                "dd.MM.yyyy",
                                Locale.getDefault()
                            ).format(date))
                        }
                    },
                    {},
                    "",
                    ""
                )
            }
        })
        routeAddVisitViewModel.startTimePicker.observe(viewLifecycleOwner, Observer {
            if (routeAddVisitViewModel.startTimePicker.value == true) {
                // Both time callbacks are empty because the dialog writes the time to the view
                // model itself; the type string picks which value is read and written.
                showTimeSelectionDialog(
                    { date, dateStr -> },
                    {},
                    "",
                    TranslationManager.translate("StartTime"),
                    "StartTime"
                )
            }
        })
        routeAddVisitViewModel.endTimePicker.observe(viewLifecycleOwner, Observer {
            if (routeAddVisitViewModel.endTimePicker.value == true) {
                showTimeSelectionDialog(
                    { date, dateStr -> },
                    {},
                    "",
                    TranslationManager.translate("EndTime"),
                    "EndTime"
                )
            }
        })
        // Reacts to the save result. The value is cleared at the end so the same text is not
        // handled twice.
        routeAddVisitViewModel.message.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                if (it == "Success") {
                    if (!Utils.isTablet()) {
                        //close add and details view, for this check the back stack
                        if (parentFragmentManager.backStackEntryCount > 2) {
                            //close edit
                            popBackStack()
                            //close details
                            popBackStack()
                        } else {
                            //close edit
                            popBackStack()
                        }
                        // Runs after the pops, on phones only.
                        onVisitSavedOnPhone?.invoke()
                    }
                    // Runs on phones too, after the phone callback, whenever it is set.
                    onVisitSavedOnTablet?.invoke()

                } else {
                    // Any other non-empty message is shown as a toast with an OK button.
                    dialogManager2.showToast(it, TranslationManager.translate("OK"), true, true)
                }
                // Set to empty so the observer skips it from now on.
                routeAddVisitViewModel.message.value = ""
            }
        })
    }

    /**
     * Builds the address rows in a fixed order: index 0 is the Address header, index 1 is the
     * customer's own address with code "Default", and, only if ship-to addresses exist, the
     * ship-to header and those addresses follow. So a size above 2 means ship-to addresses exist.
     * This needs a non-null customer with a non-null shipToAdresses list.
     */
    private fun prepareAddress() {
        selectionShipToAddressList.clear()
        selectionShipToAddressList.add(DefaultAddressSelection())
        selectionShipToAddressList.add(object : SelectionItem {
            override fun getSelectionCode(): String? {
                return "Default"
            }

            // Reads the current customer at each call, not when the row is built. A null field
            // prints as "null" through %s.
            override fun getSelectionName(): String {
                val customer = routeAddVisitViewModel.customer.value!!
                return String.format("%s %s %s", customer.address, customer.postCode, customer.city)
            }

            override fun getContentColor(): Int? {
                return null
            }

        })
        val customer = routeAddVisitViewModel.customer.value!!
        val adresses = customer.shipToAdresses!!
        if (adresses.size > 0) {
            selectionShipToAddressList.add(ShipmentAddressSelection())
            // addAll compiles only because the ship-to entries are SelectionItem values, so they
            // share the list with the header rows.
            selectionShipToAddressList.addAll(adresses);
        }
    }

    /**
     * Copies the customer's contacts into contactList. This needs a non-null customer with a
     * non-null contacts list.
     */
    private fun prepareContact() {
        contactList.clear()
        val customer = routeAddVisitViewModel.customer.value!!
        val contacts = customer.contacts!!
        if (contacts.size > 0) {
            contactList.addAll(contacts);
        }
    }

    /**
     * All six inputs act as buttons that open pickers, so none of them takes typed text.
     */
    private fun prepareElements() {
        setInputStateToButton(binding.inputCalendar)
        setInputStateToButton(binding.inputStartTime)
        setInputStateToButton(binding.inputEndTime)

        setInputStateToButton(binding.inputCustomer)

        setInputStateToButton(binding.inputAddress)

        setInputStateToButton(binding.inputContact)

    }

    /**
     * TYPE_NULL keeps the soft keyboard from opening for this field, and no cursor is shown.
     */
    private fun setInputStateToButton(yourEditText: EdfInputWithoutLabel) {
        yourEditText.editText.isCursorVisible = false
        yourEditText.editText.isClickable = false
        yourEditText.editText.inputType = InputType.TYPE_NULL
    }

    /**
     * Builds a vertical layout with an optional note above a DatePicker and shows it in a
     * cancelable dialog. On confirm the date goes to selectedTime and the view model, and then
     * onSelected is called.
     */
    private fun showDateSelectionDialog(
    onSelected: (Date, String?) -> Unit,
    onCancel: () -> Unit,
    note: String,
    dialogTitle: String,
    ) {
        val parent = LinearLayout(activity)
        val param = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
        )
        param.gravity = Gravity.CENTER_HORIZONTAL
        parent.orientation = LinearLayout.VERTICAL

        activity?.let {
            val paddingStart = ViewUtils.dpToPx(16f, it)
            activity?.let { current ->
                parent.setPaddingRelative(
                paddingStart,
                ViewUtils.dpToPx(16f, current),
                ViewUtils.dpToPx(16f, requireActivity()),
                ViewUtils.dpToPx(16f, requireActivity())
                )
            }
        }

        // The note is added only when non-empty; the only call here passes an empty note.
        if (note.isNotEmpty()) {
            val textView: AppCompatTextView? = activity?.let { AppCompatTextView(it) }
            val param = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textView?.layoutParams = param
            context?.let {
                textView?.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.textSecondary
                )
                )
            }

            activity?.let {
                textView?.setPaddingRelative(
                ViewUtils.dpToPx(0f, it),
                ViewUtils.dpToPx(0f, requireActivity()),
                ViewUtils.dpToPx(0f, requireActivity()),
                ViewUtils.dpToPx(12f, requireActivity())
                )
            }
            textView?.gravity = Gravity.CENTER
            textView?.text = note
            parent.addView(textView)
        }

        val datePicker = DatePicker(activity)
        datePicker.firstDayOfWeek = Calendar.MONDAY
        // Days before the value from getCurrentDateUTC cannot be picked.
        datePicker.minDate = getCurrentDateUTC().time

        // The view model date wins over the route list day from the arguments.
        if (routeAddVisitViewModel.date.value != null) {
            datePicker.updateDate(
            routeAddVisitViewModel.date.value!!.asYear(),
            routeAddVisitViewModel.date.value!!.asMonth(),
            routeAddVisitViewModel.date.value!!.asDay()
            )
        } else if (selectedRouteListDate != null) {
            val selectedDate = selectedRouteListDate!!.convertLongToTime()
            datePicker.updateDate(
            selectedDate.asYear(),
            selectedDate.asMonth(),
            selectedDate.asDay()
            )
        }

        activity?.let {
            datePicker.setPaddingRelative(
            ViewUtils.dpToPx(16f, it),
            ViewUtils.dpToPx(0f, requireActivity()),
            ViewUtils.dpToPx(16f, requireActivity()),
            ViewUtils.dpToPx(0f, requireActivity())
            )
        }
        parent.addView(datePicker)

        binding.inputCalendar.clearFocus()
        dialogManager2.showCancelableViewDialog(
        dialogTitle,
        TranslationManager.translate("OK"),
        parent,
        true,
        true,
        true,
        true,
        object :
            DialogManager.DialogHandlers {
            override fun onConfirm() {
            super.onConfirm()
            // Time-of-day fields come from the moment of confirming; see getDateFromDatePicker.
            val date = getDateFromDatePicker(datePicker)
            selectedTime = date
            routeAddVisitViewModel.date.value = selectedTime
            // The string passed on uses dd/MM/yyyy, but the caller in layoutListener formats its
            // own text from the Date.
            onSelected(date, WHFormatter.dateToString(date, "dd/MM/yyyy"))
            }

            override fun onCancel() {
                super.onCancel()
                onCancel.invoke()
            }
        }
        )
    }

    /**
     * Same dialog layout as the date dialog, with a 24-hour TimePicker. type is expected to be
     * "StartTime" or "EndTime": it chooses the preset value, which input loses focus and which
     * view model setter runs on confirm.
     */
    private fun showTimeSelectionDialog(
        onSelected: (Date, String) -> Unit,
        onCancel: () -> Unit,
        note: String,
        dialogTitle: String,
        type: String
    ) {
        val parent = LinearLayout(activity)
        val param = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        param.gravity = Gravity.CENTER_HORIZONTAL
        parent.orientation = LinearLayout.VERTICAL

        activity?.let {
            val paddingStart = ViewUtils.dpToPx(16f, it)
            activity?.let { current ->
                parent.setPaddingRelative(
                    paddingStart,
                    ViewUtils.dpToPx(16f, current),
                    ViewUtils.dpToPx(16f, requireActivity()),
                    ViewUtils.dpToPx(16f, requireActivity())
                )
            }
        }

        if (note.isNotEmpty()) {
            val textView: AppCompatTextView? = activity?.let { AppCompatTextView(it) }
            val param = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textView?.layoutParams = param
            context?.let {
                textView?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.textSecondary
                    )
                )
            }

            activity?.let {
                textView?.setPaddingRelative(
                    ViewUtils.dpToPx(0f, it),
                    ViewUtils.dpToPx(0f, requireActivity()),
                    ViewUtils.dpToPx(0f, requireActivity()),
                    ViewUtils.dpToPx(12f, requireActivity())
                )
            }
            textView?.gravity = Gravity.CENTER
            textView?.text = note
            parent.addView(textView)
        }

        val timePicker = TimePicker(activity)
        activity?.let {
            timePicker.setPaddingRelative(
                ViewUtils.dpToPx(16f, it),
                ViewUtils.dpToPx(0f, requireActivity()),
                ViewUtils.dpToPx(16f, requireActivity()),
                ViewUtils.dpToPx(0f, requireActivity())
            )
        }
        timePicker.setIs24HourView(true)

        // Presets: an existing start or end time is shown as is, and an empty end time starts one
        // minute after the start time.
        if (type == "StartTime" && routeAddVisitViewModel.startTime.value != null) {
            val startTime = routeAddVisitViewModel.startTime.value!!
            timePicker.minute = startTime.asMinute()
            timePicker.hour = startTime.asHour()
        } else if (type == "EndTime" && routeAddVisitViewModel.endTime.value != null) {
            val endTime = routeAddVisitViewModel.endTime.value!!
            timePicker.minute = endTime.asMinute()
            timePicker.hour = endTime.asHour()
        }  else if (type == "EndTime" && routeAddVisitViewModel.endTime.value == null && routeAddVisitViewModel.startTime.value != null) {
            val startTime = routeAddVisitViewModel.startTime.value!!
            // Minutes since midnight plus one, wrapped at 1440. Start 09:30 gives 571, shown as
            // 09:31; start 23:59 gives 1440 % 1440 = 0, shown as 00:00.
            val endMinutes = (startTime.asHour() * 60 + startTime.asMinute() + 1) % (24 * 60)
            timePicker.minute = endMinutes % 60
            timePicker.hour = endMinutes / 60
        }
        parent.addView(timePicker)

        if (type == "StartTime") binding.inputStartTime.clearFocus()
        else if (type == "EndTime") binding.inputEndTime.clearFocus()

        dialogManager2.showCancelableViewDialog(
            dialogTitle,
            TranslationManager.translate("OK"),
            parent,
            true,
            true,
            true,
            true,
            object :
                DialogManager.DialogHandlers {
                override fun onConfirm() {
                    super.onConfirm()
                    // Only hour and minute come from the picker; see getTimeFromTimePicker.
                    val date = getTimeFromTimePicker(timePicker, type)
                    selectedTime = date
                    // Any other type still stores selectedTime and calls onSelected, but leaves
                    // the view model times untouched.
                    if (type == "StartTime") {
                        routeAddVisitViewModel.setStartTimeOfDay(selectedTime)
                    } else if (type == "EndTime") {
                        routeAddVisitViewModel.setEndTimeOfDay(selectedTime)
                    }
                    onSelected(date, WHFormatter.dateToString(date, "dd/MM/yyyy"))
                }

                override fun onCancel() {
                    super.onCancel()
                    onCancel.invoke()
                }
            }
        )
    }

    /**
     * Calendar.set(year, month, day) changes only those fields, so hour, minute, second and
     * millisecond keep the current time. DatePicker months are zero-based, as Calendar expects.
     */
    private fun getDateFromDatePicker(datePicker: DatePicker): Date {
        val day = datePicker.dayOfMonth
        val month = datePicker.month
        val year = datePicker.year
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        return calendar.time
    }

    /**
     * Starts from epoch millisecond 0 in the default time zone and then sets hour and minute, so
     * seconds and milliseconds are zero and only the time of day carries meaning.
     */
    private fun getTimeFromTimePicker(timePicker: TimePicker, calledFrom: String): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = 0
        calendar[Calendar.HOUR_OF_DAY] = timePicker.hour
        calendar[Calendar.MINUTE] = timePicker.minute
        return calendar.time
    }

    /**
     * Sets the visit address in one of three ways: a radio dialog over all rows when ship-to
     * addresses exist and setDefault is false; otherwise the customer's own address at index 1; or
     * the given contact when setAddressFromContact is true. prepareAddress must have run for the
     * first two.
     */
    private fun updateAddressSelection(
        input: EdfInputWithoutLabel,
        setDefault: Boolean,
        setAddressFromContact: Boolean,
        selectedContact: SelectionItem?
    ) {
        //select address
        if (!setAddressFromContact) {
            if (selectionShipToAddressList.size > 2 && !setDefault) {
                dialogManager2.showSelectionRadioDialog(
                    TranslationManager.translate("SelectAddress"),
                    selectionShipToAddressList,
                    selectedAddress,
                    object : DialogManager.SelectionHandlers {
                        override fun positiveButtonHandler(selection: SelectionItem?, view: View) {
                            super.positiveButtonHandler(selection, view)
                            // A confirm without a row changes nothing.
                            if (selection == null) {
                                return
                            }
                            selectedAddress = selection
                            routeAddVisitViewModel.selectedAddress.value = selectedAddress
                            //computation if it is the default address or address selection
                            if (selection.getSelectionCode() == "Default") {
                                // Code "Default" marks the customer's own address row.
                                routeAddVisitViewModel.addressType.value = AddressType.CustomerDefaultAddress
                            } else {
                                routeAddVisitViewModel.addressType.value = AddressType.ShipToAddress
                                // Any other code is stored as the ship-to code.
                                routeAddVisitViewModel.shipToAddressCode.value = selectedAddress!!.getSelectionCode()
                            }
                        }

                        override fun negativeButtonHandler(view: View) {
                            super.negativeButtonHandler(view)
                        }

                        override fun searchTextUpdated(search: String?) {
                            super.searchTextUpdated(search)
                        }

                    }
                )
            } else { //select first
                // Index 1 is the customer's default address entry, so prepareAddress must have run
                // first. A name made only of blank or literal "null" parts clears the address instead.
                if (selectionShipToAddressList[1].getSelectionName().split(" ").all { it.isBlank() || isNullOrLiteralNull(it) }) {
                    routeAddVisitViewModel.selectedAddress.value = null
                } else {
                    routeAddVisitViewModel.selectedAddress.value = selectionShipToAddressList[1]
                    selectedAddress = selectionShipToAddressList[1]
                }
            }
        } else { //select address existing on contact
            // The contact is wrapped so its name shows as the address. selectedAddress is cleared
            // so the next address dialog opens with no row preselected.
            if (selectedContact != null) {
                routeAddVisitViewModel.selectedAddress.value = ContactAsAddressSelection(selectedContact)
                selectedAddress = null
            } else {
                // No contact means no address.
                routeAddVisitViewModel.selectedAddress.value = null
            }
        }

        // Callers may pass the contact input here instead of the address input; whichever is
        // passed loses focus.
        input.clearFocus()
    }

    /**
     * Either asks the user for a contact, or, with setDefault, picks one that matches
     * customer.contact. Each path that sets a contact ends in updateAddressSelection. With
     * setDefault false and no contacts, only focus is cleared.
     */
    private fun updateContactSelection(input: EdfInputWithoutLabel, setDefault: Boolean) {
        //select contact
        if (contactList.size >= 1 && !setDefault) {
            dialogManager2.showSelectionRadioDialog(
                TranslationManager.translate("SelectContact"),
                contactList,
                selectedContact,
                object : DialogManager.SelectionHandlers {
                    override fun positiveButtonHandler(selection: SelectionItem?, view: View) {
                        super.positiveButtonHandler(selection, view)
                        if (selection == null) {
                            return
                        }
                        selectedContact = selection
                        //computation if it is the default address or address selection
                        if (selection.getSelectionCode() == "Default") {
                            // A contact row with code "Default" keeps the customer default address
                            // type; any other contact switches to ContactAddress.
                            routeAddVisitViewModel.addressType.value = AddressType.CustomerDefaultAddress
                        } else {
                            routeAddVisitViewModel.addressType.value = AddressType.ContactAddress
                        }
                        routeAddVisitViewModel.selectedContact.value = selectedContact
                        // Every non-null pick is then used as the address source, whatever address
                        // type was set above.
                        updateAddressSelection(binding.inputContact,false, true, selection)
                    }

                    override fun negativeButtonHandler(view: View) {
                        super.negativeButtonHandler(view)
                    }

                    override fun searchTextUpdated(search: String?) {
                        super.searchTextUpdated(search)
                    }

                }
            )
        } else if (setDefault) {
            //try to select contact based on customer contact
            if (contactList.size != 0) {
                // A blank or missing customer.contact falls through to the customer's own address
                // with no contact.
                if (routeAddVisitViewModel.customer.value?.contact?.isNotBlank() == true) {
                    // The first contact whose code equals customer.contact is taken and becomes
                    // the address source.
                    for (contact in contactList) {
                        if (contact.getSelectionCode() ==
                            routeAddVisitViewModel.customer.value?.contact) {
                            routeAddVisitViewModel.selectedContact.value = contact
                            selectedContact = contact
                            updateAddressSelection(binding.inputAddress, false, true, selectedContact)
                            break
                        }
                    }
                    // With no match, the contact is cleared and the customer's own address is
                    // used.
                    if (contactList.none { it.getSelectionCode() == routeAddVisitViewModel.customer.value?.contact }) {
                        selectedContact = null
                        routeAddVisitViewModel.selectedContact.value = selectedContact
                        updateAddressSelection(binding.inputAddress, true, false, null)
                    }
                } else {
                    selectedContact = null
                    routeAddVisitViewModel.selectedContact.value = selectedContact
                    updateAddressSelection(binding.inputAddress,true, false, null)
                }
            } else {
                // With no contacts at all, the same default as above applies.
                selectedContact = null
                routeAddVisitViewModel.selectedContact.value = selectedContact
                updateAddressSelection(binding.inputAddress,true, false, null)
            }
        }
        input.clearFocus()
    }

    /**
     * Resets the address type only when the picked customer differs from the current one. The
     * customer is stored before the picker flag is set to false, so the false observer in
     * layoutListener already sees the new customer. customerId must not be null.
     */
    override fun doAfterCustomerSelected(customerId: String?) {
        val customer = Customer.getCustomer(realm, customerId!!)
        if (routeAddVisitViewModel.customer.value?.id != customer?.id) {
            routeAddVisitViewModel.addressType.value = AddressType.CustomerDefaultAddress
        }
        routeAddVisitViewModel.customer.value = customer
        routeAddVisitViewModel.customerPicker.value = false
    }

    override fun doOnDismiss(dialog: DialogInterface) {
        // Closing without a pick also sets the flag to false; the observer then rebuilds only if
        // the input text differs from the customer's name.
        routeAddVisitViewModel.customerPicker.value = false
        dialog?.dismiss()
    }

    /**
     * The view model lives in the activity store, so its state must be handled here. Phones reset
     * it fully. Tablets keep it, clear the line selection in the summary view model and set
     * customerPicker to null, which the customer observer does not act on.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (Utils.isTablet()) {
            (binding.routeSummary?.fragmentViewModel)?.clearSelectionAfterEditingLine()
            routeAddVisitViewModel.customerPicker.value = null
        } else {
            routeAddVisitViewModel.reset()
        }
    }

    /**
     * The tag is the fully qualified class name.
     */
    override val fragmentTag: String get() {
        return RouteAddVisitFragment::class.java.name
    }

    /**
     * Setters and getters for the host callbacks; passing null removes a callback.
     */
    fun setOnVisitSavedOnPhone(callback: (() -> Unit)?) {
        this.onVisitSavedOnPhone = callback
    }

    fun setOnVisitSavedOnTablet(callback: (() -> Unit)?) {
        this.onVisitSavedOnTablet = callback
    }

    fun setOnCancelPressed(callback: (() -> Unit)?) {
        this.onCancelPressed = callback
    }

    fun getOnVisitSavedOnPhone(): (() -> Unit)? {
        return this.onVisitSavedOnPhone
    }

    fun getOnVisitSavedOnTablet(): (() -> Unit)? {
        return this.onVisitSavedOnTablet
    }

    fun getOnCancelPressed(): (() -> Unit)? {
        return this.onCancelPressed
    }

    /**
     * Basket updates have no effect on this screen.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
    }
}
