/*
 * Fetches a one-off device location for an activity, using the Play services fused provider when
 * it is available and otherwise GPS updates from the platform LocationManager. getCurrentLocation
 * first checks for location permission and answers null without it. Construction runs the same
 * check and asks for permission if it is missing. Pending fused requests are tracked as
 * cancellation tokens and platform requests as listeners, and clearAllCallbacks cancels and
 * empties both lists. SingleUpdateListener reaches back into manager and listeners to unregister
 * itself.
 */
package com.aldatix.services

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.aldatix.libraries.core.permissions.PermissionsHelper
import com.aldatix.libraries.ui.managers.DialogManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource

class LocationService(val activity: Activity, val dialogManager: DialogManager?) {

    companion object {
        const val requestCode = 1991
    }

    internal var manager: LocationManager? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private val cancellationTokens = mutableListOf<CancellationTokenSource>()
    internal val listeners = mutableListOf<LocationListener>()

    init {
        checkPerm()
    }

    /**
     * Returns true if either fine or coarse location is granted. Otherwise it asks for both and
     * returns false at once, without waiting for the user's answer, so the current caller still
     * gets false.
     */
    private fun checkPerm(): Boolean {
        if (PermissionsHelper.isPermissionGranted(activity,android.Manifest.permission.ACCESS_FINE_LOCATION)||PermissionsHelper.isPermissionGranted(activity,android.Manifest.permission.ACCESS_COARSE_LOCATION)){
            return true
        }else{
            PermissionsHelper.askPermissionForAll(
                activity,
                mutableListOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
            )
            return false
        }
    }

    /**
     * Creates the LocationManager on first use and registers a GPS listener with zero minimum time
     * and distance. It returns a function that unregisters that listener.
     */
    private fun getWithAOSPLocationService(stopAfterCompletion:Boolean,completion: (Location?) -> Unit): () -> Unit {
        if (this.manager == null){
            this.manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        val listener = SingleUpdateListener(completion,stopAfterCompletion,this)
        listeners.add(listener)

        this.manager?.requestLocationUpdates(LocationManager.GPS_PROVIDER,0,0f,listener)

        return { this.manager!!.removeUpdates(listener) }
    }

    private fun getWithGMSLocationService(completion: (Location?) -> Unit){
        if (this.fusedLocationProviderClient == null){
            this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
        }

        // Kept in the list so that clearAllCallbacks can cancel this request while it is still in
        // flight.
        val cancellationToken = CancellationTokenSource()
        cancellationTokens.add(cancellationToken)

        // Completion fires with the fix, or with null when no fix is available or the request
        // fails; either way the token leaves the list.
        val onLocation: (Location?) -> Unit = { location ->
            completion(location)
            cancellationTokens.remove(cancellationToken)
        }

        this.fusedLocationProviderClient?.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY,cancellationToken.token)?.addOnSuccessListener (onLocation)?.addOnFailureListener { onLocation(null) }

    }

    /**
     * Fused requests are cancelled through their tokens, and platform listeners are removed from
     * the manager; if no manager was ever created, the listener list is only emptied.
     */
    fun clearAllCallbacks(){
        for (token in cancellationTokens){
            token.cancel()
        }
        cancellationTokens.clear()
        for (listener in listeners){
            this.manager?.removeUpdates(listener)
        }
        listeners.clear()
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation(completion: (Location?) -> Unit){
        if (checkPerm()){
            // Only SUCCESS selects the fused provider; any other availability result falls back to
            // GPS through LocationManager with one-shot listening.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS){
                getWithGMSLocationService(completion)
            }else{
                getWithAOSPLocationService(true,completion)
            }
        }else{
            // Without permission, the completion is called with null right away, before this
            // method returns.
            completion(null)
        }
    }
}
