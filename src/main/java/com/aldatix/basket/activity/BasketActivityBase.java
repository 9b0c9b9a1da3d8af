/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.aldatix.basket.activity;

public abstract class BasketActivityBase {
}
