/*
 * Passes platform location fixes to a completion callback. After the first fix, it unregisters
 * itself from the LocationService's manager and listener list when stopAfterCompletion is set, and
 * it always does so when the provider is disabled, reporting null.
 */
package com.aldatix.services

import android.location.Location
import android.location.LocationListener

class SingleUpdateListener(private val completion: (Location?) -> Unit,private val stopAfterCompletion: Boolean,private val service: LocationService): LocationListener {
    override fun onLocationChanged(location: Location) {
        completion(location)
        if(stopAfterCompletion){
            service.manager?.removeUpdates(this)
            service.listeners.remove(this)
        }
    }

    override fun onProviderDisabled(provider: String) {
        completion(null)
        service.manager?.removeUpdates(this)
        service.listeners.remove(this)
    }
}
