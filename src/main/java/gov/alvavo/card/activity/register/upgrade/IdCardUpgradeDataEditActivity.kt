/*
 * Shows the upgrade data check form and hands its views to listeners and Rx consumers. Dates are
 * handled as yyyyMMdd strings in the Taipei zone, and setupDatePicker turns such a string into
 * year, month and day on a DateItem before attaching a click listener to the field. Phone input is
 * forced to upper case, and text changes in the phone and email fields go to TextColorConsumer.
 * All subscriptions are kept in disposables. Only result codes 100 and 200 from child screens are
 * passed up, and they close the screen.
 */
package gov.alvavo.card.activity.register.upgrade

import app.binding.DataEditCancelListener
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import app.binding.ExtendedFormInputBinding
import app.dispatch8.CallbackDispatcher
import gov.alvavo.card.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.common.ui.TextColorConsumer
import app.click.ActivityClickListener
import app.bill.ActivityStateObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChangeEvents
import app.binding.DateItem

class IdCardUpgradeDataEditActivity : BaseActivity() {
    lateinit var dependencyObserver: ActivityStateObserver
    /**
     * A second name for dependencyObserver. Because that field is lateinit, reading this before
     * onCreate assigns it throws.
     */
    val presenter get() = dependencyObserver
    val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { ExtendedFormInputBinding.inflate(layoutInflater) }
    /**
     * The Calendar in setupDatePicker uses this same zone, so the parsed date and the fields read
     * from it agree.
     */
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).apply { timeZone = app.biometric.DateUtils.taipeiZone }
    val disposables = CompositeDisposable()

    val binding get() = bindingLazy

    /**
     * Hold the year, month and day that setupDatePicker seeds for the start and end date fields.
     */
    val startDateSelection = DateItem()
    val endDateSelection = DateItem()

    /**
     * Parses text as yyyyMMdd and copies the calendar fields into listener. For the default
     * "20000101" this gives year 2000, month 0 (Calendar.MONTH counts from zero) and day 1. Text
     * that cannot be parsed makes parse throw a ParseException.
     */
    fun setupDatePicker(text: String, listener: DateItem, target: TextInputEditText) {
        val calendar = Calendar.getInstance(dateFormat.timeZone)
        // An empty field starts the picker at 2000-01-01
        if (text.isEmpty()) calendar.time = dateFormat.parse("20000101")!!
        else calendar.time = dateFormat.parse(text)!!
        listener.run {
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DAY_OF_MONTH)
        }
        // The picker's click listener gets the seeded DateItem and the field it fills.
        target.setOnClickListener(ActivityClickListener(this, listener, target, 7))
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK is not handled here, unlike the other two screens, so only 100 and 200 close
        // this screen.
        when (resultCode) {
            100, 200 -> {
                setResult(resultCode)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        val message = getString(R.string.message_cancel_register)
        showErrorDialog(message, "", R.drawable.cancel_icon, { notice, _, _, _, _ ->
            notice?.dismissAllowingStateLoss()
            finish()
        }, { it?.dismissAllowingStateLoss() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.headerBinding.header as Toolbar?)
        title = this.getString(R.string.id_card_ocr_front_title)
        binding.headerBinding.actionView.text = this.getString(R.string.id_card_ocr_front_title)
        binding.headerBinding.run {
            iconView.visibility = View.VISIBLE
            iconView.contentDescription = this@IdCardUpgradeDataEditActivity.getString(R.string
                .accessibility_menu)
            iconView.setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_back_white_24dp,
                null))

            groupBinding.group.visibility = View.INVISIBLE
            iconView.setOnClickListener(DataEditCancelListener(27,
                this@IdCardUpgradeDataEditActivity))
        }
        (binding.detailBinding.image as ImageView).apply {
            // The detail image and checkbox are tinted silver, and the label aquamarine.
            imageTintList = ColorStateList.valueOf(this@IdCardUpgradeDataEditActivity.resources.getColor(R.color.silver))
        }
        (binding.detailBinding.checkBox as View).apply {
            backgroundTintList = ColorStateList.valueOf(this@IdCardUpgradeDataEditActivity.resources.getColor(R.color.silver))
        }
        (binding.detailBinding.label as ImageView).apply {
            imageTintList = ColorStateList.valueOf(this@IdCardUpgradeDataEditActivity.resources.getColor(R.color.aquamarine))
        }
        val graph = injector().component().singletonComponent
        // Built from the repository in the singleton graph and added as a lifecycle observer, so
        // it follows this activity's lifecycle.
        dependencyObserver = ActivityStateObserver(this, graph.repository())
        lifecycle.addObserver(dependencyObserver)
        logEvent("upgrade_OCRcheckPage_view", null)
        binding.run {
            // AllCaps is added after the existing filters instead of replacing them, so any
            // filters already on the field stay in effect.
            phoneInput.filters.let { filters ->
                val newFilters = arrayOfNulls<InputFilter>(filters.size + 1)
                System.arraycopy(filters, 0, newFilters, 0, filters.size)
                newFilters[filters.size] = InputFilter.AllCaps()

                phoneInput.filters = newFilters
            }
            // Each Rx subscription is added to disposables so they can all be released together.
            disposables.add(phoneInput.textChangeEvents().subscribe(
                TextColorConsumer(
                    phoneInput,
                    1
                )
            ))
            disposables.add(emailInput.textChangeEvents().subscribe(
                TextColorConsumer(
                    emailInput,
                    1
                )
            ))
            // Clicks on errorText are dispatched through CallbackDispatcher with this activity.
            disposables.add(errorText.clicks().subscribe(CallbackDispatcher(11, this@IdCardUpgradeDataEditActivity)))
        }
    }
    companion object { const val defaultValue = 0 }
    /**
     * Returns the same lazily created instance as binding.
     */
    fun getViewBinding() = bindingLazy
}
