/*
 * Runs the registration step where the camera captures the back of the card. onCreate reads the
 * "flashOn" extra to set the torch and the button label, ties the camera to this activity's
 * lifecycle and registers a picture listener. That listener passes each photo and a cache file
 * named STEP_2 to the ActivityStateObserver presenter. The confirm and back buttons both finish
 * with a result code (100 or 300) and return flashOn, so the caller can keep the torch setting.
 * Result codes 100, 200 or 300 from a child activity are passed up unchanged.
 */
package gov.alvavo.card.activity.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listeners.BaseActivity
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import app.binding.CameraBinding2
import gov.alvavo.card.R
import app.common.ui.ImmigrationCardAuthStep2DialogListener
import app.common.ui.RegisterActivityDialogListener
import app.bill.ActivityStateObserver
import java.io.File

class ImmigrationCardAuthStep2Activity : BaseActivity() {
    /**
     * This is assigned at the end of onCreate. The camera and button callbacks read it only when
     * fired, which happens after the user taps, so it is set by then.
     */
    lateinit var presenter: ActivityStateObserver
    private val binding: CameraBinding2 by lazy(LazyThreadSafetyMode.NONE) {
        CameraBinding2.inflate(layoutInflater)
    }

    /**
     * This is true when the torch is on. It is read from the launching intent and sent back in
     * every result this activity sets itself.
     */
    @JvmField var flashOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.includedLayout.header)
        title = getString(R.string.ac_img_card_scan_back)
        binding.includedLayout.titleText.text = getString(R.string.ac_img_card_scan_back)
        binding.includedLayout.backIcon.visibility = View.VISIBLE
        binding.includedLayout.backIcon.contentDescription = getString(R.string.ac_back_desc)
        binding.includedLayout.backIcon.setImageDrawable(
            resources.getDrawable(R.drawable.ic_arrow_back_24px, null)
        )
        binding.includedLayout.stepperIndicator.indicatorContainer.visibility = View.INVISIBLE
        binding.includedLayout.backIcon.setOnClickListener {
            onBackPressed()
        }

        analytics.logEvent("signup_ARCIDback_view", null)

        // If the extras lack the "flashOn" key, it defaults to true, which turns the torch on.
        flashOn = intent?.extras!!.getBoolean("flashOn" , true)

        if (flashOn){
            binding.backButton.text = getString(R.string.ac_img_card_auth_camera_flashlight_on)
            binding.cameraView.flash = Flash.TORCH
        }else{
            binding.backButton.text = getString(R.string.ac_img_card_auth_camera_flashlight_off)
            binding.cameraView.flash = Flash.OFF
        }

        // This button ends the step with result code 300 and carries the current flash state back
        // to the caller.
        binding.backButton.setOnClickListener {
            val iRe = Intent()
            iRe.putExtra("flashOn" , flashOn)
            setResult(300, iRe)
            finish()
        }

        // Binding the camera to this lifecycle lets the CameraView library open and close the
        // camera with the activity.
        binding.cameraView.setLifecycleOwner(this)
        binding.titleText.text = getString(R.string.str_rc_back_side)

        binding.cameraView.addCameraListener(object: CameraListener(){
            override fun onPictureTaken(result: PictureResult) {
                // The capture always targets the same cache path, so each new picture uses the
                // file name of the previous one.
                val filePath = "${applicationContext.cacheDir}${File.separator}STEP_2"
                presenter.executeRecognizeagreements(result, File(filePath))
            }
        })

        binding.captureButton.setOnClickListener {
            binding.cameraView.takePicture()
        }

        // Confirm ends the step with result code 100 and, like the back button, includes flashOn.
        binding.confirmButton.setOnClickListener{
            val iRe = Intent()
            iRe.putExtra("flashOn" , flashOn)
            setResult(100 , iRe)
            finish()
        }

        binding.switchButton.setOnClickListener(app.common.ui.Step2ClickListener(this, 1))

        presenter = getApplicationInstance().appComponent().let { appComp ->
            val cacheDirectory = cacheDir
            ActivityStateObserver(this, appComp.apiModule.tokenServiceClient(), cacheDirectory)
        }
        lifecycle.addObserver(presenter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a child screen finishes with 100, 200 or 300, this screen finishes with the same
        // code but no data. This lets a chain of screens close together.
        if (resultCode == 100 || resultCode == 200 || resultCode == 300) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onBackPressed() {
        showErrorDialog(
            getString(R.string.action_cancel_registration),
            "",
            R.drawable.ic_launcher_round,
            ImmigrationCardAuthStep2DialogListener(this@ImmigrationCardAuthStep2Activity, 0),
            RegisterActivityDialogListener(3)
        )
    }

    /**
     * Every finish path, including the result forwarding above, plays the same exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_out_from_left, R.anim.zoom_exit)
    }

    companion object{
        const val DEFAULT_MODE = 0
    }
    /**
     * These members give code outside the class access to the private binding and the presenter.
     */
    val cameraBinding get() = binding
    fun authPresenter() = presenter
}
