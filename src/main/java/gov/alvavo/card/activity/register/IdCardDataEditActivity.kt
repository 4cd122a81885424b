/*
 * Shows an editable registration form and checks it before it is submitted. onCreate sets up the
 * toolbar and tints, creates the presenter as a lifecycle observer, adds an all-caps filter and
 * text-change subscribers to phoneInput and emailInput, and records todayDate as the upper bound
 * used in validation. setupDatePicker fills a DateItem from a yyyyMMdd string and attaches a
 * picker listener to a field. isInputValid runs its checks in a fixed order and stops at the first
 * failure. Child results 100 or 200 are passed up and close the screen, and back shows a confirm
 * dialog instead of leaving.
 */
package gov.alvavo.card.activity.register

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import D9.DatePickerClickListener
import app.listeners.BaseActivity
import app.ui.listener.ActivityClickListener
import app.forgetpassword.ui.TextColorConsumer
import app.dispatch7.ActivityBindingFactory
import app.dispatch7.ClickDispatcher
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.binding.FormInputBinding
import app.binding.MultiViewBinding
import rx.DisposableBag
import app.biometric.DateUtils
import app.biometric.DateValidator
import app.common.ui.DateItem
import app.common.ui.IdCardDataEditDialogListener
import app.common.ui.RegisterActivityDialogListener
import dialog.DialogUtils
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.jakewharton.rxbinding4.view.clicks
import app.bill.ActivityTask

class IdCardDataEditActivity : BaseActivity() {

    val binding: FormInputBinding by lazy {
        ActivityBindingFactory(this, 22).invoke() as FormInputBinding
    }

    lateinit var presenter: ActivityTask
    /**
     * Holds the text and click subscriptions added in onCreate; clickDisposables returns this same
     * bag.
     */
    val disposables = DisposableBag()
    /**
     * birthDateItem and issueDateItem are handed to setupDatePicker, which stores the year, month
     * and day that a picker opens on.
     */
    val birthDateItem = DateItem()
    val issueDateItem = DateItem()
    var isSubmitted: Boolean = false
    /**
     * Assigned near the end of onCreate; isInputValid reads it, so calling that method earlier
     * throws.
     */
    lateinit var todayDate: Date
    /**
     * Parses and formats yyyyMMdd in DateUtils.taipeiZone, so a date string maps to the start of
     * that day in that zone whatever the device zone is.
     */
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).apply { timeZone = app.biometric.DateUtils.taipeiZone }


    /**
     * @param inputString [String]: the date string in format: yyyyMMdd
     * @param status [DateItem]
     */
    fun setupDatePicker(inputString: String, status: DateItem, editText: TextInputEditText) {
        // The calendar uses the same zone as dateFormat, so the fields read below match the day
        // that was parsed.
        val calendar = Calendar.getInstance(dateFormat.timeZone)

        // An empty string falls back to 20000101, which gives year 2000, month 0 (Calendar months
        // start at zero) and day 1. A non-empty string that does not parse makes parse throw
        // ParseException.
        val date: Date = if (inputString.isEmpty()) {
            dateFormat.parse("20000101")!!
        } else {
            dateFormat.parse(inputString)!!
        }
        calendar.time = date

        status.year = calendar[Calendar.YEAR]
        status.month = calendar[Calendar.MONTH]
        status.day = calendar[Calendar.DAY_OF_MONTH]

        // set the click listener
        editText.setOnClickListener(DatePickerClickListener(this, status, editText, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.appBar.header as Toolbar)

        val resources = this.resources

        title = getString(2131953016)

        val actionView = binding.appBar.actionView as TextView
        actionView.text = getString(2131953016)
        // Made visible here, but the iconView block below sets it to INVISIBLE, which is the state
        // it keeps.
        val multiView: View = (binding.appBar.multiView as MultiViewBinding).frame as FrameLayout
        multiView.visibility = View.VISIBLE
      getAnalytics().logEvent("signup_OCRcheckPage_view", null)

        val iconView = binding.appBar.iconView as ImageView
        iconView.apply {
            visibility = View.VISIBLE
            setImageDrawable(resources.getDrawable(2131231072, null))
            contentDescription = getString(2131951915)
            multiView.visibility = View.INVISIBLE
            // Inside apply, plain this is the ImageView, so the activity is named explicitly.
            setOnClickListener(ActivityClickListener(23, this@IdCardDataEditActivity))
        }


        (binding.detailBinding.iconView as ImageView).imageTintList = ColorStateList.valueOf(resources.getColor(2131099744))
        (binding.detailBinding.radio as View).backgroundTintList =
            ColorStateList.valueOf(resources.getColor(2131099744))
        (binding.detailBinding.iconViewA as ImageView).imageTintList = ColorStateList.valueOf(resources.getColor(2131099739))

        presenter = ActivityTask(this, getApplicationInstance().getComponent().networkModule.getTokenRestApi(), 7)
        lifecycleRegistry.addObserver(presenter)

        // Do not allow the editText to input lower-case characters
        val originalPhoneInputFilter = binding.phoneInput.filters

        // Copies the layout's filters into an array one slot longer and puts AllCaps in the last
        // slot, so the existing filters are kept and run first.
        val newPhoneInputFilter =
            arrayOfNulls<InputFilter>(originalPhoneInputFilter.size + 1)
        System.arraycopy(
            originalPhoneInputFilter,
            0,
            newPhoneInputFilter,
            0,
            originalPhoneInputFilter.size
        )
        newPhoneInputFilter[originalPhoneInputFilter.size] = InputFilter.AllCaps()
        binding.phoneInput.filters = newPhoneInputFilter as Array<out InputFilter>?

        disposables.add(
            binding.phoneInput.textChangeEvents()
                .subscribe(
                    TextColorConsumer(
                        binding.phoneInput,
                        1
                    )
                )
        )

        // emailInput gets the same kind of TextColorConsumer as phoneInput, built with the same
        // argument 1.
        disposables.add(
            binding.emailInput.textChangeEvents()
                .subscribe(
                    TextColorConsumer(
                        binding.emailInput,
                        1
                    )
                )
        )

        // Today's date is formatted and then parsed back through DateUtils; isInputValid compares
        // against the result, and only a date strictly later than it fails.
        todayDate = DateUtils.parseDate(DateUtils.formatDate(Date()))

        disposables.add(binding.errorText.clicks().subscribe(ClickDispatcher(16, this)))
    }


    /**
     * The order of checks is phone, email emptiness, a missing birth date, a future birth date, a
     * future issue date, and then the field loop. Each of the first five failures shows a dialog
     * and returns false; the loop at the end returns false without a dialog.
     */
    fun isInputValid(): Boolean {
        val birthDate = DateUtils.parseDate(binding.nameInput.text.toString())
        val issueDate = DateUtils.parseDate(binding.addressInput.text.toString())
        val phoneNumber = binding.phoneInput.text.toString().trim()

        // The trimmed phone text goes through DateValidator.isValid. On failure the field takes
        // focus, a dialog appears and the field's text colour changes.
        if (!DateValidator.isValid(phoneNumber)) {
            binding.phoneInput.requestFocus()
            DialogUtils.showMessageDialog(
                this,
                getString(2131953563),
                getString(2131953048),
                2131231115,
                null
            )
            binding.phoneInput.setTextColor(
                resources.getColor(
                    2131100562
                )
            )
            return false
        }

        if (TextUtils.isEmpty(binding.emailInput.text?.trim())) {
            binding.emailInput.requestFocus()
            DialogUtils.showMessageDialog(
                this,
                getString(2131953563),
                getString(2131952146),
                2131231115,
                null
            )
            return false
        }

        // birthDate comes from nameInput's text, and a null result from parseDate counts as a
        // missing birth date.
        if (birthDate == null) {
            DialogUtils.showMessageDialog(
                this,
                getString(2131953563),
                getString(2131952911),
                2131231115,
                null
            )
            return false
        }

        // Only a birth date later than todayDate fails; one equal to it passes.
        if (birthDate.time > todayDate.time) {
            DialogUtils.showMessageDialog(
                this,
                getString(2131953563),
                getString(2131952138),
                2131231115,
                null
            )
            return false
        }

        // A null issueDate (parsed from addressInput) is accepted; only one later than todayDate
        // fails.
        if (issueDate != null && issueDate.time > todayDate.time) {
            DialogUtils.showMessageDialog(
                this,
                getString(2131953563),
                getString(2131952149),
                2131231115,
                null
            )
            return false
        }

        // addressInput is not in this list, so only the three listed fields need non-empty text
        // and no error.
        val inputFields = listOf(
            binding.phoneInput,
            binding.emailInput,
            binding.nameInput
        )

        for (inputField in inputFields) {
            if (inputField.error != null || inputField.text.toString().isEmpty()) {
                return false
            }
        }
        return true
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(2130772030, 2130772033)
    }

    override fun onBackPressed() {
        // Back never closes the screen directly; the two dialog listeners handle what happens
        // next.
        showErrorDialog(getString(2131952989), "", 2131231115, IdCardDataEditDialogListener(this, 0), RegisterActivityDialogListener(0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 and 200 go unchanged to the caller and end this screen as well.
        if (resultCode == 100 || resultCode == 200) {
            setResult(resultCode)
            finish()
        }
    }
    companion object { const val defaultRequestCode = 0 }
    /**
     * Returns the same SimpleDateFormat object as dateFormat, so it shares that object's pattern
     * and zone.
     */
    val ocrDateFormat get() = dateFormat
    @JvmField var isDateValid = false
    val clickDisposables get() = disposables
}
