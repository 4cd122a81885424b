/*
 * Adapts one class to many unrelated callback, factory and helper interfaces. The integer `kind`
 * picks the behaviour and the untyped `target` is cast to whatever type that behaviour needs. Each
 * constructor pairs a kind with a target, for example a copied Bundle, a byte buffer, a
 * SignInStorage, a Vector or a FrameMetricsRecorderState. The Bundle-backed readers all go through
 * getBundleString, which accepts both "gcm.n." and "gcm.notification." keys, and then parse the
 * value, logging and returning null on bad input. A caller must build the instance with the kind
 * and target that match the method it calls, or the cast fails with ClassCastException.
 */
package app.dispatch

import signin.SignInStorage
import com.bumptech.glide.load.engine.CacheWriter
import com.bumptech.glide.load.engine.OpenCallback

import com.google.firebase.platforminfo.TaskResult

import app.allatia.AllaTiaAdapter

import standin.CastFunction

import loaders.DataFetcherFactory
import loaders.DefaultLoader
import com.bumptech.glide.load.model.ModelLoader
import loaders.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import loaders.ResourceLoader
import extendedfab.CollapsedSize

import metrics.FrameMetricsRecorderState

import app.dispatch3.MultiTaskHandler

import com.bumptech.glide.load.engine.ConnectivityManagerProvider

import app.api.GsonRetrofitApiFactory

import android.view.Window.OnFrameMetricsAvailableListener

import com.bumptech.glide.load.engine.EngineFactory

import rxcore.RxNotification

import app.binding.FragmentAllaTiaBinding
import gov.alvavo.card.databinding.FragmentMessageListBinding as FragmentMessageBinding

import module.AppModule

import Na.Mapper
import functional.ObjectPredicate
import functional.ResultConsumer

import inject.ServiceProvider

import com.journeyapps.barcodescanner.BarcodeListener
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.ScanHandler

import standin.Dispatchable
import standin.Receiver

import standin.NumberFormatter
import V5.SignatureParamSpec

import app.maps.MapsLoader

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.collapsedSize
import com.google.android.material.floatingactionbutton.collapsedPadding

import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.PayTaipeiPaymentDetailsActivity
import gov.alvavo.card.activity.card.TaipeiPointInfoActivity
import gov.alvavo.card.activity.coupon.PromotionDetailsActivity
import gov.alvavo.card.api.entity.bill.paytaipei.BillsItem
import gov.alvavo.card.api.entity.store.StoreDataItem
import gov.alvavo.card.api.entity.store.StoreDetailsItem
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.fragment.bill.LedgerTotalFragment
import gov.alvavo.card.fragment.bill.ScanTaxBarcodeFragment
import gov.alvavo.card.fragment.card.CardFragment
import gov.alvavo.card.fragment.card.CardInfoFragment
import gov.alvavo.card.fragment.coupon.CouponsFragment
import gov.alvavo.card.fragment.coupon.CouponsMapFragment
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment
import gov.alvavo.card.fragment.coupon.PromotionFragment
import gov.alvavo.card.fragment.service.ht.AllaTiaFragment

import com.google.android.gms.maps.model.MarkerOptions

import io.reactivex.rxjava3.internal.util.NotificationLite

import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.Vector
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CancellableContinuation

import app.biometric.TimeoutInterceptor

import app.formdata.PromotionData

import app.event.CardInfoRefreshEvent
import app.event.ChangeCouponTabEvent
import app.event.MyPromotionCountEvent as CouponTypeEvent

import okhttp3.OkHttpClient

import org.json.JSONArray
import org.json.JSONException

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Most members read the same two fields, so one instance serves only the methods whose cast
 * matches its target; a mismatch fails at run time, not at compile time.
 */
open class TaggedDelegate : NumberFormatter, ResultConsumer, CastFunction,
        OnCompleteListener<Any?>, ModelLoaderFactory, DataFetcherFactory,
        CollapsedSize, EngineFactory, ServiceProvider,
        BarcodeListener, Mapper<Any?, Any?>, ObjectPredicate, Dispatchable {
    /**
     * Fixed at construction; it selects the branch in get, buildModelLoader and accept.
     */
    val kind: Int
    /**
     * Mutable because the secondary constructors delegate with null and then replace it with the
     * real object.
     */
    var target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The storage is stored as the target before the saved account and options are loaded, so
     * clearPreferences on this instance finds the same object; getInstance builds the singleton
     * through this constructor.
     */
    constructor(context: Context) : this(0, null) {
        val handler = SignInStorage.getInstance(context)
        target = handler
        handler.loadSavedAccount()
        handler.loadSavedOptions()
    }

    /**
     * Kind 27 starts with an empty Vector, kind 28 leaves target null, and every other kind gets
     * FrameMetricsRecorderState(2).
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            27 -> {
                Vector<Any>()
                target = Vector<Any>()
            }
            28 -> {
            }
            else -> target = FrameMetricsRecorderState(2)
        }
    }

    /**
     * A null bundle throws NullPointerException("data") before delegating; the copy means later
     * changes to the caller's bundle are not seen by the readers here.
     */
    constructor(bundle: Bundle?) : this(8, Bundle(bundle ?: throw NullPointerException("data")))

    /**
     * Kind 9 wraps the array without copying, reads it big-endian, and caps the limit at i, so
     * remaining() counts only the first i bytes; a 10-byte array with i = 4 reports 4 remaining.
     * The call goes through Buffer and is cast back to ByteBuffer.
     */
    constructor(bs: ByteArray, i: Int) : this(9,
            (ByteBuffer.wrap(bs).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(i) as ByteBuffer)

    /**
     * Kind 5 expects an AssetManager target, kind 6 a Resources target plus a Uri-to-InputStream
     * loader obtained from the factory, and every other kind falls back to DefaultLoader wrapping
     * this instance.
     */
    override fun buildModelLoader(factory: MultiModelLoaderFactory): ModelLoader<*, *> = when (kind) {
        5 -> ResourceLoader(target as AssetManager, 0, this)
        6 -> ResourceLoader(target as Resources, factory.build(Uri::class.java, InputStream::class.java))
        else -> DefaultLoader(this)
    }


    companion object {
        @JvmField
        var instance : TaggedDelegate? = null


        /**
         * Used only to shorten keys in log messages, e.g. "gcm.n.title" becomes "title"; other
         * strings are returned unchanged.
         */
        @JvmStatic
        fun stripNotificationPrefix(s: String): String = if (s.startsWith("gcm.n.")) s.substring(6) else s

        /**
         * True only when the value under "gcm.n.e" or "gcm.notification.e" is exactly "1"; unlike
         * getBoolean, the string "true" does not count.
         */
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean = "1" == bundle.getString("gcm.n.e") ||
                        "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))

        /**
         * Retries on connection failure, adds TimeoutInterceptor, and sets 120-second connect and
         * read timeouts; the builder itself, not a built client, is handed to
         * GsonRetrofitApiFactory.
         */
        @JvmStatic
        fun createHttpClient(config: AppModule): GsonRetrofitApiFactory {
            val timeUnit = TimeUnit.SECONDS
            val builder = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(TimeoutInterceptor())
                    .connectTimeout(120L, timeUnit)
                    .readTimeout(120L, timeUnit)

            return GsonRetrofitApiFactory(builder)
        }

        @JvmStatic
        fun getInstance(context: Context): TaggedDelegate {
            // The application context is taken before locking so the singleton holds no reference
            // to a short-lived Activity.
            val applicationContext = context.applicationContext
            // Locking on the class object makes concurrent first calls create exactly one
            // instance; later calls return the stored one.
            synchronized(TaggedDelegate::class.java) {
                if (instance == null) {
                    instance = TaggedDelegate(applicationContext)
                }
                return instance!!
            }
        }
    }

    /**
     * Kind 13 returns the task result after a null check. Any other kind needs an AppModule
     * target.
     */
    override fun get(): Any = when (kind) {
        13 -> {
            val result = (target as MultiTaskHandler).second as TaskResult
            MapsLoader.checkProvidesReturnNotNull(result)
            result
        }
        else -> createHttpClient(target as AppModule)
    }

    /**
     * The target is the format pattern and the device locale shapes the digits; "%d items" with 3
     * yields "3 items", and a pattern that needs more arguments throws.
     */
    override fun format(i: Int): String = String.format(Locale.getDefault(), target as String, i)

    // Keeps only the "google.c.a." analytics keys and "from".
    fun filterNonGoogleKeys(): Bundle {
        val bundle = target as Bundle
        // Keys are removed from a copy while the original key set is iterated, which avoids
        // modifying the set being walked; {"google.c.a.e", "from", "gcm.n.title"} leaves the first
        // two.
        val bundle2 = Bundle(bundle)
        for (str: String in bundle.keySet()) {
            if (!(str.startsWith("google.c.a.") || str == "from")) {
                bundle2.remove(str)
            }
        }
        return bundle2
    }

    /**
     * The ContentResolver comes from the target, while createAssetFetcher below uses the manager
     * passed in, so that method does not depend on the target.
     */
    override fun createContentFetcher(uri: Uri): DataFetcher<*> =
            com.bumptech.glide.load.data.localUriFetcher(target as ContentResolver, uri, 0)

    override fun createAssetFetcher(manager: AssetManager, s: String): DataFetcher<*> =
            com.bumptech.glide.load.data.assetPathFetcher(manager, s, 0)

    /**
     * Both dimensions use collapsedSize, so the collapsed button is laid out as a square.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val fab = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(fab.collapsedSize, fab.collapsedSize)
    }

    override fun getCollapsedWidth(): Int = (target as ExtendedFloatingActionButton).collapsedSize

    override fun getCollapsedHeight(): Int = (target as ExtendedFloatingActionButton).collapsedSize

    /**
     * Start and end padding both return collapsedPadding, giving symmetric padding.
     */
    override fun getPaddingEnd(): Int = (target as ExtendedFloatingActionButton).collapsedPadding

    override fun getPaddingStart(): Int = (target as ExtendedFloatingActionButton).collapsedPadding

    /**
     * The target must be an OpenCallback; its provider and cache writer are cast and combined into
     * the engine parts.
     */
    override fun createEngine(): Any {
        val a = target as OpenCallback
        return com.bumptech.glide.load.engine.EngineParts((a.connectivityProvider as ConnectivityManagerProvider), (a.cacheWriter as CacheWriter))
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key when only that form is present.
    fun getBundleString(s: String): String? {
        var str = s
        val bundle = target as Bundle
        // Example: for "gcm.n.title" with only "gcm.notification.title" present, that key is read;
        // if neither exists, the original key is looked up and getString returns null. Keys
        // without the "gcm.n." prefix are read as given.
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            val substring = if (!str.startsWith("gcm.n.")) str else str.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(substring)) {
                str = substring
            }
        }
        return bundle.getString(str)
    }

    /**
     * The target is a Class; a null input passes through, and an object of another type throws
     * ClassCastException.
     */
    override fun apply(o: Any?): Any? = (target as Class<*>).cast(o)

    /**
     * Expects the Vector target of kind 27; Vector methods are synchronized, so concurrent adds do
     * not corrupt it.
     */
    fun addItem(item: SignatureParamSpec) {
        (target as Vector<SignatureParamSpec>).addElement(item)
    }

    /**
     * An index outside the current size throws ArrayIndexOutOfBoundsException.
     */
    fun getItem(i: Int): SignatureParamSpec = (target as Vector<SignatureParamSpec>).elementAt(i)

    fun getBoolean(s: String): Boolean {
        val bundleString = getBundleString(s)
        // Accepts "1" or "true" in any case; a missing key yields false.
        return "1" == bundleString || java.lang.Boolean.parseBoolean(bundleString)
    }

    fun getInteger(s: String): Int? {
        val bundleString = getBundleString(s)
        // Missing or empty values return null silently; "12" yields 12, while "1.5" logs a warning
        // and yields null.
        if (!TextUtils.isEmpty(bundleString)) {
            return try {
                bundleString!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of ${stripNotificationPrefix(s)}($bundleString) into an int")
                null
            }
        }
        return null
    }

    fun getJsonArray(s: String): JSONArray? {
        val bundleString = getBundleString(s)
        // A missing or empty value returns null without a log; only malformed JSON is logged.
        return if (!TextUtils.isEmpty(bundleString))
            try {
                JSONArray(bundleString)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key ${stripNotificationPrefix(s)}: $bundleString, falling back to default")
                null
            }
        else null
    }

    /**
     * The array must hold exactly three entries: a colour string, then two integers. For example
     * ["#FF0000", 100, 200] yields the parsed colour, 100 and 200.
     */
    fun getLightSettings(): IntArray? {
        val lightSettings: IntArray?
        val jsonArray = getJsonArray("gcm.n.light_settings")
        if (jsonArray == null) {
            return null
        }
        val iArr = IntArray(3)
        return try {
            if (jsonArray.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // An unknown colour string makes parseColor throw IllegalArgumentException, which the
            // second catch handles like the explicit rejection below.
            val parseColor = Color.parseColor(jsonArray.optString(0))
            if (parseColor == Color.BLACK) {
                throw java.lang.IllegalArgumentException("Transparent color is invalid")
            }
            iArr[0] = parseColor
            // optInt returns 0 for entries that are not numbers, so those positions silently
            // become 0 rather than failing.
            iArr[1] = jsonArray.optInt(1)
            iArr[2] = jsonArray.optInt(2)
            lightSettings = iArr
            lightSettings
        } catch (e: JSONException) {
            android.util.Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". Skipping setting LightSettings")
            null
        } catch (e2: IllegalArgumentException) {
            android.util.Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". " + e2.message + ". Skipping setting LightSettings")
            null
        }
    }

    /**
     * Reads the key s + "_loc_args"; optString turns each entry into a string, so ["a", 1] becomes
     * ["a", "1"].
     */
    fun getLocalizationArgs(s: String): Array<String?>? {
        val jsonArray = getJsonArray("${s}_loc_args")
        if (jsonArray == null) {
            return null
        }
        val strArr = arrayOfNulls<String>(jsonArray.length())
        for (i in strArr.indices) {
            strArr[i] = jsonArray.optString(i)
        }
        return strArr
    }

    fun getLocalizationKey(s: String): String? = getBundleString("${s}_loc_key")

    /**
     * Precedence: a literal value under str2 wins, then the string resource named by str2 +
     * "_loc_key" in package str, formatted with the args when present; each failing step returns
     * null.
     */
    fun getLocalizedString(resources: Resources, str: String, str2: String): String? {
        val str3: String?
        val bundleString = getBundleString(str2)
        if (!TextUtils.isEmpty(bundleString)) {
            return bundleString
        }
        val localizationKey = getLocalizationKey(str2)
        if (TextUtils.isEmpty(localizationKey)) {
            return null
        }
        val identifier = resources.getIdentifier(localizationKey, "string", str)
        // getIdentifier returns 0 when no resource with that name and type exists in the package.
        if (identifier == 0) {
            android.util.Log.w("NotificationParams", stripNotificationPrefix("${str2}_loc_key") + " resource not found: " + str2 + " Default value will be used.")
            return null
        }
        val localizationArgs = getLocalizationArgs(str2)
        str3 = if (localizationArgs == null) {
            resources.getString(identifier)
        } else {
            try {
                // When the resource needs more arguments than were supplied, formatting throws
                // MissingFormatArgumentException, and the caller gets null instead of a partly
                // formatted string.
                resources.getString(identifier, *localizationArgs)
            } catch (e: MissingFormatArgumentException) {
                android.util.Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(str2) + ": " + Arrays.toString(localizationArgs) + " Default value will be used.", e)
                null
            }
        }
        return str3
    }

    // Passes the finished task on to the waiting coroutine.
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        // Cancellation is checked only when there is no exception, so a failed task always resumes
        // the continuation with that failure.
        if (exception == null) {
            if ((task as Task<*>).isCanceled) {
                (target as CancellableContinuation<Any?>).cancel(null)
            } else {
                (target as CancellableContinuation<Any?>).resumeWith(Result.success(task.result))
            }
        } else {
            (target as CancellableContinuation<Any?>).resumeWith(Result.failure(exception))
        }
    }

    /**
     * Result points are ignored; only onBarcodeResult reacts to scans.
     */
    override fun onResultPoints(resultPoints: List<Any?>) {}

    /**
     * Drops the first weak reference that points to this activity, then unregisters the
     * frame-metrics listener from its window whether or not a reference was found.
     */
    fun removeActivityListeners(activity: Activity) {
        with(target as FrameMetricsRecorderState) {
            val refIterator = activityRefs.iterator()
            while (refIterator.hasNext()) {
                if (refIterator.next().get() == activity) {
                    refIterator.remove()
                    break
                }
            }
            activity.window.removeOnFrameMetricsAvailableListener(frameMetricsListener as OnFrameMetricsAvailableListener)
        }
    }

    override fun onBarcodeResult(result: BarcodeResult) {
        // A scan with null text is dropped; otherwise the text is pushed to scanSubject only while
        // the fragment's isPaused flag is true.
        if (result.result.text != null) {
            with (target as ScanTaxBarcodeFragment) {
                if (isPaused) {
                    scanSubject.onNext(result.result.text)
                }
            }
        }
    }

    /**
     * Holds both this object's monitor and the storage's own lock, so a clear cannot interleave
     * with other code that takes that lock; apply() schedules the disk write asynchronously.
     */
    @Synchronized
    fun clearPreferences() {
        val pref = target as SignInStorage
        val lock = pref.lock
        lock.lock()
        try {
            pref.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    fun getVibrateTimings(): LongArray? {
        val jsonArray = getJsonArray("gcm.n.vibrate_timings")
        if (jsonArray == null) {
            return null
        }
        try {
            // At least two timings are required; [500] is rejected, while [0, 500] yields [0,
            // 500], and non-numeric entries become 0 through optLong.
            if (jsonArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val jArr = LongArray(jsonArray.length())
            for (i in jArr.indices) {
                jArr[i] = jsonArray.optLong(i)
            }
            return jArr
        } catch (e: JSONException) {
            android.util.Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.")
        } catch (e2: NumberFormatException) {
            android.util.Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.")
        }

        return null
    }

    // Reads a big-endian short at the given index, or -1 when fewer than two bytes remain.
    fun getShortOrDefault(i: Int): Short = (target as ByteBuffer).run {
        // getShort(i) is an absolute read and does not move the position; with a limit of 4, i = 2
        // reads bytes 2 and 3, while i = 3 returns -1.
        if (remaining() - i >= 2) getShort(i)
        else (-1).toShort()
    }

    fun sendPendingMessage() {
        // The running flag is read under the handler's lock, so the completion message is sent
        // only while scanning is active.
        synchronized((target as ScanHandler).lock) {
            val scanHandler = target as ScanHandler
            if (scanHandler.running) scanHandler.handler.obtainMessage(R.id.msg_complete).sendToTarget()
        }
    }

    fun getEventTime(): Long? {
        val eventTime = getBundleString("gcm.n.event_time")
        // An empty or missing value returns null silently; only a non-numeric value is logged.
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                return java.lang.Long.parseLong(eventTime)
            } catch (e: java.lang.NumberFormatException) {
                android.util.Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + eventTime + ") into a long")
                return null
            }
        }
        return null
    }

    /**
     * Hands the target to the receiver without inspecting it, whatever the kind.
     */
    override fun dispatchTo(receiver: Receiver) {
        receiver.receive(target)
    }

    override fun accept(o: Any?) {
        // Each kind expects its own type for both the argument and the target; any kind not listed
        // hides the progress view of a FragmentAllaTiaBinding target.
        when (kind) {
            // Acts only when the adapter has a pending request; the URL then opens in a view
            // intent launched from that request's fragment, and a null URL throws.
            2 -> {
                val s = o as String?
                val pendingRequest = (target as AllaTiaAdapter).pendingRequest
                if (pendingRequest != null) {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(s!!))
                    ((pendingRequest as app.kinds.Kind).target as AllaTiaFragment).startActivity(i)
                }
            }
            // Mirrors the boolean into the checkbox of the message-list binding.
            15 -> {
                val check = o as Boolean
                (target as FragmentMessageBinding).checkBox.isChecked = check
            }
            // Parcels the bill under "billItem" and starts the payment details screen from the
            // presenter's view with a custom transition.
            16 -> {
                val billItem = o as BillsItem
                val controller = (target as LedgerTotalFragment).presenter
                val bundle = Bundle()
                bundle.putParcelable("billItem", billItem)
                val view = controller.view as LedgerTotalFragment
                val intent = Intent(view.requireContext(), PayTaipeiPaymentDetailsActivity::class.java)
                intent.putExtras(bundle)
                view.requireActivity().startActivity(intent)
                view.requireActivity().overridePendingTransition(2130772031, 2130772032)
            }
            // A null error is rejected with "error is null"; otherwise it is wrapped as an error
            // notification and passed to the target consumer.
            19 -> {
                val error = o as Throwable
                Objects.requireNonNull(error, "error is null")
                val event = RxNotification<Any>(NotificationLite.error(error))
                (target as ResultConsumer).accept(event)
            }
            // Logs the shortcut event with shortcut_name "point" before opening the point info
            // screen.
            20 -> {
                val bundle = Bundle()
                bundle.putString("shortcut_name", "point")
                (target as CardFragment).run {
                    analytics.logEvent("card_cardfrontpage_ShortcutTotal", bundle)
                    val intent = Intent(context, TaipeiPointInfoActivity::class.java)
                    requireActivity().startActivity(intent)
                    requireActivity().overridePendingTransition(2130772031, 2130772032)
                }
            }
            // Only the "more" event reacts: it jumps to page 1 without animation and checks the
            // more button.
            22 -> {
                if ((o as ChangeCouponTabEvent).eventName == "more") {
                    (target as CouponsFragment).run {
                        binding.viewPager.setCurrentItem(1, false)
                        binding.moreButton.isChecked = true
                    }
                }
            }
            // Latitude is parsed from ycoordinate and longitude from xcoordinate; a parse failure
            // or a missing map is caught below, so that store is skipped.
            23 -> {
                val dataPair = o as Pair<StoreDataItem, StoreDetailsItem>
                val fragment = target as CouponsMapFragment
                try {
                    val latLng = LatLng(java.lang.Double.parseDouble(dataPair.second.ycoordinate),
                            java.lang.Double.parseDouble(dataPair.second.xcoordinate))
                    val googleMap = fragment.googleMap!!
                    val markerOptions = MarkerOptions()
                            .position(latLng)
                            .title(dataPair.second.name)
                            .snippet(dataPair.first.description)
                    val marker = googleMap.addMarker(markerOptions)
                    if (marker != null) {
                        // The marker is mapped to its store pair so later marker callbacks can
                        // find the data behind it.
                        fragment.markerMap.put(marker, dataPair)
                    }
                } catch (e: Throwable) {
                    // Stores whose coordinates cannot be used get no marker.
                }
            }
            // Delegates to the fragment's static selectType with the type carried by the event.
            24 -> {
                val type = (o as CouponTypeEvent).type
                CouponsTypeFragment.selectType(target as CouponsTypeFragment, type)
            }
            // Bundles the presenter's coupon type and the promotion, then opens the promotion
            // details screen with a custom transition.
            25 -> {
                val promotionData = o as PromotionData
                val presenter = (target as PromotionFragment).presenter
                val bundle = Bundle()
                bundle.putParcelable("type", presenter.couponType as CouponType)
                bundle.putParcelable("promotionData", promotionData)
                val view = presenter.view as PromotionFragment
                val intent = Intent(view.requireActivity(), PromotionDetailsActivity::class.java)
                intent.putExtras(bundle)
                view.startActivity(intent)
                view.requireActivity().overridePendingTransition(2130772031, 2130772032)
            }
            else -> (target as FragmentAllaTiaBinding).progressView.visibility = View.GONE
        }
    }

    /**
     * Passes only refresh events whose cardId equals the displayed card's cardId; == compares by
     * value, and two nulls also count as equal.
     */
    override fun test(o: Any?): Boolean = (o as CardInfoRefreshEvent).cardId == ((target as CardInfoFragment).taipeiCardInfo).cardId
}
