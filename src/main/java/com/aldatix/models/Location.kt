/*
 * Stored GPS points with a date string, exported together as JSON for upload.
 */
package com.aldatix.models

import io.realm.Realm
import io.realm.RealmObject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class Location : RealmObject(){
    var lat: Double? = null
    var lon: Double? = null
    var date: String? = null

    companion object {
        @Throws(JSONException::class)
        fun getJson(realm: Realm): JSONObject {

            val json = JSONObject()
            val jArr = JSONArray()
            val locs = realm.where(Location::class.java).findAll()


            // With no stored points it throws NullPointerException instead of returning an empty
            // list, so callers must catch it.
            return if (locs?.size!! > 0) {

                for (i in 0 until locs.size) {
                    val j = JSONObject()
                    j.put("lat", locs.get(i)!!.lat)
                    j.put("lon", locs.get(i)!!.lon)
                    j.put("dt", locs.get(i)!!.date)
                    jArr.put(j)
                }
                json.put("logs", jArr)
                json
            } else {
                throw NullPointerException()
            }
        }
    }
}
