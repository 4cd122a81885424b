/*
 * A screen that hosts a single PaymentScanFragment page in a view pager beneath a customised
 * toolbar. onCreate sets the title on both the activity and the toolbar, hides the toolbar's
 * content group, and replaces the icon with a QR-code drawable that has an accessibility
 * description and an ActivityClickListener. There is no app-component check and no subscriptions,
 * so nothing needs clearing on destroy.
 */
package gov.alvavo.card.activity.bill

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.listeners.BaseActivity
import app.ui.listener.ActivityClickListener
import app.binding.ViewPagerLayoutBinding
import gov.alvavo.card.R
import gov.alvavo.card.fragment.bill.PaymentScanFragment
import app.widget.CardPagerAdapter

class ScanPayTPQrCodeActivity : BaseActivity() {

    private val binding: ViewPagerLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewPagerLayoutBinding.inflate(layoutInflater)
    }

    @SuppressLint("WrongConstant")
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        title = getString(R.string.paymentscan_textView_title)
        val toolbar = binding.toolbar
        toolbar.title.text = getString(R.string.paymentscan_textView_title)
        // INVISIBLE hides the group but keeps its space in the layout, unlike GONE.
        toolbar.contentView.group.visibility = View.INVISIBLE
        // Passing a null theme resolves the drawable without theme attributes.
        val drawable = resources.getDrawable(
            R.drawable.show_transfer_qrcode,
            null
        )
        toolbar.iconView.apply {
            setImageDrawable(drawable)
            contentDescription = getString(R.string.accessibility_qrcode)
            visibility = View.VISIBLE
            // The qualified this is needed because, inside apply, this refers to the icon view.
            setOnClickListener(ActivityClickListener(1, this@ScanPayTPQrCodeActivity))
        }

        binding.pager.adapter = CardPagerAdapter(
            this@ScanPayTPQrCodeActivity.supportFragmentManager
        ).apply {
            // The fragment receives an empty Bundle, so no arguments are passed to the page.
            this.add(
                PaymentScanFragment.companionFactory.frag(Bundle())
            )
        }
    }

    companion object {
        const val zeroValue: Int = 0
    }
}
