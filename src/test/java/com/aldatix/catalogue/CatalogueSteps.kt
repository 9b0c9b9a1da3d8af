package com.aldatix.catalogue

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.EdafApplication
import com.aldatix.main.activity.MainActivity
import com.aldatix.shared.utils.Utils
import com.aldatix.testing.Screens
import com.aldatix.testing.Screens.all
import com.aldatix.testing.Screens.idle
import com.aldatix.testing.TestServer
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
        // An earlier test's session ends as a logout ends it (the app keeps its session in statics).
        Utils.clearSessionData()
        // The same app serves sales persons (app type "1") and customers.
        EdafApplication.getGlobals().putString("_AppType", if (username == "sales") "1" else "0")
        return Screens.openMain(username, password)
    }

    // ---- screens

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

    // ---- what the screen shows

    /** The texts of the dialog on top, one a line ("" when none shows). */
    fun dialogText(): String {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return ""
        if (!dialog.isShowing) return ""
        return texts(dialog.window!!.decorView).joinToString("\n")
    }
}
