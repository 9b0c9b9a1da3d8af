package com.aldatix.managers

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import printing.CacheFileWriter
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.shared.utils.Utils

/**
 * Hands the loaded page to the system print service once it has finished loading, then calls
 * completion.
 */
class PrintWebViewClient(private val context: Context?, private val webView: WebView?, private val dialogManager: DialogManager?, private val completion: ((String?) -> Unit)?) :
    WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // Creating print job adapter
        val printManager = context?.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val printAdapter = webView!!.createPrintDocumentAdapter("Document")

        // Initiate print job
        printAdapter.let {
            val printJob = printManager.print("Payment Document", it, PrintAttributes.Builder().build())
            printManager.printJobs.add(printJob)

            // A missing user or an unset autoPrintStatus is treated as auto-print off.
            // The cache file and the snack bar are produced only when auto-print is on.
            if (Utils.getUser()?.autoPrintStatus == true) {
                // Write the document to a file in the cache directory
                CacheFileWriter(context!!.cacheDir.toString(), "payment_document").write(printAdapter)

                dialogManager?.showSnackBar(TranslationManager.translate("MessagePleaseWait"))
            }

            completion?.invoke(null) ?: Unit // Invokes the completion callback if it's not null
        }
    }
}
