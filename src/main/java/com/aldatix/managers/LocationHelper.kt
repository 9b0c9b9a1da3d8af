package com.aldatix.managers

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.aldatix.models.Location
import com.aldatix.shared.utils.Utils
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Tracks the sales person's position: while polling, a GPS fix is taken every
 * appSetting.locationFrequency milliseconds, stored as a Location row and uploaded with the rows
 * not sent yet ({"logs": [{lat, lon, dt}]} to "locations"); rows the server took are deleted.
 */
class LocationHelper private constructor(context: Context, private var realm: Realm) {

    private val appContext: Context = context.applicationContext
    private var listener: LocationListener? = null
    private var uploading = false

    /** Whether the device has a GPS receiver. */
    fun hasGpsProvider(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return manager.allProviders.contains(LocationManager.GPS_PROVIDER)
    }

    /**
     * True when the app may read the position and GPS is switched on. Without the permission it is
     * asked for (request code 1055, answered in the activity's onRequestPermissionsResult) and
     * false is returned.
     */
    fun ensureLocationEnabled(activity: Activity): Boolean {
        if (!hasPermission(activity)) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                PERMISSION_REQUEST_CODE
            )
            return false
        }
        return locationManager().isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /** Starts taking fixes at the configured frequency (once; nothing without a frequency or permission). */
    @SuppressLint("MissingPermission")
    fun scheduleLocationPolling() {
        val period = Utils.appSetting?.locationFrequency ?: 0
        if (period <= 0 || listener != null || !hasPermission(appContext)) {
            return
        }
        val fixListener = LocationListener { location -> onFix(location) }
        locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, period.toLong(), 0f, fixListener, Looper.getMainLooper())
        listener = fixListener
        isLocationEnabled = true
    }

    /** Stops taking fixes. */
    fun stopLocationPolling() {
        listener?.let { locationManager().removeUpdates(it) }
        listener = null
    }

    /**
     * Sends the stored fixes when uploads are on (locationUpdatesEnabled) and none is under way;
     * the rows sent are deleted once the server has taken them.
     */
    fun uploadLocations() {
        if (!locationUpdatesEnabled || uploading) {
            return
        }
        val realm = openRealm()
        val stored = ArrayList(realm.where(Location::class.java).findAll())
        if (stored.isEmpty()) {
            return
        }
        val body = Location.getJson(realm)
        uploading = true
        ConnectionManager.post("locations", body, { response ->
            uploading = false
            if (response.optBoolean("success")) {
                openRealm().executeTransaction {
                    for (location in stored) {
                        if (location.isValid) {
                            location.deleteFromRealm()
                        }
                    }
                }
            }
        }, {
            uploading = false
        })
    }

    private fun onFix(fix: android.location.Location) {
        // Logging out turns tracking off; the next fix then stops the polling.
        if (!isLocationEnabled) {
            stopLocationPolling()
            return
        }
        openRealm().executeTransaction {
            val location = Location()
            location.lat = fix.latitude
            location.lon = fix.longitude
            location.date = formatDate(Date(if (fix.time > 0) fix.time else System.currentTimeMillis()))
            it.insert(location)
        }
        uploadLocations()
    }

    private fun openRealm(): Realm {
        if (realm.isClosed) {
            realm = Realm.getDefaultInstance()
        }
        return realm
    }

    private fun locationManager(): LocationManager =
        appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    companion object {
        const val PERMISSION_REQUEST_CODE = 1055

        /** Uploads of stored fixes are allowed (set by the main screen when tracking is configured). */
        @JvmStatic
        var locationUpdatesEnabled = false

        /** Tracking is on for the signed-in user (cleared at logout). */
        @JvmStatic
        var isLocationEnabled = false

        private var instance: LocationHelper? = null

        @JvmStatic
        fun getOrCreate(activity: Activity, realm: Realm): LocationHelper? {
            val current = instance
            if (current != null && current.appContext === activity.applicationContext) {
                if (current.realm.isClosed) {
                    current.realm = realm
                }
                return current
            }
            current?.stopLocationPolling()
            return LocationHelper(activity, realm).also { instance = it }
        }

        private fun hasPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        private fun formatDate(date: Date): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(date)
        }
    }
}
