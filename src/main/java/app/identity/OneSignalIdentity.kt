/*
 * Holds a OneSignal id and an external id and serializes them to a flat JSON object keyed
 * "onesignalId" and "externalId".
 */
package app.identity

import org.json.JSONException
import org.json.JSONObject

class OneSignalIdentity(val onesignalId: String,
                        val externalId: String) {


    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject().put("onesignalId", onesignalId)
            .put("externalId", externalId)
    }
}
