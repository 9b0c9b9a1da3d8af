/*
 * Turns default-network events from ConnectivityManager into broadcasts meant for this app only.
 * startListening and stopListening share the callback field: a second start does nothing while a
 * callback is registered, and stop unregisters it and clears the field so listening can start
 * again.
 */
package com.aldatix

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import com.aldatix.managers.NetworkUtils

/**
 * Follows the device's default network while listening and tells the app through the broadcast
 * "NetworkAvailableChanged" with the Boolean extra "status" (a network is available or not).
 */
class NetworkListener(private val context: Context) {

    private var callback: ConnectivityManager.NetworkCallback? = null

    fun startListening() {
        if (callback != null) {
            return
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                sendStatus(true)
            }

            override fun onLost(network: Network) {
                // The status comes from NetworkUtils rather than being false, since another
                // network may still be up.
                sendStatus(NetworkUtils.isNetworkAvailable(context))
            }
        }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        callback = networkCallback
    }

    fun stopListening() {
        val networkCallback = callback ?: return
        // Cleared before unregistering, so a second stop returns at the line above.
        callback = null
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun sendStatus(available: Boolean) {
        val intent = Intent("NetworkAvailableChanged")
        intent.putExtra("status", available)
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }
}
