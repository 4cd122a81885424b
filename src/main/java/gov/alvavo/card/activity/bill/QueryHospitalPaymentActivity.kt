/*
 * Builds the hospital medical-expense query screen on BillScanBaseActivity. initBinding inflates
 * the two-tab layout, stores it in viewBinding and appBarBinding, and attaches index-based click
 * listeners to the tabs and four card views. When the city component exists, onCreate creates and
 * registers the presenter and logs the view event. It then shows the hospital fields, wires the
 * input's handlers and the throttled submit button, and builds the birthday picker; otherwise it
 * restarts the app.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import app.ui.listener.ActivityViewClickListener
import app.ui.listener.BillScanBaseActivity
import app.common.ui.DateItem2 as DateRange
import app.ui.listener.TypeTabClickListener
import app.binding.TypeTabBinding2
import app.webview.ActionHandler
import app.webview.ActionHandler2
import app.webview.ViewTask
import app.allatia.ClickActionListener
import app.core.TaggedHandler2
import app.di.MapLifecycleDelegate
import app.dispatch6.CallbackDispatcher
import gov.alvavo.card.R
import inject.ServiceProvider
import app.core.UserViewModel
import com.jakewharton.rxbinding4.view.clicks
import app.bill.ActivityLifecycleTask
import com.jakewharton.rxbinding4.widget.textChangeEvents
import app.ui.TextInputFilter
import app.widget.TitledDialogController
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class QueryHospitalPaymentActivity : BillScanBaseActivity(R.string.bill_item_hospital, "3") {

    lateinit var presenter: ActivityLifecycleTask
    lateinit var viewBinding: TypeTabBinding2

    /**
     * viewBinding and appBarBinding are assigned here, before any of the listeners below can read
     * them.
     */
    override fun initBinding() {
        val binding = TypeTabBinding2.inflate(this.layoutInflater)
        setContentView(binding.root)
        viewBinding = binding
        appBarBinding = viewBinding.header
        // Index 0 goes to tabTwo and 1 to tabOne, as in BindingBaseActivity.
        viewBinding.tabTwo.setOnClickListener(TypeTabClickListener(viewBinding, 0))
        viewBinding.tabOne.setOnClickListener(TypeTabClickListener(viewBinding, 1))

        val cardBinding = viewBinding.scrollView

        // Distinct indices 0 to 3 tell each ActivityViewClickListener which card view it is bound
        // to.
        cardBinding.iconView.setOnClickListener(
            ActivityViewClickListener(
                this,
                0
            )
        )
        cardBinding.contentView.setOnClickListener(
            ActivityViewClickListener(
                this,
                1
            )
        )
        cardBinding.titleView.setOnClickListener(
            ActivityViewClickListener(
                this,
                2
            )
        )
        cardBinding.secondaryView.setOnClickListener(
            ActivityViewClickListener(
                this,
                3
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.getApplicationInstance().cityComponent == null) {
            this.restartApp()
        } else {
            val parent = this.getApplicationInstance().cityComponent!!.parent
            presenter = ActivityLifecycleTask(this, (parent.userDataLiveDataProvider as ServiceProvider).get() as UserViewModel)
            analytics.logEvent("bill_MedicalExpenses_view", null)
            this.viewBinding.scrollView.iconView.visibility = View.GONE
            viewBinding.root.findViewById<View>(R.id.hospitalFields).visibility = View.VISIBLE // birthday and branch: this screen's own fields
            presenterLifecycle.add(presenter)
            viewBinding.title.post(ViewTask(0, viewBinding.title))
            val view = viewBinding.content
            // Appends AllCaps to the existing filters instead of replacing them, so earlier
            // filters keep working.
            view.filters = view.filters.plus(InputFilter.AllCaps())
            activityDisposables.add(view.textChangeEvents().subscribe(ActionHandler(23, view)))
            view.setOnRightBtnClickListener(CallbackDispatcher(22, this))
            val clickActionListener = ClickActionListener(this, 25, viewBinding)

            // A View keeps one click listener, so this replaces the TypeTabClickListener that
            // initBinding set on tabOne, if initBinding ran first.
            viewBinding.tabOne.setOnClickListener(clickActionListener)

            // throttleFirst lets only the first tap in each one-second window reach
            // TaggedHandler2.
            activityDisposables.add(viewBinding.button.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(TaggedHandler2(this, 23, viewBinding)))
            // The picker is created only on this branch; selections go to ActionHandler2, and
            // tabTwo opens it through a throttled click.
            datePicker = TitledDialogController(this, this.getString(R.string.bill_register_delete_condition_hint_birthday), false).apply {
                onItemSelected = ActionHandler2(14, viewBinding)::invoke
                setOnThrottledClickListener(viewBinding.tabTwo, TextInputFilter(3))
            }
        }
    }

    /**
     * datePicker stays null until onCreate's else branch runs, and this getter throws while it is
     * null.
     */
    val dataPicker get() = datePicker!!
    var datePicker: TitledDialogController? = null
    val selectedDate get() = dateRange
    /**
     * Starting values for the birthday picker: year 2000, month 0, day 1.
     */
    val dateRange = DateRange().apply {
        year = 2000
        month = 0
        day = 1
    }
    /**
     * The pattern yyyy/MM/dd gives text shaped like 2000/01/01.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    companion object {
        const val defaultValue = 0
    }
}
