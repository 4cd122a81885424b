/*
 * Wraps one Activity reference in a holder object.
 */
package holder

import android.app.Activity

class ActivityHolder(val activity: Activity)
