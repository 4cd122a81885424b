package app.allatia

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RightRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = CardHolder.Binding(view)
}
