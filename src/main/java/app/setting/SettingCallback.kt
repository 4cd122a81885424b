/*
 * Receives a setting's new on or off state.
 */
package app.setting

interface SettingCallback {
    fun onSettingChanged(enabled: Boolean)
}
