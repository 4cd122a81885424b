package contracts

import android.content.DialogInterface
import ui.BaseView

/** Screen side of the edit list, as EditWaterFeePresenter drives it. */
interface EditWaterFeeView : BaseView {
    fun showConfirmDialog(title: String, message: String, icon: Int, listener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?)
    fun showPaymentItems(items: List<gov.alvavo.card.api.entity.bill.PaymentItems>)
}
