/*
 * Holds the display state of one route line (a customer visit) and exposes it to the view as
 * read-only LiveData. Construction applies the non-edit colors, binds the route and derives the
 * address, customer and balance fields once. Binding fills the summary, schedule, time and contact
 * values and asks the parent view model's time tracking service for the working status, which
 * decides whether a check-in or check-out action is shown. refresh passes the route to the parent
 * view model and either rebinds from the returned route or emits an error event.
 */
package com.aldatix.route.view_model

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldatix.R
import com.aldatix.managers.TranslationManager
import com.aldatix.models.struct.WorkingStatus
import com.aldatix.models.struct.WorkingStatusType
import com.aldatix.route.model.RouteLineResponse
import com.aldatix.route.model.StatusState
import com.aldatix.shared.extensions.asHourAndMinuteString
import com.aldatix.shared.extensions.convertLongToTime
import com.aldatix.shared.extensions.inSameDays
import com.aldatix.shared.extensions.live_data.SingleLiveEvent
import com.aldatix.shared.utils.Utils
import com.aldatix.route.RouteSummaryFormatter
import app.ui.PriceFormatter

class RouteLineViewModel(data: RouteLineResponse, val fragmentViewModel: RouteFragmentViewModel?): ViewModel(){

    //region Core
    var routeLine: RouteLineResponse = data
        private set
    /**
     * Resolved on first access, which happens in init, so it keeps the customer of the route
     * passed to the constructor even after refresh rebinds routeLine.
     */
    private val customer by lazy { routeLine.customer }
    //endregion

    //region Live Data Fields

    private val editMode = MutableLiveData<Boolean>()
    /**
     * Each public LiveData returns its private MutableLiveData, so only this class can change the
     * value.
     */
    val editModeLive: LiveData<Boolean> by lazy { editMode }

    private val titleTint = MutableLiveData<Int>()
    val titleTintLive: LiveData<Int> by lazy { titleTint }

    private val iconTint = MutableLiveData<Int>()
    val iconTintLive: LiveData<Int> by lazy { iconTint }

    private val labelTint = MutableLiveData<Int>()
    val labelTintLive: LiveData<Int> by lazy { labelTint }

    private val buttonTint = MutableLiveData<Int>()

    private val dividerColor = MutableLiveData<Int>()
    val dividerColorLive: LiveData<Int> by lazy { dividerColor }

    private val statusTint = MutableLiveData<Int>()
    val statusTintLive: LiveData<Int> by lazy { statusTint }

    private val actionVisibility = MutableLiveData<Int>()
    val actionVisibilityLive: LiveData<Int> by lazy { actionVisibility }

    private val actionLabel = MutableLiveData<String>()
    val actionLabelLive: LiveData<String> by lazy { actionLabel }

    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> by lazy { loading }

    private val summary = MutableLiveData<String>()
    val summaryLive: LiveData<String> by lazy { summary }

    private val schedule = MutableLiveData<Int>()
    val scheduleLive: LiveData<Int> by lazy { schedule }

    private val timeLabel = MutableLiveData<String>()
    val timeLabelLive: LiveData<String> by lazy { timeLabel }

    /**
     * Errors go through SingleLiveEvent instead of plain MutableLiveData, separate from the state
     * fields above.
     */
    private val errorEvent = SingleLiveEvent<RouteError>()
    val error: LiveData<RouteError> by lazy { errorEvent }

    private val contactName = MutableLiveData<String>()
    val contactNameLive: LiveData<String> by lazy { contactName }

    private val contactPhone = MutableLiveData<String>()
    val contactPhoneLive: LiveData<String> by lazy { contactPhone }

    private val contactEmail = MutableLiveData<String>()
    val contactEmailLive: LiveData<String> by lazy { contactEmail }


    //endregion

    //region Non-Reactive Fields

    val address: String
    val customerName: String?
    val sortOrderText: String
    val balance: Double?
    val creditLimit: Double ?

    //endregion

    init {
        // LiveData values are set directly here, so the view model must be created on the main
        // thread.
        applyColors(isEditMode = false)
        bindRoute(routeLine)

        // These values are computed once and are not updated when a later refresh rebinds the
        // route.
        customerName = customer?.name
        address = PriceFormatter.joinAddress(
            routeLine.address,
            routeLine.postCode,
            routeLine.city
        )
        sortOrderText = routeLine.sortOrder.toString()
        balance = customer?.balance
        creditLimit = customer?.creditLimitLCY
    }

    /**
     * All six tints switch together: edit mode uses black or the text color, normal mode uses grey
     * or theme shades.
     */
    private fun applyColors(isEditMode: Boolean) {
        titleTint.value = if (isEditMode) R.color.black else R.color.grey_default
        iconTint.value = if (isEditMode) R.attr.colorText else R.attr.unDrawColor
        labelTint.value = if (isEditMode) R.attr.colorText else R.attr.colorPrimary
        buttonTint.value = if (isEditMode) R.attr.colorText else 2130969091
        dividerColor.value = if (isEditMode) R.color.black else R.color.grey_default
        statusTint.value = if (isEditMode) R.color.black else R.color.grey_default_700
    }

    private fun bindRoute(routeLine: RouteLineResponse) {

        this.routeLine = routeLine

        observeTimeTracking()

        summary.value = RouteSummaryFormatter.formatSummary(routeLine)
        schedule.value = RouteSummaryFormatter.formatSchedule(routeLine)

        // Check-in time while in progress, the full range once checked out, otherwise the planned time
        timeLabel.value = when {
            // A check-out of 0 counts as not checked out, so check-in set with check-out 0 shows
            // the check-in time alone, and both set shows them joined by " - ". Without a check-in
            // the planned time is shown, whatever the check-out holds.
            routeLine.actualCheckInAt != null &&
                    (routeLine.actualCheckOutAt == null || routeLine.actualCheckOutAt == 0L) ->
                routeLine.actualCheckInAt.convertLongToTime().asHourAndMinuteString()

            routeLine.actualCheckInAt != null && routeLine.actualCheckOutAt != null && routeLine.actualCheckOutAt != 0L ->
                routeLine.actualCheckInAt.convertLongToTime().asHourAndMinuteString() +
                            " - " +
                            routeLine.actualCheckOutAt.convertLongToTime().asHourAndMinuteString()

            else -> routeLine.plannedCheckInAt.convertLongToTime().asHourAndMinuteString()
        }

        // A null or blank contact name both show "-".
        contactName.value =
            if(routeLine.contact?.name != null)
                if(routeLine.contact!!.name.isNotBlank())
                    routeLine.contact!!.name
                else "-"
            else "-"

        // Only a null contact phone falls back to the customer's phone, then to "-"; a blank
        // contact phone shows "-" without that fallback.
        contactPhone.value =
            if(routeLine.contact?.phoneNo != null)
                if(routeLine.contact!!.phoneNo.isNotBlank())
                    routeLine.contact!!.phoneNo
                else "-"
            else routeLine.customer?.phoneNo ?: "-"

        // The email follows the same rule as the phone: a null value falls back to the customer's
        // email or "-", a blank one shows "-".
        contactEmail.value =
            if(routeLine.contact?.email != null)
                if(routeLine.contact!!.email.isNotBlank())
                    routeLine.contact!!.email
                else "-"
            else routeLine.customer?.email ?: "-"
    }

    private fun observeTimeTracking() {
        // Each bind starts a new status fetch. Only the status is used, and the action is updated
        // when the callback runs. With no parent view model nothing is fetched and the action
        // visibility stays unset.
        fragmentViewModel?.timeTrackingService?.fetchStatus { status, _, _ ->
            onWorkingStatusChanged(status)
        }
    }

    private fun onWorkingStatusChanged(status: WorkingStatus?) {
        when {
            // The action shows only while work is started. A route not yet visited offers check-in
            // only when its date passes inSameDays, and a route in progress always offers
            // check-out.
            status?.type == WorkingStatusType.Started.value -> {
                when (routeLine.status) {

                    StatusState.NotVisited -> {
                        if (routeLine.date.convertLongToTime().inSameDays()) {
                            actionLabel.value = TranslationManager.translate("CheckIn")
                            actionVisibility.value = View.VISIBLE
                        } else {
                            actionVisibility.value = View.GONE
                        }
                    }

                    StatusState.InProgress -> {
                        actionLabel.value = TranslationManager.translate("CheckOut")
                        actionVisibility.value = View.VISIBLE
                    }

                    // A route that has already been visited never shows the action.
                    StatusState.Visited -> {
                        actionVisibility.value = View.GONE
                    }
                }
            }

            else -> actionVisibility.value = View.GONE
        }
    }

    val fullDescription: String
        get() = run {
            val description = routeLine.description
            // The separator is added only when both parts are non-empty: "Delivery" and "Gate 2"
            // give "Delivery / Gate 2", while an empty description gives just the note.
            val separator = if (description.isNotEmpty() && routeLine.note.isNotEmpty()) " / " else ""
            description + separator + routeLine.note
        }

    //region UI Actions

    fun setEditMode(on: Boolean) {
        // Sets the flag and recolors in one step, so the tints always match the edit mode.
        editMode.value = on
        applyColors(isEditMode = on)
    }

    fun refresh() {
        // Loading is set before the request and cleared in onRouteLoaded.
        loading.value = true
        fragmentViewModel?.changeRouteState(routeLine) { route, fail ->
            onRouteLoaded(route, fail)
        }
    }

    private fun onRouteLoaded(
        response: RouteLineResponse?,
        fail: RouteLoadResult?
    ) {
        loading.value = false

        when {
            // A failure is checked first, so it wins even when a route is also returned. When both
            // are null, only the loading flag changes.
            fail != null -> errorEvent.value = fail.error

            response != null -> {
                bindRoute(response)
                // After rebinding on a tablet, the parent view model is asked to reload the route
                // plan.
                if (Utils.isTablet()) {
                    fragmentViewModel?.getRoutePlan()
                }
            }
        }
    }
    //endregion
}
