package com.aldatix.libraries.ui.helpers

import java.util.Locale

/**
 * Upper-cases the first letter of each space-separated word and leaves the rest as it is:
 * "monthly plan" gives "Monthly Plan".
 */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.getDefault()) } }
