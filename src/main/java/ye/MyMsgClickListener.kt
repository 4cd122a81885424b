/*
 * One listener serves three kinds of click: each public constructor fixes a target and an item,
 * and onClick chooses the action by the target's runtime type.
 */
package ye

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import gov.alvavo.card.activity.EpidemicPreventionCheckInResultActivity
import gov.alvavo.card.adapter.MyMsgAdapter
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.database.dao.MyCodeDataInfo
import gov.alvavo.pass.R

/** A tapped check-in record opens its result page; a tapped message row is reported on the adapter's click subject; the tax-scan button starts the scanner. */
class MyMsgClickListener private constructor(private val target: Any, private val item: Any) : View.OnClickListener {
    /**
     * The record becomes the item, read back as MyCodeDataInfo in the Activity branch.
     */
    constructor(activity: Activity, record: MyCodeDataInfo) : this(activity as Any, record as Any)
    constructor(adapter: MyMsgAdapter, message: MyMsgData) : this(adapter as Any, message as Any)
    /**
     * Here the binding is the target and the activity the item, the reverse of the first
     * constructor.
     */
    constructor(binding: mg.ScanTaxBarcodeBinding, activity: gov.alvavo.card.activity.bill.ScanTaxBarcodeActivity) : this(binding as Any, activity as Any)

    /**
     * Branches are tried in order, so the Activity branch is reached only for a target that is
     * neither an adapter nor a binding; a target matching none does nothing.
     */
    override fun onClick(v: View?) {
        when (target) {
            is MyMsgAdapter -> target.clickSubject.onNext(item as MyMsgData)
            is mg.ScanTaxBarcodeBinding -> (item as gov.alvavo.card.activity.bill.ScanTaxBarcodeActivity).startScan(target.scannerView)
            is Activity -> {
                val bundle = Bundle()
                // The converted record travels as a Parcelable under the key myCodeResponseData.
                bundle.putParcelable("myCodeResponseData", (item as MyCodeDataInfo).toMyCodeResponseData())
                target.startActivity(Intent(target, EpidemicPreventionCheckInResultActivity::class.java).putExtras(bundle))
                // Called right after startActivity so the new screen slides in from the right
                // while this one slides out to the left.
                target.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }
}
