package com.aldatix.payment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aldatix.R
import com.aldatix.basket.BasketSteps
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.fragments.PhoneUIHolderFragment
import com.aldatix.testing.Screens.all
import com.aldatix.testing.Screens.currentScreen
import com.aldatix.testing.Screens.idle
import com.aldatix.testing.Screens.withText
import com.aldatix.testing.TestServer
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * The steps of the invoice and payment tests: the sales person signs in and picks Corner Market
 * (C10000) as the basket tests do (BasketSteps), then works in More > Invoices / More > Payments.
 */
object PaymentSteps {
    val SERVER = BasketSteps.SERVER

    /** More > row (R.id.layoutBtnInvoices / layoutBtnPayments), then the tab at position. */
    fun openTab(main: MainActivity, moreRow: Int, position: Int): Fragment {
        main.navView!!.selectedItemId = R.id.more
        idle()
        currentScreen(main).requireView().findViewById<View>(moreRow).performClick()
        idle()
        return showTab(main, position)
    }

    /** Shows the tab at position of the tabbed screen on top. */
    fun showTab(main: MainActivity, position: Int): Fragment {
        val holder = currentScreen(main) as PhoneUIHolderFragment
        all(holder.requireView(), ViewPager2::class.java).first().currentItem = position
        idle()
        return holder.tabs[position]
    }

    /** Waits until the screen's list shows rows. */
    fun awaitRows(screen: Fragment) {
        TestServer.awaitUntil {
            screen.view != null && all(screen.requireView(), RecyclerView::class.java).any { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
        }
    }

    fun list(screen: Fragment): RecyclerView =
        all(screen.requireView(), RecyclerView::class.java).first { it.isShown }

    /** The row whose single-line title is title ("#INV-1001"), laid out. */
    fun row(screen: Fragment, title: String): View {
        val list = list(screen)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (all(row, EdfSingleLineLayout::class.java).any { it.title == title }) return row
        }
        throw AssertionError("no row \"$title\"")
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /** Taps the paid amount of the row and enters amount in the dialog that opens. */
    fun enterAmount(row: View, amount: String) {
        row.findViewById<View>(R.id.paid_amount_text).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()!!
        all(dialog.window!!.decorView, EditText::class.java).first().setText(amount)
        withText(dialog.window!!.decorView, TranslationManager.lookup("OK")).performClick()
        idle()
    }

    /** Chooses the entry showing text in the selection dialog on top. */
    fun choose(text: String) {
        val dialog = ShadowDialog.getLatestDialog()!!
        var view: View = withText(dialog.window!!.decorView, text)
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /** An invoice's remaining amount on the server. */
    fun remaining(invoiceId: String): BigDecimal =
        SERVER.invoice(invoiceId)!!.get("remainingAmount").asBigDecimal
}
