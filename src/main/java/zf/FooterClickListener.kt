/*
 * A single shared click listener whose onClick does nothing, whatever view it is set on.
 */
package zf

import android.view.View

object FooterClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
