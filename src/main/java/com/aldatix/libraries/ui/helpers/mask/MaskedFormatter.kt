package com.aldatix.libraries.ui.helpers.mask

/**
 * Input mask where '#' stands for one digit and every other character of the mask is written as
 * it is: with "##/##/####", "01022024" formats to "01/02/2024" and unmasks to "01022024". Literal
 * characters are added only while digits remain, so "0102" gives "01/02".
 */
class MaskedFormatter(private val mask: String) {

    class Result(private val masked: String, private val unmasked: String) {
        fun masked(): String = masked

        fun unmasked(): String? = unmasked

        override fun toString(): String = masked
    }

    /**
     * Digits beyond the mask's places are dropped; anything that is not a digit is ignored.
     */
    fun format(text: String): Result? {
        val digits = StringBuilder()
        var aligned = true
        for ((i, c) in text.withIndex()) {
            if (aligned && i < mask.length && mask[i] != '#') {
                if (c == mask[i]) {
                    continue
                }
                aligned = false
            }
            if (c.isDigit()) {
                digits.append(c)
            }
        }
        val masked = StringBuilder()
        var used = 0
        for (m in mask) {
            if (used >= digits.length) {
                break
            }
            if (m == '#') {
                masked.append(digits[used++])
            } else {
                masked.append(m)
            }
        }
        return Result(masked.toString(), digits.substring(0, used))
    }
}
