package app.text.hex

import android.text.InputFilter
import android.text.Spanned

/**
 * An input filter that works character by character: characters that accept() refuses are
 * dropped, the others are replaced by transform().
 */
abstract class CharFilter : InputFilter {
    abstract fun accept(c: Char): Boolean

    open fun transform(c: Char): Char = c

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (accept(c)) result.append(transform(c))
        }
        // null keeps the input unchanged
        return if (result.toString() == source.subSequence(start, end).toString()) null else result
    }
}
