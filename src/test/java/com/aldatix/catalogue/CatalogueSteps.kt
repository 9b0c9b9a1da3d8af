package com.aldatix.catalogue

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.main.activity.CustomerSelectionActivity
import com.aldatix.main.activity.MainActivity
import com.aldatix.main.activity.SyncActivity
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.shared.utils.Utils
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
 * The steps of the catalogue tests: sign in (the sales person, who then picks "Corner Market", or
 * the customer), sync, and work on the main screen's catalogue screens.
 */
object CatalogueSteps {
    val SERVER: StubServer = TestServer.get()

    /** Signs in, syncs and opens the main screen; a sales person picks Corner Market as it asks. */
    fun openMain(username: String = "sales", password: String = "sales123"): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn(username, password)).setup().get()
        if (username == "sales") {
            val selection = awaitStartedForResult(main, CustomerSelectionActivity::class.java)
            val customers = Robolectric.buildActivity(CustomerSelectionActivity::class.java, selection.intent).setup().get()
            (customers.findViewById<View>(R.id.edtSearch) as EdfInputWithoutLabel).editText.setText("Corner")
            idle()
            val list = customers.findViewById<GridView>(R.id.listview)
            list.adapter.getView(0, null, list).findViewById<View>(R.id.rowView).performClick()
            idle()
            TestServer.awaitUntil { customers.isFinishing }
            returnResult(main, selection, customers)
        }
        // A basket left by an earlier test of this run is put aside as the app's "remove all" does.
        BasketManager.moveArchiveFromBasket()
        idle()
        return main
    }

    private fun signIn(username: String, password: String): Intent {
        // An earlier test's session ends as a logout ends it (the app keeps its session in statics).
        Utils.clearSessionData()
        val branch = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.branches)[0]
        val code = JSONObject(branch).getString("code")
        EdafApplication.getGlobals().putString("_BranchCode", code)
        EdafApplication.getGlobals().putString("_AppCode", code)
        // The same app serves sales persons (app type "1") and customers.
        EdafApplication.getGlobals().putString("_AppType", if (username == "sales") "1" else "0")
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val screen = login.window.decorView
        input(screen, TranslationManager.lookup("Username")).editText.setText(username)
        input(screen, TranslationManager.lookup("Password")).editText.setText(password)
        withText(screen, TranslationManager.lookup("Login")).performClick()
        val started = awaitStartedForResult(login, SyncActivity::class.java)
        val sync = Robolectric.buildActivity(SyncActivity::class.java, started.intent).setup().get()
        TestServer.awaitUntil { sync.isFinishing }
        returnResult(login, started, sync)
        return awaitStarted(login, MainActivity::class.java)
    }

    fun realm(): Realm = EdafApplication.getRealm()!!

    fun item(id: String): Item = realm().where(Item::class.java).equalTo("id", id).findFirst()!!

    // ---- screens

    fun currentScreen(main: MainActivity): Fragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.mainSlaveNavHostFragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }

    fun selectTab(main: MainActivity, tab: Int) {
        main.navView!!.selectedItemId = tab
        idle()
    }

    /** The rows of a list, laid out on a tall screen so that every row has a view. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val count = list.adapter?.itemCount ?: 0
        return (0 until count).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The row of the list that shows text. */
    fun row(list: RecyclerView, text: String): View =
        rows(list).firstOrNull { row -> texts(row).any { it.equals(text, ignoreCase = true) } }
            ?: throw AssertionError("no row shows \"$text\" in ${rows(list).map { texts(it) }}")

    /** What a view and its children show, one entry per text view with text. */
    fun texts(root: View): List<String> =
        all(root, TextView::class.java).filter { it.visibility == View.VISIBLE && it.text.isNotEmpty() }.map { it.text.toString().trim() }

    // ---- screens started from a screen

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
        return texts(dialog.window!!.decorView).joinToString("\n")
    }

    fun withText(root: View, text: String): TextView =
        all(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString().trim().equals(text, ignoreCase = true) }
            ?: throw AssertionError("no view shows \"$text\"")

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
