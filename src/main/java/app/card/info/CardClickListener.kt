/*
 * Opens the card info screen for the tapped card. The card and a citizen flag are handed over
 * through the shared AnalyticsHolder, not through intent extras.
 */
package app.card.info

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsHolder
import gov.alvavo.card.R
import gov.alvavo.card.activity.card.CardInfoActivity

class CardClickListener(@JvmField val adapter: CardPagerAdapter, @JvmField val card: Any?, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val holder = AnalyticsHolder.instance
        holder.putEntry(card, "taipeiCardInfo")
        // Mode 2 records isCitizen as false; any other mode records true.
        holder.putEntry(mode != 2, "isCitizen")
        val context = adapter.context
        // The slide animation that follows applies only when the adapter's context is an Activity.
        context.startActivity(Intent(context, CardInfoActivity::class.java))
        (context as? android.app.Activity)?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
