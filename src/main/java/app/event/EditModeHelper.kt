/*
 * A static helper that passes the settings activity and the editing flag on to
 * ResourceUtils.updateSettingState.
 */
package app.event

import gov.alvavo.card.activity.service.MyServiceSettingActivity

object EditModeHelper {
    @JvmStatic
    fun setEditMode(activity: MyServiceSettingActivity, editing: Boolean) {
        ResourceUtils.updateSettingState(activity, editing)
    }
}
