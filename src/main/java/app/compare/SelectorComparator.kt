package app.compare

/**
 * Build a Comparator from one or more selector functions.
 * Selectors are applied in order; the first non-zero comparison decides.
 */
fun compareBySelectors(vararg selectors: (Any?) -> Any?): Comparator<Any?> {
    // At least one selector is required; an empty call throws IllegalArgumentException.
    require(selectors.size > 0)
    return Comparator { a, b ->
        compareWithSelectors(selectors, a, b)
    }
}

private fun compareWithSelectors(selectors: Array<out (Any?) -> Any?>, a: Any?, b: Any?): Int =
    firstNonZeroComparison(a, b, selectors)

fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
    // The same reference, including two nulls, compares equal.
    if (a === b) return 0
    // Null sorts before any non-null value.
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

private fun firstNonZeroComparison(
    a: Any?,
    b: Any?,
    selectors: Array<out (Any?) -> Any?>
): Int {
    for (sel in selectors) {
        // Each selector must return a Comparable or null, or the cast throws.
        val av =
            sel.invoke(a) as Comparable<Any?>?
        val bv =
            sel.invoke(b) as Comparable<Any?>?
        val r = compareNullable(av, bv)
        if (r != 0) return r
    }
    return 0
}

/**
 * A comparator that reverses the natural ordering of elements
 */
fun <T : Comparable<*>> reverseNaturalOrder(): Comparator<T> =
    reverseOrder<Comparable<Any>>() as Comparator<T>
