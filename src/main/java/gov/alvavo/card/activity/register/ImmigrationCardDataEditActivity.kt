/*
 * A screen for editing immigration card data during sign-up. onCreate sets up the toolbar and step
 * icons, adds an all-caps filter to the card number field, resets text colour on each edit of the
 * number and name fields, records today's date and routes submit clicks to ClickConsumer.
 * setupDatePicker fills a DateItem from a yyyyMMdd string, a given Date or a default, and attaches
 * a picker listener that shares that DateItem. Result codes 100 and 200 from child screens are
 * passed up and close this screen, and all subscriptions are cleared in onDestroy.
 */
package gov.alvavo.card.activity.register

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.listeners.BaseActivity
import click.ClickConsumer
import com.google.android.material.textfield.TextInputEditText
import app.binding.ImmigrationCardBinding
import gov.alvavo.card.R
import app.ui.listener.ActivityClickListener
import app.bill.ActivityTask
import rxview.TextViewEvents
import rxview.ViewEvents
import rx.DisposableBag
import app.common.ui.DateItem
import app.common.ui.ImmigrationCardDataEditDialogListener
import app.common.ui.ImmigrationCardDatePickerClickListener
import app.common.ui.RegisterActivityDialogListener
import app.common.ui.TextColorConsumer
import app.biometric.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ImmigrationCardDataEditActivity : BaseActivity() {
    lateinit var presenter: ActivityTask

    var currentDate: Date? = null
    /**
     * Throws NullPointerException if read before onCreate assigns currentDate.
     */
    val todayDate get() = currentDate!!

    /**
     * Pattern and time zone are both fixed, so the day parsed from a string such as "20000101"
     * does not depend on the device locale or zone.
     */
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).apply { timeZone = app.biometric.DateUtils.taipeiZone }
    /**
     * The three DateItems hold the year, month and day that the date pickers start from;
     * setupDatePicker writes them and the getters at the end of the class return them.
     */
    val startDate = DateItem()
    val endDate = DateItem()
    val issueDate = DateItem()
    val disposables = DisposableBag()

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so it
     * must only be touched from the main thread.
     */
    val binding: ImmigrationCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        ImmigrationCardBinding.inflate(layoutInflater)
    }

    /**
     * The start date is chosen in this order: textId, then date, then 20000101. A non-empty textId
     * must match yyyyMMdd or parsing throws. Example: textId "19991231" gives year 1999, month 11,
     * day 31.
     */
    fun setupDatePicker(textId: String, dateItem: DateItem, editText: TextInputEditText, date: Date? = null, hasMax: Boolean = true, hasMin: Boolean = false) {
        // Uses the formatter's zone so the fields read below match the day that was parsed.
        val calendar = Calendar.getInstance(dateFormat.timeZone)

        if (textId.isEmpty()) {
            if (date != null) {
                calendar.time = date
            } else {
                calendar.time = dateFormat.parse("20000101")!!
            }
        } else {
            calendar.time = dateFormat.parse(textId)!!
        }

        dateItem.year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January is stored as 0.
        dateItem.month = calendar.get(Calendar.MONTH)
        dateItem.day = calendar.get(Calendar.DAY_OF_MONTH)

        // The listener takes hasMin before hasMax, the reverse of this method's parameter order.
        // It gets the same DateItem, so the picker opens on the values set above.
        editText.setOnClickListener(
            ImmigrationCardDatePickerClickListener(
                this,
                dateItem,
                hasMin,
                hasMax,
                editText
            )
        )
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.push_down_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code is ignored and this screen stays open.
        if (resultCode == 100 || resultCode == 200) {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Back does not close the screen. It opens a confirm dialog, and its listeners decide what
     * happens next.
     */
    override fun onBackPressed() {
        showErrorDialog(getString(R.string.cannot_undo_editing),
            "",
            R.drawable.icon_info,
            ImmigrationCardDataEditDialogListener(this, defaultCode),
            RegisterActivityDialogListener(5)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.appBar) {

            setSupportActionBar(toolbar)
            setTitle(getString(R.string.ARC_title))
            actionView.text = getString(R.string.ARC_title)

            this.iconView.apply {
                visibility = View.VISIBLE
                contentDescription = getString(R.string.cd_back)
                setImageDrawable(ResourcesCompat.getDrawable(this@ImmigrationCardDataEditActivity.resources, R.drawable.ic_arrow_back_ios, null))
            }
            this.groupBinding.apply {
                this.group.visibility = View.INVISIBLE
            }
            this.iconView.setOnClickListener(
                ActivityClickListener(
                    25,
                    this@ImmigrationCardDataEditActivity
                )
            )
        }

        binding.content.apply {
            this.invisibleIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryDarkBlue))
            this.iconBg.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryDarkBlue))
            this.visibleIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        }

        logEvent("signup_ARCRevise_view", null)

        val source = appComponent().serviceComponent().clientProvider.provide()
        // The presenter is registered as a lifecycle observer so it follows this activity's
        // lifecycle events.
        presenter = ActivityTask(this, source, 9)
        lifecycle.addObserver(presenter)

        with (binding) {
            val currentFilter: Array<InputFilter> = numberInput.filters

            // Copies the existing filters and appends AllCaps, so the filters already on the field
            // stay in force.
            val newFilter: Array<InputFilter?> = arrayOfNulls<InputFilter>(currentFilter.size + 1).apply {
                System.arraycopy(currentFilter, 0, this, 0, currentFilter.size)
                this[currentFilter.size] = InputFilter.AllCaps()
            }

            numberInput.filters = newFilter

            // Each edit of the number or name field goes to a TextColorConsumer built with
            // defaultCode.
            disposables.add(TextViewEvents.textChangeEvents(numberInput)
                .subscribe(TextColorConsumer(numberInput, defaultCode)))

            disposables.add(TextViewEvents.textChangeEvents(nameInput)
                .subscribe(TextColorConsumer(nameInput, defaultCode)))

            // todayDate can only be read after this line runs.
            currentDate = DateUtils.parseDate(DateUtils.formatDate(Date()))

            disposables.add(ViewEvents.clicks(submitButton)
                .subscribe (ClickConsumer(10, this@ImmigrationCardDataEditActivity)))
        }
    }

    override fun onDestroy() {
        // Clears before super.onDestroy so no consumer runs against a destroyed view.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val defaultCode = 0
    }
    /**
     * These getters return the same objects as the fields, not copies.
     */
    val ocrDateFormat get() = dateFormat
    val birthdayFormat get() = startDate
    val expirationDateFormat get() = endDate
    val issueDateFormat get() = issueDate
}
