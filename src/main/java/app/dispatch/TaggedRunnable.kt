/*
 * Runs one of many unrelated small jobs, picked by tag, with the job's objects passed in as target
 * and payload and cast inside run to the types that tag expects. The jobs include completing a
 * TaskResult with a computed value or its exception, starting barcode scanners on view bindings
 * and packing a scan result into a result Intent. Others notify constraint listeners, size card
 * views, or wrap another Runnable with serial scheduling or thread settings. Tags 0 to 28 each
 * have a branch, and any other tag treats target as a Callable whose outcome goes to the
 * DelegateFuture held by the CallbackDispatcher payload. A mismatched target or payload fails with
 * a ClassCastException only when run executes.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.binding.ActivityPromotionUseCheckBinding
import app.binding.CardListBinding
import app.binding.MultiVariantCardBinding
import gov.alvavo.card.databinding.FragmentPaymentScanBinding as PaymentScanBinding
import gov.alvavo.card.databinding.FragmentScanCardCodeBinding as ScanCardQrBinding
import app.binding.BarcodeScannerBinding as ScanCouponQrBinding
import gov.alvavo.card.databinding.ActivityScanTaxBarcodeBinding as ScanTaxBarcodeBinding
import app.cache.disk.DiskCacheWrapper
import com.bumptech.glide.signature.ObjectKey
import app.callback.MultiCallback
import app.components.DeferredProvider
import app.components.LazyCollection
import app.core.WorkGenerationalId
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import app.dialog.MessageDialogBuilder
import app.dispatch8.CallbackDispatcher
import app.executors.DelegateFuture
import app.executors.PriorityRunner
import androidx.core.content.res.ResourcesCompat.FontCallback
import app.holder.ControllerHolder
import app.inject.ProviderHandler
import app.inject.ValueProvider
import app.listeners.BaseActivity
import app.metrics.MetricBuilder
import app.perfcache.PerfPreferences
import app.scanner.CaptureController
import app.scanner.ScanResult
import app.sdk.BaseSdk
import app.sdkclient.SdkClient
import app.dispatch.TaskResult
import app.tracking.CustomKeys
import app.tracking.CustomKey
import app.ui.dialog.UnlockLauncher
import app.ui.router.ActionRouter
import app.values.ValueLoader
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.datepicker.UtcToday
import com.google.android.material.datepicker.DateTextWatcher
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultMetadataType
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.sinet.sinetsip.SinetsipService
import gov.alvavo.card.activity.coupon.PromotionUseCheckActivity
import gov.alvavo.card.activity.coupon.PromotionUsedResultActivity
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity
import gov.alvavo.card.activity.coupon.ScanPromoCodeActivity
import gov.alvavo.card.fragment.bill.PaymentScanFragment
import gov.alvavo.card.fragment.bill.ScanTaxBarcodeFragment
import gov.alvavo.card.fragment.card.CardFragment
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import android.app.Activity

/**
 * The instance keeps nothing beyond its three constructor values, and all work happens inside run,
 * on whichever thread runs it.
 */
class TaggedRunnable(
    val target: Any?,
    val tag: Int,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (tag) {
            0 -> SinetsipService.handleObjectRef(
                target as SinetsipService,
                payload as Ref.ObjectRef<*>
            )
            1 -> {
                val callback = payload as TaskResult
                val messaging = target as FirebaseMessaging
                // Tasks.await blocks until the token task finishes. Any failure, including the
                // exception it throws when called on the main thread, is caught and handed to
                // setException instead of escaping run.
                try {
                    callback.setResult(com.google.android.gms.tasks.Tasks.await(messaging.token))
                } catch (throwable: Exception) {
                    callback.setException(throwable)
                }
            }
            2 -> {
                val callback = payload as TaskResult
                val operation = target as ValueLoader
                try {
                    // Whatever load throws is routed to setException, so the TaskResult is
                    // completed on both paths.
                    callback.setResult(operation.load())
                } catch (throwable: Exception) {
                    callback.setException(throwable)
                }
            }
            3 -> (target as FontCallback).onFontRetrieved(payload as Typeface)
            4 -> {
                val traceManager = target as PerfPreferences
                val context = payload as Context?
                if (traceManager.sharedPreferences == null && context != null) {
                    traceManager.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            5 -> {
                val baseSdk: BaseSdk = target as SdkClient
                val context = baseSdk.activity
                // The listener is built with its own tag 6 and the SDK object, and UnlockLauncher
                // receives the SDK's activity as its context.
                val listener = MultiCallback(6, baseSdk)
                (payload as UnlockLauncher).start(context, listener)
            }
            6 -> {
                val traceManager = target as AppStartTrace
                val generationInfo = (payload as MetricBuilder).build()
                val foregroundState = ApplicationProcessState.FOREGROUND_BACKGROUND
                traceManager.b.c(generationInfo, foregroundState)
            }
            7 -> {
                // Restricting the decoder to QR_CODE means other symbologies shown to this scanner
                // are not reported.
                val formats = ArrayList<BarcodeFormat>()
                formats.add(BarcodeFormat.QR_CODE)

                val barcodeView = (target as PaymentScanBinding).scannerView
                barcodeView.barcodeView.setDecoderFactory(DefaultDecoderFactory(formats))
                barcodeView.decodeContinuous((payload as PaymentScanFragment).backPressedHandler)
                barcodeView.setVisibility(View.VISIBLE)
                // resume is called only when the view is not already activated, so running this
                // again does not resume it a second time.
                if (!barcodeView.isActivated) {
                    barcodeView.resume()
                }
            }
            8 -> {
                val formats = ArrayList<BarcodeFormat>()
                // This scanner accepts only the three linear formats CODE_39, CODE_93 and
                // CODE_128.
                formats.add(BarcodeFormat.CODE_39)
                formats.add(BarcodeFormat.CODE_93)
                formats.add(BarcodeFormat.CODE_128)

                val barcodeView = (target as ScanTaxBarcodeBinding).scannerView
                barcodeView.barcodeView.setDecoderFactory(DefaultDecoderFactory(formats))
                val fragment = payload as ScanTaxBarcodeFragment
                barcodeView.decodeContinuous(fragment.backPressedHandler)
                barcodeView.setVisibility(View.VISIBLE)
                // The fragment's flag is set after continuous decoding is wired and the view is
                // shown.
                fragment.cameraPermissionRequested = true
                if (!barcodeView.isActivated) {
                    barcodeView.resume()
                }
            }
            9 -> {
                val cardImage = target as String?
                if (!TextUtils.isEmpty(cardImage)) {
                    val fragment = payload as CardFragment
                    Glide.with(fragment.requireBinding().cardImageView)
                        .load(cardImage)
                        .signature(ObjectKey(cardImage))
                        .placeholder(2131230947)
                        .into(fragment.requireBinding().cardImageView)
                }
            }
            10 -> {
                val formats = ArrayList<BarcodeFormat>()
                formats.add(BarcodeFormat.QR_CODE)

                val barcodeView = (target as ScanCardQrBinding).scannerView
                barcodeView.barcodeView.setDecoderFactory(DefaultDecoderFactory(formats))
                barcodeView.decodeContinuous((payload as ScanCardQRCodeFragment).barcodeCallback)
                barcodeView.setVisibility(View.VISIBLE)
                if (!barcodeView.isActivated) {
                    barcodeView.resume()
                }
            }
            11 -> {
                // Both casts are unchecked: the wrapper's timestamps must be an ActionRouter whose
                // target is a Processor.
                val enqueuedWorkStore = (target as DiskCacheWrapper).timestamps as ActionRouter
                (enqueuedWorkStore.target as androidx.work.impl.Processor).stopWork(payload as androidx.work.impl.StartStopToken)
            }
            12 -> {
                val tracker = target as CustomKeys
                val entry = payload as CustomKey
                tracker.record(entry.key, entry.value)
            }
            13 -> {
                val callback = (target as ControllerHolder).controller as CaptureController
                val returnImagePath = callback.returnImagePath
                val scanResult = payload as ScanResult
                val activity = callback.activity
                var storedBitmapPath: String? = null
                // returnImagePath gates the whole image export. When it is false, no file is
                // written and the Intent gets no SCAN_RESULT_IMAGE_PATH extra.
                if (returnImagePath) {
                    val frame = scanResult.frame
                    val sourceData = frame.image
                    val width = sourceData.width
                    val height = sourceData.height
                    val rect = Rect(0, 0, width, height)
                    val yuv = YuvImage(sourceData.data, frame.imageFormat, sourceData.width, sourceData.height, null)
                    val baos = ByteArrayOutputStream()
                    // The full frame is encoded to JPEG at quality 90 and then decoded at half
                    // size. For example, a 1280x720 frame becomes a 640x360 bitmap because
                    // inSampleSize is 2.
                    yuv.compressToJpeg(rect, 90, baos)
                    val jpegData = baos.toByteArray()
                    var bitmap = BitmapFactory.decodeByteArray(
                        jpegData,
                        0,
                        jpegData.size,
                        BitmapFactory.Options().apply { inSampleSize = 2 })
                    val orientation = frame.rotation
                    // A rotation of 0 keeps the decoded bitmap. Any other value, such as 90,
                    // rotates it into a new bitmap with width and height swapped.
                    if (orientation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(orientation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // createTempFile gives each scan a distinct file in the activity's cache
                        // directory.
                        val tmpFile = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val bitmapOut = FileOutputStream(tmpFile)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapOut)
                        bitmapOut.close()
                        storedBitmapPath = tmpFile.absolutePath
                    } catch (ioe: IOException) {
                        Log.w("h", "Unable to create temporary file and store bitmap! $ioe")
                    }
                }
                val resultIntent = Intent("com.google.zxing.client.android.SCAN")
                resultIntent.addFlags(0x00080000)
                // The text and the format name are always added. The extras that follow are added
                // only when the scan carries them.
                resultIntent.putExtra("SCAN_RESULT", scanResult.result.text)
                val rawResult = scanResult.result
                resultIntent.putExtra("SCAN_RESULT_FORMAT", rawResult.barcodeFormat.toString())
                val rawBytes = rawResult.rawBytes
                // Raw bytes are added only when present and non-empty, so an empty array produces
                // no SCAN_RESULT_BYTES extra.
                if (rawBytes != null && rawBytes.size > 0) {
                    resultIntent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }

                val metadata = rawResult.resultMetadata
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        resultIntent.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                            metadata[ResultMetadataType.UPC_EAN_EXTENSION]!!.toString()
                        )
                    }
                    (metadata[ResultMetadataType.ORIENTATION] as Number?)?.let {
                        resultIntent.putExtra("SCAN_RESULT_ORIENTATION", it.toInt())
                    }
                    (metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?)?.let {
                        resultIntent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", it)
                    }
                    val segments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<*>?
                    segments?.forEachIndexed { index, segment ->
                        resultIntent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment as ByteArray)
                    }
                }
                if (storedBitmapPath != null) {
                    resultIntent.putExtra("SCAN_RESULT_IMAGE_PATH", storedBitmapPath)
                }
                // The result is set before finishActivity, because an activity's result has to be
                // in place before it finishes for the caller to receive it.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                callback.finishActivity()
            }
            14 -> {
                val iterator = (target as List<*>).iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as androidx.work.impl.constraints.ConstraintListener<Any?>)
                        .onConstraintChanged((payload as androidx.work.impl.constraints.trackers.ConstraintTracker<*>).state)
                }
            }
            15 -> {
                val activity = target as androidx.activity.ComponentActivity
                val dispatcher = payload as androidx.activity.OnBackPressedDispatcher
                val observer = androidx.activity.BackInvokerObserver(dispatcher, activity)
                // The observer links the back-press dispatcher to the activity's lifecycle from
                // this point on.
                activity.lifecycle.addObserver(observer)
            }
            16 -> {
                val task = target as Runnable
                val lock = payload as androidx.room.SerialTransactionExecutor
                // scheduleNext runs in finally, so the executor's queue moves on even when the
                // task throws.
                try {
                    task.run()
                } finally {
                    lock.scheduleNext()
                }
            }
            17 -> {
                val processor = target as androidx.work.impl.ProcessorState
                val workSpecId = payload as WorkGenerationalId
                // The loop over processor.j runs while holding processor.k, and calls b on each
                // entry with the id and false.
                synchronized(processor.k) {
                    for (listener in processor.j) {
                        listener.b(workSpecId, false)
                    }
                }
            }
            18 -> {
                val context = target as DateTextWatcher
                val message = payload as String
                val resources = context.a.context.resources
                val errorHeaderText = resources.getString(2131952619)
                // Spaces in the message and in the formatted date become non-breaking spaces, so
                // neither is split across lines. The header, message and date text are joined by
                // newlines into one error.
                val formattedMessage = String.format(resources.getString(2131952621), message.replace(' ', '\u00a0'))
                val supportedRangeText = resources.getString(2131952620)
                val currentDate = UtcToday.d().getTimeInMillis()
                val currentDateString = String.format(supportedRangeText, context.c.format(Date(currentDate)).replace(' ', '\u00a0'))
                val combinedError = "$errorHeaderText\n$formattedMessage\n$currentDateString"
                context.a.setError(combinedError)
                context.a()
            }
            19 -> {
                val metadata = target as UserMetadata
                val keysData = payload as List<String>
                metadata.updateRolloutsState(keysData as List<com.google.firebase.crashlytics.internal.metadata.RolloutAssignment>)
            }
            20 -> {
                val alertDialog = payload as MessageDialogBuilder
                val dialog = alertDialog.createDialog()
                val baseActivity = target as BaseActivity
                // The dialog is stored on the activity before it is shown.
                baseActivity.alertDialog = dialog
                dialog.show()
            }
            21 -> {
                val provider = target as DeferredProvider
                val handle = payload as ValueProvider
                // A delegate that is no longer EMPTY_PROVIDER means a value was already provided,
                // so a second call throws before any state changes.
                if (provider.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var value: ProviderHandler? = null
                // The pending handler is swapped out and the delegate set under the provider's
                // lock. The handler is then called outside the lock with the new value.
                synchronized(provider) {
                    value = provider.pendingHandler
                    provider.pendingHandler = null
                    provider.delegate = handle
                }
                value!!.handle(handle)
            }
            22 -> {
                val proxy = target as LazyCollection
                val reference = payload as ValueProvider
                synchronized(proxy) {
                    // While values is null, providers are queued in pendingProviders. Once it
                    // exists, the provider is resolved at once with get and its value added.
                    if (proxy.values == null) {
                        proxy.pendingProviders.add(reference)
                    } else {
                        proxy.values.add(reference.get())
                    }
                }
            }
            23 -> {
                val binding = target as ActivityPromotionUseCheckBinding
                val topY = binding.anchorView.top
                val maxY = binding.anchorView.bottom
                val activity = payload as PromotionUseCheckActivity
                val padding = activity.resources.getDimension(2131165335)
                // top and bottom are ints, so the halving truncates toward zero before the float
                // padding is subtracted. With top 100 and bottom 301, (100 - 301) / 2 is -100,
                // giving 401 minus padding.
                val density = maxY - padding - (topY - maxY) / 2
                app.widget.CardHeight.set(binding.cardView, density)
            }
            24 -> {
                val binding = target as MultiVariantCardBinding
                val topY = binding.anchorView.top
                val maxY = binding.anchorView.bottom
                val activity = payload as PromotionUsedResultActivity
                val padding = activity.resources.getDimension(2131165335)
                val density = maxY - padding - (topY - maxY) / 2
                // Same calculation as tag 23, applied to the result activity's card view.
                app.widget.CardHeight.set(binding.cardView as MaterialCardView, density)
            }
            25 -> {
                val binding = target as ScanCouponQrBinding
                // No decoder factory is set here, unlike tags 7, 8 and 10, so the view keeps
                // whatever decoder it already has.
                binding.scannerView.decodeContinuous((payload as ScanCouponQRCodeActivity).resultHandler)
                val barcodeView = binding.scannerView
                barcodeView.setVisibility(View.VISIBLE)
                if (!barcodeView.isActivated) {
                    barcodeView.resume()
                }
            }
            26 -> {
                val binding = target as CardListBinding
                val barcodeView = binding.scannerView as DecoratedBarcodeView
                // The binding's scannerView is cast to DecoratedBarcodeView before use, then shown
                // and resumed if not activated, as in the other scanner branches.
                barcodeView.decodeContinuous((payload as ScanPromoCodeActivity).barcodeCallback)
                val decorViewInner = binding.scannerView as DecoratedBarcodeView
                decorViewInner.setVisibility(View.VISIBLE)
                if (!decorViewInner.isActivated) {
                    decorViewInner.resume()
                }
            }
            27 -> {
                // This branch does the same as tag 16 with the roles of target and payload
                // swapped.
                val task = payload as Runnable
                val lock = target as androidx.room.SerialTransactionExecutor
                try {
                    task.run()
                } finally {
                    lock.scheduleNext()
                }
            }
            28 -> {
                val job = target as PriorityRunner
                // Priority and StrictMode policy are applied to the current thread before the task
                // runs. They stay in effect for later work on that thread, and a null policy
                // leaves the existing one in place.
                Process.setThreadPriority(job.priority)
                val threadPolicy = job.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                val task = payload as Runnable
                task.run()
            }
            else -> {
                // Every tag outside 0 to 28 ends here. A value from call goes to j and any
                // Exception from call goes to k, so the future gets exactly one of the two.
                val executor = target as Callable<*>
                val resolver = (payload as CallbackDispatcher).target as DelegateFuture<Any?>
                try {
                    resolver.j(executor.call())
                } catch (exception: Exception) {
                    resolver.k(exception)
                }
            }
        }
    }

}
