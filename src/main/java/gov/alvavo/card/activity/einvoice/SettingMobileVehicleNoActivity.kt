package gov.alvavo.card.activity.einvoice

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import app.agreement.RetryView
import app.binding.CardBinding2
import app.click.ClickHandler
import app.dispatch7.SwitchingCallback
import app.event.CommonUtils
import gov.alvavo.card.R
import gov.alvavo.card.view.text.DataInputLayout
import gov.alvavo.card.mvp.presenter.einvoice.SettingMobileVehicleNoPresenter
import app.listeners.AppBarActivity
import app.myservice.ClickActions
import com.jakewharton.rxbinding4.widget.textChangeEvents

class SettingMobileVehicleNoActivity : AppBarActivity(), RetryView {

    lateinit var binder: CardBinding2
    lateinit var presenter: SettingMobileVehicleNoPresenter

    /**
     * Left empty, so a retry request has no effect on this screen.
     */
    override fun onRetry() {

    }

    companion object {
        const val DEFAULT_CODE: Int = 0x00
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binder must be assigned before anything else reads it; the bound root then becomes the
        // content view.
        binder = CardBinding2.bind(layoutInflater.inflate(R.layout.activity_setting_mobile_vehicle_no, null))
        setContentView(binder.root)

        setToolbar(binder.appBar.header as Toolbar)
        setupAppBar(binder.appBar)
        title = getString(R.string.einvoice_mobilevno_setting)
        binder.appBar.actionView.text = getString(R.string.einvoice_mobilevno_setting)

        // Without a session the app restarts and presenter stays unset, so nothing on this path
        // may read it.
        if (applicationInstance.session == null) {
            restartApp()
        } else {
            val session = applicationInstance.session!!
            val appComponent =
                session.parent.liveDataManager
            val dependencies = appComponent.get()

            val user = dependencies.mobileBarcodeLiveData

            presenter = SettingMobileVehicleNoPresenter(
                this,
                user
            )

            (binder.contentView as DataInputLayout).apply {
                // `filters +=` builds a new array with AllCaps appended, so any filters already on
                // the field are kept, not replaced.
                setMaxLength(8)
                editText.apply {
                    filters += InputFilter.AllCaps()
                }
            }

            (binder.titleView as android.widget.TextView).apply {
                CommonUtils.setLinkifyWithColor(
                    this,
                    getString(R.string.einvoice_mobilevno_setting_hint),
                    "invoice://",
                    R.color.blue2,
                    ClickActions(6, this@SettingMobileVehicleNoActivity)
                )
            }

            (binder.iconView).setOnClickListener(
                ClickHandler(
                    binder,
                    5,
                    this
                )
            )
            // Kept in activityDisposables so the text subscription is released with the activity.
            activityDisposables.add(
                (binder.contentView as DataInputLayout).editText.textChangeEvents()
                    .subscribe(
                        SwitchingCallback(
                            5,
                            binder
                        )
                    )
            )

            // addObserver brings the presenter up to the current lifecycle state at once, so it is
            // added only after every view is wired.
            lifecycle.addObserver(presenter)
        }
    }

    override fun showStoreName(eInvoiceMobileVNo: String) {
        // Example: an empty number leaves the field as "/" with the cursor at index 1, just after
        // the slash; a non-empty number leaves the field untouched.
        if (TextUtils.isEmpty(eInvoiceMobileVNo)) {
            (binder.contentView as DataInputLayout).apply {
                editText.setText("/")
                editText.requestFocus()
                editText.setSelection(1)
            }
        }
    }
}
