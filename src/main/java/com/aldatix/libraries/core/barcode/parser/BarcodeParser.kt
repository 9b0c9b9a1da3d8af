package com.aldatix.libraries.core.barcode.parser

/**
 * Reads a scanned code. A GS1-128 / GS1 DataMatrix element string (symbology prefix "]C1", "]d2",
 * "]Q3" or "]e0", group separators, the bracketed "(01)..." form, or a digits-only string that
 * starts with AI 01/02 and is longer than a GTIN) is split into its application identifiers: the
 * GTIN (01, or 02 for the contained items) is the primary code, the same GTIN without its leading
 * zero (its EAN-13 form) the secondary code, and the quantity comes from the net weight in kg
 * (310n, n decimals) or else the count (30 or 37). Any other code is its own primary code.
 */
object BarcodeParser {

    class Result(val primaryCode: String?, val secondaryCode: String?, val quantity: Number?)

    private const val GS = '\u001D'
    private val SYMBOLOGY_PREFIXES = listOf("]C1", "]d2", "]Q3", "]e0")
    private val BRACKETED = Regex("""\((\d{2,4})\)([^(]*)""")

    /** Fixed lengths of the data of the AIs (by their first two digits); the others end at a GS or the end. */
    private val FIXED_LENGTHS = mapOf(
        "00" to 18, "01" to 14, "02" to 14, "03" to 14, "04" to 16,
        "11" to 6, "12" to 6, "13" to 6, "14" to 6, "15" to 6, "16" to 6, "17" to 6, "18" to 6, "19" to 6,
        "20" to 2, "31" to 6, "32" to 6, "33" to 6, "34" to 6, "35" to 6, "36" to 6, "41" to 13
    )

    /** AIs with four digits (the last one a decimal count for 31xx-36xx). */
    private fun aiLength(prefix: String): Int = when (prefix) {
        "23", "31", "32", "33", "34", "35", "36", "70", "71", "72", "80", "81", "82" -> 4
        "24", "25", "40", "41", "42" -> 3
        else -> 2
    }

    fun getResultOf(code: String): Result? {
        var text = code.trim()
        var gs1 = false
        SYMBOLOGY_PREFIXES.firstOrNull { text.startsWith(it) }?.let {
            text = text.substring(it.length)
            gs1 = true
        }
        if (text.isEmpty()) {
            return null
        }
        val elements: Map<String, String> = when {
            text.startsWith("(") -> BRACKETED.findAll(text).associate { it.groupValues[1] to it.groupValues[2] }
            gs1 || text.indexOf(GS) >= 0 || (text.all { it.isDigit() || it == GS } && (text.startsWith("01") || text.startsWith("02")) && text.length > 16) ->
                parseElementString(text)
            else -> emptyMap()
        }
        val gtin = elements["01"] ?: elements["02"]
        if (gtin == null) {
            // Not a GS1 string with a GTIN: the code is looked up as it is.
            return Result(text.replace(GS.toString(), ""), null, null)
        }
        val secondary = if (gtin.length == 14 && gtin.startsWith("0")) gtin.substring(1) else null
        return Result(gtin, secondary, quantityOf(elements))
    }

    private fun quantityOf(elements: Map<String, String>): Number? {
        elements.entries.firstOrNull { it.key.length == 4 && it.key.startsWith("310") }?.let { (ai, value) ->
            val decimals = ai[3].digitToInt()
            return value.toBigDecimalOrNull()?.movePointLeft(decimals)?.toDouble()
        }
        (elements["30"] ?: elements["37"])?.let { return it.toIntOrNull() }
        return null
    }

    private fun parseElementString(text: String): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        var i = 0
        while (i < text.length) {
            if (text[i] == GS) {
                i++
                continue
            }
            if (i + 2 > text.length) break
            val prefix = text.substring(i, i + 2)
            if (!prefix.all { it.isDigit() }) break
            val aiLen = aiLength(prefix)
            if (i + aiLen > text.length) break
            val ai = text.substring(i, i + aiLen)
            i += aiLen
            val fixed = FIXED_LENGTHS[prefix]
            val end = if (fixed != null) {
                minOf(i + fixed, text.length)
            } else {
                text.indexOf(GS, i).let { if (it < 0) text.length else it }
            }
            result[ai] = text.substring(i, end)
            i = end
        }
        return result
    }
}
