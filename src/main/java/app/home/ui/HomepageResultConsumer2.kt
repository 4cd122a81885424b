/*
 * Reacts to results delivered to the home page. Kind 0 opens the coupon wallet, and any other kind
 * opens the details of the given news item. Both launches go through the fragment's activity with
 * the same right-to-left slide transition.
 */
package app.home.ui

import android.content.Intent
import android.os.Bundle
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.NewsDetailActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.fragment.HomepageFragment
import app.log.Logger2

/**
 * kind 0 expects Unit and every other kind expects NewsDataItem. Any other type throws
 * ClassCastException.
 */
class HomepageResultConsumer2(
    val fragment: HomepageFragment,
    val kind: Int
) : ResultConsumer {
    public override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                obj as Unit
                val intent = Intent(fragment.activity, MyCouponWalletActivity::class.java)
                fragment.requireActivity().startActivity(intent)
                fragment.requireActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_out_left)
                val bundle = Bundle()
                bundle.putString("shortcut_name", "ticket")
                // The "ticket" shortcut event is logged only after the wallet activity has been
                // started.
                fragment.analytics.logEvent("frontpage_frontpage_ShortcutTotal", bundle)
            }
            else -> {
                // The news item is read through the presenter's fragment, not the listener's own
                // fragment field.
                val newsDataItem = obj as NewsDataItem
                val presenter = fragment.presenter
                val bundle2 = Bundle()
                newsDataItem.id
                Logger2.i(arrayOfNulls<Any>(0))

                // Only the item's id is passed, under "newsId". NewsDetailActivity receives
                // nothing else from here.
                bundle2.putString("newsId", newsDataItem.id)
                val intent2 = Intent(presenter.fragment.activity, NewsDetailActivity::class.java)
                intent2.putExtras(bundle2)
                presenter.fragment.requireActivity().startActivity(intent2)
                presenter.fragment.requireActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_out_left)
            }
        }
    }
}
