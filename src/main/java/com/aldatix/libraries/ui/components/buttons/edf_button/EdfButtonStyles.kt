/*
 * Maps integer ids 0 to 11 to predefined EdfButtonStyle colour sets. EdfButton reads an integer
 * from its style XML attribute, using 0 when the attribute is absent, and passes it to find, so id
 * 0 (Primary) is the default look. Ids must stay unique because find returns the first match.
 */
package com.aldatix.libraries.ui.components.buttons.edf_button

import com.aldatix.R.attr as AttrResources

/**
 * Every colour field holds an R.attr theme attribute id, not a colour value.
 */
enum class EdfButtonStyles(val id: Int, val style: EdfButtonStyle) {
    /**
     * Primary, Success, Warning and Danger each pair a matching background, border and icon tint
     * attribute with a neutral icon background.
     */
    Primary(
        id = 0,
        style = EdfButtonStyle(
            background = AttrResources.colorPrimaryBackground,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorPrimary,
            iconBackgroundColor = AttrResources.colorNeutral,
            border = AttrResources.colorPrimaryBorder
        )
    ),
    /**
     * Identical to GhostPrimary except that isBorderStyled is true; no other entry sets that flag.
     */
    BorderedPrimary(
        id = 1,
        style = EdfButtonStyle(
            background = AttrResources.colorPrimary,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorTransparent,
            iconBackgroundColor = AttrResources.colorTransparent,
            border = AttrResources.colorNeutral,
            isBorderStyled = true
        )
    ),
    Success(
        id = 2,
        style = EdfButtonStyle(
            background = AttrResources.colorSuccessBackground,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorSuccess,
            iconBackgroundColor = AttrResources.colorNeutral,
            border = AttrResources.colorSuccessBorder
        )
    ),
    Warning(
        id = 3,
        style = EdfButtonStyle(
            background = AttrResources.colorWarningBackground,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorWarning,
            iconBackgroundColor = AttrResources.colorNeutral,
            border = AttrResources.colorWarningBorder
        )
    ),
    Danger(
        id = 4,
        style = EdfButtonStyle(
            background =  AttrResources.colorDangerBackground,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorDanger,
            iconBackgroundColor =  AttrResources.colorNeutral,
            border =  AttrResources.colorDangerBorder
        )
    ),

    /**
     * In the ghost entries, the icon tint and icon background are transparent and the border is
     * neutral, so they differ only in background colour.
     */
    GhostPrimary(
        id = 5,
        style = EdfButtonStyle(
            background = AttrResources.colorPrimary,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorTransparent,
            iconBackgroundColor = AttrResources.colorTransparent,
            border = AttrResources.colorNeutral
        )
    ),
    Ghost(
        id = 6,
        style = EdfButtonStyle(
            background = AttrResources.colorGhostBackground,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorTransparent,
            iconBackgroundColor = AttrResources.colorTransparent,
            border = AttrResources.colorNeutral
        )
    ),
    GhostSuccess(
        id = 7,
        style = EdfButtonStyle(
            background = AttrResources.colorSuccess,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorTransparent,
            iconBackgroundColor = AttrResources.colorTransparent,
            border = AttrResources.colorNeutral
        )
    ),
    GhostWarning(
        id = 8,
        style = EdfButtonStyle(
            background = AttrResources.colorWarning,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorTransparent,
            iconBackgroundColor = AttrResources.colorTransparent,
            border = AttrResources.colorNeutral
        )
    ),
    GhostDanger(
        id = 9,
        style = EdfButtonStyle(
            background = AttrResources.colorDanger,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorTransparent,
            iconBackgroundColor = AttrResources.colorTransparent,
            border = AttrResources.colorNeutral
        )
    ),
    GhostRevert(
        id = 10,
        style = EdfButtonStyle(
            background = AttrResources.colorRevert,
            textColor = AttrResources.colorButtonText,
            iconTint = AttrResources.colorTransparent,
            iconBackgroundColor = AttrResources.colorTransparent,
            border = AttrResources.colorNeutral
        )
    ),
    /**
     * Only Dropdown uses its own text colour attribute and a transparent border; it sits over the
     * ghost background.
     */
    Dropdown(
        id = 11,
        style = EdfButtonStyle(
            background = AttrResources.colorGhostBackground,
            textColor = AttrResources.colorDropdownText,
            iconTint = AttrResources.colorTransparent,
            iconBackgroundColor = AttrResources.colorTransparent,
            border = AttrResources.colorTransparent
        )
    );

    /**
     * find returns the style itself, not the enum entry. It throws NoSuchElementException for any
     * id outside 0 to 11, and EdfButton passes the raw XML integer straight in.
     */
    companion object {
        /**
         * Get an EdfButtonStyle by it's EdfButtonStyles id.
         * @param id
         * @return EdfButtonStyle
         */
        fun find(id: Int): EdfButtonStyle = EdfButtonStyles.values().first { item ->
            item.id == id
        }.style
    }
}
