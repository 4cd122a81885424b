/*
 * Adapts a single object to many callback and I/O interfaces. The constructor stores an integer
 * kind and a target object, and every method casts target to the one type it needs. apply, get and
 * accept branch on kind. All other methods assume target already has their type, so pairing a
 * method with the wrong target throws ClassCastException. The ByteBuffer-backed readers (skip,
 * read, readUInt8, readUInt16) share the buffer's position, so each call starts where the previous
 * one stopped. getInstance lazily builds one shared kind-0 instance.
 */
package app.dispatch12


import app.event.ButtonBinding
import writers.BarcodeWriter
import okhttp3.ResponseBody

import app.service.adapters.AvailableServicesAdapter

import app.binding.SpaceRowBinding

import io.reactivex.rxjava3.functions.Action
import functional.ResultConsumer
import functional.Mapper

import app.bill.ConsumerDelegate

import app.common.ui.ActionConsumer
import app.webview.ActionHandler
import app.dialog.handlers.LambdaHandler
import anim.VisibilityAnimationListener
import com.journeyapps.barcodescanner.BarcodeEncoder
import base.AppBaseFragment
import app.formdata.AndroidIdData
import combine.ListCombiner
import config.AppConfig
import org.greenrobot.greendao.database.DatabaseStatement
import errors.ErrorHandlers
import imagebitmap.HeaderReader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.Encoder
import inject.InstanceFactory
import app.util.callback.ActionLambda
import app.widget.ContentLayoutParams
import logging.Logger
import app.maps.MapsLoader
import com.google.zxing.common.BitMatrix
import modules.ModuleHolder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import profile.DiagnosticsCallback
import app.inject.ValueProvider
import rxcore.RxNotification
import app.ui.router.ActionRouter
import app.dispatch.TaggedRunnable
import com.journeyapps.barcodescanner.BarcodeResult
import scanner.ScanCallback
import scanner.ScanCaptureManager
import schedulers.SchedulerProvider
import app.strings.ConfigStrings
import app.di.AccountHolder

import android.app.Dialog
import android.content.Intent
import android.database.sqlite.SQLiteStatement
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.profileinstaller.ProfileInstallReceiver

import imagebitmap.EndOfFileException
import com.fasterxml.jackson.databind.ObjectReader
import com.google.zxing.BarcodeFormat

import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.ApplyEasyPayAgreementActivity
import gov.alvavo.card.activity.card.TaipeiPassActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItemData
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.api.entity.store.StoreDataItem
import gov.alvavo.card.api.entity.store.StoreDetailsItem
import gov.alvavo.card.api.entity.ticket.OrdersItem
import gov.alvavo.card.fragment.HomepageFragment
import gov.alvavo.card.fragment.MessageFragment
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment
import gov.alvavo.card.fragment.bill.PaymentScanFragment
import gov.alvavo.card.fragment.card.CardFragment
import gov.alvavo.card.fragment.card.CardInfoFragment
import gov.alvavo.card.fragment.coupon.CouponsFragment
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment
import gov.alvavo.card.fragment.coupon.PassFragment

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.EnumMap

import kotlin.Pair
import kotlin.Triple

import app.event.SystemUtils
import app.event.UsedPassCountEvent

import app.dialog.ClickListener
import android.view.ViewGroup

// A single object playing many callback roles; kind selects the behaviour of the shared methods.
class TaggedDispatcher(val kind: Int, var target: Any?) : BarcodeEncoder(),
    ValueProvider, ResultConsumer, Encoder<Any?>, HeaderReader, InstanceFactory,
    DiagnosticsCallback, Mapper, io.reactivex.rxjava3.functions.Function<Any?, Any?>, Action, DatabaseStatement, ScanCallback {

    /**
     * Holds the lazily created shared instance; the field is volatile so a fully assigned
     * reference is visible to other threads.
     */
    companion object {
        @JvmField
        @Volatile
        var instance: TaggedDispatcher? = null

        @JvmStatic
        fun getInstance(): TaggedDispatcher {
            // Double-checked locking: the unsynchronized check skips locking once the instance
            // exists, and the second check inside the lock stops two racing threads from each
            // creating one.
            if (instance == null) {
                synchronized(TaggedDispatcher::class.java) {
                    if (instance == null) {
                        instance = TaggedDispatcher(0)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Picks the default target from the kind: 1 gets BarcodeWriter(0), 10 gets null, and every
     * other value, including the 0 used by getInstance, gets a new ButtonBinding.
     */
    constructor(action: Int) : this(action, if (action != 1) {
        if (action != 10) {
            ButtonBinding()
        } else {
            null
        }
    } else {
        BarcodeWriter(0)
    })

    /**
     * Uses kind 7 and switches the caller's own buffer to big-endian, which changes its order for
     * any other holder of the same buffer.
     */
    constructor(buffer: ByteBuffer) : this(7, buffer) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Advances by at most the bytes left and reports the real count, e.g. 10 remaining and j = 25
     * moves 10 and returns 10. The call goes through Buffer so it binds to the Buffer.position
     * signature.
     */
    override fun skip(j: Long): Long {
        val byteBuffer = target as ByteBuffer
        val min: Int = minOf(byteBuffer.remaining().toLong(), j).toInt()
        (byteBuffer as Buffer).position(byteBuffer.position() + min)
        return min.toLong()
    }

    /**
     * Kind 20 merges three lists; every other kind pairs the target store item with the incoming
     * detail.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            20 -> {
                val values = o as Array<*>
                // Needs exactly three sources; any other length fails before any cast is made.
                if (values.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got " + values.size)
                }
                val src1 = values[0]
                val src2 = values[1]
                val src3 = values[2]
                target as ListCombiner
                // Concatenates the three source lists in order
                val combined = ArrayList<Any?>()
                // Keeps source order and duplicates, e.g. [a], [b, c], [] gives [a, b, c].
                combined.addAll(src1 as List<*>)
                combined.addAll(src2 as List<*>)
                combined.addAll(src3 as List<*>)
                return combined
            }
            else -> {
                // The target may be null here, so the pair's first element can be null.
                val storeDetail = o as StoreDetailsItem
                return Pair(target as StoreDataItem?, storeDetail)
            }
        }
    }

    /**
     * Copies the input stream into the file in pooled chunks and returns true on success or false
     * on IOException.
     */
    override fun encode(any: Any?, file: File, options: Options): Boolean {
        val inputStream = any as InputStream
        val arrayClass = ByteArray::class.java
        val arrayPool = target as ArrayPool
        var outputStream: FileOutputStream? = null
        // Borrows a 64 KiB array from the pool; finally returns it on every path so the pool does
        // not lose it.
        val bArray = arrayPool.get(65536, arrayClass) as ByteArray
        return try {
            var bytesRead: Int
            outputStream = FileOutputStream(file)
            // Writes only bytesRead bytes, because the last chunk is usually partial; a
            // 100000-byte stream is written as 65536 then 34464.
            while (inputStream.read(bArray).also { bytesRead = it } != -1) outputStream.write(bArray, 0, bytesRead)
            // Closing inside try makes a failed flush surface as IOException and a false result;
            // the close in finally only covers the failure path and ignores its own error.
            outputStream.close()
            true
        } catch (e: IOException) {
            // Logs only when debug logging is enabled for this tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            false
        } finally {
            try {
                outputStream?.close()
            } catch (_: IOException) {
            }
            // Returned to the pool only after the stream is closed, so no later writer reuses an
            // array still in use.
            arrayPool.put(bArray)
        }
    }

    // UPC-A is written as EAN-13 with a leading zero
    fun encodeBarcode(str: String?, barcodeFormat: BarcodeFormat?, width: Int, height: Int, enumMap: EnumMap<*, *>?): BitMatrix? {
        // Any format other than UPC-A throws IllegalArgumentException. A UPC-A value such as
        // "12345678901" is passed on as "012345678901" in EAN-13.
        if (barcodeFormat != BarcodeFormat.UPC_A) throw IllegalArgumentException("Can only encode UPC-A, but got $barcodeFormat")
        val writer = target as BarcodeWriter
        return writer.encodeBarcode("0" + str, BarcodeFormat.EAN_13, width, height, enumMap)
    }

    /**
     * Maps the profile-install result code to its name for the log, then forwards the raw code to
     * the receiver.
     */
    override fun onResultReceived(i: Int, serializable: Serializable?) {
        var result = when (i) {
            1 -> {
                "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                "RESULT_NOT_WRITABLE"
            }
            5 -> {
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                "RESULT_IO_EXCEPTION"
            }
            8 -> {
                "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            else -> {
                ""
            }
        }
        // Codes 6, 7 and 8 log at error level with the payload as the throwable, so for those
        // codes the payload must be null or a Throwable. Unknown codes such as 9 log an empty
        // message at debug level but still set the code.
        if (i != 6 && i != 7 && i != 8) Log.d("ProfileInstaller", result) else Log.e("ProfileInstaller", result, serializable as Throwable?)
        (target as ProfileInstallReceiver).setResultCode(i)
    }

    /**
     * Parses the body's character stream with the target reader; finally closes the body even when
     * parsing throws.
     */
    fun convert(responseBody: ResponseBody): Any? {
        return try {
            (target as ObjectReader).readValue<Any?>(responseBody.charStream())
        } finally {
            responseBody.close()
        }
    }

    /**
     * Reads one byte as an unsigned value and throws EndOfFileException instead of letting the
     * buffer underflow.
     */
    @Throws(EndOfFileException::class)
    override fun readUInt8(): Short {
        val byteBuffer = target as ByteBuffer
        if (byteBuffer.remaining() < 1) throw EndOfFileException()
        // Masking with 0xFF maps signed bytes to 0..255, e.g. byte -1 becomes 255.
        return (byteBuffer.get().toInt() and 0xFF).toShort()
    }

    /**
     * Kind 12 returns the module's config after requireProvided checks it. Every other kind builds
     * AndroidIdData from the account name, and a null name throws NullPointerException.
     */
    override fun get(): Any? {
        return when (kind) {
            12 -> {
                val appConfig = (target as ModuleHolder).config as AppConfig?
                MapsLoader.requireProvided(appConfig)
                appConfig
            }
            else -> AndroidIdData((target as AccountHolder).name!!)
        }
    }

    /**
     * Only logs; no state changes.
     */
    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The statement-binding methods pass straight to the wrapped SQLiteStatement, whose parameter
     * indices start at 1.
     */
    override fun bindLong(i: Int, j: Long) {
        (target as SQLiteStatement).bindLong(i, j)
    }

    override fun bindString(i: Int, str: String?) {
        (target as SQLiteStatement).bindString(i, str)
    }

    override fun clearBindings() {
        (target as SQLiteStatement).clearBindings()
    }

    @Throws(EndOfFileException::class)
    override fun readUInt16(): Int {
        // Big-endian: the first byte read is the high byte, so 0x12 then 0x34 gives 0x1234 (4660).
        // With only one byte left, that byte is consumed before EndOfFileException is thrown.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    /**
     * Candidate points reported during scanning are ignored.
     */
    override fun possibleResultPoints(list: MutableList<com.google.zxing.ResultPoint>) {
    }

    /**
     * Copies up to i bytes into the start of the array, e.g. 3 remaining and i = 8 copies 3 and
     * returns 3.
     */
    override fun read(i: Int, bArray: ByteArray): Int {
        val byteBuffer = target as ByteBuffer
        val min: Int = minOf(i, byteBuffer.remaining())
        // Returns -1 both when the buffer is empty and when i is 0, so callers see either case as
        // end of stream.
        if (min == 0) {
            return -1
        }
        byteBuffer.get(bArray, 0, min)
        return min
    }

    /**
     * Sends the shared RxNotification.INSTANCE to the target consumer; no argument is passed
     * through.
     */
    override fun run() {
        val event = RxNotification.INSTANCE
        (target as ResultConsumer).accept(event)
    }

    /**
     * Pauses the scanner view and beeps at once. The result is then posted to the manager's
     * handler as a kind-13 TaggedRunnable, so the follow-up runs later on that handler's thread.
     */
    override fun barcodeResult(result: BarcodeResult) {
        (target as ScanCaptureManager).let { manager: ScanCaptureManager ->
            manager.barcodeView.pause()
            manager.beepManager.playBeepSoundAndVibrate()
            manager.handler.post(TaggedRunnable(this, 13, result))
        }
    }

    /**
     * Branches on kind; each branch expects its own target type and argument type.
     */
    override fun accept(o: Any?) {
        val i: Int = kind
        if (i == 3) {
            val tPServiceInfo = o as TPServiceInfo
            val availableServicesAdapter = target as AvailableServicesAdapter
            // Clears the service's selection and redraws its row only when the service is still in
            // the adapter's list; otherwise neither the map nor the view changes.
            val index = availableServicesAdapter.services.indexOf(tPServiceInfo)
            if (index != -1) {
                availableServicesAdapter.selectedIds[tPServiceInfo.id] = false
                availableServicesAdapter.notifyItemChanged(index)
            }
        } else {
            when (i) {
                15 -> {
                    // Logs the QRcode shortcut event before opening the pass screen.
                    val bundle = Bundle()
                    bundle.putString("shortcut_name", "QRcode")
                    ((target as HomepageFragment).analytics).logEvent("frontpage_frontpage_ShortcutTotal", bundle)
                    (target as HomepageFragment).openTaipeiPass()
                }
                16 -> {
                    // Inflates the option dialog for the tapped message
                    val myMsgData = o as MyMsgData
                    // Kind 16 builds the per-message option dialog. Each required view is looked
                    // up in turn, and i3 always holds the id of the latest lookup, so a failure
                    // reports exactly the view that was missing.
                    val messageFragment = target as MessageFragment
                    val context = messageFragment.requireContext()
                    val actionConsumer = ActionConsumer(15)
                    val systemService = context.getSystemService("layout_inflater")
                    // Inflated without a parent, because the root is later added to the dialog
                    // with explicit match-parent params.
                    val view = (systemService as LayoutInflater).inflate(2131558997, null, false)
                    var i3 = R.id.content_group
                    if (SystemUtils.findViewByIdRecursive(view, i3) as ImageView? != null) {
                        i3 = R.id.image_icon
                        if (SystemUtils.findViewByIdRecursive(view, i3) as ImageView? != null) {
                            i3 = R.id.option_device
                            val findViewByIdRecursive = SystemUtils.findViewByIdRecursive(view, i3) as ConstraintLayout?
                            if (findViewByIdRecursive != null) {
                                i3 = R.id.option_modal
                                val findViewByIdRecursive2 = SystemUtils.findViewByIdRecursive(view, i3) as ConstraintLayout?
                                if (findViewByIdRecursive2 != null) {
                                    // The binding pairs the inflated root with the device and
                                    // modal option views found above.
                                    actionConsumer.owner = SpaceRowBinding(view as LinearLayout, findViewByIdRecursive, findViewByIdRecursive2)
                                    // The consumer's argument carries the fragment and the tapped
                                    // message, so an option click can act on that message.
                                    actionConsumer.argument = ActionLambda(messageFragment, 1, myMsgData)
                                    val dialog = Dialog(context, 2132017490)
                                    val spaceRowBinding = actionConsumer.owner as SpaceRowBinding
                                    // The content fills the whole dialog window.
                                    dialog.addContentView((spaceRowBinding.content as LinearLayout), ContentLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                                    dialog.window!!.setWindowAnimations(2132017465)
                                    dialog.setTitle(2131952562)
                                    (spaceRowBinding.spacer as ConstraintLayout).setOnClickListener(ClickListener(actionConsumer, dialog, 0))
                                    (spaceRowBinding.label as ConstraintLayout).setOnClickListener(ClickListener(actionConsumer, dialog, 1))
                                    // Shown only after both option views have listeners with
                                    // indices 0 and 1. The return keeps the missing-view error
                                    // below from running on success.
                                    dialog.show()
                                    return
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; the message names the resource
                    // held in i3.
                    val str = "Missing required view with ID: "
                    val resources = view.resources
                    val resourceName = resources.getResourceName(i3)
                    throw NullPointerException(str + resourceName)
                }
                17 -> {
                    // Kind 17 passes the response to the shared default handler with the owning
                    // activity; success is routed to a LambdaHandler bound to the action handler.
                    val basicResponse = o as BasicResponse<*>
                    val actionHandler = target as ActionHandler
                    basicResponse.defaultResponseHandler(actionHandler.owner as ApplyEasyPayAgreementActivity, onSuccess = LambdaHandler(0, actionHandler))
                }
                18 -> {
                    // Kind 18 always tracks the event. It only queries when payment items exist,
                    // marking the adapter rows as loading first.
                    val ledgerInquiryFragment = target as LedgerInquiryFragment
                    ledgerInquiryFragment.trackEvent("payment_frontpage_check", null)
                    val ledgerPresenter = ledgerInquiryFragment.presenter
                    if (ledgerPresenter.paymentItemList.isNotEmpty()) {
                        val fragment = ledgerPresenter.fragment
                        val bindingAdapter = fragment.bindingAdapter
                        Logger.info()
                        val items = bindingAdapter.items
                        for (bindingItem in items) {
                            (bindingItem as gov.alvavo.card.api.entity.bill.paytaipei.BindingItem).isLoading = true
                        }
                        // Refreshes items.size positions starting at position 1 rather than 0.
                        bindingAdapter.notifyItemRangeChanged(1, items.size)
                        for (paymentItemsItem in ledgerPresenter.paymentItemList) {
                            val fields = paymentItemsItem.fields

                            // Each parameter comes from the first field whose id matches, ignoring
                            // case, with a missing id giving an empty string. For example, a
                            // single field PARAMETER1=x gives (x, "", "").
                            val (param1, param2, param3) = Triple(
                                fields.firstOrNull { fieldsItem: FieldsItem -> fieldsItem.fieldId.equals("parameter1", true) }?.fieldData ?: "",
                                fields.firstOrNull { fieldsItem: FieldsItem -> fieldsItem.fieldId.equals("parameter2", true) }?.fieldData ?: "",
                                fields.firstOrNull { fieldsItem: FieldsItem -> fieldsItem.fieldId.equals("parameter3", true) }?.fieldData ?: ""
                            )

                            val single = ledgerPresenter.repository4.queryPaymentItem(PaymentItemData(paymentItemsItem.itemId, param1, param2, param3))
                            // Results are delivered on the main thread so the success and error
                            // handlers can touch views.
                            val observed = rxstub.SingleOp(single, 0, SchedulerProvider.mainThread())
                            // Success goes to an ActionRouter holding the item and presenter;
                            // errors go through the fragment's error handler.
                            val observer: ConsumerSingleObserver<*> = observed.d(ActionRouter(paymentItemsItem, ledgerPresenter, 12, false), ConsumerDelegate(ActionLambda(ErrorHandlers.forFragment(fragment), 2), 0))
                            // Kept in the presenter's disposables so all pending queries can be
                            // disposed together.
                            ledgerPresenter.disposables.add(observer)
                        }
                    }
                }
                19 -> {
                    // Kind 19 pauses the camera and beeps before the decoded text reaches the
                    // presenter, so no second scan arrives while it is handled.
                    val barcodeResultWrapper = o as BarcodeResult
                    val paymentScanFragment = target as PaymentScanFragment
                    paymentScanFragment.binding.barcodeView.pause()
                    paymentScanFragment.beepManager.playBeepSoundAndVibrate()
                    paymentScanFragment.presenter.onBarcodeScanned(barcodeResultWrapper.text, false)
                }
                else -> {
                    when (i) {
                        23 -> {
                            // Kind 23 logs the ticket shortcut, opens the coupon wallet and
                            // overrides the transition animation.
                            val bundle2 = Bundle()
                            bundle2.putString("shortcut_name", "ticket")
                            ((target as CardFragment).baseActivity).logAnalyticsEvent("card_cardfrontpage_ShortcutTotal", bundle2)
                            (target as CardFragment).requireActivity().startActivity(Intent((target as CardFragment).activity, MyCouponWalletActivity::class.java))
                            (target as CardFragment).requireActivity().overridePendingTransition(2130772031, 2130772032)
                        }
                        24 -> {
                            ((target as CardInfoFragment).firebaseAnalytics).logEvent("card_add_vas", null)
                            val bundle3 = Bundle()
                            ((target as CardInfoFragment).barcodeInfo?.let { bundle3.putParcelable("barcodeData", it) })
                            bundle3.putString("cardName", (target as CardInfoFragment).taipeiCardInfo.name)
                            val parentPresenter = (target as CardInfoFragment).parentPresenter
                            bundle3.putInt("actionType", (target as CardInfoFragment).taipeiCardInfo.actionBtnControl.code)
                            val fragment = parentPresenter.fragment
                            fragment.startActivity(Intent(fragment.activity, TaipeiPassActivity::class.java).also { it.putExtras(bundle3); it.putExtra("tab", "swipe") })
                        }
                        25 -> {
                            // Kind 25: true hides the floating view only when it is shown, and
                            // false shows it only when it is hidden, so repeated calls never
                            // restart an animation.
                            val shouldHide = o as Boolean
                            val couponsFragment = target as CouponsFragment
                            if (shouldHide) {
                                if (couponsFragment.binding.floatingView.isShown) {
                                    val floatingView = couponsFragment.binding.floatingView
                                    val animation = AnimationUtils.loadAnimation(floatingView.context, 2130772028)
                                    animation.setAnimationListener(VisibilityAnimationListener(floatingView, 0))
                                    floatingView.startAnimation(animation)
                                }
                            } else {
                                if (!couponsFragment.binding.floatingView.isShown) {
                                    val floatingView = couponsFragment.binding.floatingView
                                    val animation = AnimationUtils.loadAnimation(floatingView.context, 2130772029)
                                    animation.setAnimationListener(VisibilityAnimationListener(floatingView, 1))
                                    floatingView.startAnimation(animation)
                                }
                            }
                        }
                        27 -> {
                            // Kind 27 copies the event's count into the history title.
                            val count = (o as UsedPassCountEvent).count
                            (target as CouponsTypeFragment).updateHistoryTitle(count)
                        }
                        else -> {
                            // Every kind not matched above lands here and expects an OrdersItem
                            // with a PassFragment target.
                            val ordersItem = o as OrdersItem
                            val passPresenter = (target as PassFragment).presenter
                            val equal = ordersItem.type == "more"
                            val view2 = passPresenter.view
                            // A "more" entry shows the progress HUD and opens the wallet, and a
                            // null HUD throws. Any other entry opens a web view whose URL carries
                            // the order id as orderSn.
                            if (equal) {
                                val baseActivity = (view2 as AppBaseFragment).baseActivity
                                baseActivity.progressHud!!.setLabel("perk_pass_wallet_more")
                                baseActivity.progressHud!!.show()
                                view2.openCouponWallet()
                            } else {
                                val bundle4 = Bundle()
                                bundle4.putString("url", ConfigStrings.decrypt(1283494524358836525L) + "?orderSn=" + ordersItem.odrId)
                                bundle4.putParcelable("toolbarSetting", passPresenter.toolbarSetting)
                                bundle4.putBoolean("pass", true)
                                view2.openWebView(bundle4)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The remaining statement methods delegate directly, and getRawStatement returns the wrapped
     * statement itself.
     */
    override fun execute() = (target as SQLiteStatement).execute()
    override fun executeInsert(): Long = (target as SQLiteStatement).executeInsert()
    override fun simpleQueryForLong(): Long = (target as SQLiteStatement).simpleQueryForLong()
    override fun bindNull(p0: Int) = (target as SQLiteStatement).bindNull(p0)
    override fun bindBlob(p0: Int, p1: ByteArray?) = (target as SQLiteStatement).bindBlob(p0, p1)
    override fun bindDouble(p0: Int, p1: Double) = (target as SQLiteStatement).bindDouble(p0, p1)
    override fun close() = (target as SQLiteStatement).close()
    override fun getRawStatement(): Any? = target
}
