/*
 * One click listener whose behavior depends on flag. Flag 0 shows a message dialog, flag 1
 * validates and submits the binding form, and any other flag closes the activity.
 */
package app.ui.listener

import android.view.View
import dialog.DialogUtils
import app.listeners.DialogConfig
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.AddBindingBillActivity

class BindingBillClickListener(
    val activity: AddBindingBillActivity,
    val flag: Int) : View.OnClickListener {


    override fun onClick(view: View?) {

        when(flag){

            0 -> {
                activity.apply {
                    DialogUtils.showMessageDialog(
                        this,
                        getString(2131951787),
                        getString(2131951786),
                        -2
                    )
                }
            }

            1 -> {

                // With no payment item selected, the submit tap does nothing.
                if(activity.paymentItem == null) return

                // find returns the first field whose data is empty. With fields A = "123" and B =
                // "", B is returned and nothing is submitted.
                val findEmptyField = activity
                    .fieldItems
                    .find { it.fieldData.isEmpty() }

                if(findEmptyField == null) {

                    // Reached only when every field has data; the !! relies on the null check
                    // above.
                    activity.presenter
                        .addMyPayItem(activity.paymentItem!!, activity.fieldItems)

                }else {

                    activity.apply {
                        // The alert appends the empty field's name to the "please enter" text.
                        showAlert(DialogConfig(
                            message = "${getString(R.string.apply_binding_bill_please_enter)} ${findEmptyField.fieldName}"
                        ))
                    }

                }

            }

            else -> {
                activity.finish()
            }
        }

    }

}
