package gov.alvavo.card.activity.einvoice

import gov.alvavo.card.activity.bill.text
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.agreement.RetryView
import barcode.BarcodeUtils
import app.binding.CardBinding2
import consumers.BarcodeConsumer
import app.event.CommonUtils
import gov.alvavo.card.R
import gov.alvavo.card.mvp.presenter.einvoice.SettingMobileVehicleNoPresenter
import app.listeners.AppBarActivity
import app.mapper.ResponseMapper
import app.myservice.ClickActions
import schedulers.SchedulerProvider

class SettingMobileVehicleNoInfoActivity : AppBarActivity(), RetryView {

    lateinit var binder: CardBinding2
    lateinit var presenter: SettingMobileVehicleNoPresenter

    /**
     * Starts the entry screen first and then finishes this one through finishActivity2, so the two
     * screens swap places.
     */
    override fun onRetry() {
        startActivity(
            Intent(
                this@SettingMobileVehicleNoInfoActivity,
                SettingMobileVehicleNoActivity::class.java
            )
        )
        // overridePendingTransition only applies to the transition just started, so it has to
        // follow startActivity directly.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finishActivity2()
    }

    companion object {
        const val DEFAULT_CODE: Int = 0x00
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = CardBinding2.bind(layoutInflater.inflate(R.layout.activity_setting_mobile_vehicle_no_info, null))
        setContentView(binder.root)

        setToolbar(binder.appBar.header as Toolbar)
        setupAppBar(binder.appBar)
        title = getString(R.string.einvoice_mobilevno_setting)
        binder.appBar.actionView.text = getString(R.string.einvoice_mobilevno_setting)

        // No session means a restart, and presenter is never assigned on this path.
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


            (binder.iconView as android.widget.TextView).apply {

                // The link is built from the view's current text, so its wording comes from the
                // layout; the scheme is paired with ClickActions code 7.
                CommonUtils.setLinkifyWithColor(
                    this,
                    text.toString(),
                    "remove://",
                    R.color.blue2,
                    ClickActions(7, this@SettingMobileVehicleNoInfoActivity)
                )
            }

            lifecycle.addObserver(presenter)
        }
    }

    override fun showStoreName(eInvoiceMobileVNo: String) {
        // The text is set at once, while the image arrives later: it is encoded on the io
        // scheduler, observed on ResponseMapper.instance, and its subscription is released with
        // the activity.
        binder.titleView.text = eInvoiceMobileVNo
        activityDisposables.add(
            BarcodeUtils.encodeBarcode(eInvoiceMobileVNo, "barcode39")
                .subscribeOn(SchedulerProvider.io())
                .observeOn(ResponseMapper.instance)
                .subscribe(BarcodeConsumer(0, this))
        )
    }
}
