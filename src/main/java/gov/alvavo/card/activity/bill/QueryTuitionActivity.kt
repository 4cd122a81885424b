/*
 * A tuition bill query screen on BindingBaseActivity, which receives three string resources and
 * the type id "16". Input is accepted only when it is exactly 16 characters long; any other length
 * brings up an error dialog and red text. onCreate hides the secondary button, logs a view event,
 * and wires a throttled toolbar icon and an unthrottled primary button.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import android.view.View
import app.ui.listener.BindingBaseActivity
import app.click.ActionClickListener
import dialog.DialogUtils
import gov.alvavo.card.R
import java.util.concurrent.TimeUnit
import app.dispatch6.ActionDispatcher
import com.jakewharton.rxbinding4.view.clicks

class QueryTuitionActivity : BindingBaseActivity(
    R.string.tuition_query_input_serial,
    R.string.tuition_query_input_serial_toast,
    R.string.tuition_query_input_serial_hint,
    typeBillId = "16",
) {

    /**
     * Only the length is checked, with no trimming: 15 digits plus a trailing space count as 16
     * and pass.
     */
    public override fun isValidInput(str: String): Boolean {
        if(str.length == 16 ) {
            // Focus is requested on the accepted path here, whereas the mansion screen requests it
            // on rejection.
            binding.content.requestFocus()
            return true
        }
        DialogUtils.showDialog(
            this,
            getString(R.string.input_is_wrong),
            getString(R.string.input_zero_16_toast_message),
            R.drawable.blue_theme_general_button
        )
        binding.content.setTextColor(resources.getColor(R.color.taipeiRed))
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.buttons.secondaryButton.visibility = View.GONE
        // Unlike the other screens, onCreate makes no appComponent check and takes analytics
        // straight from cardApplication.
        cardApplication.analytics.logEvent("bill_tuition_view", null)
        activityDisposables.add(toolbarBinding.iconView.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(ActionDispatcher(19, this)))
        binding.buttons.primaryButton.setOnClickListener(ActionClickListener(29, this))
        binding.buttons.primaryButton.visibility = View.VISIBLE
    }

    companion object {
        const val zeroValue: Int = 0
    }
    val toolbarBinding get() = appBarBinding
}
