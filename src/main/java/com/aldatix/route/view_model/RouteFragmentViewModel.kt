/*
 * Backs a route screen for one selected day: it loads that day's route plan through
 * RouteDataService and exposes the plan, its lines as PagingData, the selected line, map or list
 * mode, and derived visibility flags as LiveData. The init block wires everything together.
 * Changing mSelectedDate reloads the plan, each new plan recomputes the remaining-visits text,
 * reload requests from the service refresh the plan, and month changes fetch the days that have
 * plans. Per-line RouteLineViewModel instances are cached by systemId and emptied on every plan
 * load, and checkSelectedState switches edit mode across them. changeRouteState reads the device
 * location and then checks a line in or out depending on its status.
 */
package com.aldatix.route.view_model

import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.timetracking.TimeTrackingRepository
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.CalendarState
import com.aldatix.managers.TranslationManager
import com.aldatix.route.model.RouteLineResponse
import com.aldatix.route.model.RoutePlanLineCheckInCheckoutForm
import com.aldatix.route.model.RouteResponse
import com.aldatix.route.model.StatusState
import com.aldatix.route.service.RouteDataService
import com.aldatix.services.LocationService
import com.aldatix.shared.extensions.getCurrentDateUTC
import com.aldatix.shared.extensions.live_data.SingleLiveEvent
import com.aldatix.shared.extensions.toUtcDate
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID

/**
 * The location service is used only by changeRouteState to build the check-in or check-out form.
 */
class RouteFragmentViewModel(val routeDataService: RouteDataService, val ls: LocationService, val timeTrackingService: TimeTrackingRepository) : ViewModel() {

    /**
     * A single-event LiveData, so an error from the monthly days request is delivered once rather
     * than being replayed to a re-attached observer.
     */
    private val mError = SingleLiveEvent<String>()
    val error: LiveData<String> by lazy { this.mError }

    private val mAppBarText = MutableLiveData<String>()
    val appBarText: LiveData<String> by lazy { this.mAppBarText }

    /**
     * setSelected, refreshSelected and clearSelection act only while this is false; it starts as
     * false.
     */
    private val mBlockTheUserSelection = MutableLiveData(false)
    private val blockTheUserSelection: LiveData<Boolean> by lazy { this.mBlockTheUserSelection }
    private val mRemainingVisits = MutableLiveData<String>()
    val remainingVisitsText: LiveData<String> by lazy { this.mRemainingVisits }
    private val mSelected = MutableLiveData<RouteLineResponse?>()
    val selected: LiveData<RouteLineResponse?> by lazy { this.mSelected }
    /**
     * Set only by clearSelection, to the line that was selected just before it was cleared.
     */
    private val mPreviouslySelected = MutableLiveData<RouteLineResponse?>()
    val previouslySelected: LiveData<RouteLineResponse?> by lazy { this.mPreviouslySelected }
    private val mAddVisitSelected = MutableLiveData(false)
    val addVisitSelected: LiveData<Boolean> by lazy { this.mAddVisitSelected }
    /**
     * Fed by mSelected and mAddVisitSelected through sources added in init.
     */
    private val mNoResultVisibility = MediatorLiveData<Int>()
    val noResultVisibility: LiveData<Int> by lazy { this.mNoResultVisibility }

    /**
     * observeForever fires right away for a LiveData that already holds a value, so registering
     * this in init triggers the first plan load for today's date.
     */
    private val mSelectedObserver = Observer<Date> {
        mLoadingRoutePlanLines.value = true
        clearAddVisitSelected()
        getRoutePlan(it)
    }
    /**
     * Reset to null by the init observer whenever map mode is switched off.
     */
    private val mSelectedMarker = MutableLiveData<RouteLineResponse?>()
    val selectedMarker: LiveData<RouteLineResponse?> by lazy { mSelectedMarker }
    private val mMarkerButtonsVisibility = MediatorLiveData<Int>()
    val markerButtonsVisibility: LiveData<Int> by lazy { this.mMarkerButtonsVisibility }

    val selectedMonth = MutableLiveData<Date>()
    val calendarState = MutableLiveData(CalendarState.Weekly)
    /**
     * Public and mutable: writing a new date sets the loading flag and reloads the plan through
     * mSelectedObserver. getRoutePlan's default argument reads it with !!, so it must not be set
     * to null.
     */
    val mSelectedDate = MutableLiveData(getCurrentDateUTC())
    private val mRoutePlan = MutableLiveData<RouteResponse?>()
    val routePlan: LiveData<RouteResponse?> by lazy { this.mRoutePlan }

    private val mRouteLineResponses = MutableLiveData<PagingData<RouteLineResponse>>()
    val routeLineResponses: LiveData<PagingData<RouteLineResponse>> by lazy { this.mRouteLineResponses }

    /**
     * month is 1-based (Calendar.MONTH + 1), and data holds the days of that month that have a
     * plan.
     */
    inner class MonthlyAvailablePlan(val year: Int, val month: Int, val data: List<Date>)

    /**
     * Holds at most one entry, because getAvailableMonthlyPlans clears the list before adding the
     * current month.
     */
    private val mMonthlyAvailablePlans: MutableLiveData<MutableList<MonthlyAvailablePlan>> = MutableLiveData()
    val monthlyAvailablePlans: LiveData<MutableList<MonthlyAvailablePlan>> by lazy { mMonthlyAvailablePlans }

    private val mLoadingDirections = MutableLiveData(false)
    val loadingDirections: LiveData<Boolean> by lazy { this.mLoadingDirections }
    private val mLoadingRoutePlanLines = MutableLiveData(false)
    val loadingRoutePlanLines: LiveData<Boolean> by lazy { this.mLoadingRoutePlanLines }
    private val mRefreshingRoutePlanLines = MutableLiveData(false)
    val refreshingRoutePlanLines: LiveData<Boolean> by lazy { this.mRefreshingRoutePlanLines }

    private val mIsInMapMode = MutableLiveData(false)
    val isInMapMode: LiveData<Boolean> by lazy { this.mIsInMapMode }

    val txtSelectVisit: String = TranslationManager.translate("SelectAVisitToSeeDetails")

    /**
     * Keyed by nullable systemId in insertion order; all lines with a null systemId share one
     * entry.
     */
    private val cache: LinkedHashMap<UUID?, RouteLineViewModel> = LinkedHashMap()

    /**
     * Recomputes the remaining-visits text every time the plan changes, including to null while a
     * reload is pending.
     */
    private val routePlanObserver = Observer<RouteResponse?> { value -> updateRemainingText(value?.routePlanLines) }

    /**
     * Uses the refreshing flag instead of the loading flag and reloads the currently selected
     * date.
     */
    private val reloadObserver = Observer<Boolean> {
        mRefreshingRoutePlanLines.value = true
        getRoutePlan()
    }
    private val selectedMonthObserver = Observer<Date> {
        getAvailableMonthlyPlans(it)
    }

    /**
     * Returns the cached view model for the line's systemId if one exists. A later call with newer
     * data for the same id therefore still gets the old instance until getRoutePlan clears the
     * cache.
     */
    fun lineViewModel(routeLineResponse: RouteLineResponse): RouteLineViewModel {
        cache[routeLineResponse.systemId]?.let {
            return it
        }

        val newVM = RouteLineViewModel(routeLineResponse, this)

        cache[routeLineResponse.systemId] = newVM

        return newVM
    }

    /**
     * observeForever is not tied to a lifecycle, so these four named observers are detached here
     * to stop them running after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        mSelectedDate.removeObserver(mSelectedObserver)
        routePlan.removeObserver(routePlanObserver)
        routeDataService.requestedReload.removeObserver(reloadObserver)
        selectedMonth.removeObserver(selectedMonthObserver)
    }

    init {
        mIsInMapMode.observeForever {
            if (!it)
                mSelectedMarker.value = null
        }

        // postValue dispatches to the main thread later, so the visibility is recomputed from both
        // sources when that post runs.
        mMarkerButtonsVisibility.addSource(mIsInMapMode) {
            mMarkerButtonsVisibility.postValue(markerButtonsVisibility())
        }
        mMarkerButtonsVisibility.addSource(mSelectedMarker) {
            mMarkerButtonsVisibility.postValue(markerButtonsVisibility())
        }
        mNoResultVisibility.addSource(mSelected) {
            mNoResultVisibility.postValue(checkNoResultVisibility())
        }
        mNoResultVisibility.addSource(mAddVisitSelected) {
            mNoResultVisibility.postValue(checkNoResultVisibility())
        }

        //will observe the daily selection
        mSelectedDate.observeForever(mSelectedObserver)
        //will observe changes of the line inside the route plan
        routePlan.observeForever(routePlanObserver)
        //will observe the ability to reload the viewModel
        routeDataService.requestedReload.observeForever(reloadObserver)

        //Observing the calendar status in order to perform the generation or the selected month list
        selectedMonth.observeForever(selectedMonthObserver)
        // Also fires once at registration with the initial Weekly state, which does nothing;
        // switching to Monthly refetches the selected month.
        calendarState.observeForever { state ->
            selectedMonth.value?.let {
                if (state == CalendarState.Monthly)
                    getAvailableMonthlyPlans(it)
            }
        }
        // Fetches the current month even before anything is written to selectedMonth.
        getAvailableMonthlyPlans(getCurrentDateUTC())
    }

    /**
     * Example: with no line selected and add-visit off it returns VISIBLE; selecting a line or
     * entering add-visit mode returns GONE.
     */
    private fun checkNoResultVisibility(): Int {
        return if (selected.value == null && addVisitSelected.value == false) View.VISIBLE else View.GONE
    }

    /**
     * Only the entry whose key equals selectedId enters edit mode. Passing null switches every
     * entry off except one keyed by null, because null == null.
     */
    private fun checkSelectedState(selectedId: UUID?) {
        cache.forEach{ (key, value) ->
            value.setEditMode(key == selectedId)
        }
    }

    /**
     * Example: a date in March gives month 3. The returned containingDays are treated as seconds
     * and multiplied by 1000 for Calendar's milliseconds, and duplicate calendars are dropped with
     * distinct.
     */
    private fun getAvailableMonthlyPlans(date: Date) {
        val calDate = Calendar.getInstance()
        calDate.time = date
        val year = calDate.get(Calendar.YEAR)
        val month = calDate.get(Calendar.MONTH) + 1
        routeDataService.getContainingDays(year,
            month) { containingDays, error, _ ->
            if (error != null) {
                mError.value = error
                return@getContainingDays
            }

            // Reuses the existing list instance when there is one; setting the same instance back
            // as the value still notifies observers.
            with (mMonthlyAvailablePlans.value ?: mutableListOf()) {
                val cals = containingDays.map {
                    Calendar.getInstance().apply {
                        timeInMillis = it * 1000L
                    }
                }
                val downcasted = cals.distinct().map { it.time.toUtcDate() }.toList()
                this.clear()
                this.add(MonthlyAvailablePlan(year, month, downcasted))
                mMonthlyAvailablePlans.value = this
            }
        }
    }

    /**
     * Clears the selection, which records the previous line, and posts a null plan so observers
     * show an empty state while loading. The error arguments of the callback are ignored, so a
     * null response yields an empty PagingData and the "NoVisitsForTheDay" text.
     */
    fun getRoutePlan(date: Date = mSelectedDate.value!!) {
        clearSelection()
        mRoutePlan.postValue(null)
        routeDataService.getRoutePlan(date) { response, _, _ ->
            Log.d("headers", response.toString())
            cache.clear()
            // The plan is posted, but the other fields are set directly; setting .value requires
            // the main thread, so the callback must run there. Because of the post,
            // routePlan.value logged below may still hold the previous value.
            mRoutePlan.postValue(response)
            mRouteLineResponses.value = PagingData.from(response?.routePlanLines ?: emptyList())
            Log.d("routePlanValue", routePlan.value.toString())
            Log.d("mRoutePlanValue", mRoutePlan.value.toString())
            mLoadingRoutePlanLines.value = false
            mRefreshingRoutePlanLines.value = false
        }
    }

    private fun markerButtonsVisibility(): Int {
        return if (mIsInMapMode.value == true && mSelectedMarker.value != null) View.VISIBLE else View.GONE
    }

    /**
     * Example: statuses NotVisited, InProgress and Visited give a count of 2 and
     * "YouHaveXVisitsLeft" with %@ replaced by 2. All Visited gives the completed text, while
     * lines with no pending and no Visited status give "NoVisitsForTheDay".
     */
    private fun updateRemainingText(lines: List<RouteLineResponse>?) {
        val not = lines?.count {it.status == StatusState.InProgress || it.status == StatusState.NotVisited } ?: 0

        if (lines != null && lines.isNotEmpty()) {
            //The route plan has at least a line left
            if (lines.find {it.status == StatusState.InProgress || it.status == StatusState.NotVisited } != null) {
                val str = TranslationManager.translate("YouHaveXVisitsLeft").replace("%@", not.toString())
                mRemainingVisits.value = str
            } else {
                //The route has lines but all of them have been visited
                if (lines.find {it.status == StatusState.Visited } != null) {
                    mRemainingVisits.value = TranslationManager.translate("YouHaveCompletedAllTheVisits")
                } else {
                    //The route plan lines don't have any line with visited status
                    mRemainingVisits.value = TranslationManager.translate("NoVisitsForTheDay")
                }
            }
        } else {
            //The route has no results
            mRemainingVisits.value = TranslationManager.translate("NoVisitsForTheDay")
        }
    }

    fun setLoadingDirections(loading: Boolean) {
        mLoadingDirections.value = loading
    }

    fun setToListMode() {
        mIsInMapMode.value = false
    }

    /**
     * Ignored while add-visit mode is on; refreshSelected below is the same except that it skips
     * that check.
     */
    fun setSelected(routeLineResponse: RouteLineResponse) {
        if (blockTheUserSelection.value == false && addVisitSelected.value == false) {
            clearAddVisitSelected()
            mSelected.value = routeLineResponse
            checkSelectedState(routeLineResponse.systemId)
        }
    }
    fun refreshSelected(routeLineResponse: RouteLineResponse) {
        if (blockTheUserSelection.value == false) {
            clearAddVisitSelected()
            mSelected.value = routeLineResponse
            checkSelectedState(routeLineResponse.systemId)
        }
    }
    fun selectMarkerFromMap(routePLanLineResponse: RouteLineResponse) {
        mSelectedMarker.value = routePLanLineResponse
    }

    /**
     * Unlike setSelected, this skips the block and add-visit checks and leaves the edit modes of
     * cached line view models unchanged.
     */
    fun selectLineFromMap(routePLanLineResponse: RouteLineResponse) {
        mSelected.value = routePLanLineResponse
    }

    fun deSelectMarkerFromMap() {
        mSelectedMarker.value = null
    }

    /**
     * Clears the selection directly, so previouslySelected and the edit modes of cached view
     * models are not updated.
     */
    fun setAddVisitSelected() {
        mAddVisitSelected.value = true
        mSelected.value = null
    }


    fun clearAddVisitSelected() {
        mAddVisitSelected.value = false
    }

    /**
     * Does nothing when no line is selected, so previouslySelected keeps its last value.
     */
    fun clearSelection() {
        if (blockTheUserSelection.value == false && mSelected.value != null) {
            mPreviouslySelected.value = selected.value
            mSelected.value = null
            checkSelectedState(null)
        }
    }

    /**
     * mSelected is nulled first, so selected.value is null when read, and every cached view model
     * leaves edit mode, except one keyed by null.
     */
    fun clearSelectionAfterEditingLine() {
        mSelected.value = null
        checkSelectedState(selected.value?.systemId)
    }

    /**
     * A null mode counts as list mode and switches to map mode.
     */
    fun toggleViewMode() {
        if (isInMapMode.value == true) {
            mIsInMapMode.value = false
        } else {
            mIsInMapMode.value = true
        }
    }

    /**
     * completion is never called when selected or the plan is null, or when the line's status is
     * neither NotVisited nor InProgress. The plan is read before the location request, so its
     * systemId is the one current at call time.
     */
    fun changeRouteState(selected: RouteLineResponse?, completion: (RouteLineResponse?, RouteLoadResult?) -> Unit) {
        val plan = routePlan.value
        if (selected != null && plan != null) {
            ls.getCurrentLocation { location ->
                location?.let {
                    val form = RoutePlanLineCheckInCheckoutForm(it.latitude, it.longitude)
                    if (selected.status == StatusState.NotVisited) {
                        //The user has to do a check-In
                        routeDataService.checkIn(plan.systemId, selected.lineNo, form) { res, errorN, errorRaw ->
                            res?.run {
                                completion(this, null)
                            } ?: kotlin.run {
                                // The message falls back from the service's error text, to the raw
                                // error's localized message, to a generic translated error.
                                completion(null, RouteLoadResult(errorN ?: errorRaw?.localizedMessage ?: TranslationManager.translate("GeneralError"), RouteStep.PROCESS))
                            }
                        }
                    } else if (selected.status == StatusState.InProgress) {
                        //The user has to do a check-Out
                        routeDataService.checkOut(plan.systemId, selected.lineNo, form) { res, errorN, errorRaw ->
                            res?.run {
                                completion(this, null)
                            } ?: kotlin.run {
                                completion(null, RouteLoadResult(errorN ?: errorRaw?.localizedMessage ?: TranslationManager.translate("GeneralError"), RouteStep.PROCESS))
                            }
                        }
                    }
                } ?: kotlin.run {
                    // A null location is reported with the GPSACCESS step, so callers can tell it
                    // apart from a failed check-in or check-out.
                    completion(null, RouteLoadResult(TranslationManager.translate("CannotAccessToLocationPleaseControlYourGPSSettings"), RouteStep.GPSACCESS))
                }
            }
        }
    }

}
