package app.text.hex

/**
 * Accepts hexadecimal digits (0-9, A-F) and converts lowercase letters to uppercase.
 */
class HexDigitFilter : CharFilter() {
    override fun accept(c: Char): Boolean {
        // Lowercase a-f pass because the check uppercases first.
        return c.isLetterOrDigit() && "0123456789ABCDEF".contains(c.uppercaseChar())
    }

    override fun transform(c: Char): Char {
        return c.uppercaseChar()
    }

    companion object
}
