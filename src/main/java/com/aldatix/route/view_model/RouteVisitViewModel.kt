/*
 * Holds the state of a form for creating or editing a route visit and sends it through
 * RouteDataService. Each form field is its own LiveData, and isValid is a MediatorLiveData that
 * recomputes isFormValid whenever a watched field changes. Observers registered in init keep the
 * date and time texts in step with their Date values. They also move the chosen start and end
 * times onto the selected day and clear one time when start would fall after end on the same day.
 * The caller sets mode and any pre-filled values, calls init to settle the address type, then
 * calls submit, which picks the add or edit request by mode and clears isSaving when the callback
 * returns.
 */
package com.aldatix.route.view_model

import android.text.format.DateFormat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Customer
import com.aldatix.route.model.RouteResponse
import com.aldatix.route.service.RouteDataService
import com.aldatix.shared.extensions.asDay
import com.aldatix.shared.extensions.asHour
import com.aldatix.shared.extensions.asHourAndMinuteString
import com.aldatix.shared.extensions.asMinute
import com.aldatix.shared.extensions.asMonth
import com.aldatix.shared.extensions.asYear
import com.aldatix.shared.extensions.getCurrentDateUTC
import com.aldatix.shared.extensions.inSameDays
import com.aldatix.shared.extensions.toUnixTimeStamp
import com.aldatix.shared.extensions.toUtcDate
import com.aldatix.shared.extensions.live_data.SingleLiveEvent
import app.snackbar.SelectionItem
import java.util.Calendar
import java.util.Date

class RouteVisitViewModel(private val routeDataService: RouteDataService) : ViewModel() {
    enum class VisitMode(val value: Int) {
        Create(1), Edit(2)
    }

    val mode: MutableLiveData<VisitMode> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()
    val title: MutableLiveData<String> = MutableLiveData()

    /**
     * Read only in Edit mode, where its toString() becomes the id sent to editRouteLine.
     */
    val routeLineId: MutableLiveData<Any> = MutableLiveData()

    val addressPicker = MutableLiveData<Boolean?>()
    val contactPicker = MutableLiveData<Boolean?>()
    val customerPicker = MutableLiveData<Boolean?>()
    val datePicker = MutableLiveData<Boolean?>()
    val endTimePicker = MutableLiveData<Boolean?>()
    val startTimePicker = MutableLiveData<Boolean?>()

    val customer: MutableLiveData<Customer?> = MutableLiveData<Customer?>()

    val selectedContact: MutableLiveData<SelectionItem?> = MutableLiveData()
    val selectedAddress: MutableLiveData<SelectionItem?> = MutableLiveData()
    val addressType: MutableLiveData<AddressType?> = MutableLiveData()

    /**
     * Set by preselectAddress when a ship-to address matches; isFormValid requires it to be
     * non-empty only when addressType is ShipToAddress.
     */
    val shipToAddressCode = MutableLiveData<String?>()

    val isSaving: MutableLiveData<Boolean> = MutableLiveData()
    private val errorEvent = SingleLiveEvent<String>()
    /**
     * Exposes the same one-shot SingleLiveEvent as errorEvent, which receives the error text of a
     * failed add or edit.
     */
    val errorEventLazy by lazy { errorEvent }

    //Comments
    val description = MutableLiveData("")

    //Date
    val dateText = MutableLiveData(DateFormat.format("dd.MM.yyyy", getCurrentDateUTC()).toString())
    /**
     * Starts at getCurrentDateUTC(); the observer in init reformats dateText and rebases both
     * times whenever it changes.
     */
    val date = MutableLiveData(getCurrentDateUTC())

    //Time
    var startTimeText = MutableLiveData("")
    /**
     * These are var because reset swaps in new LiveData objects, so views must read the current
     * instance after reset.
     */
    var endTimeText = MutableLiveData("")
    var startTime = MutableLiveData<Date?>()
    var endTime = MutableLiveData<Date?>()

    //On Save Form Validation
    val isValid = MediatorLiveData<Boolean>()

    /**
     * Each source pushes a fresh isFormValid result, so isValid follows whichever field the view
     * edits; description is watched even though isFormValid does not read it.
     */
    init {
        //On Save Form Validation
        isValid.addSource(addressType) { isValid.value = isFormValid() }
        isValid.addSource(customer) { isValid.value = isFormValid() }
        isValid.addSource(date) { isValid.value = isFormValid() }
        isValid.addSource(startTime) { isValid.value = isFormValid() }
        isValid.addSource(endTime) { isValid.value = isFormValid() }
        isValid.addSource(shipToAddressCode) { isValid.value = isFormValid() }
        isValid.addSource(description) { isValid.value = isFormValid() }

        //Title translations
        mode.observeForever {
            // Any other mode, including null, leaves title unchanged.
            if (it == VisitMode.Edit) {
                title.postValue(TranslationManager.translate("EditVisit"));
            } else if (it == VisitMode.Create) {
                title.postValue(TranslationManager.translate("AddVisit"));
            }
        }

        //On date selected
        date.observeForever {
            // onDateChanged may post a new value back to date, which runs this observer again.
            onDateChanged(it)
        }

        observeTimeChanges();
    }

    /**
     * Computes isValid once and binds the handlers to the current startTime and endTime objects;
     * reset calls it again after replacing them. It assigns isValid.value directly, so it must run
     * on the main thread.
     */
    private fun observeTimeChanges() {
        isValid.value = isFormValid()

        startTime.observeForever { onStartTimeChanged(it) }

        endTime.observeForever { onEndTimeChanged(it) }
    }

    /**
     * Keeps start from passing end on the same day. With endTime 10:00 on 14.03, a new start of
     * 11:00 on 14.03 posts null to endTime, whose handler then clears endTimeText. It reads
     * startTime.value, which holds the value just set when the observer runs.
     */
    private fun onStartTimeChanged(newStartTime: Date?) {
        isValid.postValue(isFormValid())

        if (newStartTime != null) {
            startTimeText.postValue(newStartTime.asHourAndMinuteString())

            if (endTime.value != null) {
                // A false or null result from inSameDays ends the check, so times on different
                // days are never cleared.
                if (startTime.value?.inSameDays(endTime.value) != true)
                    return

                if (startTime.value?.time!! > endTime.value!!.time)
                    endTime.postValue(null)
            }
        } else startTimeText.postValue("");
    }

    /**
     * Mirrors onStartTimeChanged but drops the earlier value instead: a new end of 08:00 against a
     * start of 09:00 on the same day posts null to startTime.
     */
    private fun onEndTimeChanged(newEndTime: Date?) {
        isValid.value = isFormValid()

        if (newEndTime != null) {
            endTimeText.postValue(newEndTime.asHourAndMinuteString());

            if (startTime.value != null) {
                if (startTime.value?.inSameDays(endTime.value) != true)
                    return

                if (startTime.value!!.time > endTime.value!!.time)
                    startTime.postValue(null)
            }
        } else endTimeText.postValue("");
    }

    /**
     * A null date leaves the texts and times as they are.
     */
    private fun onDateChanged(newDate: Date?) {
        if (newDate != null) {
            dateText.postValue(DateFormat.format("dd.MM.yyyy", newDate.toUtcDate()).toString())

            // Rebuilds both times on the new day while each keeps its hour and minute; each post
            // then runs the matching time handler again.
            setStartTimeOfDay(startTime.value)
            setEndTimeOfDay(endTime.value)

            // Posting back to date re-enters this handler with the converted value, and the
            // re-entry stops only once asHour of the stored value is 0.
            if (newDate.asHour() != 0)
                date.postValue(newDate.toUtcDate())
        }
    }

    /**
     * Combines the year, month and day of date with the hour and minute of the given time and
     * posts the result to startTime; it does nothing if either value is null.
     */
    fun setStartTimeOfDay(startTime: Date?) {
        val cal = Calendar.getInstance()
        // Calendar.set with five fields leaves seconds and milliseconds untouched, so starting
        // from epoch 0 keeps them at zero; for example, date 14.03 and start 09:30:45 give 14.03
        // 09:30:00.
        cal.timeInMillis = 0

        if (date.value != null && startTime != null) {
            cal.set(
                date.value!!.asYear(),
                date.value!!.asMonth(),
                date.value!!.asDay(),
                startTime.asHour(),
                startTime.asMinute()
            )
            this.startTime.postValue(cal.time);
        }
    }

    /**
     * Works like setStartTimeOfDay but writes to endTime.
     */
    fun setEndTimeOfDay(endTime: Date?) {
        val cal = Calendar.getInstance()
        cal.timeInMillis = 0

        if (date.value != null && endTime != null) {
            cal.set(
                date.value!!.asYear(),
                date.value!!.asMonth(),
                date.value!!.asDay(),
                endTime.asHour(),
                endTime.asMinute()
            )
            this.endTime.postValue(cal.time);
        }
    }

    /**
     * A ship-to address needs a non-empty shipToAddressCode and both times, and it skips the
     * customer and date checks. Every other case, including a null addressType, needs addressType,
     * customer, date and both times.
     */
    fun isFormValid(): Boolean {
        var isFormValid = true

        if (addressType.value == AddressType.ShipToAddress) {
            if (shipToAddressCode.value == null || shipToAddressCode.value!!.isEmpty() || startTime.value == null || endTime.value == null)
                isFormValid = false
        } else if (addressType.value == null || customer.value == null || date.value == null || startTime.value == null || endTime.value == null)
            isFormValid = false

        return isFormValid
    }

    /**
     * Clears customer, contact, address, description and address type through posts, so views see
     * the change on the next main-thread pass; date, mode and shipToAddressCode keep their values.
     */
    fun reset() {
        customer.postValue(null)
        selectedContact.postValue(null)
        selectedAddress.postValue(null)
        // Earlier observers of the old time objects stop receiving updates, and observeTimeChanges
        // below binds the handlers to the new ones.
        startTimeText = MutableLiveData("")
        endTimeText = MutableLiveData("")
        startTime = MutableLiveData()
        endTime = MutableLiveData()

        description.postValue("")
        addressType.postValue(null)
        observeTimeChanges();
    }

    /**
     * For index 0 it returns the part after the first "- " on the first line; for any other index
     * it returns that whole line. For example, "C01- Main St\nBerlin" gives "Main St" for 0 and
     * "Berlin" for 1.
     */
    fun getLineLabel(selectedRoute: SelectionItem?, index: Int): String {
        //After Customer is selected
        return if (selectedRoute != null && customer.value != null) {
            val lines = selectedRoute.selectionName.split("\n")
            // An index past the last line, or a first line without "- ", throws and falls back to
            // the whole selection name.
            try {
                if (index == 0)
                    lines[0].split("- ")[1]
                else lines[index]
            } catch (ex: Exception) {
                selectedRoute.selectionName
            }
        } else {
            // With no route or customer, "-" marks a customer that has a blank contact and an
            // empty, non-null contacts list; otherwise, including for a null customer, the label
            // is blank.
            if (customer.value?.contact.isNullOrBlank() && customer.value?.contacts != null && customer.value?.contacts?.size == 0)
                return "-"
            return ""
        }
    }

    /**
     * Runs once the mode and any pre-filled values are set: works out the address type of the
     * pre-filled address and whether the form can be saved.
     */
    fun init() = preselectAddress()

    /**
     * Returns at once if an address type is already set. A non-empty customer default address
     * found in the selected address name wins. Otherwise each ship-to address whose name contains
     * the selected name sets ShipToAddress and posts its code, so with several matches the last
     * posted code is kept.
     */
    fun preselectAddress() {
        if (addressType.value != null)
            return

        if (customer.value?.address?.isNotEmpty() == true && customer.value?.address?.let {
                selectedAddress.value?.selectionName?.contains(it)
            } == true
        )
            addressType.value = AddressType.CustomerDefaultAddress
        else customer.value?.shipToAdresses?.forEach {
            if (selectedAddress.value?.selectionName?.let { name -> it.selectionName.contains(name) } == true) {
                addressType.value = AddressType.ShipToAddress
                shipToAddressCode.postValue(it.selectionCode)
            }
        }

        if (addressType.value == null)
            // This value is posted rather than set, so the isValid computed below still sees a
            // null type and stays false until the post arrives and the addressType source
            // recomputes it.
            addressType.postValue(AddressType.ContactAddress)

        isValid.value = isFormValid()
    }

    /**
     * Does nothing unless isValid is true. Start, end and date go out as Unix timestamps, and
     * addressType is sent as its Int value.
     */
    fun submit() {
        if (isValid.value == true) {
            // Stays true until the callback of submitNew or submitEdit posts false.
            isSaving.value = true
            // 10800 s = 3 h offset
            if (mode.value == VisitMode.Create) {
                submitNew(
                    shipToAddressCode.value,
                    startTime.value!!.toUnixTimeStamp(),
                    endTime.value!!.toUnixTimeStamp(),
                    date.value!!.toUnixTimeStamp() + 10800,
                    description.value!!,
                    customer.value?.id!!,
                    selectedContact.value,
                    addressType.value!!.value
                )
            } else if (mode.value == VisitMode.Edit) {
                // Sends the same fields as create, plus routeLineId as text.
                submitEdit(
                    shipToAddressCode.value,
                    startTime.value!!.toUnixTimeStamp(),
                    endTime.value!!.toUnixTimeStamp(),
                    date.value!!.toUnixTimeStamp() + 10800,
                    description.value!!,
                    customer.value?.id!!,
                    selectedContact.value,
                    addressType.value!!.value,
                    routeLineId.value.toString()
                )
            }
        }

    }

    /**
     * The callback runs for both outcomes and decides by the error string alone.
     */
    private fun submitNew(
        code: String?,
        startTime: Long,
        endTime: Long,
        date: Long,
        comment: String,
        customerId: String,
        selectedRoute: SelectionItem?,
        type: Int
    ) {
        routeDataService.addVisitRouteLine(
            code,
            startTime,
            endTime,
            date,
            comment,
            customerId,
            selectedRoute,
            type,
            RouteResponse@ { response: RouteResponse?, error: String?, volleyError: VolleyError? ->
                if (error == null)
                    // A null error counts as success whatever response and volleyError hold.
                    message.postValue("Success");
                else {
                    // Both the one-shot event and message receive the error text, so a view can
                    // show it once and still read the latest message.
                    errorEvent.postValue(error)
                    message.postValue(error)
                }
                // The cache is cleared and isSaving reset after every response, whether or not it
                // succeeded.
                cache.clear();
                isSaving.postValue(false);
            }
        );
    }

    /**
     * Works like submitNew but calls editRouteLine with routeLineId.
     */
    private fun submitEdit(
        code: String?,
        startTime: Long,
        endTime: Long,
        date: Long,
        comment: String,
        customerId: String,
        selectedRoute: SelectionItem?,
        type: Int,
        routeLineId: String
    ) {
        routeDataService.editRouteLine(
            code,
            startTime,
            endTime,
            date,
            comment,
            customerId,
            selectedRoute,
            type,
            routeLineId,
            RouteResponse@ { response: RouteResponse?, error: String?, volleyError: VolleyError? ->
                if (error == null)
                    message.postValue("Success");
                else {
                    errorEvent.postValue(error)
                    message.postValue(error)
                }
                cache.clear();
                isSaving.postValue(false);
            }
        );
    }

    /**
     * Emptied after each add or edit response.
     */
    private val cache: MutableMap<Any, Any> = mutableMapOf()

}
