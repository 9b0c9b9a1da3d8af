/*
 * Provides the fragment's argument bundle each time it is invoked, throwing IllegalStateException
 * when the fragment has no arguments.
 */
package com.aldatix.item.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class ItemDetailFragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
