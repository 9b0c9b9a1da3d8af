/*
 * Gets the fragment currently shown in the activity's main navigation host by reading the first
 * entry of the host fragment's child fragment manager.
 */
package com.aldatix.managers

import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.base.BaseFragment

abstract class FragmentFinder {
    companion object FragmentLookup {
        // Returns the first child fragment of the navigation host fragment, if there is one
        fun findChildFragment(context: BaseActivity): BaseFragment? {
            val hostFragment = context.supportFragmentManager.findFragmentById(R.id.mainSlaveNavHostFragment)
            val childFragment = hostFragment?.childFragmentManager
            val childFragments = if (hostFragment != null && childFragment != null) {
                childFragment.fragments
            } else null
            // Yields null when the host fragment is absent or has no children; otherwise the first
            // listed child is cast to BaseFragment.
            return if ((childFragments?.size ?: 0) > 0) childFragments!![0] as BaseFragment else null
        }
    }
}
