/*
 * Drives the PrintDocumentAdapter callbacks itself, in the order the print framework uses:
 * onStart, then onLayout, then onWrite from inside onLayoutFinished, with onFinish on each ending
 * path. write returns before the file is done. Whether the PDF was written is only logged, and
 * callers get no result.
 */
package printing

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log
import java.io.File

/**
 * Writes what a print adapter produces (a PDF) to <dirPath>/<fileName>.pdf instead of handing it
 * to the system print dialog: the adapter is laid out for A4 and then asked for all its pages.
 */
class CacheFileWriter(private val dirPath: String, private val fileName: String) {

    fun write(printAdapter: PrintDocumentAdapter) {
        // The adapter lays out its pages against these attributes: A4, 600 dpi in both directions
        // and no margins.
        val attributes = PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()

        printAdapter.onStart()
        // A null old-attributes value, cancellation signal and extras bundle ask for a fresh
        // layout that cannot be cancelled.
        printAdapter.onLayout(null, attributes, null, object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
                val directory = File(dirPath)
                // mkdirs creates any missing parent folders; its false result, which it also
                // returns when the directory already exists, is ignored.
                directory.mkdirs()
                val file = File(directory, "$fileName.pdf")
                // MODE_TRUNCATE makes a repeat call with the same fileName overwrite the earlier
                // PDF instead of leaving stale bytes at its end.
                val descriptor = ParcelFileDescriptor.open(
                    file,
                    ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_READ_WRITE
                )
                printAdapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                    override fun onWriteFinished(pages: Array<out PageRange>?) {
                        // Both write outcomes close the descriptor and call onFinish, so every
                        // onStart is paired with an onFinish.
                        descriptor.close()
                        printAdapter.onFinish()
                        Log.d("CacheFileWriter", "written to " + file.absolutePath)
                    }

                    override fun onWriteFailed(error: CharSequence?) {
                        descriptor.close()
                        printAdapter.onFinish()
                        Log.d("CacheFileWriter", "write failed: $error")
                    }
                })
            }

            override fun onLayoutFailed(error: CharSequence?) {
                printAdapter.onFinish()
                Log.d("CacheFileWriter", "layout failed: $error")
            }
        }, null)
    }
}
