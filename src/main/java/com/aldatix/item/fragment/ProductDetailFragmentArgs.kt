package com.aldatix.item.fragment

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.aldatix.models.Direction

/**
 * Arguments of the product detail screen: the item (selectedItemId), its unit, and where it was opened
 * from, in the Direction passed as "params" (absent when the screen is created directly).
 */
class ProductDetailFragmentArgs(val params: Direction?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            return ProductDetailFragmentArgs(BundleCompat.getParcelable(bundle, "params", Direction::class.java))
        }
    }
}
