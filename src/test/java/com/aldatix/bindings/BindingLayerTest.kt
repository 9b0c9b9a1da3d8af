/*
 * Checks that the generated data-binding classes inflate the route layouts, take their view models
 * and show model and stored data as text. It also checks that a view-binding holder's fields are
 * the very views of its layout. Before binding, the first test sets up a Robolectric activity, a
 * fresh Realm holding one customer, the US locale and number formats, and the static settings in
 * Utils. The After hook clears the user and app setting statics, so the next test starts without
 * them.
 */
package com.aldatix.bindings

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.RouteBalanceItemBinding
import app.ui.binding.RouteDetailBindingImpl
import app.ui.binding.RouteFragmentBinding5
import app.ui.binding.VisitInputBinding
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.managers.TranslationManager
import com.aldatix.models.AppSetting
import com.aldatix.models.Customer
import com.aldatix.models.User
import com.aldatix.route.model.RouteLineResponse
import com.aldatix.route.view_model.RouteLineViewModel
import com.aldatix.route.view_model.RouteFragmentViewModel
import com.aldatix.route.view_model.RouteDetailsViewModel
import com.aldatix.route.view_model.CustomerSummaryViewModel
import com.aldatix.route.view_model.LastOrderViewModel
import com.aldatix.route.view_model.LastPaymentViewModel
import com.aldatix.route.service.RouteDataService
import com.aldatix.services.LocationService
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.EdfCalendarWeekdaySelection
import com.aldatix.testing.TestServer
import app.timetracking.TimeTrackingRepository
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.DateFormatter
import org.junit.After
import com.google.gson.JsonParser
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import java.util.UUID

/** The data-binding layer through the app's mapper, and the view-binding holders the screens use. */
@RunWith(RobolectricTestRunner::class)
class BindingLayerTest {

    /**
     * Walks the tree depth first, each view before its children, so one call yields every
     * descendant for filterIsInstance to search.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Collects the text of every TextView under v, hidden ones included; a leaf that is not a
     * TextView adds nothing, so a layout without text gives an empty list.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Utils keeps the app setting and the user in statics that outlive a single test, so both are
     * cleared after each one.
     */
    @After
    fun reset() {
        Utils.appSetting = null
        Utils.user = null
    }

    @Test
    fun dataBindingInflatesTheRouteLayoutsThroughTheMapperAndShowsTheViewModel() {
        TestServer.get()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so views inflated from this activity can resolve the
        // app's theme attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val parent = FrameLayout(activity)
        val inflater = activity.layoutInflater

        Realm.init(EdafApplication.getAppContext())
        // A random name gives each run its own Realm file, so the customer written below is the
        // only stored one.
        val config = RealmConfiguration.Builder().name("bindings-" + UUID.randomUUID()).build()
        Realm.setDefaultConfiguration(config)
        val realm = Realm.getInstance(config)
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Customer().apply { id = "C1"; name = "Bakery Smit"; isDeleted = false; balance = 120.5; creditLimitLCY = 500.0 })
        }
        Locale.setDefault(Locale.US)   // as the login does for the chosen language
        DateFormatter.companion.init(Locale.US)
        // Number formats are rebuilt after the locale is set, so amounts are formatted with US
        // separators, as in €120.50.
        Utils.updateNumberFormats()
        Utils.appSetting = AppSetting().apply { applicationCurrency = "€" }
        Utils.user = User().apply { showPrices = true }
        // With the currency € placed at the start, a balance of 120.5 is expected to read €120.50
        // on the visit card.
        Utils.setCurrencySignPosition("Start")
        Utils.saveToGlobals("customer", "C1")   // the customer summary starts from the selected customer

        // the route screen's view models, made as RouteFragment makes them
        val routeModel = RouteFragmentViewModel(RouteDataService(), LocationService(activity, DialogManager(activity)), TimeTrackingRepository(realm))
        val route: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_route, parent, false)
        // The mapper must resolve the layout to this generated class; the class name becomes the
        // failure message.
        assertTrue(route.javaClass.name, route is RouteFragmentBinding5)
        // the fragment gives its view's owner before that owner starts; a started owner binds at once
        assertTrue(route.setVariable(11, routeModel))
        route.lifecycleOwner = activity
        // Runs the pending bindings at once instead of waiting for the next frame, so the texts
        // read below already reflect the model.
        route.executePendingBindings()
        assertTrue(texts(route.root).contains(TranslationManager.translate("Add")))
        val strip = views(route.root).filterIsInstance<EdfCalendarWeekdaySelection>().single()
        // The layout must hold exactly one weekday strip, and it must show the same date as the
        // route model.
        assertEquals(routeModel.mSelectedDate.value, strip.selectedDate)

        val info: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_customer_info, parent, false)
        assertTrue(info.javaClass.name, info is RouteDetailBindingImpl)
        // The details model wraps the route model built above, together with new summary, order
        // and payment models.
        assertTrue(info.setVariable(2, RouteDetailsViewModel(CustomerSummaryViewModel(), LastOrderViewModel(), LastPaymentViewModel(), RouteDataService(), routeModel)))
        info.lifecycleOwner = activity
        info.executePendingBindings()
        assertTrue(texts(info.root).toString(), texts(info.root).contains("C1"))   // the summary's customer number

        // customerId C1 ties the line to the stored customer; parse may return null, which the !!
        // turns into a failure.
        val line = RouteLineResponse.parse(JsonParser.parseString("""{"systemId":"${UUID.randomUUID()}","lineNo":10000,
            "customerId":"C1","date":0,"plannedCheckInAt":0,"plannedCheckOutAt":0,"description":"Weekly visit","note":"",
            "contact":{},"addressCoordinate":{},"sortOrder":3,"addressName":"Shop","address":"Main Street 1",
            "postCode":"1011","city":"Amsterdam","county":"","countryRegionCode":"NL"}""").asJsonObject)!!
        val card: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.listitem_visit_card, parent, false)
        assertTrue(card.javaClass.name, card is RouteBalanceItemBinding)
        val model = RouteLineViewModel(line, null)
        assertTrue(card.setVariable(11, model))
        card.lifecycleOwner = activity
        card.executePendingBindings()
        val shown = texts(card.root)
        // The name, the balance of 120.5 and the credit limit of 500.0 come from stored customer
        // C1, not from the line JSON, and show with the € sign first and two decimals.
        assertTrue(shown.toString(), shown.contains("Bakery Smit"))
        assertTrue(shown.toString(), shown.contains(model.address))
        assertTrue(shown.toString(), shown.contains("€120.50"))
        assertTrue(shown.toString(), shown.contains("€500.00"))
        realm.close()
    }

    @Test
    fun aScreensViewBindingHolderBindsTheViewsOfItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val binding = VisitInputBinding.inflate(activity.layoutInflater)
        // assertSame requires each holder field to be the same view object that findViewById
        // returns from the root.
        assertSame(binding.root.findViewById<View>(R.id.firstInput), binding.edtNewPassword)
        assertSame(binding.root.findViewById<View>(R.id.secondInput), binding.edtConfirmNewPassword)
        assertSame(binding.root.findViewById<View>(R.id.addButton), binding.btnChangePassword)
        binding.edtNewPassword.setText("secret")
        assertEquals("secret", binding.edtNewPassword.text)
    }
}
