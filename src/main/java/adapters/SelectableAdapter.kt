/*
 * Base adapter carrying a selectionEnabled flag, off by default, for subclasses.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView

abstract class SelectableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectionEnabled = false
}
