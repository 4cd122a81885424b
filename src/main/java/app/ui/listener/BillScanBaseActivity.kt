/*
 * Base for bill screens that can scan a payment QR code or take the number by hand. onCreate calls
 * the subclass's initBinding first, and only then configures the toolbar from appBarBinding. It
 * wires the toolbar icon to ResultDispatcher with a one-second click throttle and listens for
 * GeneralUtils events on the bus. Scanning checks the camera permission first: if it is granted,
 * the scan activity opens; if not, an explanation dialog appears. Every subscription goes into
 * disposables8, which onDestroy disposes before dismissing any open dialog.
 */
package app.ui.listener

import androidx.activity.result.contract.ActivityResultContracts
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import bus.EventBus2
import androidx.activity.result.ActivityResultLauncher
import app.compat.PermissionChecker
import app.dialog.handlers.DismissListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.dispatch3.DialogBuilder
import app.event.GeneralUtils
import app.listeners.BaseAppBarActivity
import app.rx.ResultDispatcher
import app.signup.ActionCallback
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.ScanPayTPQrCodeActivity
import gov.alvavo.card.fragment.bill.InputPaymentNoDialogFragment
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks

/**
 * titleRes supplies the toolbar title and the "title" extra for the scanner; billId travels as
 * "id" to both the scanner and the manual-entry dialog.
 */
abstract class BillScanBaseActivity(@StringRes val titleRes: Int,
                                        val billId: String) : BaseAppBarActivity() {

    /**
     * Holds the dialog from the most recent showDialog call so onDestroy can dismiss it; each call
     * replaces the previous reference.
     */
    var dialog : Dialog? = null

    val disposables8: CompositeDisposable = CompositeDisposable()

    /**
     * Must call setContentView and assign appBarBinding, because onCreate reads appBarBinding
     * right after this returns.
     */
    abstract fun initBinding()

    fun showDialog() {

        val builder = DialogBuilder(this)
        (builder.binding.contentView as ImageView)
            .setImageResource(R.drawable.ic_dialog_logo)
        builder.create()
            .also { dialog = it }
            .show()

    }

    /**
     * The fragment gets billId under the "id" key and the fragment manager from B0 with the tag
     * "dialog".
     */
    fun showInputPaymentNoDialog() {

        InputPaymentNoDialogFragment().apply {

            val args = Bundle().apply {
                putString("id", this@BillScanBaseActivity.billId)
            }

            h1(args)
            p1(this@BillScanBaseActivity.B0(), "dialog")
        }

    }

    /**
     * The scanner is started without a result; it receives the resolved title string and billId as
     * extras.
     */
    fun openScanQrCode() {
        val intent = Intent(this,
        ScanPayTPQrCodeActivity::class.java)

        val args = Bundle().apply {
            putString("title", getString(titleRes))
            putString("id", billId)
        }
        intent.putExtras(args)

        startActivity(intent)

    }

    fun startScan() = checkCameraPermissionAndScan()
    /**
     * A result equal to DEFAULT_FLAG (0, the platform's granted value) opens the scanner directly;
     * any other value shows a dialog with "get permission" and "cancel" buttons.
     */
    fun checkCameraPermissionAndScan() {

        if(PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == DEFAULT_FLAG) {
            openScanQrCode()
        }else {

            showInputDialog(
                "",
                getString(R.string.scan_bill_without_camera_permission),
                R.drawable.ic_transfer_page_question,
                ActivityDialogClickListener(this, 0),
                DismissListener(15),
                getString(R.string.get_permission),
                getString(R.string.cancel)
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding()

        // F0 installs the header as the support action bar; the header only exists once
        // initBinding has set appBarBinding.
        F0(appBarBinding.header as Toolbar)

        setupAppBar(appBarBinding)

        appBarBinding.apply {

            this@BillScanBaseActivity.title = getString(titleRes)

            (actionView as TextView).setText(titleRes)

            (iconView as ImageView).apply {

                visibility = View.VISIBLE
                setImageDrawable(this@BillScanBaseActivity.resources.getDrawable(2131231266, null))

                // throttleFirst lets the first tap in each one-second window through: taps at 0.0
                // s, 0.4 s and 1.2 s deliver 0.0 and 1.2.
                val clicks = this.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(ResultDispatcher(20, this@BillScanBaseActivity))
                disposables8.add(clicks)
            }
        }

        // Only bus items of type GeneralUtils reach ActionCallback; everything else is filtered
        // out by ofType.
        disposables8
            .add((EventBus2.instance.subject as PublishSubject<*>)
                .ofType(GeneralUtils::class.java)
                .subscribe(ActionCallback(15, this))
            )
    }

    /**
     * Final so subclasses cannot skip this cleanup; disposing stops late Rx callbacks, and
     * dismissing a showing dialog keeps it from outliving its window.
     */
    final override fun onDestroy() {
        super.onDestroy()

        disposables8.dispose()

        dialog?.apply {
            if(isShowing) dismiss()
        }

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Registered as a property initializer, during construction, because AndroidX requires result
     * launchers to be registered before the activity reaches STARTED.
     */
    val launcher = A0(
        ActivityResultContracts.RequestPermission(),
        app.permission.CameraGrantCallback(6, this)
    ) as ActivityResultLauncher<Any?>

    fun B0() = supportFragmentManager
    fun F0(toolbar: Toolbar?) = setSupportActionBar(toolbar)
    /**
     * Thin wrapper over registerForActivityResult; F0 and B0 above similarly wrap
     * setSupportActionBar and supportFragmentManager.
     */
    fun <I, O> A0(contract: androidx.activity.result.contract.ActivityResultContract<I, O>, callback: androidx.activity.result.ActivityResultCallback<O>) =
        registerForActivityResult(contract, callback)
}
