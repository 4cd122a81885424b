// Stand-in for firebase-config's config container (not served): the configs, rollout metadata and template version.
package remoteconfig

import org.json.JSONArray
import org.json.JSONObject

class ConfigSnapshot(@JvmField val configs: JSONObject, @JvmField val rolloutMetadata: JSONArray, @JvmField val templateVersion: Long)
