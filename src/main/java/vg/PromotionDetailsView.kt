package vg

import android.os.Bundle
import app.formdata.PromotionData
import app.listeners.HostView

/** Screen side of the promotion details, as PromotionDetailsPresenter drives it. */
interface PromotionDetailsView : HostView {
    fun showPromo(promotionData: PromotionData)
    fun showActive()
    fun showUsed()
    fun showExpired()
    fun openWeb(bundle: Bundle)
    fun openRedeem(bundle: Bundle)
}
