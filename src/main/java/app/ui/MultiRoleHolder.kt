/*
 * Packs many unrelated roles into one class: each constructor sets a numeric kind and fills up to
 * three untyped slots, and each method casts those slots to the types its own role expects. The
 * roles shown include click handling, a view-pager controller, a card dialog, a Queue-it session
 * with its error relay, Data Matrix bit reading, biometric checks, encoder dispatch and an
 * upload-scheduler provider. A method called on a holder built for another role fails on a cast or
 * reads null, so callers must pair each method with the constructor that fills its slots. The
 * Queue-it role builds a second holder (kind 3) that points back to the first.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.account.AccountListener
import app.action.PresenterAction
import app.action.PresenterConsumer
import app.maps.MapsLoader
import com.google.zxing.common.BitMatrix
import app.binding.CardBinding2
import app.binding.DataInputBinding
import app.binding.MultiCardBinding
import app.biometric.AuthenticatorCompat
import app.biometric.BiometricCompat
import app.biometric.BiometricHandler
import app.biometric.FeatureCompat
import app.biometric.KeyguardCompat
import listeners.DialogAction
import app.adapter.ActionClickListener
import android.view.ViewGroup.LayoutParams
import app.context.ContextHolder
import app.data.PhoneValidator
import app.biometric.ApiService as UserRepository
import app.datamatrix.DataMatrixVersion
import app.dialog.PickerDialogBuilder
import popup.DialogDismissListener
import app.encoder.ObjectValueEncoder
import app.encoding.StreamEncoderContext
import errors.ErrorHandlers
import app.event.ClickSignal
import app.fingerprint.FingerprintCompat
import app.geometry.BoundsTracker
import app.http.UserAgentHolder
import app.inject.ValueProvider
import app.log.LogProvider
import indicator.PageChangeListener
import app.agreement.ErrorConsumer
import inject.InstanceProvider
import app.queue.QueueItCallback
import app.queue.QueueItConfig
import app.queue.QueueItManager
import app.queue.QueueItNavigator
import app.queue.QueueRunnable
import functional.ResultConsumer
import mainthread.MainSchedulers
import app.setting.SettingCallback
import app.storage.EventStorage
import app.support.FallbackEncoder
import app.support.PickerSelectionListener
import app.upload.SchedulingConfig
import app.upload.UploadScheduler
import app.event.CommonUtils as LinkUtils
import app.event.SystemUtils
import app.allatia.DeferredAction
import app.widget.PageScrollForwarder
import app.widget.PagerController
import app.widget.PagerHost
import app.widget.PickerController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.encoders.EncodingException
import com.google.zxing.FormatException
import com.queue_it.androidsdk.Error
import com.queue_it.androidsdk.QueueITException
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.mvp.presenter.PayPresenter
import gov.alvavo.card.mvp.presenter.QueueItErrorHandler
import gov.alvavo.card.view.InfiniteViewPager
import rxstub.SingleOp
import java.io.ByteArrayOutputStream
import java.io.IOException

class MultiRoleHolder : ResultConsumer, ValueProvider, PagerController {

    /**
     * First untyped slot; its type depends on kind, e.g. the QueueItManager for kind 4, the mapped
     * data matrix for kind 8, the context for kind 13.
     */
    @JvmField
    var value0: Any? = null
    /**
     * Second slot: for kind 8 it is the matrix that records which modules readModuleBit has
     * visited; for kind 10 it is the PagerHost.
     */
    @JvmField
    var value1: Any? = null
    /**
     * Third slot, usually the role's main object: the DataMatrixVersion for kind 8, the ViewPager
     * for kind 10, the card binding for kind 13.
     */
    @JvmField
    var value2: Any? = null

    /**
     * Set once by every constructor; accept branches on it (0 for phone verification, anything
     * else for the picker click), while the other methods rely on the caller having used the
     * matching constructor.
     */
    @JvmField
    val kind: Int


    /**
     * Leaves all three slots null; the caller fills them through the fields or the
     * first/second/third accessors before any role method is used.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Fills all slots directly; roles with no dedicated constructor here, such as the kind 0 click
     * handler, encodeToStream and get, need their slots supplied this way or through the fields.
     */
    constructor(value0: Any?, value1: Any?, value2: Any?, kind: Int) {
        this.kind = kind
        this.value0 = value0
        this.value1 = value1
        this.value2 = value2
    }

    /**
     * Kind 15: keeps the listener in value0 and the inflated card binding in value2.
     */
    constructor(context: Context, accountName: String, accountListener: AccountListener) {
        kind = 15
        this.value0 = accountListener
        this.value2 = MultiCardBinding.inflateAnimated(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }

    /**
     * Kind 14, laid out like kind 15 but holding the settings callback; the ActionHandler2
     * constructor further down also uses kind 14 with a different value0 type.
     */
    constructor(context: AppSettingActivity, settingCallback: SettingCallback) {
        kind = 14
        this.value0 = settingCallback
        this.value2 = MultiCardBinding.inflateAnimated(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }

    /**
     * Kind 13: inflates the card layout that createDialog later shows, keeping the context in
     * value0 for the Dialog.
     */
    constructor(context: Context) {
        kind = 13
        this.value0 = context
        this.value1 = TextInputFilter(3)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the root has no layout params until createDialog adds it
        // with match-parent params.
        val root = inflater.inflate(2131558624, null, false)

        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131361934
        var cardBinding: CardBinding2? = null
        // Views checked here but not kept (this ImageView, the two ConstraintLayouts and one
        // TextView) must still exist, or construction fails.
        if (SystemUtils.findViewByIdRecursive(root, 2131361934) as ImageView? != null) {
            missingId = 2131361935
            if (SystemUtils.findViewByIdRecursive(root, 2131361935) as ConstraintLayout? != null) {
                missingId = 2131362148
                val button = SystemUtils.findViewByIdRecursive(root, 2131362148) as MaterialButton?
                if (button != null) {
                    missingId = 2131362309
                    val imageView = SystemUtils.findViewByIdRecursive(root, 2131362309) as ImageView?
                    if (imageView != null) {
                        missingId = 2131363283
                        if (SystemUtils.findViewByIdRecursive(root, 2131363283) as TextView? != null) {
                            missingId = 2131364305
                            val secondaryText = SystemUtils.findViewByIdRecursive(root, 2131364305) as TextView?
                            if (secondaryText != null) {
                                missingId = 2131364306
                                if (SystemUtils.findViewByIdRecursive(root, 2131364306) as ConstraintLayout? != null) {
                                    missingId = 2131364417
                                    val titleText = SystemUtils.findViewByIdRecursive(root, 2131364417) as TextView?
                                    if (titleText != null) {
                                        // Reached only when every lookup succeeded; otherwise
                                        // cardBinding stays null and missingId holds the id whose
                                        // lookup failed.
                                        cardBinding = CardBinding2(
                                            root as ConstraintLayout,
                                            button,
                                            imageView,
                                            secondaryText,
                                            titleText,
                                            5
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (cardBinding == null) {
            // For example, if the button lookup fails, missingId is 2131362148 and its resource
            // name goes into the message.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        this.value2 = cardBinding
    }

    constructor(boundsTracker: BoundsTracker, view: View) {
        kind = 12
        this.value0 = boundsTracker
        this.value1 = view
        this.value2 = Rect()
    }

    @Throws(FormatException::class)
    constructor(bitMatrix: BitMatrix) {
        kind = 8
        val numRows = bitMatrix.height
        var version: DataMatrixVersion? = null
        // Sizes outside 8..144 or with an odd row count skip the lookup and end in
        // FormatException; an odd column count throws at once.
        if (numRows >= 8 && numRows <= 144 && (numRows and 1) == 0) {
            val numColumns = bitMatrix.width
            if ((numColumns and 1) != 0) {
                throw FormatException.getFormatInstance()
            }
            // Linear search of the first 48 version entries for an exact rows-by-columns match.
            for (index in 0 until 48) {
                val candidate = DataMatrixVersion.versions[index]
                if (candidate.symbolSizeRows == numRows && candidate.symbolSizeColumns == numColumns) {
                    version = candidate
                    break
                }
            }
        }
        if (version == null) {
            throw FormatException.getFormatInstance()
        }
        this.value2 = version
        if (bitMatrix.height != version.symbolSizeRows) {
            throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
        }
        // Copy the data regions into one matrix, skipping the alignment borders around each region.
        val regionHeight = version.dataRegionSizeRows
        // Integer division counts regions: each region takes its size plus two border modules, and
        // the remainder is exactly those borders, e.g. 32 rows with 14-row regions gives 2 regions
        // down.
        val regionsDown = version.symbolSizeRows / regionHeight
        val regionWidth = version.dataRegionSizeColumns
        val regionsAcross = version.symbolSizeColumns / regionWidth
        // Sized as the symbol minus two border modules per region in each direction; BitMatrix
        // takes width first.
        val mappingMatrix = BitMatrix(regionsAcross * regionWidth, regionsDown * regionHeight)
        for (regionRow in 0 until regionsDown) {
            val targetRowBase = regionRow * regionHeight
            for (regionColumn in 0 until regionsAcross) {
                val targetColumnBase = regionColumn * regionWidth
                for (row in 0 until regionHeight) {
                    // The source row skips the two border rows of each earlier region plus this
                    // region's top border: regionHeight 14, regionRow 1, row 0 gives 16*1+1+0 =
                    // 17, written to target row 14.
                    val sourceRow = (regionHeight + 2) * regionRow + 1 + row
                    val targetRow = targetRowBase + row
                    for (column in 0 until regionWidth) {
                        // BitMatrix.get and set take (x, y), so the column comes first; the column
                        // offset mirrors the row formula.
                        if (bitMatrix.get((regionWidth + 2) * regionColumn + 1 + column, sourceRow)) {
                            mappingMatrix.set(targetColumnBase + column, targetRow)
                        }
                    }
                }
            }
        }
        this.value0 = mappingMatrix
        // Blank matrix of the same size; readModuleBit sets a bit here for each module it reads.
        this.value1 = BitMatrix(mappingMatrix.width, mappingMatrix.height)
    }

    /**
     * Kind 4: sets up a Queue-it session for the activity and keeps the error handler in value2
     * for onQueueError.
     */
    constructor(mainActivity: MainActivity, qieId: String, qieErrorListener: QueueItErrorHandler) {
        kind = 4

        val config = QueueItConfig()
        config.webViewEnabled = true
        config.disabilityString = ""

        // A throwaway WebView supplies the default user agent, stored globally in UserAgentHolder;
        // WebView must be created on the main thread, so this constructor must run there too.
        UserAgentHolder.userAgent = WebView(mainActivity).settings.userAgentString

        this.value2 = qieErrorListener


        // The kind 3 holder gets this holder as its value2, which onQueueError follows to reach
        // the error handler; its label is the empty disabilityString set above.
        val callback = QueueItCallback(this)
        val queueHolder = MultiRoleHolder(this, callback, config.disabilityString)
        // The manager in value0 is what startQueue drives; the navigator in value1 shares the same
        // callback and config.
        this.value0 = QueueItManager(mainActivity, qieId, queueHolder)
        this.value1 = QueueItNavigator(
            mainActivity,
            callback,
            config
        )
    }

    /**
     * Kind 1: stores the biometric handler in value2.
     */
    constructor(biometricHandler: BiometricHandler) {
        kind = 1
        this.value2 = biometricHandler
    }

    /**
     * Kind 3: built by the kind 4 constructor; value2 is that parent holder, which onQueueError
     * dereferences.
     */
    constructor(queueHolder: MultiRoleHolder, qieListener: QueueItCallback, label: String) {
        kind = 3
        this.value2 = queueHolder
        this.value0 = qieListener
        this.value1 = label
    }

    /**
     * Kind 10, the pager role: every PagerController override casts value2 to ViewPager, and
     * value0 is filled later by addScrollListener.
     */
    constructor(pagerHost: PagerHost, viewPager: ViewPager) {
        kind = 10
        this.value1 = pagerHost
        this.value2 = viewPager
    }

    /**
     * Kind 2: value1 gets a BiometricCompat only from Q up and value2 a new FingerprintCompat only
     * up to Q, so on Q both exist, above Q only value1, below Q only value2.
     */
    constructor(fingerprintCompat: FingerprintCompat) {
        kind = 2
        this.value0 = fingerprintCompat
        val sdkInt = Build.VERSION.SDK_INT
        val context = fingerprintCompat.context
        this.value1 = if (sdkInt >= Build.VERSION_CODES.Q) BiometricCompat.create(context) else null
        this.value2 = if (sdkInt <= Build.VERSION_CODES.Q) FingerprintCompat(context) else null
    }


    /**
     * Wraps the listener so it can be unregistered later; only the latest forwarder is kept in
     * value0, so one registered earlier can no longer be removed through startAutoScroll.
     */
    override fun addScrollListener(listener: PageChangeListener?) {
        val viewPager = value2 as ViewPager
        val forwarder = PageScrollForwarder(viewPager, listener)
        this.value0 = forwarder
        viewPager.addOnPageChangeListener(forwarder)
    }

    /**
     * For an InfiniteViewPager the raw position is folded into the real page range, e.g. realCount
     * 5 and currentItem 12 give 2; realCount 0 returns 0 instead of dividing by zero.
     */
    override fun getCurrentItem2(): Int =
        (value2 as ViewPager).let { vp ->
            if (vp is InfiniteViewPager) vp.run {
                if (realCount == 0) realCount else currentItem % realCount
            }
            else vp.currentItem
        }

    /**
     * Click handler; the ClickSignal is only cast, and its contents are not read.
     */
    override fun accept(o: Any?) {
        when (kind) {
            // Phone verification: value0 is the input, value1 its binding, value2 the activity.
            0 -> {
                o as ClickSignal
                val phoneInput = value0 as TextInputEditText
                // The text is validated trimmed and, when valid, trimmed again before sending, so
                // leading or trailing spaces never reach the request.
                val isValid = PhoneValidator.isValid(phoneInput.text.toString().trim())
                val activity = value2 as UserDataVerificationActivity
                // Invalid input clears the field and shows the error on its layout instead of
                // calling the repository.
                if (!isValid) {
                    phoneInput.requestFocus()
                    val phoneLayout = (value1 as DataInputBinding).firstInput
                    phoneLayout.editText.setText("")
                    phoneLayout.error = activity.getString(2131952193)
                } else {
                    val presenter = activity.presenter
                    val phone = phoneInput.text.toString().trim()
                    val view = presenter.view as UserDataVerificationActivity
                    view.showLoading()
                    val request = (presenter.repository as UserRepository).checkPhone(phone)
                    // The request is wrapped twice, first with the main scheduler, then with
                    // PresenterAction 11 on the presenter; results go to PresenterConsumer 10 and
                    // errors to the view's error handler.
                    val observed = SingleOp(request, 0, MainSchedulers.main())
                    val finished = SingleOp(observed, 3, PresenterAction(11, presenter))
                    val observer = finished.subscribe(
                        PresenterConsumer(10, presenter),
                        ErrorConsumer(ErrorHandlers.forView(view), 13)
                    )
                    // Tracking the subscription in the presenter's disposables ties it to the
                    // presenter's lifetime.
                    presenter.disposables.add(observer)
                }
            }
            else -> {
                // Picker click: value0 is the anchor view, value1 the TitledDialogController,
                // value2 a callback run before the picker opens.
                o as ClickSignal
                val anchor = value0 as View
                anchor.requestFocus()
                val picker = value1 as app.widget.TitledDialogController
                val inputMethodManager = picker.inputMethodManager
                // Hides the soft keyboard for the anchor's window; skipped when the controller has
                // no InputMethodManager.
                inputMethodManager?.hideSoftInputFromWindow(anchor.windowToken, 0)
                (value2 as Function0<*>).invoke()
                val shownDialog = picker.dialog
                // Dismissing any open dialog first means a repeated click replaces it instead of
                // stacking a second dialog.
                if (shownDialog != null && shownDialog.isShowing) {
                    shownDialog.dismiss()
                }
                // With no items no dialog is built, and the optional onClick callback runs
                // instead.
                if (picker.items != null) {
                    val builder = PickerDialogBuilder(picker.activity)
                    // The dialog closes itself once an item is picked, and the choice goes to
                    // picker.updateSelection through the select listener.
                    builder.dismissOnSelect = true
                    (builder.viewBinding.actionView as TextView).text = picker.title
                    builder.setDataList(picker.items!!, picker.selectedItem)
                    builder.selectListener = app.dialog.ButtonBinding(picker::updateSelection)
                    // The title set above shows: the builder hides it (iconView) on a dialog that is not cancelable.
                    builder.cancelable = true
                    val dialog = builder.create()
                    // Kept on the controller so the next click can find and dismiss it.
                    picker.dialog = dialog
                    dialog.show()
                } else {
                    // onClick may be null, in which case the click only hides the keyboard, runs
                    // value2 and dismisses the old dialog.
                    picker.onClick?.invoke()
                }
            }
        }
    }

    /**
     * Casts value1 only to confirm the pager role; true whenever the adapter has at least one
     * page, and throws when no adapter is set.
     */
    override fun isAutoScrolling(): Boolean {
        value1 as PagerHost
        val viewPager = value2 as ViewPager
        return viewPager.adapter!!.count > 0
    }

    /**
     * Removes the forwarder registered by addScrollListener, if there is one.
     */
    override fun startAutoScroll() {
        val forwarder = value0 as PageScrollForwarder?
        if (forwarder != null) {
            (value2 as ViewPager).removeOnPageChangeListener(forwarder)
        }
    }

    /**
     * Always animates the move to the new item.
     */
    override fun setCurrentItem(i: Int) {
        (value2 as ViewPager).setCurrentItem(i, true)
    }

    /**
     * Real page count for an InfiniteViewPager, otherwise the adapter's count, or 0 with no
     * adapter.
     */
    override fun getCount(): Int =
        (value2 as ViewPager).run {
            if (this is InfiniteViewPager) realCount else adapter?.count ?: 0
        }

    /**
     * Provider role: builds a new UploadScheduler on every call from the context in value0, the
     * event storage from value1's provider and the scheduling config from value2's provider.
     */
    override fun get(): Any {
        val context = (value0 as ContextHolder).value as Context
        val eventStorage = (value1 as InstanceProvider<*>).get() as EventStorage
        val schedulingConfig = (value2 as LogProvider).get() as SchedulingConfig
        return UploadScheduler(context, eventStorage, schedulingConfig)
    }

    /**
     * Called on the kind 3 holder: its value2 is the kind 4 parent, whose own value2 is the
     * QueueItErrorHandler.
     */
    fun onQueueError(queueError: Error, details: String) {
        val queueHolder = value2 as MultiRoleHolder
        // Queue not available is not treated as a failure: the view is told and the payment flow
        // continues with the stored request; every other error goes to the handler.
        if (queueError == Error.Queueit_NotAvailable) {
            val errorHandler = queueHolder.value2 as QueueItErrorHandler
            LogProvider.info()
            val presenter = errorHandler.presenter
            presenter.view.onQueueNotAvailable()
            PayPresenter.continueFlow(presenter, errorHandler.request)
            return
        }
        (queueHolder.value2 as QueueItErrorHandler).onQueueError(queueError, details)
    }

    /**
     * Needs the kind 13 constructor: value0 is the context and value2 the CardBinding2.
     */
    fun createDialog(): Dialog {
        val dialog = Dialog(value0 as Context, 2132017490)
        // Not cancelable, so back and outside taps do not close it; the image click dismisses it,
        // and the dialog is also passed to the link and button handlers.
        dialog.setCancelable(false)
        val v6 = value2 as CardBinding2
        dialog.addContentView(v6.root as ConstraintLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val window = dialog.window!!
        window.setWindowAnimations(2132017465)
        val resources = v6.root.resources
        // The title is read once from the inflated title view's text when the dialog is built.
        dialog.setTitle((v6.titleView as TextView).text.toString())
        val secondaryView = v6.secondaryView as TextView
        val text2 = resources.getString(2131953498)
        LinkUtils.setLinkifyWithColor(secondaryView, text2, "phonecall://", 2131099739, DeferredAction(this, 10, dialog))
        (v6.actionView as MaterialButton).setOnClickListener(ActionClickListener(this, 12, dialog))
        (v6.contentView as ImageView).setOnClickListener(DialogDismissListener(dialog, 1))
        return dialog
    }

    /**
     * Encoder role: value0 maps classes to object encoders, value1 maps them to value encoders,
     * value2 is the fallback; all three go to a StreamEncoderContext writing into outputStream.
     */
    @Throws(IOException::class)
    fun encodeToStream(`object`: Any?, outputStream: ByteArrayOutputStream) {
        val defaultEncoder = StreamEncoderContext.defaultEncoder
        val valueEncoders = value1 as HashMap<Class<*>, Any>
        val objectEncoders = value0 as HashMap<Class<*>, Any>
        val fallbackEncoder = value2 as FallbackEncoder
        val dataEncoder = StreamEncoderContext(outputStream, objectEncoders, valueEncoders, fallbackEncoder)
        // A null object writes nothing; lookup is by exact runtime class, so a subclass without
        // its own entry throws EncodingException.
        if (`object` != null) {
            val encoder = objectEncoders[`object`.javaClass] as ObjectValueEncoder<Any>?
            if (encoder == null) {
                throw EncodingException("No encoder for ${`object`.javaClass}")
            }
            encoder.encode(`object`, dataEncoder)
        }
    }

    /**
     * Kind 8 reader: wraps out-of-range positions, marks the module as read in value1, and returns
     * its bit from value0; dimension acts as the row count and completedBitmap as the column
     * count.
     */
    fun readModuleBit(oRowParam: Int, oColumnParam: Int, dimension: Int, completedBitmap: Int): Boolean {
        var oColumn: Int = oColumnParam
        var oRow: Int = oRowParam
        // `and` binds looser than +, so the shift is 4 - ((dimension + 4) and 7); e.g. dimension
        // 12 adds 4 to the column, dimension 14 adds 2.
        if (oRow < 0) {
            oRow += dimension
            oColumn += 4 - (dimension + 4 and 7)
        }
        // Same wrap for columns, shifting the row by 4 - ((completedBitmap + 4) and 7).
        if (oColumn < 0) {
            oColumn += completedBitmap
            oRow += 4 - (completedBitmap + 4 and 7)
        }
        // A row pushed past the bottom by the column wrap wraps once more to the top.
        if (oRow >= dimension) {
            oRow -= dimension
        }
        (value1 as BitMatrix).set(oColumn, oRow)
        return (value0 as BitMatrix).get(oColumn, oRow)
    }

    /**
     * Packs eight modules of a codeword, most significant first: two from row-2, three from row-1
     * and three from the given row, ending at (row, column). The result is 0..255; e.g. only the
     * first and last set gives 10000001 = 129.
     */
    fun readSurroundingBits(codeRowParam: Int, codeColumnParam: Int, dimension: Int, completedBitmap: Int): Int {
        var moduleBits: Int = if (readModuleBit(codeRowParam - 2, codeColumnParam - 2, dimension, completedBitmap)) 1 else 0
        moduleBits = moduleBits shl 1
        if (readModuleBit(codeRowParam - 2, codeColumnParam - 1, dimension, completedBitmap)) {
            moduleBits = moduleBits or 1
        }
        moduleBits = moduleBits shl 1
        if (readModuleBit(codeRowParam - 1, codeColumnParam - 2, dimension, completedBitmap)) {
            moduleBits = moduleBits or 1
        }
        moduleBits = moduleBits shl 1
        if (readModuleBit(codeRowParam - 1, codeColumnParam - 1, dimension, completedBitmap)) {
            moduleBits = moduleBits or 1
        }
        moduleBits = moduleBits shl 1
        if (readModuleBit(codeRowParam - 1, codeColumnParam, dimension, completedBitmap)) {
            moduleBits = moduleBits or 1
        }
        moduleBits = moduleBits shl 1
        if (readModuleBit(codeRowParam, codeColumnParam - 2, dimension, completedBitmap)) {
            moduleBits = moduleBits or 1
        }
        moduleBits = moduleBits shl 1
        if (readModuleBit(codeRowParam, codeColumnParam - 1, dimension, completedBitmap)) {
            moduleBits = moduleBits or 1
        }
        moduleBits = moduleBits shl 1
        if (readModuleBit(codeRowParam, codeColumnParam, dimension, completedBitmap)) {
            moduleBits = moduleBits or 1
        }
        return moduleBits
    }

    /**
     * Fingerprint-manager check: 1 when value2 is null (kind 2 above Q), 0 with hardware and
     * enrolled prints, 11 with hardware but none enrolled, 12 without hardware; a null manager
     * counts as no hardware.
     */
    fun canAuthenticate2(): Int {
        val fpManager = value2 as FingerprintCompat?
        if (fpManager == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.")
            return 1
        }
        val applicationContext = fpManager.context
        val fm = FingerprintCompat.getManager(applicationContext)
        if (fm != null && fm.isHardwareDetected) {
            val enrolledManager = FingerprintCompat.getManager(applicationContext)
            if (enrolledManager != null && enrolledManager.hasEnrolledFingerprints()) {
                return 0
            }
            return 11
        }
        return 12
    }


    /**
     * Kind 2 capability check; the code returned depends on the Android version, with R and up
     * asking the platform BiometricManager about weak biometrics.
     */
    fun checkFingerprintStatus(): Int {
        val sdkInt = Build.VERSION.SDK_INT
        var result = 1
        if (sdkInt >= Build.VERSION_CODES.R) {
            val biometricManager = value1 as BiometricManager?
            if (biometricManager == null) {
                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                return 1
            }
            return AuthenticatorCompat.canAuthenticate(biometricManager, BiometricManager.Authenticators.BIOMETRIC_WEAK)
        }
        val status: Int
        // Below R, a false MapsLoader.isPlatformCompatible(255) gives -2 at once.
        if (!MapsLoader.isPlatformCompatible(255)) {
            status = -2
        } else {
            val fingerprintCompat = value0 as FingerprintCompat
            val context = fingerprintCompat.context
            // Without a keyguard manager every remaining branch is skipped and 12 is returned.
            if (KeyguardCompat.getManager(context) != null) {
                // When MapsLoader.isFlagSet(255) holds, the answer depends only on
                // KeyguardCompat.isLocked: 0 if true, 11 otherwise.
                if (MapsLoader.isFlagSet(255)) {
                    val keyguardManager = KeyguardCompat.getManager(context)
                    if (keyguardManager == null || !KeyguardCompat.isLocked(keyguardManager)) {
                        return 11
                    }
                    return 0
                }
                // On Q the BiometricCompat check is used; result stays 1 when value1 is null.
                if (sdkInt == Build.VERSION_CODES.Q) {
                    val biometricManager = value1 as BiometricManager?
                    if (biometricManager == null) {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                    } else {
                        result = BiometricCompat.canAuthenticate(biometricManager)
                    }
                    return result
                }
                // Q and above have already returned, so this covers versions below P, which use
                // the fingerprint-manager check directly.
                if (sdkInt != Build.VERSION_CODES.P) {
                    return canAuthenticate2()
                }
                // On P with the fingerprint feature, an unlocked keyguard returns the fingerprint
                // check as is, while a locked one turns any non-zero result into -1; without the
                // feature the result is 12.
                if (context != null && context.packageManager != null && FeatureCompat.hasFingerprint(context.packageManager)) {
                    val keyguardManager = KeyguardCompat.getManager(fingerprintCompat.context)
                    if (keyguardManager == null || !KeyguardCompat.isLocked(keyguardManager)) {
                        return canAuthenticate2()
                    }
                    return if (canAuthenticate2() != 0) -1 else 0
                }
            }
            status = 12
        }
        return status
    }

    /**
     * Kind 4 role: allows one Queue-it request at a time; getAndSet flips the manager's flag
     * atomically, so a second call while it is still true throws.
     */
    @Throws(QueueITException::class)
    fun startQueue() {
        val manager = value0 as QueueItManager
        if (manager.requestInProgress.getAndSet(true)) {
            throw QueueITException("Request is already in progress")
        }
        manager.requestRunnable = QueueRunnable(manager, 1)
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        manager.handler = Handler()
        // The first step runs synchronously on the caller's thread.
        manager.requestRunnable!!.run()
    }


    /**
     * Aliases for the three slots; dialog is another name for value1, so setting it also replaces
     * second.
     */
    var first: Any? get() = value0; set(value) { value0 = value }
    var second: Any? get() = value1; set(value) { value1 = value }
    var third: Any? get() = value2; set(value) { value2 = value }
    var dialog: Any? get() = value1; set(value) { value1 = value }
    /**
     * create and run forward to createDialog and startQueue, so they need the same slots filled.
     */
    fun create(): Dialog = createDialog()
    fun run() = startQueue()
    /**
     * Second kind 14 form: value0 holds an ActionHandler2 instead of a SettingCallback, so code
     * reading value0 for kind 14 must accept either type.
     */
    constructor(context: AppSettingActivity, inputHandler: app.webview.ActionHandler2) {
        kind = 14
        this.value0 = inputHandler
        this.value2 = MultiCardBinding.inflateAnimated(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }
    /** The role dialog's option: its action button (ActionClickListener 12) runs it as [second], then closes the dialog. */
    var optionClickListener: View.OnClickListener? = null
        set(value) { field = value; value1 = { value?.onClick(null) } }
    var cancelListener: (() -> Any?)? = null
}
