/*
 * Pairs an activity with an enabled flag that starts as false.
 */
package scanner

import android.app.Activity

class ScanOptions(val activity: Activity) {
    var isEnabled: Boolean = false
}
