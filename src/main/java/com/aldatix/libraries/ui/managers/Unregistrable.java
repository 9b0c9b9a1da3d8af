package com.aldatix.libraries.ui.managers;

/**
 * Represents a listener registration.
 */
public interface Unregistrable {
    /**
     * Removes the listener that this registration stands for.
     */
    void unregister();
}
