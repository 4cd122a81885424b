// Stand-in for firebase-config's rollout assignment builder (not served).
package rollouts

class RolloutBuilder {
    @JvmField var rolloutId: String? = null
    @JvmField var variantId: String? = null
    @JvmField var parameterKey: String? = null
    @JvmField var parameterValue: String? = null
    @JvmField var templateVersion: Long = 0
    @JvmField var setBits: Int = 0
    fun build(): Rollout {
        // A null string field fails below with NullPointerException, not AutoValue's
        // IllegalStateException.
        check(setBits and 1 != 0) { "Missing required properties: templateVersion" }
        return Rollout(rolloutId!!, variantId!!, parameterKey!!, parameterValue!!, templateVersion)
    }
    data class Rollout(val rolloutId: String, val variantId: String, val parameterKey: String, val parameterValue: String, val templateVersion: Long)
}
