/*
 * Tests the app's UI components under Robolectric on an AppCompat activity that uses the app
 * theme: a radio selection dialog with search, a text input dialog, an input's clear button, a
 * digit mask, the week strip and the snackbars. Dialog tests find components by type in the view
 * tree of the latest dialog's decor view. The helper idle() runs queued main-looper work so that
 * posted UI changes land before the assertions. Each test makes its own DialogManager on the
 * activity that @Before creates, so no dialog or snackbar state carries over between tests.
 */
package com.aldatix.libraries

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import app.snackbar.DialogLayout
import app.snackbar.SelectionItem
import com.aldatix.R
import com.aldatix.libraries.ui.components.dialogs.SelectionDialogView
import com.aldatix.libraries.ui.components.inputs.EdfBasicTextField
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.EdfCalendarWeekdaySelection
import com.aldatix.libraries.ui.managers.DialogManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar

/** The app's components as a screen uses them, on an activity with the app theme. */
@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun host() {
        // The theme is set on the not-yet-created activity so that it is in place before setup()
        // drives create, start and resume and the views read its attributes.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    /**
     * Minimal SelectionItem: the name is what the dialog lists and the code is what the test reads
     * back from the callback.
     */
    private class City(private val name: String, private val code: String) : SelectionItem {
        override fun getSelectionName() = name
        override fun getSelectionCode() = code
    }

    /**
     * Pre-order walk that includes v itself: a group holding two leaf views yields [group, first
     * child, second child].
     */
    private fun descendants(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { descendants(v.getChildAt(it)) } else emptyList()

    /**
     * drop(1) removes the receiver, so only views below it are matched against T.
     */
    private inline fun <reified T : View> ViewGroup.all(): List<T> = descendants(this).drop(1).filterIsInstance<T>()

    /**
     * Takes the most recently created dialog, whether or not it is still showing, so the tests can
     * check isShowing after a dismiss.
     */
    private fun dialogRoot() = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun radioListDialogWithSearchPicksAnItemAndCallsBack() {
        // With "ber" typed, Berlin and Bern match and Amsterdam does not, so the search has
        // something to both keep and drop.
        val cities = listOf(City("Amsterdam", "AMS"), City("Berlin", "BER"), City("Bern", "BRN"))
        var picked: SelectionItem? = null
        DialogManager(activity).showSelectionRadioDialog("City", cities, cities[0], object : DialogManager.SelectionHandlers {
            override fun positiveButtonHandler(selectedItem: SelectionItem?, view: View) { picked = selectedItem }
        }, showSearchTextField = true)
        idle()
        val view = dialogRoot().all<SelectionDialogView>().single()
        // Before any search, all three cities are listed as radio buttons.
        assertEquals(3, dialogRoot().all<RadioButton>().size)

        view.edtSearch.setText("ber")
        val shown = dialogRoot().all<RadioButton>()
        // The two matches keep their order in the source list, and the capital B in the names
        // shows that the lower-case query still matches.
        assertEquals(listOf("Berlin", "Bern"), shown.map { it.text.toString() })
        // Index 1 of the filtered list is Bern, so the callback must return code BRN rather than
        // the preselected Amsterdam.
        shown[1].performClick()
        view.btnOk.performClick()
        assertEquals("BRN", picked!!.selectionCode)
        // The dialog closes on OK without the handler hiding it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun inputDialogHandsTheTypedTextToTheCallerThatIgnoresAnEmptyOne() {
        val taken = ArrayList<String>()
        val dialogs = DialogManager(activity)
        // as the basket's quantity dialog does: an empty entry is not taken
        dialogs.showInputDialog("Basket", "EnterNewQuantity", "OK", true, true, "3", "", null, null) { text ->
            if (text.isNotEmpty()) { taken.add(text); dialogs.hide() }
        }
        // The input dialog does not close itself on OK: the callback above hides it only for a
        // non-empty entry.
        idle()
        val d = dialogRoot().all<DialogLayout>().single()
        // The edit field starts with the default text passed in.
        assertEquals("3", d.editText.text.toString())
        d.editText.setText("")
        d.btnOk.performClick()
        assertTrue(taken.isEmpty())
        // Empty text reaches the callback, which ignores it, so nothing is taken and the dialog
        // stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        d.editText.setText("7")
        d.btnOk.performClick()
        assertEquals(listOf("7"), taken)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun inputClearButtonEmptiesTheFieldAndTheMaskFormatsTheTypedDigits() {
        // An input whose end button type is clear, with a close icon.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.endButtonType, "clear")
            .addAttribute(R.attr.endIcon, "@drawable/ic_close")
            .build()
        val input = EdfInputWithoutLabel(activity, attrs)
        // The clear icon is hidden while the field is empty, appears once there is text, and hides
        // again after a click empties the field.
        assertEquals(View.GONE, input.endIcon.visibility)
        input.setText("milk")
        assertEquals(View.VISIBLE, input.endIcon.visibility)
        input.endIcon.performClick()
        assertEquals("", input.text)
        assertEquals(View.GONE, input.endIcon.visibility)

        val date = EdfBasicTextField(activity)
        // Each # in the mask takes one digit and the slashes are inserted: "01022024" shows as
        // "01/02/2024", while getText() returns the bare digits.
        date.setMask("##/##/####")
        date.editText.setText("01022024")
        assertEquals("01/02/2024", date.editText.text.toString())
        assertEquals("01022024", date.getText())
        date.editText.setText("0102")
        // A partial entry "0102" shows only the slashes already reached, with no trailing one.
        assertEquals("01/02", date.editText.text.toString())
    }

    @Test
    fun weekStripShowsTheIsoWeekAndTheMonthButtonsSwitchTheMonth() {
        val strip = EdfCalendarWeekdaySelection(activity)
        // The strip is made the activity's content so that its views sit in a window and take
        // clicks.
        activity.setContentView(strip)
        // Friday 1 January 2021 lies in ISO week 53 of 2020, which starts on Monday 28 December
        strip.setDate(GregorianCalendar(2021, Calendar.JANUARY, 1).time)
        assertEquals("53", strip.findViewById<TextView>(R.id.tvWeek).text.toString().trim())
        // The first day button holds the Monday that starts the week shown.
        val monday = Calendar.getInstance().apply { time = strip.buttons[0].date!! }
        assertEquals(listOf(2020, Calendar.DECEMBER, 28), listOf(monday[Calendar.YEAR], monday[Calendar.MONTH], monday[Calendar.DAY_OF_MONTH]))
        // Monday 4 January 2021 starts ISO week 1.
        strip.setDate(GregorianCalendar(2021, Calendar.JANUARY, 4).time)
        assertEquals("1", strip.findViewById<TextView>(R.id.tvWeek).text.toString().trim())

        val months = ArrayList<Calendar>()
        strip.selectedMonthChangedListener = { months.add(Calendar.getInstance().apply { time = it }) }
        strip.findViewById<View>(R.id.btnNextMonth).performClick()
        strip.findViewById<View>(R.id.btnNextMonth).performClick()
        // Runs any posted work so that every month change is delivered before the count.
        idle()
        assertEquals(2, months.size)
        // Months are compared as year*12+month so that a step across a year end still counts as 1:
        // for example 2021*12+0 minus 2020*12+11 is 1.
        val step = (months[1][Calendar.YEAR] * 12 + months[1][Calendar.MONTH]) - (months[0][Calendar.YEAR] * 12 + months[0][Calendar.MONTH])
        assertEquals(1, step)
        // The month title is expected to end with the year of the month reached last.
        assertTrue(strip.findViewById<TextView>(R.id.tvMonthTitle).text.toString().endsWith(months[1][Calendar.YEAR].toString()))
    }

    @Test
    fun snacksStackNewestFirstAndLeaveByActionOrTime() {
        DialogManager(activity).showSnackBar("first")
        DialogManager(activity).showSnackBar("second", "Undo", 0L)
        // The snackbar host is looked up by this fixed view id in the activity.
        val host = activity.findViewById<ViewGroup>(199191)
        assertEquals(2, host.childCount)
        val texts = host.all<AppCompatTextView>().filter { it.id == R.id.messageText }.map { it.text.toString() }
        // The newest snackbar is first among the host's children.
        assertEquals(listOf("second", "first"), texts)

        // The action button of child 0, the "second" snackbar, removes only that snackbar.
        host.getChildAt(0).findViewById<View>(R.id.actionButton).performClick()
        assertEquals(1, host.childCount)
        // Advancing the main looper clock by 3100 ms lets the timed removal of the remaining
        // snackbar run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(0, host.childCount)
        // No message view remains anywhere in the activity.
        assertNull(activity.findViewById<View>(R.id.messageText))
    }
}
