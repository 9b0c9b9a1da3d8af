package com.aldatix.item.fragment

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.aldatix.models.Direction

/**
 * Arguments of the item detail screen: the item (selectedItemId), its unit, and where it was opened
 * from, in the Direction passed as "params" (absent when the screen is created directly).
 */
class ItemDetailFragmentArgs(val params: Direction?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemDetailFragmentArgs {
            bundle.classLoader = ItemDetailFragmentArgs::class.java.classLoader
            return ItemDetailFragmentArgs(BundleCompat.getParcelable(bundle, "params", Direction::class.java))
        }
    }
}
