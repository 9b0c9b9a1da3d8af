/*
 * Header row with a title, a subtitle and an action icon, which opens a date filter dialog when
 * tapped. setFilterClickListener puts one listener on three child views. On a tap,
 * showFilterDialog builds a date picker with two radio buttons, prefills it from oldDateCaller and
 * hands a DateFilterCallback to DialogManager. On confirm the callback reads a radio button's
 * isSelected flag, not its checked state, and passes either null or the picked date to completion.
 * updateRadioSelection and onRadioChanged keep those isSelected flags in step with the radios.
 */
package com.aldatix.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.utils.Utils
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HeaderFilterLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Must run before the findViewById property initializers below, which Kotlin executes in
     * source order.
     */
    init {
        View.inflate(getContext(), R.layout.filter_header_layout, this)
    }

    val actionButton: AppCompatImageView = findViewById(R.id.filter_actionbutton)
    private val titleView: AppCompatTextView = findViewById(R.id.filter_title_textview)
    private val subTitleView: AppCompatTextView = findViewById(R.id.filter_subtitle_textview)
    private val filterContainer: RelativeLayout
            = findViewById(R.id.filter_container_layout)

    /**
     * Calling this again replaces the listener on all three views. Each tap calls oldDateCaller
     * again, so the dialog shows the current filter rather than the one in place at setup time.
     */
    fun setFilterClickListener(_dialogManager: DialogManager,
                               oldDateCaller: () -> Date?,
                               completion: (Date?) -> Unit) {
        val listener = OnClickListener {
            showFilterDialog(
                this,
                oldDateCaller,
                _dialogManager,
                completion,
                it
            )
        }
        actionButton.setOnClickListener(listener)
        titleView.setOnClickListener(listener)
        filterContainer.setOnClickListener(listener)
    }

    class DateFilterCallback(private val button: RadioButton,
                             private val picker: DatePicker,
                             private val callback: (Date?) -> Unit
    ) : DialogManager.DialogHandlers {
        override fun onCancel() {
            super.onCancel()
        }

        override fun onConfirm() {
            super.onConfirm()
            // button is the rb_from_selected_date radio. Trace: with no old date its isSelected
            // flag is set, so confirm yields null. Checking rb_all_dates clears the flag, so
            // confirm yields the picker date. Unchecking rb_all_dates sets the flag again, which
            // yields null.
            val tempDate: Date? = if (button.isSelected) {
                // "All dates"
                null
            } else {
                val day = picker.dayOfMonth
                val month = picker.month
                val year =  picker.year
                val calendar = Calendar.getInstance()
                // Only year, month and day are set. Hour, minute, second and milliseconds keep the
                // current time from getInstance, so the Date carries today's time of day. Month is
                // 0-based, as DatePicker returns it.
                calendar.set(year, month, day)
                calendar.time
            }
            callback.invoke(tempDate)
        }
    }

    var titleText: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    var subTitleText: String
        get() = subTitleView.text.toString()
        set(value) {
            subTitleView.text = value
        }
}

private fun showFilterDialog(layout: HeaderFilterLayout, oldDateCaller: () -> Date?, manager: DialogManager, completion: (Date?) -> Unit, view : View) {
    // Locale.setDefault is process-wide, so this changes the default locale for all later
    // formatting in the app, not just for this dialog.
    val now = EdafApplication.getLocale()
    Locale.setDefault(now)
    Utils.updateNumberFormats()

    val dialogView = LayoutInflater.from(layout.context)
        .inflate(R.layout.dialog_date_picker_layout, null)
    val datePicker: DatePicker = dialogView.findViewById(R.id.dialog_date_picker)
    val onlySelectedDateRadioButton: RadioButton = dialogView.findViewById(R.id.rb_from_selected_date)
    val allDatesRadioButton: RadioButton = dialogView.findViewById(R.id.rb_all_dates)

    onlySelectedDateRadioButton.text = TranslationManager.lookup("ActiveCustomer")
    allDatesRadioButton.text = TranslationManager.lookup("All")
    val oldDate = oldDateCaller() as Date?
    if (oldDate != null) {
        // show the previously selected date
        val oldCalendar = Calendar.getInstance()
        oldCalendar.time = oldDate
        datePicker.updateDate(
            oldCalendar[Calendar.YEAR],
            oldCalendar[Calendar.MONTH],
            oldCalendar[Calendar.DAY_OF_MONTH]
        )
    }
    val calendar = Calendar.getInstance()
    // Caps the picker at the current moment, so no future day can be chosen.
    datePicker.maxDate = calendar.time.time

    // A null old date means no filter, so the rb_from_selected_date radio is checked and the
    // picker is hidden. A stored date checks rb_all_dates instead, and the picker is left enabled
    // because setDatePickerDisabled receives false.
    if (oldDate == null) {
        onlySelectedDateRadioButton.isChecked = true
    } else {
        allDatesRadioButton.isChecked = true
    }
    setDatePickerDisabled(datePicker, oldDate == null)

    val title = TranslationManager.lookup("Filter")
    val okText = TranslationManager.lookup("OK")
    manager.showCancelableViewDialog(title, okText, dialogView, true,
        isOkButtonVisible = true,
        isCancelable = true,
        isTouchOutsideCancelable =  true,
        handlers = HeaderFilterLayout.DateFilterCallback(
            onlySelectedDateRadioButton,
            datePicker,
            completion
        )
    )
    // Deferred through post to the view's message queue. This sets the isSelected flags that
    // DateFilterCallback reads on confirm, matching the checked state chosen above.
    dialogView.post {
        updateRadioSelection(oldDate, onlySelectedDateRadioButton, allDatesRadioButton)
    }
    // The listener is attached after the initial isChecked assignment, so that prefill does not
    // trigger it. Only later changes to rb_all_dates reach onRadioChanged.
    allDatesRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->

        onRadioChanged(onlySelectedDateRadioButton, datePicker, buttonView, isChecked)

    }
}

/**
 * Disabling also hides the picker (GONE), but enabling does not make it visible again. Callers
 * that need it shown must set visibility themselves, as onRadioChanged does.
 */
private fun setDatePickerDisabled(picker: DatePicker, disabled: Boolean) {
    if (disabled) {
        picker.isEnabled = false
        picker.isClickable = false
        picker.alpha = 0.3f
        picker.visibility = View.GONE
    } else {
        picker.isEnabled = true
        picker.isClickable = true
        picker.alpha = 1f
    }
}

private fun updateRadioSelection(date: Date?,
                                 onlySelectedDateRadioButton: RadioButton,
                                 allDatesRadioButton: RadioButton) {
    if (date == null) {
        onlySelectedDateRadioButton.isSelected = true
        allDatesRadioButton.isSelected = false
    } else {
        onlySelectedDateRadioButton.isSelected = false
        allDatesRadioButton.isSelected = true
    }
}

/**
 * Handles changes to rb_all_dates. When checked, it enables and shows the picker and clears the
 * other radio's isSelected flag, so confirm returns the picked date. When unchecked, it hides the
 * picker and sets that flag, so confirm returns null.
 */
private fun onRadioChanged(onlySelectedDateRadioButton: RadioButton,
                           datePicker: DatePicker, button: CompoundButton, isChecked: Boolean) {
    setDatePickerDisabled(datePicker, !isChecked)
    onlySelectedDateRadioButton.isSelected = !isChecked
    if (isChecked) {
        datePicker.visibility = View.VISIBLE
    } else {
        datePicker.visibility = View.GONE
    }
}
