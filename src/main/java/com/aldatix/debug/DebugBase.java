/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.aldatix.debug;

public abstract class DebugBase {
}
