/*
 * Closes the settings screen in two steps: kind 0 subscribes a kind 1 instance to the cache
 * source, and kind 1, on each emission, hides progress, records canGoBack false and finishes.
 */
package app.myservice

import app.event.ResourceUtils

class SettingCloseCallback(
    val owner: MyServicePresenter,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val cacheSource = owner.dependencies.cdnCacheSource.value
                // The subscription follows the activity's lifecycle.
                cacheSource.observe(owner.activity, SettingCloseCallback(owner = owner, kind = 1))
            }

            else -> {
                val activity = this.owner.activity
                activity.hideProgress()
                ResourceUtils.updateSettingState(activity, canGoBack = false)
                activity.finish()
            }
        }
    }
}
