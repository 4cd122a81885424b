package tab

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import gov.alvavo.card.R

/** The processing (0) and completed (1) tabs turn the case pager to their page. */
class CaseTabClickListener(val binding: ViewBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.root.findViewById<ViewPager>(R.id.pager)?.currentItem = kind
    }
}
