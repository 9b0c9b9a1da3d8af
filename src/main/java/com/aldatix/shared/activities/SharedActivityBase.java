/*
 * Empty abstract base type with no members or behavior.
 */
package com.aldatix.shared.activities;

abstract public class SharedActivityBase {}
