/*
 * Supplies a fragment's arguments bundle to lazy navigation-argument parsing, and fails with
 * IllegalStateException when the bundle is null.
 */
package com.aldatix.category

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val f: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val args = f.arguments
        checkNotNull(args) { "Fragment " + f + " has null arguments" }
        return args
    }
}
