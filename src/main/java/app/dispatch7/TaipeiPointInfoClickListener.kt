/*
 * Handles clicks on the Taipei point info screen by action code. Action 0 closes the activity, and
 * actions 1 and 2 both open the about page. Any other code replaces any visible dialog with a
 * cancelable message dialog whose text carries colored links handled by ClickActions. The new
 * dialog is kept on the activity for the next click.
 */
package app.dispatch7

import android.view.View
import android.widget.TextView

import gov.alvavo.card.R
import gov.alvavo.card.activity.card.TaipeiPointInfoActivity

import app.dialog.MessageDialogBuilder
import app.event.CommonUtils
import app.myservice.ClickActions
import app.ui.main.ActionClickListener

class TaipeiPointInfoClickListener(@JvmField val activity: TaipeiPointInfoActivity, @JvmField val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(this.action) {
            0 -> {

                this.activity.finish()
            }
            1 -> {

                this.activity.openAboutPage()
            }
            2 -> {

                this.activity.openAboutPage()
            }
            else -> {
                val activity = this.activity

                val lastDialog = activity.dialog;

                // A dialog that is still showing is dismissed first, so repeated clicks leave only
                // one visible dialog held by the activity.
                if (lastDialog != null && lastDialog.isShowing) {
                    lastDialog.dismiss();
                }

                val builder =
                    MessageDialogBuilder(activity, 2131558633)

                builder.setTitle(activity.getString(R.string.hint_taipei_point_not_contract_title))
                builder.cancelable = true
                builder.setSecondaryButton(activity.getString(R.string.ok), ActionClickListener(9));
                // The message goes into the builder view's text view so that links can be applied
                // to it before the dialog is created.
                val dialogTextView = builder.view.findViewById<View>(R.id.dialogTextView) as TextView

                CommonUtils.setLinkifyWithColor(
                    dialogTextView,
                    activity.getString(R.string.hint_taipei_point_not_contract_msg),
                    "webview://",
                    R.color.gray_link,
                    ClickActions(
                        4,
                        activity
                    )
                )
                // The created dialog is stored on the activity so the next click of this kind can
                // find it and dismiss it.
                activity.dialog = builder.createDialog().also { it.show() }
            }
        }
    }
}
