/*
 * A shortcut row holder whose nested Binding finds the label and image views once, when the holder
 * is created.
 */
package app.card.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R

class ShortcutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        val label: TextView = root.findViewById(R.id.label)
        val image: ImageView = root.findViewById(R.id.image)
    }
}
