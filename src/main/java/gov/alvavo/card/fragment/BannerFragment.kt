/*
 * Base fragment for screens that show a rotating image banner fed by a BannerPresenter. showList
 * builds the adapter from the received list and the activity's language, then sets looping and
 * indicator colours. The other two callbacks open a URL in an external viewer or start an activity
 * with a slide transition. Subclasses must assign bannerPresenter before showList runs.
 */
package gov.alvavo.card.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import app.adapter.BannerImageAdapter
import app.agreement.ServiceView
import app.agreement.BannerPresenter
import app.binding.BannerIndicatorBinding as LayoutBannerBinding
import app.dispatch5.AppUtils
import app.event.CommonUtils
import app.home.ui.BaseActivityFragment
import app.listeners.BaseActivity
import gov.alvavo.card.R

abstract class BannerFragment : BaseActivityFragment(), ServiceView {

    protected val bannerBinding by AppUtils.createBinderWrapper(LayoutBannerBinding::bind)
    protected lateinit var bannerPresenter: BannerPresenter
    override fun showList(list: ArrayList<*>) {
        val lang = (activity as BaseActivity).getLanguageString()
        // The elements are assumed to be BannerData. Because the cast is unchecked, other element
        // types only fail when the adapter reads them.
        @Suppress("UNCHECKED_CAST") val adapter = BannerImageAdapter(list as ArrayList<gov.alvavo.card.api.entity.BannerData>, lang, bannerPresenter, 0)
        bannerBinding.apply {
            if (list.isNotEmpty()) {
                finishView()
                banner.setAdapter(adapter)
                        .addBannerLifecycleObserver(this@BannerFragment)
                        .setLoopTime(4000L)
                        .setIndicator(indicator, false)
                        .setIndicatorSelectedColor(
                                CommonUtils.getColorCompat(resources, R.color.main_blue))
                        .setIndicatorNormalColor(
                                CommonUtils.getColorCompat(resources, R.color.indicator))
                // A single banner hides the page indicator; two or more show it.
                if (list.size == 1)
                    indicator.visibility = View.GONE
                else
                    indicator.visibility = View.VISIBLE
            } else
                hideKeyboard()
        }
    }

    /**
     * This opens the URL through ACTION_VIEW rather than showing a toast.
     */
    override fun showToast(url: String) {
        val browserIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        startActivity(browserIntent)
    }

    override fun startActivity2(intent: Intent) {
        requireActivity().startActivity(intent)
        // This must follow startActivity directly so the slide animation applies to that
        // transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
