package com.aldatix.libraries.ui.components.buttons.edf_button

/**
 * value matches the iconPosition XML attribute integer. find throws NoSuchElementException for an
 * unmatched value.
 */
enum class EdfButtonIconPosition(val value: Int) {
    None(0),
    Left(1),
    Right(2),
    IconOnly(3),
    FarRight(4);

    companion object {
        /**
         * Get an EdfButtonIconPosition by it's value.
         * @param value
         * @return EdfButtonIconPosition
         */
        fun find(value: Int): EdfButtonIconPosition = EdfButtonIconPosition.values().first { position ->
            position.value == value
        }
    }
}
