package app.dispatch11

import android.content.Intent
import android.os.Parcelable
import app.bill.ActivityLifecycleTask
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.GalnoVikOtherCaseInquiryResultActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import io.reactivex.rxjava3.functions.Consumer

class OtherCaseResultConsumer(val presenter: ActivityLifecycleTask) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val activity = presenter.activity
        activity.hideLoading()
        val response = value as BasicResponse<*>
        val result = (response.data as? GalnoVikResponse<*>)?.data ?: response.data
        activity.startActivity(Intent(activity, GalnoVikOtherCaseInquiryResultActivity::class.java).putExtra("searchResultData", result as Parcelable?))
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }
}
