/*
 * Handles clicks on the coupon wallet screen by actionType. Type 0 closes the screen, type 1 opens
 * a sort bottom sheet, types 2 and 3 apply sort type 0 or 1, and other values close the sheet. The
 * sheet is kept in the activity's progressDialog field. Its three buttons get new listeners of
 * types 2, 3 and 4, so the sort actions dismiss the sheet that type 1 created.
 */
package app.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.event.ReorderChangeEvent
import app.event.SystemUtils
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.R
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import bus.EventBus2

class WalletClickListener(
    val activity: MyCouponWalletActivity,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Any sheet that is still showing is dismissed first, so repeated taps do not
                // stack dialogs before the field is replaced.
                if (activity.progressDialog != null) {
                    if (activity.progressDialog!!.isShowing) {
                        activity.progressDialog!!.dismiss()
                    }
                }
                val sortView = activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE,
                ).let { it as LayoutInflater }.inflate(R.layout.dialog_view_sort_coupon, null)
                // Id of the first required child view that is missing, reported below.
                var missingId = R.id.completed_btn
                // Each required child is looked up in turn, and missingId is advanced before each
                // lookup. If a lookup returns null, the exception names exactly that view. For
                // example, if completed_btn and creation_time_btn are found but close_btn is null,
                // the error names close_btn.
                val completeBtn =
                    SystemUtils.findChildViewById(sortView, R.id.completed_btn) as MaterialCardView?
                if (completeBtn != null) {
                    missingId = R.id.creation_time_btn
                    val creationTimeBtn =
                        SystemUtils.findChildViewById(sortView, R.id.creation_time_btn) as MaterialCardView?
                    if (creationTimeBtn != null) {
                        missingId = R.id.close_btn
                        val closeBtn =
                            SystemUtils.findChildViewById(sortView, R.id.close_btn) as MaterialCardView?
                        if (closeBtn != null) {
                            missingId = R.id.title
                            if (SystemUtils.findChildViewById(sortView, R.id.title) as TextView? != null) {
                                // All four views exist at this point. The root is cast to
                                // LinearLayout and becomes the sheet's content.
                                val layout = sortView as LinearLayout
                                activity.progressDialog = BottomSheetDialog(activity, R.style.MyBottomSheetDialog)
                                activity.getAnalytics().logEvent("coupon_ticketfrongpage_sort", null)
                                // Because the sheet is not cancelable, back presses and outside
                                // taps leave it open; its buttons close it.
                                activity.progressDialog!!.setCancelable(false)
                                activity.progressDialog!!.setContentView(layout)
                                activity.progressDialog!!.show()
                                creationTimeBtn.setOnClickListener(
                                    WalletClickListener(
                                        activity,
                                        2,
                                    ),
                                )
                                completeBtn.setOnClickListener(
                                    WalletClickListener(
                                        activity,
                                        3,
                                    ),
                                )
                                closeBtn.setOnClickListener(WalletClickListener(activity, 4))
                                // Returning here skips the exception below, which is reached only
                                // when a required view is missing.
                                return
                            }
                        }
                    }
                }
                val resourceName = sortView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            2 -> {
                // A sort choice is published in this order: to the activity's disposables24
                // subject, to the presenter's sortType, and on EventBus2. The sheet is dismissed
                // afterwards.
                activity.disposables24.onNext(ReorderChangeEvent(0))
                activity.getPresenter().sortType = 0
                EventBus2.instance.post(ReorderChangeEvent(0))
                activity.progressDialog!!.dismiss()
            }
            // Same as type 2, but with sort type 1.
            3 -> {
                activity.disposables24.onNext(ReorderChangeEvent(1))
                activity.getPresenter().sortType = 1
                EventBus2.instance.post(ReorderChangeEvent(1))
                activity.progressDialog!!.dismiss()
            }
            else -> {
                if (activity.progressDialog != null) {
                    if (activity.progressDialog!!.isShowing) {
                        activity.progressDialog!!.dismiss()
                    }
                }
            }
        }
    }
}
