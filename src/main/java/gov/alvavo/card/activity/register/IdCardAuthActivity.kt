/*
 * Runs the first ID-card capture screen. A lazily built CameraBinding is created on first access
 * and shared by onCreate, onActivityResult and the listeners it is handed to. onCreate sets up the
 * app bar, logs a view event, registers a LifecycleObserverImpl presenter, ties the camera view to
 * this activity's lifecycle and wires the capture, back, gallery and switch buttons. A child
 * result of 300 resets the camera UI for another attempt and clears isProcessing, while 100 or 200
 * are passed on and close the screen. Every finish plays the same exit animation.
 */
package gov.alvavo.card.activity.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listeners.BaseActivity
import app.binding.CameraBinding
import app.dialog.handlers.DismissListener
import gov.alvavo.card.R
import app.common.ui.IdCardAuthCaptureListener
import app.common.ui.IdCardAuthClickListener
import app.common.ui.IdCardAuthFrontClickListener
import app.common.ui.IdCardAuthFrontDialogListener
import app.common.ui.TaggedPair
import app.common.ui.TaggedPairListener
import app.signup.LifecycleObserverImpl
import app.event.CommonUtils
import app.dispatch7.ActivityBindingFactory

class IdCardAuthActivity : BaseActivity() {

    // Presenter
    lateinit var presenter: LifecycleObserverImpl
    @JvmField var isProcessing = false

    // View Binding
    val viewBindingLazy = lazy { ActivityBindingFactory(this, 18).invoke() as CameraBinding }

    companion object {
        const val INITIAL_CODE = 0
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the result branch and any other finish use the same fade-in
        // and push-out-bottom pair.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_push_out_bottom)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 100 || resultCode == 200) {
            setResult(resultCode)
            finish()
        } else if (resultCode == 300) {
            // Code 300 keeps this screen open: the camera, overlay, back and capture buttons come
            // back, the flash icon's bitmap is cleared and hidden, and the controls group and grid
            // image are removed.
            val viewBinding = viewBindingLazy.value
            viewBinding.captureButton.setVisibility(View.VISIBLE)
            viewBinding.flashIcon.setImageBitmap(null)
            viewBinding.backButton.setVisibility(View.VISIBLE)
            viewBinding.overlayImage.setVisibility(View.VISIBLE)
            viewBinding.cameraView.setVisibility(View.VISIBLE)
            viewBinding.flashIcon.setVisibility(View.INVISIBLE)
            viewBinding.controlsGroup.setVisibility(View.GONE)
            viewBinding.gridImage.setVisibility(View.GONE)
            isProcessing = false
            viewBinding.captureButton.text = getString(R.string.idcamera_button_takephoto)
            viewBinding.captureButton.setVisibility(View.VISIBLE)
        }
    }

    override fun onBackPressed() {
        val message = getString(R.string.login_account_register_cancel_confirm)
        showErrorDialog(message, "", R.drawable.end_call, IdCardAuthFrontDialogListener(this, 0), DismissListener(26))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup View Binding to inflate this page.
        val viewBinding = viewBindingLazy.value
        setContentView(viewBinding.root)

        // Setup App Bar
        setSupportActionBar(viewBinding.includedBinding.header)
        setTitle(getString(R.string.login_register_method_card))
        viewBinding.includedBinding.actionView.text = getString(R.string.login_register_method_card)
        viewBinding.includedBinding.iconView.apply {
            visibility = View.VISIBLE
            contentDescription = getString(R.string.common_button_back)
            setImageDrawable(resources.getDrawable(R.drawable.icon_button_back, null))
        }
        viewBinding.includedBinding.groupBinding.group.visibility = View.INVISIBLE
        viewBinding.includedBinding.iconView.setOnClickListener(IdCardAuthClickListener(this, 0))

        // Log event.
        analytics.logEvent("signup_OCRIDfront_view", null)

        // Set Presenter.
        val appComponent = applicationInstance.appComponent()
        val tokenServiceClient = appComponent.networkModule
            .tokenServiceClient()
        val lifecycleObserverImpl = LifecycleObserverImpl(this, tokenServiceClient)
        presenter = lifecycleObserverImpl
        lifecycle.addObserver(lifecycleObserverImpl)

        // Setup Camera View with its listeners.
        val viewBinding2 = viewBindingLazy.value
        // CameraView then opens and closes the camera with this activity's lifecycle, so it needs
        // no separate start and stop calls.
        viewBinding2.cameraView.setLifecycleOwner(this)
        // The last TaggedPair argument is 0 here and 1 on the step-2 screen, which uses the same
        // listener class.
        viewBinding2.cameraView.addCameraListener(TaggedPairListener(TaggedPair(this, viewBinding2, 0)))
        viewBinding2.captureButton.setOnClickListener(IdCardAuthFrontClickListener(this, viewBinding2))
        viewBinding2.backButton.setOnClickListener(IdCardAuthCaptureListener(viewBinding2, 0))
        // The gallery button uses the same listener class as the capture button, with the binding
        // and the activity passed in reversed order.
        viewBinding2.galleryButton.setOnClickListener(IdCardAuthFrontClickListener(viewBinding2, this))

        // Handle the subtitle text.
        val color = CommonUtils.colorToHex(resources, R.color.color_white)
        CommonUtils.postColoredText(viewBinding2.subtitleText, color, false, 16)

        // Handle the switch button.
        viewBinding2.switchButton.setOnClickListener(IdCardAuthClickListener(this, 1))
    }
}
