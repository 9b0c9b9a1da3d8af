package com.aldatix.order

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.aldatix.models.Direction

/**
 * Arguments of the order details screen: the posted document, its title and limitedFunctionality in
 * the Direction passed as "params" (absent when the screen is made with newInstance).
 */
class OrderDetailsArgs(val params: Direction?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailsArgs {
            bundle.classLoader = OrderDetailsArgs::class.java.classLoader
            val direction = BundleCompat.getParcelable(bundle, "params", Direction::class.java)
            return OrderDetailsArgs(direction)
        }
    }
}
