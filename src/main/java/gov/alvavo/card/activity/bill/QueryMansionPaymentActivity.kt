/*
 * A bill-query input screen built on BindingBaseActivity, which receives four string resources and
 * the type id "21". isValidInput checks the trimmed text with InputValidator.isValidMansionCode
 * and, on rejection, focuses the field, shows an error dialog and turns the text red. onCreate
 * first confirms the app component exists, then builds an ActivityTask presenter and ties it to
 * the lifecycle. It then wires the toolbar icon, the primary button and the action button, adds an
 * upper-case filter to the input, and subscribes to its text changes.
 */
package gov.alvavo.card.activity.bill

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import app.ui.listener.BindingBaseActivity
import callback.ActivityConsumer
import app.click.ActionClickListener
import dialog.DialogUtils
import gov.alvavo.card.R
import app.signup.ActionCallback
import java.util.concurrent.TimeUnit
import app.dispatch6.ActionDispatcher
import app.dispatch6.CallbackDispatcher
import com.jakewharton.rxbinding4.view.clicks
import app.bill.ActivityTask
import rxview.ViewClicks as TextEvents
import service.InputValidator

class QueryMansionPaymentActivity : BindingBaseActivity(
    R.string.mansion_query_title_input,
    R.string.mansion_query_title,
    R.string.add_mansion_room,
    R.string.input_zero_hint,
    "21",
) {


    lateinit var presenter: ActivityTask

    /**
     * Only a trimmed copy is checked, so leading or trailing spaces never cause rejection, though
     * the field keeps them.
     */
    public override fun isValidInput(str: String): Boolean {
        if (!InputValidator.isValidMansionCode(str.trim())) {
            binding.content.requestFocus()
            DialogUtils.showDialog(
                this,
                getString(R.string.input_is_wrong),
                getString(R.string.input_zero_toast_message),
                R.drawable.blue_theme_general_button
            )
            // Nothing in this method restores the normal colour when a later input passes.
            binding.content.setTextColor(resources.getColor(R.color.taipeiRed));
            return false
        }
        return true
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here leaves the lateinit presenter unassigned, so any later read of it would
        // throw UninitializedPropertyAccessException.
        if (cardApplication.appComponent == null) {
            restartApp()
            return
        }
        val component = cardApplication.appComponent!!
        presenter = ActivityTask(this, component.componentImpl.userDataLiveDataProvider.get())
        getAnalytics().logEvent("bill_rental_view", null)
        // Registering the presenter as an observer delivers this activity's lifecycle callbacks to
        // it.
        lifecycle.addObserver(presenter)
        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap fires once.
        activityDisposables.add(toolbarBinding.iconView.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(ActivityConsumer(24, this)))

        // This button uses a plain listener with no throttling, unlike the icon and the action
        // button.
        binding.buttons.primaryButton.setOnClickListener(ActionClickListener(27, this))
        binding.buttons.primaryButton.visibility = android.view.View.VISIBLE
        activityDisposables.add(binding.actionButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(CallbackDispatcher(23, this)))

        val editText = binding.content
        val inputFilters = editText.filters
        // For example, with 2 existing filters the new array has 3 slots: indices 0–1 are copied
        // and AllCaps goes in index 2, so existing filters are kept rather than replaced.
        val filters = arrayOfNulls<InputFilter>(inputFilters.size + 1)
        System.arraycopy(inputFilters, 0, filters, 0, inputFilters.size)
        filters[inputFilters.size] = InputFilter.AllCaps()
        editText.filters = filters
        val editText2 = binding.content
        // Each text change is delivered to ActionCallback together with the field itself.
        activityDisposables.add(TextEvents.textChanges(editText2)
            .subscribe(ActionCallback(17, editText2)))
        binding.content.setOnRightBtnClickListener(ActionDispatcher(18, this))
    }

    companion object {
        const val zeroValue = 0 //0x0

    }

    val toolbarBinding get() = appBarBinding
}
