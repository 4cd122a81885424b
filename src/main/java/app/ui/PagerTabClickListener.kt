package app.ui

import android.view.View
import app.binding.DoubleTabBinding

/** A tab of the activity-log screen: shows the page at its index. */
class PagerTabClickListener(val binding: DoubleTabBinding, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.viewPager.currentItem = index
    }
}
