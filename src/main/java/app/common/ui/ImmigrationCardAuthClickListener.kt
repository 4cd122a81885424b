/*
 * Handles a click on the immigration-card front-side step: mode 0 shows the server-error dialog,
 * and any other mode opens ImmigrationCardAuthStep2Activity. It copies phoneNo and count from the
 * current activity's extras and adds a flashOn flag taken from the activity's isCaptured. It then
 * starts the next screen for a result with request code 10 and fades between the two screens.
 */
package app.common.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.ImmigrationCardAuthActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity

class ImmigrationCardAuthClickListener(
    val activity: ImmigrationCardAuthActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val x = ImmigrationCardAuthActivity.defaultRequestCode
                activity.showErrorDialog(
                    activity.getString(R.string.txt_server_error_message),
                    "",
                    R.drawable.ic_dialog_oops,
                    ImmigrationCardAuthDialogListener(
                        activity,
                        1
                    ),
                    RegisterActivityDialogListener(1)
                )
            }
            else -> {
                val x = ImmigrationCardAuthActivity.defaultRequestCode
                val presenter = activity.presenter
                val bundle = Bundle()
                val intent = (presenter.activity as ImmigrationCardAuthActivity).intent
                // With no intent or no extras, the bundle gets no phoneNo or count, so the next
                // screen receives only flashOn. When extras exist but a key is missing, "" and 0
                // are stored instead.
                if (intent != null) {
                    intent.getExtras()?.apply {
                        bundle.putString("phoneNo", getString("phoneNo", ""))
                        bundle.putInt("count", getInt("count", 0))
                    }
                }

                val intent2 = Intent(
                    presenter.activity,
                    ImmigrationCardAuthStep2Activity::class.java
                )

                with(presenter.activity) {
                    bundle.putBoolean("flashOn", isCaptured)
                    intent2.putExtras(bundle)

                    startActivityForResult(intent2, 10)
                    // This call has to follow startActivityForResult for the fade to apply to that
                    // transition.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }

                activity.analytics.logEvent("signup_ARCcheckPICFront_next", null)
            }
        }
    }
}
