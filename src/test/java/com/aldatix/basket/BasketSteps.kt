package com.aldatix.basket

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.aldatix.EdafApplication
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.models.Item
import com.aldatix.models.UnitOfMeasure
import com.aldatix.testing.Screens
import com.aldatix.testing.Screens.all
import com.aldatix.testing.Screens.idle
import com.aldatix.testing.Screens.withText
import com.aldatix.testing.TestServer
import io.realm.Realm
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * The steps of the basket and order tests: sign in as the sales person, sync, pick the customer
 * "Corner Market" (C10000) as the main screen asks, then work with the basket through the app's own
 * screens and BasketManager.
 */
object BasketSteps {
    val SERVER: StubServer = TestServer.get()

    /** Signs in as the sales person, syncs, opens the main screen and picks Corner Market in the customer selection it starts. */
    fun openMain(): MainActivity {
        val main = Screens.openMain("sales", "sales123")
        // A basket left by an earlier test of this run is put aside as the app's "remove all" does.
        BasketManager.moveArchiveFromBasket()
        idle()
        return main
    }

    // ---- the data the basket works on

    fun realm(): Realm = EdafApplication.getRealm()!!

    fun item(id: String): Item = realm().where(Item::class.java).equalTo("id", id).findFirst()!!

    fun unit(item: Item, code: String): UnitOfMeasure = item.itemUnitOfMeasures!!.first { it.code == code }

    /** Changes stored objects in one transaction, as a sync would. */
    fun write(change: (Realm) -> Unit) {
        realm().executeTransaction { change(it) }
    }

    /** Adds to the basket as the item screens do (BasketManager.increaseItem) and waits for the answer. */
    fun add(itemId: String, unitCode: String, quantity: Double) {
        val item = item(itemId)
        val answer = Answer()
        BasketManager.increaseItem(item, quantity, unit(item, unitCode), null, "", 0, answer)
        idle()
        answer.assertSucceeded()
    }

    /** The answer BasketManager gives to a basket operation. */
    class Answer : BasketListener {
        var failure: BasketManager.RuleResult? = null
        var succeeded = false
        var message: String? = null

        override fun onBasketEvent(event: BasketManager.RuleResult) {
            failure = event
        }

        override fun onBasketMessage(message: String?) {
            succeeded = true
            this.message = message
        }

        fun assertSucceeded() {
            if (!succeeded) throw AssertionError("the basket refused: " + failure?.message)
        }
    }

    // ---- what the screen shows

    /** The texts of the dialog on top, one a line ("" when none shows). */
    fun dialogText(): String {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return ""
        if (!dialog.isShowing) return ""
        return all(dialog.window!!.decorView, TextView::class.java).joinToString("\n") { it.text.toString() }
    }

    /** Presses what shows text in the dialog on top (the text itself or the row that holds it). */
    fun pressInDialog(text: String) {
        val dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog shows")
        var target: View = withText(dialog.window!!.decorView, text)
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }
}
