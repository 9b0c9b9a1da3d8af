/*
 * Empty abstract type with no members, usable only as marker.
 */
package com.aldatix.shared.activities;

public abstract class SharedActivityMarker {}
