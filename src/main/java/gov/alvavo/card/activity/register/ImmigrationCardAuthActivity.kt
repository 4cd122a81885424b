/*
 * Runs a registration step built around a camera view. onCreate sets up the toolbar, creates the
 * presenter as a lifecycle observer, binds cameraView to this activity's lifecycle and attaches
 * listeners for camera events and for the back, close, confirm and switch buttons. isCaptured
 * records whether a captured image is showing. Result code 300 from a child screen clears the
 * preview, brings back the live camera controls and resets isCaptured to false. Result codes 100
 * or 200 are passed up and close the screen, and back opens a confirm dialog instead of leaving.
 */
package gov.alvavo.card.activity.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseActivity
import app.signup.LifecycleObserverImpl
import app.dispatch7.ActivityBindingFactory
import app.binding.CameraBinding2
import app.binding.MultiViewBinding
import app.common.ui.ImmigrationCardAuthCaptureListener
import app.common.ui.ImmigrationCardAuthClickListener
import app.common.ui.ImmigrationCardAuthCameraClickListener
import app.common.ui.ImmigrationCardAuthDialogListener
import app.common.ui.RegisterActivityDialogListener
import app.common.ui.TaggedPair
import app.common.ui.TaggedPairListener

class ImmigrationCardAuthActivity : BaseActivity() {

  /**
   * Each read of value returns the same binding object, which is cast to CameraBinding2 wherever
   * it is used.
   */
  val viewBindingLazy = lazy(ActivityBindingFactory(this, 23))

  /**
   * A plain field so that other classes can reach it; in this class, only the 300 branch writes
   * it, setting it to false.
   */
  @JvmField var isCaptured: Boolean = false
  lateinit var presenter: LifecycleObserverImpl

  override fun finish() {
    super.finish()
    overridePendingTransition(2130772030, 2130772033)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == 100 ||
      resultCode == 200) {
      setResult(resultCode)
      finish()
    }
    // 300 returns the screen to live capture: the preview bitmap is cleared and hidden, the camera
    // and its controls are shown, and the review group and grid are removed from layout.
    if (resultCode == 300) {
      val binding = viewBindingLazy.value as CameraBinding2
      binding.previewImage.setImageBitmap(null)
      binding.closeButton.visibility = View.VISIBLE
      binding.flashIcon.visibility = View.VISIBLE
      binding.cameraView.visibility = View.VISIBLE
      binding.previewImage.visibility = View.INVISIBLE
      binding.controlGroup.visibility = View.GONE
      binding.gridIcon.visibility = View.GONE
      binding.backButton.visibility = View.VISIBLE
      isCaptured = false
      binding.backButton.text = getString(2131953013)
      binding.backButton.visibility = View.VISIBLE
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = viewBindingLazy.value as CameraBinding2
    // The content view is set before setupToolbar, because the toolbar comes from this binding.
    setContentView(binding.rootView)
    setupToolbar(binding.includedLayout.header as Toolbar)
    title = getString(2131951753)


    val actionView = binding.includedLayout.actionView as TextView
    actionView.text = getString(2131951753)
    val iconView = binding.includedLayout.iconView as ImageView
    iconView.visibility = View.VISIBLE
    iconView.contentDescription = getString(2131951915)
    iconView.setImageDrawable(resources.getDrawable(2131231072, null))

    val multiView = (binding.includedLayout.multiView as MultiViewBinding).frame as FrameLayout
    multiView.visibility = View.INVISIBLE
    iconView.setOnClickListener(ImmigrationCardAuthClickListener(this, 0))

    getAnalytics().logEvent("signup_ARCIDfront_view", null)

    presenter = LifecycleObserverImpl(this, getApplicationInstance().getComponent().networkModule.getTokenRestApi())
    lifecycleRegistry.addObserver(presenter)

    // Ties cameraView to this activity's lifecycle, so it opens and closes along with the
    // activity.
    binding.cameraView.setLifecycleOwner(this)

    // The camera listener receives the activity, the binding and 2 together in one TaggedPair.
    binding.cameraView.addCameraListener(TaggedPairListener(TaggedPair(this, binding, 2)))

    binding.backButton.setOnClickListener(ImmigrationCardAuthCameraClickListener(this, binding))
    binding.closeButton.setOnClickListener(ImmigrationCardAuthCaptureListener(binding, 0))
    // The same listener class as for backButton, built with its two arguments in the opposite
    // order.
    binding.confirmButton.setOnClickListener(ImmigrationCardAuthCameraClickListener(binding, this))
    binding.switchButton.setOnClickListener(ImmigrationCardAuthClickListener(this, 1))
  }

  override fun onBackPressed() {
    // Back never closes the screen directly; it shows a dialog whose two listeners handle the
    // outcome.
    showErrorDialog(getString(2131952989),
      "",
      2131231115,
      ImmigrationCardAuthDialogListener(this, 0), RegisterActivityDialogListener(1)
    )
  }
    companion object { const val defaultRequestCode = 0 }
}
