package com.aldatix.basket

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.main.activity.CustomerSelectionActivity
import com.aldatix.main.activity.MainActivity
import com.aldatix.main.activity.SyncActivity
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.models.UnitOfMeasure
import com.aldatix.start.NewLoginActivity
import com.aldatix.testing.TestServer
import io.realm.Realm
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * The steps of the basket and order tests: sign in as the sales person, sync, pick the customer
 * "Corner Market" (C10000) as the main screen asks, then work with the basket through the app's own
 * screens and BasketManager.
 */
object BasketSteps {
    val SERVER: StubServer = TestServer.get()

    /** Signs in, syncs, opens the main screen and picks Corner Market in the customer selection it starts. */
    fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        val selection = awaitStartedForResult(main, CustomerSelectionActivity::class.java)
        val customers = Robolectric.buildActivity(CustomerSelectionActivity::class.java, selection.intent).setup().get()
        (customers.findViewById<View>(R.id.edtSearch) as EdfInputWithoutLabel).editText.setText("Corner")
        idle()
        val list = customers.findViewById<GridView>(R.id.listview)
        list.adapter.getView(0, null, list).findViewById<View>(R.id.rowView).performClick()
        idle()
        TestServer.awaitUntil { customers.isFinishing }
        returnResult(main, selection, customers)
        // A basket left by an earlier test of this run is put aside as the app's "remove all" does.
        BasketManager.moveArchiveFromBasket()
        idle()
        return main
    }

    private fun signIn(): Intent {
        val branch = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.branches)[0]
        val code = JSONObject(branch).getString("code")
        EdafApplication.getGlobals().putString("_BranchCode", code)
        EdafApplication.getGlobals().putString("_AppCode", code)
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val screen = login.window.decorView
        input(screen, TranslationManager.lookup("Username")).editText.setText("sales")
        input(screen, TranslationManager.lookup("Password")).editText.setText("sales123")
        withText(screen, TranslationManager.lookup("Login")).performClick()
        val started = awaitStartedForResult(login, SyncActivity::class.java)
        val sync = Robolectric.buildActivity(SyncActivity::class.java, started.intent).setup().get()
        TestServer.awaitUntil { sync.isFinishing }
        returnResult(login, started, sync)
        return awaitStarted(login, MainActivity::class.java)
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

    // ---- screens started for a result

    fun awaitStartedForResult(from: Activity, expected: Class<out Activity>): IntentForResult {
        var found: IntentForResult? = null
        TestServer.awaitUntil {
            var next = shadowOf(from).nextStartedActivityForResult
            while (next != null && found == null) {
                if (next.intent.component?.className == expected.name) found = next
                next = if (found == null) shadowOf(from).nextStartedActivityForResult else null
            }
            found != null
        }
        return found!!
    }

    fun awaitStarted(from: Activity, expected: Class<out Activity>): Intent {
        var found: Intent? = null
        TestServer.awaitUntil {
            var next = shadowOf(from).nextStartedActivity
            while (next != null && found == null) {
                if (next.component?.className == expected.name) found = next
                next = if (found == null) shadowOf(from).nextStartedActivity else null
            }
            found != null
        }
        return found!!
    }

    fun returnResult(from: Activity, started: IntentForResult, finished: Activity) {
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        idle()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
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

    fun withText(root: View, text: String): TextView =
        all(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString().trim().equals(text, ignoreCase = true) }
            ?: throw AssertionError("no view shows \"$text\"; shown: " + all(root, TextView::class.java).filter { it.isShown }.map { it.text })

    fun input(root: View, hint: String): EdfInputWithoutLabel =
        all(root, EdfInputWithoutLabel::class.java).firstOrNull { it.editText.hint?.toString().equals(hint, ignoreCase = true) }
            ?: throw AssertionError("no input with the hint \"$hint\"")

    fun <T : View> all(root: View, type: Class<T>): List<T> {
        val found = ArrayList<T>()
        fun collect(v: View) {
            if (type.isInstance(v)) found.add(type.cast(v)!!)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        return found
    }
}
