/*
 * Stand-in for the camera preview of the barcode scanner layout (R.layout.barcode_scanner, bound by
 * app.ui.binding.BarcodeScannerBinding): a camera is a device these machines do not have, so it is an
 * empty view group.
 */
package com.aldatix.libraries.core.barcode.camera.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
