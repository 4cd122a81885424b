package click

import android.view.View
import gov.alvavo.card.fragment.coupon.CouponsMapInfoFragment

/** The store map card's header controls: 0 the arrow, 1 the close button; both close the card. */
class MapInfoClickListener(private val fragment: CouponsMapInfoFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.bottomSheetDialog?.dismiss()
        fragment.dismiss()
    }
}
