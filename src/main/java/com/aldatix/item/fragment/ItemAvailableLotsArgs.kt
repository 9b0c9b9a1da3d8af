package com.aldatix.item.fragment

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.aldatix.models.Direction

/**
 * Arguments of the available lots dialog: the item (selectedItemId) in the Direction passed as
 * "params".
 */
class ItemAvailableLotsArgs(val params: Direction) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemAvailableLotsArgs {
            bundle.classLoader = ItemAvailableLotsArgs::class.java.classLoader
            val direction = BundleCompat.getParcelable(bundle, "params", Direction::class.java)
                ?: throw IllegalArgumentException("Required argument \"params\" is missing")
            return ItemAvailableLotsArgs(direction)
        }
    }
}
