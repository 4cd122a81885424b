package billui

import android.view.View
import app.binding.TwoTabPagerBinding

/** A tab of the saved-bills screen: shows its page (0 the saved bills, 1 the payment instrument). */
class CardInfoClickListener(private val binding: TwoTabPagerBinding, private val page: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        binding.viewPager.currentItem = page
    }
}
