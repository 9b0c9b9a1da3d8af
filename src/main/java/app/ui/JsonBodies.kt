package app.ui

import com.google.gson.Gson
import org.json.JSONObject

/**
 * Request bodies made from form objects: the form's fields as a JSON object.
 */
object JsonBodies {
    @JvmStatic
    fun toJsonBody(form: Any): JSONObject = JSONObject(Gson().toJson(form))
}
