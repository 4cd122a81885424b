/*
 * Holds only the activity it was created with; it has no behaviour.
 */
package card

import android.app.Activity

class CardScreenTask(val activity: Activity)
