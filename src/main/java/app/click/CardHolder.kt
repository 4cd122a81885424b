/*
 * A list row holder whose nested Binding looks up the title, badge, icon and address views once,
 * when the holder is created.
 */
package app.click

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R

class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val rootView: View) {
        val titleText: View = rootView.findViewById(R.id.titleText)
        val badgeView: View = rootView.findViewById(R.id.badgeView)
        // The field named variant holds the view with id iconView.
        val variant: ImageView = rootView.findViewById(R.id.iconView)
        val addressText: TextView = rootView.findViewById(R.id.addressText)
    }
}
