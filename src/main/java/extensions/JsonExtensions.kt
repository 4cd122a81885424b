/*
 * Parses the string as a JSON object; malformed text throws JSONException.
 */
package extensions

import org.json.JSONObject

fun String.toJsonObject(): JSONObject = JSONObject(this)
