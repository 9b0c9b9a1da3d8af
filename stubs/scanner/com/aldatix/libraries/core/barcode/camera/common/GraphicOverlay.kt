/*
 * Stand-in for the overlay that draws detected barcodes over the camera preview of the barcode
 * scanner layout (R.layout.barcode_scanner): without a camera nothing is detected, so it draws nothing.
 */
package com.aldatix.libraries.core.barcode.camera.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs)
