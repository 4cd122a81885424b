/*
 * Runs the second ID-card capture screen, which starts with the flash state read from the intent
 * extras. onCreate sets the capture button text and camera flash from flashOn and registers an
 * ActivityStateObserver presenter that also gets the cache directory. It then ties the camera view
 * to this activity's lifecycle and wires the back, gallery, capture and switch buttons to
 * listeners given the shared binding. Unlike the first capture screen, a child result of 300 also
 * closes this screen, as 100 and 200 do, and Back only opens a confirmation dialog.
 */
package gov.alvavo.card.activity.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listeners.BaseActivity
import com.otaliastudios.cameraview.controls.Flash
import app.binding.CameraBinding
import app.dialog.handlers.DismissListener
import gov.alvavo.card.R
import app.common.ui.IdCardAuthCaptureListener
import app.common.ui.IdCardAuthStep2ClickListener
import app.common.ui.IdCardAuthStep2DialogListener
import app.common.ui.IdCardStep2ClickListener
import app.common.ui.TaggedPair
import app.common.ui.TaggedPairListener
import app.bill.ActivityStateObserver
import app.event.CommonUtils
import app.dispatch7.ActivityBindingFactory

class IdCardAuthStep2Activity : BaseActivity() {

    @JvmField var flashOn = false

    companion object {
        const val INITIAL_CODE = 0
    }

    override fun finish() {
        super.finish()
        // Plays the same exit animation as the first capture screen after every finish.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_push_out_bottom)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three codes are forwarded with setResult and close this screen; any other result
        // keeps it open.
        if (resultCode == 100 || resultCode == 200
            || resultCode == 300
        ) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onBackPressed() {
        val message = getString(R.string.login_account_register_cancel_confirm)
        showErrorDialog(message, "", R.drawable.end_call, IdCardAuthStep2DialogListener(this, 0), DismissListener(28))
    }

    // Presenter
    lateinit var presenter: ActivityStateObserver

    // View Binding
    val viewBindingLazy = lazy { ActivityBindingFactory(this, 20).invoke() as CameraBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup View Binding to inflate this page.
        val viewBinding = viewBindingLazy.value
        // viewBinding here and viewBinding2 and viewBinding3 below are one instance, since the
        // lazy binding is built only once.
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
        viewBinding.includedBinding.iconView.setOnClickListener(IdCardStep2ClickListener(this, 0))

        // Log event.
        analytics.logEvent("signup_OCRIDback_view", null)

        // Receive argument.
        val argument = intent?.extras
        // Extras are required: with no extras argument!! throws, and with extras but no flashOn
        // key the default true turns the torch on.
        flashOn = argument!!.getBoolean("flashOn", true)

        val viewBinding2 = viewBindingLazy.value
        // Handle flash state
        if (flashOn) {
            // With flashOn true the camera uses Flash.TORCH and the button shows the light-on
            // text; the else branch sets Flash.OFF and the light-off text.
            viewBinding2.captureButton.setText(getString(R.string.ncChangeToLightOn))
            viewBinding2.cameraView.setFlash(Flash.TORCH)
        } else {
            viewBinding2.captureButton.setText(getString(R.string.ncChangeToLightOff))
            viewBinding2.cameraView.setFlash(Flash.OFF)
        }

        // Capture button.
        viewBinding2.captureButton.setOnClickListener(IdCardAuthStep2ClickListener(this, viewBinding2))

        // Set Presenter.
        val appComponent = applicationInstance.appComponent()
        val cacheDirectory = cacheDir
        val tokenServiceClient = appComponent.networkModule
            .tokenServiceClient()
        val activityStateObserver = ActivityStateObserver(this, tokenServiceClient, cacheDirectory, 10)
        presenter = activityStateObserver
        lifecycle.addObserver(activityStateObserver)

        // Setup Camera View with its listeners.
        val viewBinding3 = viewBindingLazy.value
        viewBinding3.cameraView.setLifecycleOwner(this)
        val titleText = getString(R.string.idcamera_explain_turnon)
        viewBinding3.titleText.setText(titleText)
        // Tag 1 here, where the first capture screen passes 0 to the same listener class.
        viewBinding3.cameraView.addCameraListener(TaggedPairListener(TaggedPair(this, viewBinding3, 1)))
        viewBinding3.backButton.setOnClickListener(IdCardAuthCaptureListener(viewBinding3, 1))
        viewBinding3.galleryButton.setOnClickListener(IdCardAuthStep2ClickListener(viewBinding3, this))

        // Handle the subtitle text.
        val color = CommonUtils.colorToHex(resources, R.color.color_white)
        CommonUtils.postColoredText(viewBinding3.subtitleText, color, false, 16)

        // Handle the switch button.
        viewBinding3.switchButton.setOnClickListener(IdCardStep2ClickListener(this, 1))
    }
}
