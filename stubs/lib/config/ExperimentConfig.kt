// Stand-in for Firebase Remote Config's ConfigContainer as personalization reads it: the arm metadata and values.
package config

import org.json.JSONObject

class ExperimentConfig(@JvmField val metadata: JSONObject, @JvmField val values: JSONObject)
