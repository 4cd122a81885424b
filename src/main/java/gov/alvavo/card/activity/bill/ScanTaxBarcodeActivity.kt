/*
 * Runs a three-step barcode scan whose steps accept codes of 9, 19 and 15 characters in that
 * order. Decoded results pass through a PublishSubject throttled to one per second and go to
 * ScanResultConsumer; onTaxBarcodeScanned checks each code's length, records it, advances the step
 * and redraws the step indicators through updateStepUi. After the third code it joins the three
 * codes, opens PayTaipeiActivity with a bundle built from them and finishes. scanEnabled gates
 * results, and scannerActive decides whether the camera resumes with the activity.
 */
package gov.alvavo.card.activity.bill

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import gov.alvavo.pass.R
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.google.zxing.client.android.BeepManager
import c6.PostScanTask
import rx.DisposableBag
import listener.BackClickListener
import app.listeners.BaseActivity
import mg.ScanTaxBarcodeBinding
import mg.StepViewBinding
import u5.ScanResultConsumer
import com.google.zxing.ResultPoint
import ye.MyMsgClickListener

class ScanTaxBarcodeActivity : BaseActivity() {
  private val disposables = DisposableBag()
  private val viewBinding: ScanTaxBarcodeBinding by binding(ScanTaxBarcodeBinding::inflate)
  private val stepViewBinding: StepViewBinding by lazy {
    StepViewBinding.bind(viewBinding.root)
  }
  private val resultSubject = PublishSubject.create<BarcodeResult>()
  private var currentStep = 1
  /**
   * Cleared after the third code, so late callbacks are dropped.
   */
  private var scanEnabled = false
  /**
   * Required code length for the current step; updateStepUi keeps it in line with currentStep.
   */
  private var scanLength = 9
  /**
   * Set by startScan; onResume checks it so the camera is not resumed before scanning has started.
   */
  private var scannerActive = false
  private var lastCode = ""
  private var lastResultText = ""
  private lateinit var tipsDialog: BeepManager
  private val typeCode = "14"
  private val subtypeCode = "3"

  private val scanCallback = object : BarcodeCallback {

    override fun barcodeResult(result: BarcodeResult) {
      // Results with null text, or those arriving while scanning is disabled, never reach the
      // subject.
      if (result.result.text != null && scanEnabled) {
        resultSubject.onNext(result)
      }
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
      // do nothing
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(viewBinding.root)
    setSupportActionBar(viewBinding.appBar.toolbar)
    title = ""
    viewBinding.appBar.run {
      setupAppBar(true, this)
      title.setText(R.string.tax)
      backButton.root.visibility = View.VISIBLE
      backButton.root.setOnClickListener(BackClickListener(this@ScanTaxBarcodeActivity))
    }
    tipsDialog = BeepManager(this)
    // throttleFirst passes the first result and drops the rest for the next second, since
    // continuous decoding can report the same code many times.
    disposables.add(
      resultSubject.throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(ScanResultConsumer(this))
    )

    updateStepUi()

    viewBinding.scanBtn.setOnClickListener(MyMsgClickListener(viewBinding, this))


    viewBinding.templateView.post(PostScanTask(viewBinding, this))

  }

  override fun onPause() {
    super.onPause()
    // Always pauses the camera view, even if scanning was never started.
    findViewById<DecoratedBarcodeView>(R.id.barcodeScanner).barcodeView.pause()
  }

  override fun onResume() {
    super.onResume()
    if (scannerActive)
      findViewById<DecoratedBarcodeView>(R.id.barcodeScanner).barcodeView.resume()
  }

  /**
   * Step 2 tints the step-2 image and step-1 line; step 3 tints both images and the step-2 line
   * and moves the border. Any other step value changes nothing.
   */
  fun updateStepUi() {
    when (currentStep) {
      1 -> {
        scanLength = 9
        viewBinding.scanTipsText.setText(getString(R.string.please_scan_the_first_row_barcode))
        viewBinding.step1Border.setVisibility(View.VISIBLE)
      }
      2 -> {
        scanLength = 19
        viewBinding.scanTipsText.setText(getString(R.string.please_scan_the_second_row_barcode))
        stepViewBinding.step2Image.setImageTintList(
          ColorStateList.valueOf(
          resources.getColor(R.color.colorPrimary)
          ))
        viewBinding.step1Border.setVisibility(View.GONE)
        viewBinding.step2Border.setVisibility(View.VISIBLE)
        stepViewBinding.step1Line.setBackground(
          resources.getDrawable(R.color.colorPrimary)
        )
      }
      3 -> {
        scanLength = 15
        viewBinding.scanTipsText.setText(getString(R.string.please_scan_the_third_row_barcode))
        stepViewBinding.step2Line.setBackground(
          resources.getDrawable(R.color.colorPrimary)
        )
        stepViewBinding.step3Image.setImageTintList(
          ColorStateList.valueOf(
          resources.getColor(R.color.colorPrimary)
        ))
        stepViewBinding.step2Image.setImageTintList(
          ColorStateList.valueOf(
            resources.getColor(R.color.colorPrimary)
          ))
        viewBinding.step3Border.setVisibility(View.VISIBLE)
        viewBinding.step2Border.setVisibility(View.GONE)

      }
      else -> {

      }
    }
  }

  companion object {
  }
  fun startScan(scanner: DecoratedBarcodeView) {
    scannerActive = true
    scanEnabled = true
    scanner.decodeContinuous(scanCallback)
  }
  /**
   * Does nothing unless swipeBack is true; otherwise attaches a left-edge swipe with a black scrim
   * and sensitivity 0.8.
   */
  fun setupAppBar(swipeBack: Boolean, appBar: mg.ScanAppBarBinding) {
    if (!swipeBack) return
    val config = swipe.SlideOptions()
    config.scrimColor = android.graphics.Color.BLACK
    config.sensitivity = 0.8f
    config.position = com.r0adkll.slidr.model.SlidrPosition.LEFT
    app.event.MiscUtils.attach(this, config).unlock()
  }
  fun onTaxBarcodeScanned(result: BarcodeResult) {
    val code = result.result.text
    // A code of the wrong length is ignored, for example a 19-character code while step 1 expects
    // 9.
    if (code.length != scanLength) return
    lastCode = code
    // Step 1 replaces earlier text; later steps append with a comma, e.g. "A" then "A,B" then
    // "A,B,C".
    lastResultText = if (currentStep == 1) code else "$lastResultText,$code"
    if (currentStep < 3) {
      currentStep++
      updateStepUi()
      return
    }
    // The split on commas gives the three codes in scan order for the bundle.
    scanEnabled = false
    val bundle = app.binding.PayTaipeiBundles.shared.forIds(typeCode, lastResultText.split(","), subtypeCode)
    startActivity(android.content.Intent(this, PayTaipeiActivity::class.java).putExtras(bundle))
    finish()
  }
}
