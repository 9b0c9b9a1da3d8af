/*
 * Queries ConnectivityManager's active network: isNetworkAvailable accepts any connected network,
 * isWifiConnected only a connected Wi-Fi one.
 */
package com.aldatix.managers

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network (any, or Wi-Fi). */
object NetworkUtils {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing service yields false instead of throwing.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        // Only the active network is checked, so a Wi-Fi link that is connected but not active
        // gives false.
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }
}
