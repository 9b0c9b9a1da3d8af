/*
 * Checks and requests Android runtime permissions for activities. allPermissionsGranted reads the
 * permissions that the app's own package requests and tests each one with isPermissionGranted. The
 * two ask methods pass only missing or non-blank permissions to ActivityCompat.requestPermissions.
 * Both ask methods use the same request code, so the activity's result callback receives 1001
 * whichever of them made the request.
 */
package com.aldatix.libraries.core.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import kotlin.jvm.JvmStatic

object PermissionsHelper {
    private val TAG: String = "PermissionsHelper"
    private val PERMISSION_REQUESTS: Int = 1001

    @JvmStatic
    fun allPermissionsGranted(context: Context): Boolean {
        // An empty list makes this return true; getRequiredPermissions also returns an empty list
        // when the package lookup fails.
        getRequiredPermissions(context).forEach { permission ->
            if (!isPermissionGranted(context, permission)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun askPermissionForAll(activity: Activity, requiredPermissions: List<String>) {
        val permissionsToRequest: MutableList<String> = mutableListOf()

        requiredPermissions.forEach { permission ->
            if (!isPermissionGranted(activity, permission)) {
                permissionsToRequest.add(permission)
            }
        }
        // When every permission is already granted, nothing is requested, so no dialog is shown
        // and no result callback follows.
        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity, permissionsToRequest.toTypedArray(), PERMISSION_REQUESTS
            )
        }
    }

    @JvmStatic
    fun askPermissionsFor(activity: Activity, requiredPermission: String) {
        // An empty or whitespace-only name requests nothing.
        if (requiredPermission.isNotEmpty() && !requiredPermission.isBlank()) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(requiredPermission),
                PERMISSION_REQUESTS
            )
        }
    }

    /**
     * Returns the permissions that the app's package requests. A null array, or any exception from
     * the package lookup, becomes an empty array.
     */
    private fun getRequiredPermissions(context: Context): Array<String> {
        return try {
            val info: PackageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            val ps = info.requestedPermissions
            if (ps != null && ps.isNotEmpty()) {
                ps
            } else {
                arrayOf()
            }
        } catch (e: Exception) {
            arrayOf()
        }
    }

    @JvmStatic
    fun isPermissionGranted(
        context: Context,
        permission: String
    ): Boolean {
        // Below API 23, permissions are granted at install time, so this check is skipped and true
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                Log.i(TAG, "Permission granted: $permission")
                return true
            }
            Log.i(TAG, "Permission NOT granted: $permission")
            return false
        }
        Log.i(TAG, "Permission granted: $permission")
        return true
    }
}
