package com.aldatix.shared.extensions

import android.content.Context
import android.location.Location
import com.aldatix.route.model.RouteLineResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * A pin at the visit's address, titled with the customer's name. The route line is the marker's
 * tag, which the marker click listener and the info window read. No pin without coordinates.
 */
fun GoogleMap.addMarkerOnRoutePoint(context: Context, routeLine: RouteLineResponse): Marker? {
    val latitude = routeLine.addressCoordinate.latitude ?: return null
    val longitude = routeLine.addressCoordinate.longitude ?: return null
    val marker = addMarker(
        MarkerOptions()
            .position(LatLng(latitude, longitude))
            .title(routeLine.customer?.name ?: routeLine.addressName)
            .icon(BitmapDescriptorFactory.defaultMarker())
    )
    marker?.tag = routeLine
    return marker
}

/**
 * The user's own position, in a pin of another colour.
 */
fun GoogleMap.addMarkerOnUserLocation(context: Context, position: LatLng, tag: Any?): Marker? {
    val marker = addMarker(
        MarkerOptions()
            .position(position)
            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
    )
    marker?.tag = tag
    return marker
}
