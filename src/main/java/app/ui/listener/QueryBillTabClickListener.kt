/*
 * Logs the tab's analytics event with the shared bundle, then switches the pager to that tab
 * without animation.
 */
package app.ui.listener

import android.os.Bundle
import android.view.View
import app.binding.TypeTabPagerBinding
import gov.alvavo.card.activity.bill.QueryBillActivity

class QueryBillTabClickListener(
   private val activity: QueryBillActivity,
   private val bundle: Bundle,
   private val tabController: TypeTabPagerBinding,
   private val tabIndex: Int
) : View.OnClickListener {
   override fun onClick(view: View) {
      when (tabIndex) {
         0 -> {
            activity.logEvent(activity.tab1BtnEvent, bundle)
            tabController.viewPager.setCurrentItem(tabIndex, false)
         }
         1 -> {
            activity.logEvent(activity.tab2BtnEvent, bundle)
            tabController.viewPager.setCurrentItem(tabIndex, false)
         }
         else -> {
            activity.logEvent(activity.tab3BtnEvent, bundle)
            // Any tabIndex other than 0 or 1, negatives included, logs tab3BtnEvent and always
            // selects page 2.
            tabController.viewPager.setCurrentItem(2, false)
         }
      }
   }
}
