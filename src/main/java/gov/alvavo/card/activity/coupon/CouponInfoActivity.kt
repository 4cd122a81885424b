/*
 * Shows a coupon's details in a two-page pager (info and store) and drives the actions on them:
 * entering an amount, scanning a QR code, and confirming or entering a PIN in a popup dialog. When
 * the application component exists, onCreate registers an action handler on the ApiService,
 * creates CouponFlowHandler as a lifecycle observer and wires the tabs. Child screens are started
 * with request code 1, and onActivityResult looks only at the result code: RESULT_OK posts a
 * RefreshEvent and 9999 opens wallet history through the presenter. Scanning checks the camera
 * permission first; when it is missing, the extras are parked and a dialog asks the user to
 * continue.
 */
package gov.alvavo.card.activity.coupon

import app.di.ActivityActionHandler
import actions.BundleActionListener
import actions.PinCodeDialogListener
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.biometric.ApiService
import app.listeners.BaseAppBarActivity
import app.binding.CouponInfoBinding
import app.click.CouponInfoCallback
import app.click.CouponInfoPermissionListener
import app.click.CouponInfoTabListener
import com.airbnb.lottie.LottieAnimationView
import androidx.activity.result.contract.ActivityResultContracts
import mh.RefreshEvent
import coupon.CouponFlowHandler
import app.dialog.handlers.DismissListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import bus.EventBus2
import gov.alvavo.card.R
import gov.alvavo.card.fragment.coupon.CouponInfoDetailsFragment
import gov.alvavo.card.fragment.coupon.CouponStoreDetailsFragment
import holder.ActionHandlerHolder
import java.text.SimpleDateFormat
import java.util.Locale
import popup.DialogButtonListener
import popup.DialogDismissListener
import popup.PopupDialogBuilder
import inject.ServiceProvider
import app.widget.CardPagerAdapter
import android.content.pm.PackageManager
import android.view.ViewGroup

class CouponInfoActivity : BaseAppBarActivity() {

    /**
     * Holds the last dialog built by showConfirmDialog; onDestroy dismisses it if it is still
     * showing.
     */
    var dialog: Dialog? = null

    /**
     * fragments
     */
    lateinit var couponInfoDetailsFragment: CouponInfoDetailsFragment
    /**
     * Both fragments are created in onCreate only when the component exists. storePresenter reads
     * couponStoreDetailsFragment and needs its view to be created already.
     */
    lateinit var couponStoreDetailsFragment: CouponStoreDetailsFragment

    /**
     * variables
     */
    @JvmField var extrasBundle: Bundle? = null
    /**
     * Holds the extras openScanner received when the camera permission was not granted; each such
     * call overwrites it.
     */
    var pendingScanExtras: Bundle? = null
    lateinit var viewBinding: CouponInfoBinding
    lateinit var presenter: CouponFlowHandler
    val disposables21 = CompositeDisposable()
    /**
     * A fixed Taiwan locale gives the same year/month/day hour:minute text whatever the device
     * language. SimpleDateFormat is not thread-safe, so this instance is for one thread.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)

    /**
     * Registered as a field initialiser, before the activity starts, as the Activity Result API
     * requires; the permission result goes to CouponInfoCallback.onResult.
     */
    val scanLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), CouponInfoCallback(this)::onResult)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code, so any child started for a result
        // can trigger these branches.
        when (resultCode) {
            RESULT_OK -> {
                EventBus2.instance.post(RefreshEvent())
            }

            // Needs presenter, which exists only if onCreate found the application component.
            9999 -> presenter.openWalletHistory()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated once and stored in the field so that showLoading2, showConfirmDialog and the
        // other methods can reach the views.
        val viewBinding = CouponInfoBinding.inflate(layoutInflater)
        this.viewBinding = viewBinding
        setContentView(viewBinding.constraintLayout)
        setSupportActionBar(viewBinding.appBar.header as Toolbar)
        setupAppBar(viewBinding.appBar)
        title = getString(R.string.coupon_info)
        (viewBinding.appBar.actionView as TextView).text = getString(R.string.coupon_info)
        if (applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            val handlerHolder = ActionHandlerHolder(this)
            val serviceApi = (component.component
                .serviceApiProvider as ServiceProvider).get() as ApiService
            // The handler from ActionHandlerHolder is registered on the service before the
            // presenter is built with that same service.
            serviceApi.registerHandler(handlerHolder.actionHandler as ActivityActionHandler)
            presenter = CouponFlowHandler(this, serviceApi)
            couponInfoDetailsFragment = CouponInfoDetailsFragment()
            couponStoreDetailsFragment = CouponStoreDetailsFragment()
            // The adapter is filled before it is attached to the pager. Page order follows the
            // addFragment calls: info details first, store details second.
            CardPagerAdapter(supportFragmentManager).apply {
                addFragment(couponInfoDetailsFragment)
                addFragment(couponStoreDetailsFragment)
            }.also {
                viewBinding.viewPager.adapter = it
            }
            viewBinding.infoTab.setOnClickListener(
                CouponInfoTabListener(this, viewBinding, 0)
            )
            viewBinding.storeTab.setOnClickListener(
                CouponInfoTabListener(this, viewBinding, 1)
            )
            // Added last, after the service handler, pager and tabs are set up.
            lifecycle.addObserver(presenter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables21.clear()
        // Only a dialog that is still showing is dismissed; a null or hidden dialog is left alone.
        dialog?.run { if (isShowing) this else null }?.dismiss()
    }

    fun openEnterAmount(bundle: Bundle?) {
        // Request code 1 is shared with openScanner, and onActivityResult does not tell the two
        // apart.
        startActivityForResult(
            Intent(this, EnterCouponAmountActivity::class.java)
                .apply {
                    putExtras(bundle)
                },
            1
        )
    }

    /**
     * Disables all three action buttons and swaps the submit button for the processing indicator.
     * The submit button stays INVISIBLE so the layout does not shift. Nothing in this class
     * re-enables the buttons.
     */
    fun showLoading2() {
        viewBinding.actionButton.isEnabled = false
        viewBinding.submitButton.run {
            isEnabled = false
            visibility = View.INVISIBLE
        }
        viewBinding.processingButton.visibility = View.VISIBLE
        viewBinding.bottomButton.isEnabled = false
    }

    /**
     * Builds a popup in one of two modes: a plain confirmation (fromPinCode false) or a PIN entry
     * with a visible input and keyboard (true). The builder's flags and listeners are filled
     * first, then copied onto a new Dialog, which replaces the dialog field and is shown.
     */
    fun showConfirmDialog(gaBundle: Bundle, fromPinCode: Boolean) {
        val builder = PopupDialogBuilder(this)
        val title = getString(2131953490)
        builder.hasTitle = true
        val contentView = builder.contentView
        contentView.findViewById<TextView>(R.id.bt_title).text = title
        val animationView = contentView.findViewById<LottieAnimationView>(2131361934)
        animationView.setImageDrawable(
            animationView.resources.getDrawable(R.drawable.verification_code_empty_img)
        )
        val leftText = getString(R.string.cancel_text)
        val leftListener = PinCodeDialogListener(fromPinCode, this, gaBundle)
        builder.hasLeftButton = true
        contentView.findViewById<TextView>(R.id.bt_left).text = leftText
        builder.leftListener = leftListener
        // Not cancelable in either mode, so back and outside taps do not close it;
        // dialog.setCancelable below copies this value.
        builder.cancelable = false
        if (!fromPinCode) {
            builder.showInput(false)
            builder.setMessage(getString(R.string.coupon_is_confirmed_coupon))
            val rightText = getString(2131953485)
            val rightListener = BundleActionListener(this, 24, gaBundle)
            builder.hasRightButton = true
            contentView.findViewById<TextView>(R.id.bt_right).text = rightText
            builder.rightListener = rightListener
        } else {
            // Only the PIN mode logs an analytics event, with the same bundle that goes to the
            // listeners.
            logEvent("pincode_3_12", gaBundle)
            builder.showInput(true)
            val pinCodeTitle = getString(R.string.coupon_pincode)
            // Overwrites the title text set above, so in PIN mode the dialog title comes from this
            // string.
            builder.hasTitle = true
            contentView.findViewById<TextView>(R.id.bt_title).text = pinCodeTitle
            builder.setMessage(getString(R.string.coupon_pincode_message))
            val rightText = getString(2131952237)
            val rightListener = CouponInfoCallback(this)
            builder.hasRightButton = true
            contentView.findViewById<TextView>(R.id.bt_right).text = rightText
            builder.rightListener = rightListener
        }
        val dialog = Dialog(this, R.style.default_dialog_light_theme)
        dialog.setCancelable(builder.cancelable)
        dialog.addContentView(contentView, androidx.appcompat.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // hasTitle is always true by this point, so the else branch runs and the dialog title is
        // read back from the title view.
        if (!builder.hasTitle) {
            dialog.setTitle(R.string.theme)
            contentView.findViewById<View>(R.id.dialog_title).visibility = View.GONE
        } else {
            dialog.setTitle(contentView.findViewById<TextView>(R.id.bt_title).text.toString())
        }
        // Both buttons are always enabled with non-null listeners above, so each side takes its
        // DialogButtonListener branch; the dismiss-only and hide branches are not reached from
        // this method.
        if (builder.hasLeftButton) {
            if (builder.leftListener != null) {
                contentView.findViewById<View>(R.id.bt_left)
                    .setOnClickListener(DialogButtonListener(builder, dialog, 1))
            } else
                contentView.findViewById<View>(R.id.bt_left)
                    .setOnClickListener(DialogDismissListener(dialog, 3))
        } else {
            contentView.findViewById<View>(R.id.bt_left).visibility = View.GONE
            contentView.findViewById<View>(R.id.iv_left).visibility = View.GONE
        }
        if (builder.hasRightButton) {
            if (builder.rightListener != null) {
                contentView.findViewById<View>(R.id.bt_right)
                    .setOnClickListener(DialogButtonListener(builder, dialog, 2))
            } else
                contentView.findViewById<View>(R.id.bt_right)
                    .setOnClickListener(DialogDismissListener(dialog, 4))
        } else {
            contentView.findViewById<View>(R.id.bt_right).visibility = View.GONE
            contentView.findViewById<View>(R.id.iv_left).visibility = View.GONE
        }
        contentView.findViewById<View>(R.id.bt_left).setOnClickListener(
            DialogButtonListener(builder, dialog, 0)
        )
        // Set before show so the entrance uses this animation style.
        dialog.window!!.setWindowAnimations(R.style.dialogPopWindow)
        this.dialog = dialog
        if (fromPinCode) {
            // In PIN mode the soft keyboard is asked to appear when the dialog takes focus, so the
            // PIN can be typed at once.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        this.dialog!!.show()
    }

    fun openScanner(bundle: Bundle?) {
        // When the camera permission is granted, the scanner starts with request code 1. Otherwise
        // the extras are stored and a continue/cancel dialog is shown; no system permission
        // request is made here.
        if (androidx.core.content.PermissionCheck.a(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(
                Intent(this, ScanCouponQRCodeActivity::class.java)
                    .apply {
                        putExtras(bundle)
                    },
                1
            )
        } else {
            pendingScanExtras = bundle
            showInputDialog(
                "",
                getString(R.string.scan_coupon_pincode_no_permission_message),
                R.drawable.verification_code_empty_img,
                CouponInfoPermissionListener(this, 1),
                DismissListener(20),
                getString(R.string.continue_text),
                getString(R.string.cancel_text)
            )
        }
    }

    /**
     * Disables the same three buttons as showLoading2 but leaves the submit button visible and the
     * processing indicator untouched.
     */
    fun disableCouponActions() { viewBinding.actionButton.isEnabled = false; viewBinding.submitButton.isEnabled = false; viewBinding.bottomButton.isEnabled = false }
    /**
     * Store selection and amount entry open the same screen with the same request code.
     */
    fun openStoreSelect(bundle: Bundle?) = openEnterAmount(bundle)
    fun openCouponCode(bundle: Bundle, fromPinCode: Boolean) = showConfirmDialog(bundle, fromPinCode)
    fun openQrCodeScanner(bundle: Bundle?) = openScanner(bundle)

    companion object {
        const val defaultCode = 0
    }
    /**
     * Alias for extrasBundle; reads and writes go to the same field.
     */
    var analyticsBundle: Bundle?
        get() = extrasBundle
        set(value) { extrasBundle = value }

    /**
     * Builds a new listener on each read. For each store it joins city, district and address with
     * no separator and passes the result to ClickActionListener with the store fragment's view;
     * requireView throws if that view does not exist yet.
     */
    val storePresenter: vg.StoreListener
        get() = vg.StoreListener { store ->
            app.allatia.ClickActionListener(couponStoreDetailsFragment, 14, store.city + store.district + store.address)
                .onClick(couponStoreDetailsFragment.requireView())
        }
    /**
     * Exposes scanLauncher; RequestPermission takes the permission name as its launch input.
     */
    val cameraPermissionLauncher get() = scanLauncher
}
