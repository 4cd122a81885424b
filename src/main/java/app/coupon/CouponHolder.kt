/*
 * Recycler row holder that looks up the row's six child views once, when the holder is built, so
 * binding repeats no findViewById. A missing id fails at construction.
 */
package app.coupon

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R

class CouponHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val rootView: View) {
        val titleView: View = rootView.findViewById(R.id.titleView)
        val dateView: View = rootView.findViewById(R.id.dateView)
        val priceView: View = rootView.findViewById(R.id.priceView)
        val noteView: View = rootView.findViewById(R.id.noteView)
        val imageView: View = rootView.findViewById(R.id.imageView)
        val badgeView: View = rootView.findViewById(R.id.badgeView)
    }
}
