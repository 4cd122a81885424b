/*
 * Drives the sort dialog of the tickets list, with one action code per listener instance. Action 0
 * dismisses any open dialog and inflates the sort layout. It then checks that each required view
 * exists, shows a non-cancelable Dialog stored on activity.dialog, and attaches new listeners with
 * codes 1, 2, 4 and 5 to its views. Codes 1 to 3 send an order index to the presenter and dismiss
 * the dialog, 4 only dismisses it, and any other code resets the filters.
 */
package app.click

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.event.SystemUtils
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.R
import gov.alvavo.card.activity.coupon.TicketsListActivity
import android.app.Dialog

class TicketsDialogClickListener(private val activity: TicketsListActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val currentDialog = activity.dialog
                // Dismissing the old dialog first keeps repeated taps from leaving a shown dialog
                // that activity.dialog no longer references once it is replaced.
                if (currentDialog != null && currentDialog.isShowing) {
                    currentDialog.dismiss()
                }
                val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_coupon_sort, null)
                // Tracks the view that was being looked up, for the error message
                var missingId = R.id.card_distance
                val distanceCard = SystemUtils.findViewByIdRecursive(dialogView, R.id.card_distance) as MaterialCardView?

                if (distanceCard != null) {
                    // Each view found moves missingId on to the next one, so after a miss it names
                    // the first view not found. For example, a layout without card_title reports
                    // card_title.
                    missingId = R.id.card_time
                    val timeCard = SystemUtils.findViewByIdRecursive(dialogView, R.id.card_time) as MaterialCardView?

                    if (timeCard != null) {
                        missingId = R.id.card_title
                        val titleCard = SystemUtils.findViewByIdRecursive(dialogView, R.id.card_title) as MaterialCardView?

                        if (titleCard != null) {
                            missingId = R.id.btn_reset_order
                            val resetButton = SystemUtils.findViewByIdRecursive(dialogView, R.id.btn_reset_order) as TextView?

                            if (resetButton != null) {
                                missingId = R.id.card_close
                                val closeCard = SystemUtils.findViewByIdRecursive(dialogView, R.id.card_close) as MaterialCardView?

                                if (closeCard != null) {
                                    // The cast needs the inflated root to be a LinearLayout.
                                    val rootLayout = dialogView as LinearLayout
                                    activity.dialog = Dialog(activity, R.style.CouponDialogStyle)
                                    // Not cancelable, so back presses and outside taps do not
                                    // close it. Only the close card, the title card or a sort
                                    // choice does.
                                    activity.dialog!!.setCancelable(false)
                                    activity.dialog!!.setContentView(rootLayout)
                                    activity.dialog!!.show()

                                    // The time card maps to order 0 and the distance card to order
                                    // 1.
                                    timeCard.setOnClickListener(TicketsDialogClickListener(activity, 1))
                                    distanceCard.setOnClickListener(TicketsDialogClickListener(activity, 2))
                                    closeCard.setOnClickListener(TicketsDialogClickListener(activity, 4))
                                    titleCard.setOnClickListener(TicketsDialogClickListener(activity, 4))
                                    resetButton.setOnClickListener(TicketsDialogClickListener(activity, 5))
                                    return
                                }
                            }
                        }
                    }
                }
                val id = dialogView.getResources().getResourceName(missingId)
                // The exception carries the resource name of the missing view. No new dialog has
                // been created at this point.
                throw NullPointerException("Missing required view with ID: $id")
            }
            1 -> {
                activity.presenter.onOrderChanged(0)
                // The !! needs activity.dialog to have been set by action 0.
                activity.dialog!!.dismiss()
                return
            }
            2 -> {
                activity.presenter.onOrderChanged(1)
                activity.dialog!!.dismiss()
                return
            }
            3 -> {
                activity.presenter.onOrderChanged(2)
                activity.dialog!!.dismiss()
                return
            }
            4 -> {
                val currentDialog = activity.dialog
                if (currentDialog != null && currentDialog.isShowing) {
                    currentDialog.dismiss()
                }
                return
            }
            else -> {
                // Code 5 from the reset button ends here, and this branch itself does not dismiss
                // the dialog.
                activity.resetFilters()
                return
            }
        }
    }
}
