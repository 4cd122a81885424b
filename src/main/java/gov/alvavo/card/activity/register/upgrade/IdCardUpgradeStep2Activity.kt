/*
 * Runs a camera screen that photographs the back of an ID card during an account upgrade and
 * passes the picture to a lifecycle-bound presenter. onCreate sets up the header back icon, the
 * camera view and its listener, and the capture, close, gallery and switch buttons; the click
 * handlers are told apart by an integer index. When a picture arrives, the isProcessing flag lets
 * only the first one through. That picture is converted to a bitmap and passed to
 * presenter.startResultActivity once RESULT_OK is set. Results from a child screen with code
 * RESULT_OK, 100, 200 or 300 are passed to the caller, and this screen then closes.
 */
package gov.alvavo.card.activity.register.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.listeners.BaseActivity
import app.common.ui.RegisterActivityDialogListener
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import app.binding.CameraViewBinding as ActivityIdCardUpgradeStep2Binding
import gov.alvavo.card.R
import app.binding.IdBackCancelListener
import app.binding.IdBackOcrClickListener
import app.binding.IdCardUpgradeStep2ClickListener
import app.bill.ActivityLifecycleTask
import kotlin.LazyThreadSafetyMode

class IdCardUpgradeStep2Activity : BaseActivity() {
    /**
     * Set on the first picture taken. While it stays true, any further picture goes to
     * presenter.onPictureTakeError and is not converted.
     */
    var isProcessing = false
    /**
     * Inflated on first access, which happens in onCreate. NONE skips the lock that lazy would
     * otherwise take.
     */
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        ActivityIdCardUpgradeStep2Binding.inflate(layoutInflater)
    }

    lateinit var presenter: ActivityLifecycleTask

    override fun finish() {
        super.finish()
        // Called after super.finish(), so this pair of animations replaces the default close
        // transition.
        overridePendingTransition(R.anim.go_screen, R.anim.back_screen)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each listed code is passed up unchanged and also closes this step, so the caller sees
        // the same outcome. Any other code, such as RESULT_CANCELED, leaves the camera screen
        // open.
        when (resultCode) {
            Activity.RESULT_OK, 100, 200 -> {
                setResult(resultCode)
                finish()
            }

            300 -> {
                setResult(resultCode)
                finish()
            }

        }
    }

    override fun onBackPressed() {
        // Back does not close the screen directly. It shows a confirmation dialog, which gets
        // IdBackCancelListener with index 0 and RegisterActivityDialogListener with 11 as its two
        // listeners.
        showErrorDialog(
            getString(R.string.common_dialog_msg_cancel_register),
            "",
            R.drawable.ic_notice_n,
            IdBackCancelListener(this, 0),
            RegisterActivityDialogListener(11)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = bindingLazy
        setContentView(binding.root)
        setSupportActionBar(binding.header.header)
        title = getString(R.string.upgrade_title)
        with(binding.header) {
            actionView.text = getString(R.string.upgrade_title)
            iconView.apply {
                isVisible = true
                contentDescription = getString(R.string.back_button)
                setImageDrawable(
                    this@IdCardUpgradeStep2Activity.resources.getDrawable(
                        R.drawable.ic_baseline_arrow_back_24,
                        null
                    )
                )
                // INVISIBLE hides the header group but keeps its space in the layout.
                groupBinding.group.visibility = View.INVISIBLE
                setOnClickListener(IdCardUpgradeStep2ClickListener(this@IdCardUpgradeStep2Activity, 0))
            }
        }
        // Built with the token service client and cacheDir. The camera listener below calls it, so
        // it must exist before any picture can arrive.
        this.presenter = ActivityLifecycleTask(
            this@IdCardUpgradeStep2Activity,
            applicationInstance.appComponent().tokenServiceClient(),
            cacheDir
        )
        analytics.logEvent("upgrade_OCRIDback_view", null)
        // Registering as an observer lets the presenter follow this activity's lifecycle events.
        lifecycle.addObserver(presenter)
        // Ties the camera's open and close to this activity's lifecycle.
        binding.cameraView.setLifecycleOwner(this)
        binding.titleText.text = getString(R.string.guide_id_card_2)
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(cameraOptions: CameraOptions) {
                super.onCameraOpened(cameraOptions)
                // The switch button is made visible only once the camera reports that it has
                // opened.
                binding.switchButton.visibility = View.VISIBLE
            }

            override fun onPictureTaken(result: PictureResult) {
                if (isProcessing) {
                    presenter.onPictureTakeError()
                    return
                }
                isProcessing = true
                // The conversion callback fires later. RESULT_OK with an empty Intent is set
                // before the bitmap goes to the presenter.
                result.toBitmap { bitmap ->
                    setResult(Activity.RESULT_OK, Intent())
                    presenter.startResultActivity(bitmap!!)
                }
            }
        })
        // Capture, close and gallery share one listener class, told apart by index 0, 1 and 2.
        // Each listener also receives the binding.
        binding.captureButton.setOnClickListener(
            IdBackOcrClickListener(
                this,
                binding,
                0
            )
        )
        binding.closeButton.setOnClickListener(
            IdBackOcrClickListener(
                this,
                binding,
                1
            )
        )
        binding.galleryButton.setOnClickListener(
            IdBackOcrClickListener(
                this,
                binding,
                2
            )
        )
        // Uses index 1 of the same listener class that the header back icon uses with index 0.
        binding.switchButton.setOnClickListener(IdCardUpgradeStep2ClickListener(this, 1))
    }
    /**
     * Exposed as a plain Java field, with no getter or setter.
     */
    @JvmField var flashOn = false
}
