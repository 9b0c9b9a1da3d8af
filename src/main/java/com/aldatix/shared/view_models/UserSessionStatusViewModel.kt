/*
 * Tracks the user's working status through the time-tracking repository and turns one trigger into
 * starting, pausing or ending work. The status lives in mWorkingStatus. On creation it is fetched,
 * and an observer maps every status change to a translated button title. operationTrigger picks
 * the action from the current status and asks for a break type through the challenge callback
 * before ending work. mIsFetching is true while a repository call runs, and results are announced
 * to the rest of the app with broadcast intents.
 */
package com.aldatix.shared.view_models

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import app.timetracking.TimeTrackingRepository

import com.aldatix.EdafApplication
import com.aldatix.managers.TranslationManager
import com.aldatix.models.struct.WorkingStatus
import com.aldatix.models.struct.WorkingStatusBreakType
import com.aldatix.models.struct.WorkingStatusType
import com.aldatix.route.model.EndWorkForm
import com.aldatix.shared.extensions.convertLongToTime
import com.aldatix.shared.extensions.getCurrentDateUTC
import com.aldatix.shared.extensions.inSameDays
import com.aldatix.shared.utils.Utils

class UserSessionStatusViewModel(
    private val timeTrackingService: TimeTrackingRepository,
    private val challenge: (String, List<WorkingStatusBreakType>, (String) -> Unit) -> Unit
) :
    ViewModel() {

    private val mWorkingStatus = MutableLiveData<WorkingStatus>()
    private val workingStatus: LiveData<WorkingStatus>
        get() {
            return mWorkingStatus
        }

    private val mIsFetching = MutableLiveData<Boolean>()

    private val mOperationTitle = MutableLiveData<String>()
    val operationTitle: LiveData<String> get() = mOperationTitle

    /**
     * These are the break choices offered to the challenge: entries whose parentCode is the first
     * argument or whose code is the second, read once when the view model is built.
     */
    private val breakTypes = timeTrackingService.query("parentCode == $0 or code == $1",
        "B2B-S BT",
        "B2B-S WORK").map { it-> WorkingStatusBreakType(it.code!!, it.description!!) }

    init {
        fetchLatestStatus()
        // Each new status value recomputes the title, so operationTitle follows mWorkingStatus
        // without extra calls.
        workingStatus.observeForever(Observer(::operationTitle))
    }

    private fun fetchLatestStatus() {
        mIsFetching.value = true
        timeTrackingService.fetchStatus { status, exc, _ ->
            mWorkingStatus.value = status
            // The status is set even when the fetch returns null, which leaves operationTrigger in
            // its refetch branch.
            mIsFetching.value = false
        }
    }

    val isFetching: LiveData<Boolean> get() = mIsFetching

    private fun operationTitle(workingStatus: WorkingStatus?) {
        val operationTitle: String
        // A null status, or a type that matches none of the three, shows the Loading title.
        when (workingStatus?.type) {
            WorkingStatusType.OnBreak.value -> {
                operationTitle =
                    TranslationManager.translate("Continue")
            }
            WorkingStatusType.Started.value -> {
                operationTitle =
                    TranslationManager.translate("EndWork")
            }
            WorkingStatusType.NotStarted.value -> {
                operationTitle =
                    TranslationManager.translate("StartWork")
            }
            else -> {
                operationTitle =
                    TranslationManager.translate("Loading")
            }
        }
        mOperationTitle.value = operationTitle
    }

    fun operationTrigger(breakType: String? = null) {
        // Without a status (the fetch failed) a trigger fetches it again; while loading, or with an
        // unknown status, it does nothing.
        when (workingStatus.value?.type) {
            null -> if (mIsFetching.value != true) fetchLatestStatus()
            WorkingStatusType.NotStarted.value,
            WorkingStatusType.OnBreak.value -> {
                startWork()
            }
            WorkingStatusType.Started.value -> {
                if (breakType == null) {
                    // The selected break type comes back through operationTrigger, which then
                    // calls endWork if the status is still Started.
                    challenge(TranslationManager.translate("PleaseSelect"), breakTypes, this::operationTrigger)
                } else {
                    endWork(breakType)
                }
            }
        }
    }

    private fun startWork() {
        mIsFetching.value = true

        val lastRouteStartDate = Utils.getLastRouteStartDate()?.convertLongToTime()
        // A start from NotStarted on the same day as the stored last route start is not sent to
        // the repository; a broadcast lets the app react instead. Resuming from OnBreak always
        // goes to the repository.
        if ( lastRouteStartDate!= null  && lastRouteStartDate.inSameDays() && workingStatus.value?.type == WorkingStatusType.NotStarted.value) {
            EdafApplication.getAppContext()!!.sendBroadcast(Intent("WorkStartedAtSameDay"))
            mIsFetching.value = false
        } else {
            // Stored only once startWork succeeds, so the start time is recorded for started work.
            timeTrackingService.startWork { status, _, _ ->
                mIsFetching.value = false
                if (status != null) {
                    Utils.setLastRouteStartDate(getCurrentDateUTC().time)
                    mWorkingStatus.value = status
                    EdafApplication.getAppContext()!!.sendBroadcast(Intent("WorkStarted"))
                }
            }
        }
    }

    private fun endWork(reason: String) {
        mIsFetching.value = true
        val workFormData = EndWorkForm(reason)
        timeTrackingService.endWork(workFormData) { status, _, _ ->
            mIsFetching.value = false
            if (status != null) {
                mWorkingStatus.value = status
                EdafApplication.getAppContext()?.sendBroadcast(
                    if (status?.type == WorkingStatusType.NotStarted.value) Intent("WorkEnded") else Intent("WorkPaused")
                )
            }
        }
    }
}
