package ui

import android.text.TextUtils
import app.agreement.IntentHandlerView
import app.biometric.RequestSigner
import app.home.ui.BaseActivityFragment
import app.listeners.DialogConfig
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem

class MessageHandler(val view: IntentHandlerView, val paymentItem: PaymentItem) {
    fun queryBill(number: String, tag: String) {
        // An empty number only shows a dialog whose message ends with the tag. The view must then
        // be a BaseActivityFragment.
        if (TextUtils.isEmpty(number)) {
            val fragment = view as BaseActivityFragment
            fragment.showDialog(DialogConfig(fragment.getString(2131953563), fragment.getString(2131952891) + " " + tag))
            return
        }
        // Otherwise, the item id as text and the number form a query bundle, which is passed to
        // view.onRestore.
        view.onRestore(RequestSigner.instance.buildQueryBundle(paymentItem.itemId.toString(), number))
    }
    val item get() = paymentItem
}
