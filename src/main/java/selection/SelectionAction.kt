package selection

import android.widget.TextView
import app.dialog.PickData

/** How a picked option shows on the view the picker is attached to; kind 3 shows its title. */
class SelectionAction(private val kind: Int) : (TextView, PickData) -> Unit {
    override fun invoke(view: TextView, item: PickData) {
        view.text = item.title
    }
}
