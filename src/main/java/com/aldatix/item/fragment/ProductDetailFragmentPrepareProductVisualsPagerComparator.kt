/*
 * Comparing second against first inverts the Boolean order, so visuals with isMain true sort ahead
 * of those with false.
 */
package com.aldatix.item.fragment

import com.aldatix.models.Visual
import java.util.Comparator

// Sorts main visuals first
class ProductDetailFragmentPrepareProductVisualsPagerComparator : Comparator<Visual>
{
    override fun compare(first: Visual, second: Visual): Int
    {
        return compareValues(second.isMain, first.isMain)
    }

}
