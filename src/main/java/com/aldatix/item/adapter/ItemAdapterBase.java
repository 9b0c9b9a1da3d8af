/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.aldatix.item.adapter;

public abstract class ItemAdapterBase {
}
