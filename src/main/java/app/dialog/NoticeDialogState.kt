/*
 * Public fields for a notice dialog on an activity; e starts as a NoticeDialogBinding inflated
 * when the state is created.
 */
package app.dialog

import android.app.Activity
import app.binding.NoticeDialogBinding

class NoticeDialogState(@JvmField val activity: Activity) {
    @JvmField var a = false
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = NoticeDialogBinding.inflate(activity.layoutInflater)
}
