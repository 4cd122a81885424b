/*
 * Runs the camera capture screen for the front of an ID card during the upgrade flow. One lazily
 * inflated CameraViewBinding is created on its first access in onCreate and handed to the camera
 * and click listeners, so they all work on the same views. Result codes RESULT_OK, 100 and 200 are
 * passed up with setResult and close the screen. Result 300 resets the views to the capture state
 * and clears uploadPending. Back asks for confirmation before finishing.
 */
package gov.alvavo.card.activity.register.upgrade

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseActivity
import app.binding.CameraViewBinding
import gov.alvavo.card.R
import listener.OcrCameraListener
import app.home.ui.MessageLifecycleObserver
import app.binding.IdCardUpgradeClickListener
import app.binding.IdFrontOcrClickListener

class IdCardUpgradeActivity : BaseActivity() {
    lateinit var lifecycleObserver: MessageLifecycleObserver
    /**
     * LazyThreadSafetyMode.NONE does no locking, so it expects access from a single thread, as
     * onCreate and onActivityResult are on the main thread.
     */
    val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { CameraViewBinding.inflate(layoutInflater) }
    /**
     * Cleared whenever result 300 returns the screen to the capture state.
     */
    var uploadPending = false

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Unlike RegisterAgreementActivity, the request code is not checked, so any child screen
        // returning these codes triggers this.
        when (resultCode) {
            RESULT_OK, 100, 200 -> {
                setResult(resultCode)
                finish()
            }

            // Shows the camera, preview, close and capture views again, hides group and
            // overlayImage, and clears and hides flashIcon, so the user can take a new picture.
            300 -> with(bindingLazy) {
                captureButton.visibility = View.VISIBLE
                flashIcon.setImageBitmap(null)
                closeButton.visibility = View.VISIBLE
                previewImage.visibility = View.VISIBLE
                cameraView.visibility = View.VISIBLE
                flashIcon.visibility = View.INVISIBLE
                group.visibility = View.GONE
                overlayImage.visibility = View.GONE
                uploadPending = false
                captureButton.text = getString(R.string.button_capture_ocr)
                captureButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onBackPressed() {
        val message = getString(R.string.message_cancel_register)
        // dismissAllowingStateLoss lets the dialog close even after state has been saved. The
        // second callback does nothing, so cancelling leaves only the dialog's own behaviour.
        showErrorDialog(message, "", R.drawable.cancel_icon, { notice, _, _, _, _ ->
            notice?.dismissAllowingStateLoss()
            finish()
        }, { _ -> })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access inflates the layout, which must happen before setContentView.
        val viewBinding = bindingLazy
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.headerBinding.header as Toolbar?)
        title = this.getString(R.string.id_card_ocr_front_title)
        viewBinding.headerBinding.actionView.text = this.getString(R.string.id_card_ocr_front_title)
        viewBinding.headerBinding.run {
            iconView.visibility = View.VISIBLE
            iconView.contentDescription = this@IdCardUpgradeActivity.getString(R.string
                .accessibility_menu)
            iconView.setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_back_white_24dp,
                null))

            groupBinding.group.visibility = View.INVISIBLE
            iconView.setOnClickListener(IdCardUpgradeClickListener(this@IdCardUpgradeActivity, 0))
        }
        // Logged on every onCreate, so a recreated activity logs the view event again.
        mFirebaseAnalytics.logEvent("upgrade_OCRIDfront_view", null)
        injector().component()
        lifecycleObserver = MessageLifecycleObserver(this)
        lifecycle.addObserver(lifecycleObserver)

        viewBinding.cameraView.setLifecycleOwner(this)
        // The same binding instance goes to the camera listener and to every click listener, so
        // each acts on the views shown here.
        viewBinding.cameraView.addCameraListener(OcrCameraListener(this, viewBinding, 4))
        viewBinding.captureButton.setOnClickListener(IdFrontOcrClickListener(this, viewBinding, 0))
        viewBinding.closeButton.setOnClickListener(IdFrontOcrClickListener(this, viewBinding, 1))
        viewBinding.galleryButton.setOnClickListener(IdFrontOcrClickListener(this, viewBinding, 2))
        viewBinding.switchButton.setOnClickListener(IdCardUpgradeClickListener(this, 1))
    }
}
