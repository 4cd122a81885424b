/*
 * Decides whether a deep link URL opens a native screen, and builds the intent for it. A URL is
 * parsed into a validity flag and its parameters, and its target parameter picks a registered
 * forward object. An intent is built only when that object lists the requested support type; every
 * other case gives null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.google.gson.Gson
import gov.alvavo.card.service.forward.ForwardObjectCollection
import gov.alvavo.card.service.forward.SupportType

interface ForwardLinkHandler {
    val gson: Any
}

class NativeActionRouter(context: Context, val preferences: SharedPreferences) : ForwardObjectCollection(context), ForwardLinkHandler {
    override val gson: Any = Gson()

    class Lookup(val valid: Boolean, val params: HashMap<String, List<String>>) {
        fun found() = valid
    }

    fun lookup(url: String) = parseUrl(url).let { Lookup(it.first, it.second) }

    fun resolveAction(url: String, data: Map<String, String>): Pair<String?, Intent?>? = resolveTarget(url, data)

    fun handleNativeUrl(url: String, type: SupportType): Intent? = route(url, emptyMap(), type)

    /**
     * Map values are turned into strings, and the message support type is assumed.
     */
    fun handleNativeUrl(url: String, data: Map<String, Any>): Intent? = route(url, data.mapValues { "${it.value}" }, SupportType.MSG)

    private fun route(url: String, data: Map<String, String>, type: SupportType): Intent? {
        val found = lookup(url)
        // Only the first target value is used; a valid URL without a target parameter throws here
        // rather than returning null.
        val request = if (found.found()) forwardObjects[found.params["target"]!![0]] else null
        return if (request != null && type in request.supportTypes) buildIntent(url, data) else null
    }
}
