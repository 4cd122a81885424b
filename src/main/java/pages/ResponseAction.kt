package pages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.bill.ActivityStateObserver
import app.kinds.Kind
import coupon.ObserverPresenter
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity
import gov.alvavo.card.activity.user.DeactivateAccountSuccessActivity
import gov.alvavo.card.api.entity.BasicResponse
import java.io.File

class ResponseAction(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = when (kind) {
        3 -> suspended()
        15, 17 -> cardRead()
        7, 9 -> listed()
        else -> forward(value)
    }

    /** Kind 3: the account is suspended; the success screen gets the contact the code went to and the disabled-account token. */
    private fun suspended() {
        val presenter = extra as ObserverPresenter
        val activity = presenter.activity
        activity.startActivity(Intent(activity, DeactivateAccountSuccessActivity::class.java)
            .putExtra("account", presenter.store).putExtra("token", (target as BasicResponse<*>).data as String?))
        activity.finish()
    }

    /** 7 (parking), 9 (water): the account's saved numbers that the server lists fill the screen's list. */
    @Suppress("UNCHECKED_CAST")
    private fun listed() {
        val screen = (target as ActivityStateObserver).activity
        val items = (extra as BasicResponse<*>).data as List<gov.alvavo.card.api.entity.bill.PaymentItems>? ?: emptyList()
        if (kind == 7) return (screen as gov.alvavo.card.activity.bill.ParkingPaymentActivity).adapter.setItems(items)
        val adapter = (screen as gov.alvavo.card.activity.bill.WaterFeeActivity).adapter
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    /** 15 (ID card), 17 (residence permit): the photos were read; the review screen gets what was read and the phone number, then the photos are removed. */
    private fun cardRead() {
        val screen = (extra as ActivityStateObserver).host as Activity
        val data = Bundle()
        data.putParcelable("ocrData", (target as BasicResponse<*>).data as Parcelable?)
        data.putString("phoneNo", screen.intent.extras?.getString("phoneNo", "") ?: "")
        val next = if (kind == 15) IdCardDataEditActivity::class.java else ImmigrationCardDataEditActivity::class.java
        screen.startActivityForResult(Intent(screen, next).putExtras(data), 10)
        File(screen.cacheDir, "pic/front.jpg").delete()
        File(screen.cacheDir, "pic/back.jpg").delete()
    }
}
