/*
 * Gives Google Maps a custom info window for markers whose tag holds a RouteLineResponse, showing
 * the customer name and a joined address. Markers without a tag fall back to the map's default
 * window.
 */
package com.aldatix.shared.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.aldatix.R
import com.aldatix.route.model.RouteLineResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import app.ui.PriceFormatter.joinAddress

class MapInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * Returning null here as well as from getInfoWindow lets the map draw its default window.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        // Sans 'tag', le marqueur n'a pas de données associées : pas de vue personnalisée.
        if (marker.tag == null) {
            return null
        }

        // Gonfler notre layout personnalisé
        val infoView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.map_marker_details, null)

        val customerNameText = infoView.findViewById<AppCompatTextView>(R.id.customerNameText)
        val addressText = infoView.findViewById<AppCompatTextView>(R.id.addressText)

        // Le 'tag' du marqueur contient un 'RouteLineResponse'
        val routeLine = marker.tag as RouteLineResponse

        // A missing customer sets null, which leaves the name view empty.
        customerNameText.text = routeLine.customer?.name
        addressText.text = joinAddress(
            routeLine.address,
            routeLine.postCode,
            routeLine.city
        )

        return infoView
    }
}
