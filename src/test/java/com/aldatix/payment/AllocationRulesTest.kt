/*
 * Robolectric tests of the allocation rules on the payment-creation list. Before each test the
 * main screen is opened, the first tab of the Payments entry is shown, and the test waits until
 * the list has rows. Each test reads an invoice's remaining amount from the server through
 * PaymentSteps. It then changes allocations by tapping row controls or by entering amounts in the
 * amount dialog. Finally it checks the row's paid text and the footer's document count and sum.
 */
package com.aldatix.payment

import android.view.View
import androidx.fragment.app.Fragment
import com.aldatix.R
import com.aldatix.basket.BasketSteps
import com.aldatix.managers.TranslationManager
import com.aldatix.payment.PaymentSteps.enterAmount
import com.aldatix.payment.PaymentSteps.remaining
import com.aldatix.payment.PaymentSteps.row
import com.aldatix.payment.PaymentSteps.text
import com.aldatix.shared.utils.Utils
import com.aldatix.testing.Screens
import com.aldatix.testing.TestServer
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How amounts are allocated to open invoices on the Payments screen (More > Payments, first tab). */
@RunWith(RobolectricTestRunner::class)
class AllocationRulesTest {
    /**
     * Assigned by openPayments before every test; all row lookups and footer texts below read from
     * it.
     */
    private lateinit var screen: Fragment

    companion object {
        /** The app reads the server's address when it starts, so the server runs first. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.get()
        }
    }

    @Before
    fun openPayments() {
        val main = BasketSteps.openMain()
        screen = PaymentSteps.openTab(main, R.id.layoutBtnPayments, 0)
        PaymentSteps.awaitRows(screen)
    }

    @Test
    fun payRemainingAppliesTheWholeRemainingAmountAndTheIconClearsIt() {
        // Read from the server before the click, because the click must set the row's paid amount
        // to exactly this value.
        val open = remaining("INV-1001")
        row(screen, "#INV-1001").findViewById<View>(R.id.tool_bar_item3).performClick()
        Screens.idle()

        // The row is looked up again after each click rather than reused, so the checks read the
        // views shown after the list has idled.
        var row = row(screen, "#INV-1001")
        assertEquals(Utils.getStringFromDouble(open.toDouble()), text(row, R.id.paid_amount_text))
        assertEquals(View.GONE, row.findViewById<View>(R.id.tool_bar_item3).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.selected_icon).visibility)

        // Tapping the selected icon undoes the allocation: the paid text drops back to zero, the
        // icon hides, and the footer shows only the Total label with a trailing space, the form it
        // has with no document counted.
        row.findViewById<View>(R.id.selected_icon).performClick()
        Screens.idle()
        row = row(screen, "#INV-1001")
        assertEquals(Utils.getStringFromDouble(0.0), text(row, R.id.paid_amount_text))
        assertEquals(View.GONE, row.findViewById<View>(R.id.selected_icon).visibility)
        assertEquals(TranslationManager.lookup("Total") + " ", totalText())
    }

    @Test
    fun moreThanRemainingIsRefusedAndCentFractionsAreIgnored() {
        val open = remaining("INV-1002")
        // One more than the remaining amount, e.g. 41.00 for an open 40.00, must be refused with
        // the warning dialog.
        enterAmount(row(screen, "#INV-1002"), open.add(BigDecimal.ONE).toPlainString())
        assertTrue(BasketSteps.dialogText().contains(TranslationManager.lookup("EnteredAmountCanNotBeMoreThanDocumentAmount")))
        BasketSteps.pressInDialog(TranslationManager.lookup("OK"))

        // 0.004 is below one cent, so the row stays at zero and the footer counts no document.
        enterAmount(row(screen, "#INV-1002"), "0.004")
        assertEquals(Utils.getStringFromDouble(0.0), text(row(screen, "#INV-1002"), R.id.paid_amount_text))
        assertEquals(TranslationManager.lookup("Total") + " ", totalText())

        // A negative amount takes the sign of the document (an invoice: positive).
        enterAmount(row(screen, "#INV-1002"), "-5")
        assertEquals(Utils.getStringFromDouble(5.0), text(row(screen, "#INV-1002"), R.id.paid_amount_text))
    }

    @Test
    fun totalsCountAndSumTheAllocatedDocuments() {
        // Paying the whole remaining amount of INV-1001 plus 10 on INV-1002 gives two documents
        // and a sum of open + 10, e.g. 50.00 for an open 40.00.
        val open = remaining("INV-1001")
        row(screen, "#INV-1001").findViewById<View>(R.id.tool_bar_item3).performClick()
        Screens.idle()
        enterAmount(row(screen, "#INV-1002"), "10")
        assertEquals(total(2), totalText())
        assertEquals(Utils.getMoney(open.add(BigDecimal.TEN).toDouble()), text(screen.requireView(), R.id.total_amount))

        // Clearing INV-1001 leaves only the 10 on INV-1002: one document, sum 10.
        row(screen, "#INV-1001").findViewById<View>(R.id.selected_icon).performClick()
        Screens.idle()
        assertEquals(total(1), totalText())
        assertEquals(Utils.getMoney(10.0), text(screen.requireView(), R.id.total_amount))
    }

    private fun totalText(): String = text(screen.requireView(), R.id.total_invoices_count)

    /**
     * The expected footer text for a count: the translated Total label, then the count and the
     * translated Document label in parentheses, with no plural form.
     */
    private fun total(documents: Int): String =
        String.format("%s (%d %s)", TranslationManager.lookup("Total"), documents, TranslationManager.lookup("Document"))
}
