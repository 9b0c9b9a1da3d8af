/*
 * A Robolectric test that opens the campaigns screen from More and taps the quantity text of the
 * first new-item card. It types 4 in the dialog that opens and checks that the basket then holds
 * exactly 4 of item I1005 in its sales unit.
 */
package com.aldatix.preordercampaigns

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.snackbar.DialogLayout
import com.aldatix.R
import com.aldatix.basket.BasketSteps
import com.aldatix.managers.BasketManager
import com.aldatix.testing.Screens.idle
import com.aldatix.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The quantity chip of an item card: a tap on its number asks for a quantity and sets the basket line to it. */
@RunWith(RobolectricTestRunner::class)
class ChipQuantityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.get()
        }
    }

    @Test
    fun typedQuantitySetsTheBasketLine() {
        val main = BasketSteps.openMain()
        main.navView!!.selectedItemId = R.id.more
        idle()
        main.findViewById<View>(R.id.layoutBtnCampaigns).performClick()
        idle()
        val newItems = main.findViewById<RecyclerView>(R.id.list_2)
        // The list fills only after its data loads, so the test waits until the first card has a
        // view holder before reading it.
        TestServer.awaitUntil { newItems.findViewHolderForAdapterPosition(0) != null }
        val card = newItems.findViewHolderForAdapterPosition(0)!!.itemView
        val item = BasketSteps.item("I1005")

        card.findViewById<View>(R.id.tvAction).performClick()
        idle()
        // The dialog's layout is found by walking the whole view tree of the latest dialog; single
        // fails unless there is exactly one.
        val dialog = all(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<DialogLayout>().single()
        dialog.editText.setText("4")
        dialog.btnOk.performClick()
        idle()
        // An exact compare (delta 0.0): the basket line is set to 4, not increased by 4.
        assertEquals(4.0, BasketManager.getBasketQuantityOfItem(item, item.salesUnitOfMeasure!!), 0.0)
    }

    /**
     * Returns the view itself followed, depth first, by all its descendants; a view that is not a
     * group gives a list holding only itself.
     */
    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
}
