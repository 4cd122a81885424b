/*
 * Wraps one OneSignalIdentity and serializes it as JSON, with the identity nested under the
 * "current" key.
 */
package app.identity

import org.json.JSONException
import org.json.JSONObject

class IdentityPayload(val current: OneSignalIdentity) {

    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject().put("current", current.toJSONObject())
    }
}
