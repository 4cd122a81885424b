/*
 * Click listener for the easy-pay agreement screen, selected by flag. Flag 0 closes the activity.
 * Any other flag checks the agreement checkbox and either asks the presenter whether a password is
 * needed or warns that the agreement is unticked.
 */
package app.ui.listener

import android.view.View
import android.widget.CheckBox
import dialog.DialogUtils
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.ApplyEasyPayAgreementActivity

class EasyPayAgreementClickListener(val activity: ApplyEasyPayAgreementActivity,
                                    val flag: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (flag) {

            0 -> activity.finish()

            else -> (activity.viewBinding
                .contentView as CheckBox)
                .let { agree ->
                    if (agree.isChecked) activity
                        .presenter
                        .getIsNeedPwd()
                    else {
                        // Shown instead of proceeding, so the presenter is never called until the
                        // box is ticked.
                        DialogUtils.showMessageDialog(
                            activity,
                            activity.getString(R.string.common_message),
                            activity.getString(R.string.easy_pay_is_not_check_agreement),
                            R.drawable.ic_transfer_page_question
                        )
                    }
                }
        }

    }
}
