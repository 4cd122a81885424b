/*
 * Handles clicks for tab buttons. It casts the layout by kind (0 as CustomTabTextBtn, otherwise
 * TypeTabTextBtn), marks it checked, and forwards the click to its tabClickListener. A layout of
 * the wrong type throws ClassCastException.
 */
package app.tabs

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import gov.alvavo.card.view.tab.CustomTabTextBtn
import gov.alvavo.card.view.tab.TypeTabTextBtn

class TabClickListener(val layout: ConstraintLayout, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val customTabBtn = CustomTabTextBtn.defaultFlag
                (layout as CustomTabTextBtn).setChecked(true)
                // The listener receives tabBinding.root rather than the clicked view.
                layout.tabClickListener?.onClick(layout.tabBinding.root)
            }
            else -> {
                val tabBtn = TypeTabTextBtn.DEFAULT_STATE
                (layout as TypeTabTextBtn).setChecked(true)
                layout.tabClickListener?.onClick(layout.tabBinding.root)
            }
        }
    }
}
