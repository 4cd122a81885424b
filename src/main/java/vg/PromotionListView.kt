package vg

import android.content.DialogInterface
import android.os.Bundle
import app.formdata.PromotionData
import app.listeners.HostView

/** Screen side of the promotion list, as PromotionListPresenter drives it. */
interface PromotionListView : HostView {
    fun showPromotions(promotions: List<PromotionData>)
    fun openDetail(bundle: Bundle)
    fun openMap(bundle: Bundle)
    fun showDialog(title: String, message: String, callback: DialogInterface.OnClickListener?)
}
