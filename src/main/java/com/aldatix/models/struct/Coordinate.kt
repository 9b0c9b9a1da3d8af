/*
 * Holds a latitude and longitude, and either one may be null.
 */
package com.aldatix.models.struct

data class Coordinate(
    val latitude: Double?,
    val longitude: Double?,
)
