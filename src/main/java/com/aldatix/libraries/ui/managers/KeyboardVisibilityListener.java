package com.aldatix.libraries.ui.managers;

/**
 * Callback used to notify changes in soft keyboard visibility.
 */
public interface KeyboardVisibilityListener {
    /**
     * Called with true when the keyboard is shown and false when it is hidden.
     */
    void onVisibilityChanged(boolean isVisible);
}
