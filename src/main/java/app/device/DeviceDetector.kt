/*
 * Maps the device's Build.BRAND and Build.MODEL to a fixed set of vendor and model labels,
 * returning "Others" when nothing matches. getDeviceModel asks getVendor first, so a model
 * substring is recognised only under the brand it is paired with.
 */
package app.device

import android.os.Build

object DeviceDetector {
    @JvmStatic
    fun getVendor(): String {
        return when {
            // Brand matching is exact after lowercasing, so a brand string with extra words or
            // spacing falls to "Others".
            Build.BRAND.lowercase() == "honeywell" -> "Honeywell"
            Build.BRAND.lowercase() == "cipherlab" -> "CipherLab"
            Build.BRAND.lowercase() == "intermec" -> "Intermec"
            Build.BRAND.lowercase() == "zebra" -> "Zebra"
            Build.BRAND.lowercase() == "newland" -> "Newland"
            else -> "Others"
        }
    }

    @JvmStatic
    fun getDeviceModel(): String {
        val model = Build.MODEL

        // CN51 is accepted under both the Intermec and Honeywell brands. Any other model, such as
        // one containing ct60 on a Zebra device, ends up as "Others".
        if (getVendor() == "Intermec" || getVendor() == "Honeywell") {
            if (model.lowercase().contains("cn51")) return "CN51"
        }

        if (getVendor() == "Honeywell") {
            if (model.lowercase().contains("ct60")) return "CT60"
        }

        if (getVendor() == "CipherLab") {
            if (model.lowercase().contains("rk25")) return "RK25"
        }

        if (getVendor() == "Zebra") {
            if (model.lowercase().contains("tc70")) return "TC70"
        }

        if (getVendor() == "Newland") {
            if (model.lowercase().contains("mt90")) return "MT90"
        }

        return "Others"
    }
}
