package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

/**
 * Listener type taken by CalendarController.refresh; it declares no callbacks.
 */
interface SelectionListener
