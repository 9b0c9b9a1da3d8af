/*
 * A function object returning the fragment's arguments when called, failing with
 * IllegalStateException if the fragment has no arguments.
 */
package com.aldatix.item.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class ProductDetailFragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
