/*
 * Robolectric tests that drive the More menu through invoice viewing, payment sending and
 * printing. Each test checks the result both on screen and in what the test server has recorded.
 * It opens the main screen through BasketSteps, moves to a tab with PaymentSteps and acts on rows.
 * Then it waits with awaitUntil for the server's posted lists ("payments", "printJobs") or for the
 * app's state to change. The helpers press Send and confirm, set up a bonded Bluetooth printer,
 * and look up print jobs reported back to the server.
 */
package com.aldatix.payment

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.RadioButton
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.basket.BasketSteps
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout
import com.aldatix.managers.DocumentPrintScheduler
import com.aldatix.managers.TranslationManager
import com.aldatix.payment.PaymentSteps.SERVER
import com.aldatix.payment.PaymentSteps.enterAmount
import com.aldatix.payment.PaymentSteps.remaining
import com.aldatix.payment.PaymentSteps.row
import com.aldatix.payment.PaymentSteps.text
import com.aldatix.payment.activity.ZEBRAPrinterSelectionActivity
import com.aldatix.payment.fragment.CompletedPaymentFragment
import com.aldatix.shared.activities.PdfViewerActivity
import com.aldatix.shared.utils.Utils
import com.aldatix.testing.Screens
import com.aldatix.testing.TestServer
import com.aldatix.testing.TestServer.awaitUntil
import com.github.barteksc.pdfviewer.PDFView
import com.zebra.sdk.comm.BluetoothConnection
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** Invoices, payments and printing as the sales person does them from More (customer Corner Market). */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {

    companion object {
        /** The app reads the server's address when it starts, so the server runs first. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.get()
        }
    }

    @Test
    fun anInvoicePdfOpensAndCanBeShared() {
        // Public folders lie on the external storage, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val main = BasketSteps.openMain()
        val invoices = PaymentSteps.openTab(main, R.id.layoutBtnInvoices, 0)
        PaymentSteps.awaitRows(invoices)

        // The details button of an invoice row starts PdfViewerActivity. The started intent is
        // captured and the activity is built from it by hand, because Robolectric does not launch
        // started activities itself.
        row(invoices, "#INV-1001").findViewById<View>(R.id.detailsButton).performClick()
        val intent = Screens.awaitStarted(main, PdfViewerActivity::class.java)
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()

        assertEquals("INV-1001", text(viewer.window.decorView, R.id.headerText))
        // The viewer must have loaded the document: the PDF view reports one page.
        assertEquals(1, viewer.findViewById<PDFView>(R.id.pdfView).pageCount)

        viewer.findViewById<View>(R.id.shareButton).performClick()
        // Share starts a chooser, so the actual share intent is read from the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(viewer).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        // The PDF is shared as a content URI of the app's provider, not as a file path.
        assertEquals("com.aldatix.provider", share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
    }

    @Test
    fun aPaymentForTwoInvoicesIsSentAndShowsInCompletedPayments() {
        val main = BasketSteps.openMain()
        val create = PaymentSteps.openTab(main, R.id.layoutBtnPayments, 0)
        PaymentSteps.awaitRows(create)
        val open1001 = remaining("INV-1001")
        val open1002 = remaining("INV-1002")
        // The number of payments already posted, so the wait below reacts only to this test's
        // payment and not to those sent earlier against the same server.
        val sent = SERVER.posted("payments").size

        enterAmount(row(create, "#INV-1001"), "12.50")
        enterAmount(row(create, "#INV-1002"), "7.25")
        send(create.requireView())
        // Sending opens a choice of output, and PDF is picked.
        PaymentSteps.choose("PDF")
        awaitUntil { SERVER.posted("payments").size > sent }

        // The newest posted payment is this one; it must carry one payment line per allocated
        // invoice.
        val payment = SERVER.posted("payments").last()
        assertEquals(2, payment.getAsJsonArray("paymentLines").size())
        // compareTo is used instead of equals, since BigDecimal equals also compares scale (12.50
        // against 12.5). Each invoice's remaining amount must drop by exactly what was paid.
        assertEquals(0, open1001.subtract(BigDecimal("12.50")).compareTo(remaining("INV-1001")))
        assertEquals(0, open1002.subtract(BigDecimal("7.25")).compareTo(remaining("INV-1002")))

        // Tab 1 holds the completed payments. It is polled until a row titled "#" plus the
        // server's payment id appears, e.g. "#42".
        val completed = PaymentSteps.showTab(main, 1)
        val id = "#" + payment.get("_paymentId").asInt
        awaitUntil { Screens.all(completed.requireView(), EdfSingleLineLayout::class.java).any { it.title == id } }
        val row = row(completed, id)
        // 12.50 + 7.25 = 19.75, the payment's total shown on its row.
        assertEquals(Utils.getMoney(19.75), text(row, R.id.tv_amount))

        row.performClick()
        Screens.idle()
        // Tapping the row opens the payment's detail screen, whose title is the same sum and whose
        // lines must include both invoices.
        val detail = Screens.currentScreen(main) as CompletedPaymentFragment
        assertEquals(Utils.getMoney(19.75), text(detail.requireView(), R.id.tv_screen_title))
        val lines = Screens.all(detail.requireView(), EdfSingleLineLayout::class.java).map { it.title }
        assertTrue(lines.containsAll(listOf("#INV-1001", "#INV-1002")))
    }

    @Test
    fun theZebraPrinterReceivesThePaymentText() {
        // Only Zebra printing is offered, so a sent payment goes straight to the Zebra screen.
        SERVER.setAppSetting("paymentDocumentPrintOutType", 2)
        // The setting lives on the server object, which outlives this test. The finally block sets
        // it to 3 even when an assertion fails, so later tests run with that value.
        try {
            val main = BasketSteps.openMain()
            val create = PaymentSteps.openTab(main, R.id.layoutBtnPayments, 0)
            PaymentSteps.awaitRows(create)
            enterAmount(row(create, "#INV-1002"), "3")
            send(create.requireView())
            val intent = Screens.awaitStarted(main, ZEBRAPrinterSelectionActivity::class.java)
            // The receipt handed to the printer screen in the intent; it is later compared
            // character for character with what the printer received.
            val receipt = intent.getStringExtra("STRING_TO_PRINT")!!
            assertTrue(receipt.startsWith("^XA"))

            val address = "00:07:4D:2A:10:5E"
            // The printer is paired before the activity is built, so the screen can offer it as a
            // radio button.
            pairPrinter(address, "ZQ520")
            val screen = Robolectric.buildActivity(ZEBRAPrinterSelectionActivity::class.java, intent).setup().get()
            Screens.idle()
            // single fails if no radio button, or more than one, starts with the printer's name.
            Screens.all(screen.window.decorView, RadioButton::class.java).single { it.text.startsWith("ZQ520") }.performClick()
            screen.findViewById<View>(R.id.testPrintButton).performClick()

            // The file that the Bluetooth connection writes for this address. The test waits for
            // its text to equal the receipt, then for the app to store the address as the last
            // connected printer.
            val printed = BluetoothConnection.printedFile(address)
            awaitUntil { printed.exists() && printed.readText() == receipt }
            awaitUntil { EdafApplication.getGlobals().getString("_kLastConnectedPrinterBTAddress") == address }
        } finally {
            // Set back to 3 on every path, including a failed assertion.
            SERVER.setAppSetting("paymentDocumentPrintOutType", 3)
        }
    }

    @Test
    fun anAutoPrintJobIsFetchedAndMarked() {
        val main = BasketSteps.openMain()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.navView!!.selectedItemId = R.id.more
        Screens.idle()
        // The auto print row of the More screen; its switch starts fetching the waiting jobs.
        val autoPrint = Screens.currentScreen(main).requireView().findViewById<EdfSingleLineLayout>(R.id.layoutBtnAutoPrint)

        // Switching auto print on fetches the waiting jobs (the seed has one for INV-1002).
        autoPrint.switch.isChecked = true
        // A job counts as done once the app posts it back to "printJobs" with its path. Its PDF
        // must also be in the cache folder, named from the path with a .pdf ending.
        awaitUntil { printed("INV-1002") }
        assertTrue(app.cacheDir.listFiles()!!.any { it.name.startsWith("INV-1002") && it.name.endsWith(".pdf") })

        // After an order the scheduler polls for new jobs.
        SERVER.addPrintJob("sales", "INV-1001", 1)
        // schedulePrint starts a repeating refresh. It is cancelled in finally, so it does not
        // keep polling into later tests even when the wait fails.
        DocumentPrintScheduler.schedulePrint()
        try {
            awaitUntil { printed("INV-1001") }
        } finally {
            DocumentPrintScheduler.getRefreshTask()?.cancel(false)
        }
        assertTrue(app.cacheDir.listFiles()!!.any { it.name.startsWith("INV-1001") && it.name.endsWith(".pdf") })
    }

    /**
     * True once any job posted to "printJobs" has this path, e.g. "INV-1002".
     */
    private fun printed(path: String): Boolean = SERVER.posted("printJobs").any { it.get("path").asString == path }

    /** Presses Send and confirms. */
    private fun send(screen: View) {
        // Send asks for confirmation; the screen idles first so that the dialog exists before Yes
        // is pressed.
        screen.findViewById<View>(R.id.send_button).performClick()
        Screens.idle()
        BasketSteps.pressInDialog(TranslationManager.lookup("Yes"))
    }

    /** A Bluetooth printer paired with this device, Bluetooth on and its permissions granted. */
    private fun pairPrinter(address: String, name: String) {
        val app = RuntimeEnvironment.getApplication()
        // Each step makes the printer visible to the app. The BLE feature is set and the scan and
        // connect permissions are granted. The adapter is switched on, and a remote device with
        // this address and name becomes the only bonded device.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val printer = adapter.getRemoteDevice(address)
        shadowOf(printer).setName(name)
        shadowOf(adapter).setBondedDevices(setOf(printer))
    }
}
