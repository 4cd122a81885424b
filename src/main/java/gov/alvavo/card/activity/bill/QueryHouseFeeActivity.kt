/*
 * Configures the house-fee query screen from BindingBaseActivity with its own title, hint and
 * content strings. When the city component exists, onCreate hides the tab icon and card, registers
 * an ActivityTask presenter, throttles submit clicks into ResultDispatcher and uppercases the
 * input; otherwise it restarts the app. isValidInput overrides the base check: it demands ten
 * characters that DateValidator accepts after trimming, and it flags the field on failure.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import app.ui.listener.BindingBaseActivity
import app.ui.listener.TextColorConsumer
import app.di.MapLifecycleDelegate
import dialog.DialogUtils
import gov.alvavo.card.R
import inject.ServiceProvider
import app.core.UserViewModel
import com.jakewharton.rxbinding4.view.clicks
import app.bill.ActivityTask
import app.rx.ResultDispatcher
import com.jakewharton.rxbinding4.widget.textChangeEvents
import app.biometric.DateValidator
import strings.StringUtils
import java.util.concurrent.TimeUnit

class QueryHouseFeeActivity : BindingBaseActivity(R.string.bill_item_house_fee, R.string.bill_item_house_fee_second, R.string.bill_item_house_fee_content, R.string.bill_item_house_fee_hint, "41") {

    lateinit var presenter: ActivityTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.getApplicationInstance().cityComponent == null) {
            this.restartApp()
        } else {
            // INVISIBLE keeps the icon's layout space, while GONE removes the scroll view from
            // layout.
            this.binding.tabGroup.icon.visibility = View.INVISIBLE
            this.binding.scrollView.visibility = View.GONE

            val parent = this.getApplicationInstance().cityComponent!!.parent
            // presenter is assigned through apply and stays unassigned when the app restarts instead.
            presenterLifecycle.add(ActivityTask(this, (parent.userDataLiveDataProvider as ServiceProvider).get() as UserViewModel)
                .apply {
                    presenter = this
                })

            // Only the first button click in each one-second window reaches ResultDispatcher.
            activityDisposables.add((this@QueryHouseFeeActivity.binding.button).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(ResultDispatcher(22, this@QueryHouseFeeActivity)))

            binding.content.filters = binding.content.filters.plus(InputFilter.AllCaps())
            activityDisposables.add(binding.content.textChangeEvents().subscribe(TextColorConsumer(binding.content, 0)))
        }
    }

    override fun isValidInput(paymentNo: String): Boolean {
        // Length is checked on the raw text and the validator on the trimmed text; failing either
        // refocuses the field, shows the alert, sets the error color and returns false.
        return if (paymentNo.length != 10 || !DateValidator.isValid(StringUtils.trim(paymentNo).toString())) {
            binding.content.requestFocus()
            DialogUtils.showAlert(this, this.getString(R.string.bill_query_hint), this.getString(R.string.bill_input_house_fee_content_error), R.drawable.ic_error, null, 8)
            binding.content.setTextColor(this.resources.getColor(R.color.colorError))
            false
        } else {
            true
        }
    }
}
