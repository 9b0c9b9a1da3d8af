package com.aldatix.item.fragment

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.aldatix.models.Direction

/**
 * Arguments of the item list: what to list (category, brand, item, screen type...) in the Direction
 * passed as "params".
 */
class ItemsFragmentArgs(val params: Direction) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemsFragmentArgs {
            bundle.classLoader = ItemsFragmentArgs::class.java.classLoader
            val direction = BundleCompat.getParcelable(bundle, "params", Direction::class.java)
                ?: throw IllegalArgumentException("Required argument \"params\" is missing")
            return ItemsFragmentArgs(direction)
        }
    }
}
