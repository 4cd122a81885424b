/*
 * One class implements many callback interfaces, and the integer kind given at construction picks
 * which behaviour a call runs, while target holds the object that behaviour works on. Most methods
 * cast target once to the type they expect and delegate to it. They cover screen navigation with
 * analytics, paging, sorting and filtering, database transactions, client connection state, a
 * one-way binder call, camera setup, converting a trace to a proto and parsing animations. A
 * handler only works for the methods that match the kind and target it was built with; any other
 * method fails its cast. Some methods create new handlers or holders themselves, such as the
 * recursive trace conversion with kind 10 and the companion factories.
 */
package app.callbacks


import app.service.adapters.AvailableServicesAdapter
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import apicalls.ApiCall

import app.ipc.BaseProxy

import app.binding.CaseItemBinding

import app.di.AppBootstrap

import cachekeys.KeyUpdater

import cameracallbacks.CameraCallbacks
import com.otaliastudios.cameraview.CameraOptions
import cameracallbacks.CameraLogger
import cameracallbacks.CameraTask

import app.task2.CameraController

import camerasetup.PendingCameraSetup

import app.formdata.Fields

import clientstate.ClientState
import clientstate.ClientStateHolder
import clientstate.ConnectingState
import clientstate.RemoteInvocation

import app.callbacks.FileExtension
import com.google.android.gms.common.api.Api.Client
import com.google.android.gms.common.api.Api
import com.google.firebase.perf.metrics.Trace
import com.otaliastudios.cameraview.CameraView

import compositions.CompositionLoader
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult

import app.strings.ConfigStrings

import com.google.android.gms.common.ConnectionResult

import app.cache.disk.ContextHolder


import deferred.DeferredAction

import app.event.CaseUpdateEvent
import app.event.MyPassCountEvent

import factories.InstanceFactory

import functional.ItemConsumer
import functional.ItemFunction
import functional.ItemPredicate
import functional.PairFunction

import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.card.AddCardServiceActivity
import gov.alvavo.card.activity.card.TaipeiPassActivity
import gov.alvavo.card.activity.card.TaipeiPointInfoActivity
import gov.alvavo.card.activity.user.MessageDetailsActivity
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.api.entity.ticket.OrdersItem
import gov.alvavo.card.fragment.HomepageFragment
import gov.alvavo.card.fragment.MessageFragment
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment
import gov.alvavo.card.fragment.bill.PaymentScanFragment
import gov.alvavo.card.fragment.card.CardFragment
import gov.alvavo.card.fragment.card.CardInfoFragment
import gov.alvavo.card.fragment.coupon.CouponsListFragment
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment
import gov.alvavo.card.fragment.coupon.MyPassListFragment
import gov.alvavo.card.fragment.logs.UserLogFragment

import injection.Source

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays
import java.util.BitSet
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import loading.Loader
import loading.LoaderFactory
import loading.LoaderRegistry

import logging.AnimLogger

import app.widget.Refreshable

import parcelling.ParcelSupport

import perfcounters.MetricCounter

import perfproto.TraceProto

import perfsessions.SessionInfo

import app.maps.MapsLoader

import app.inject.ValueProvider

import scanning.ScanCallback
import scanning.ScanResult

import app.biometric.RequestSigner

import sqlitesupport.StatementWrapper

import app.config.StatusBarStyler

import taskhelpers.TaskFactory

import com.google.android.gms.tasks.OnCompleteListener
import app.dispatch.TaskResult
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

import telemetryclient.TelemetryClient
import telemetryclient.TelemetryServiceProxy

import telemetrydata.TelemetryRecord

import ui.BaseFragment

import urlloading.UrlLoader

import viewevents.ViewClick

/**
 * Callback object whose behaviour is selected by [kind]; [target] holds the object the selected kind works on.
 */
class MultiTypeHandler(@JvmField val kind: Int, @JvmField val target: Any?) :
    ValueProvider,
    ItemPredicate,
    LoaderFactory,
    OnCompleteListener<Any?>,
    KeyUpdater,
    ClientState,
    RemoteInvocation,
    InstanceFactory,
    ItemConsumer,
    ScanCallback,
    ItemFunction,
    Source,
    Refreshable,
    SuccessContinuation<Any?, Any?> {

    /**
     * Kind 8 keeps the holder's value, which must be a BitSet; the cast fails for any other value.
     */
    constructor(holder: MultiTypeHolder) : this(8, holder.value as BitSet)

    /**
     * Kind 3 wraps the context, which may be null, in a ContextHolder instead of storing it
     * directly.
     */
    constructor(context: Context?) : this(3, ContextHolder(context))

    /**
     * Kind 0 stores the holder itself; the styler argument is accepted but not kept.
     */
    constructor(holder: MultiTypeHolder, styler: StatusBarStyler?) : this(0, holder)

    // Kind 6 keeps a 4-byte buffer for cache keys; every other kind gets a fresh holder.
    constructor(kind: Int) : this(kind, if (kind == 6) ByteBuffer.allocate(4) else MultiTypeHolder(3))

    /**
     * Every call throws, whatever call is passed, so a caller cannot run an API call through this
     * handler.
     */
    override fun execute(call: ApiCall?): ApiCall? {
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    /**
     * The branch is picked by kind, and each branch casts both event and target to its own types.
     * An event or target of another type fails the cast.
     */
    override fun accept(event: Any?) {
        when (kind) {
            // A shortcut click opens the activity with a fade transition and logs the shortcut
            // name "point" under the shortcut analytics event.
            12 -> {
                val it = event as ViewClick
                val navController = target as HomepageFragment
                val intent = Intent(navController.currentContext(), TaipeiPointInfoActivity::class.java)
                navController.hostActivity().startActivity(intent)
                navController.hostActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                val bundle = Bundle()
                bundle.putString("shortcut_name", "point")
                navController.analytics.logEvent("frontpage_frontpage_ShortcutTotal", bundle)
            }
            // The clicked message travels to the details screen as the "msgItem" extra, so
            // MyMsgData must be Parcelable or Serializable for putExtra to accept it.
            13 -> {
                val it = event as MyMsgData
                val fragment: BaseFragment = target as MessageFragment
                val activity = fragment.hostActivity()
                val intent = Intent(activity, MessageDetailsActivity::class.java)
                intent.putExtra("msgItem", it)
                fragment.launch(intent)
                fragment.hostActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            // Opening a bill logs the event first, then turns each field of the item into a
            // Fields-to-data map that RequestSigner packs into the extras for the payment
            // activity.
            14 -> {
                val itemData = event as BindingItem
                val item = target as LedgerInquiryFragment
                item.trackEvent("payment_frontpage_mybill", null)
                val navController = item.getLedgerPresenter()
                val dataList = HashMap<Fields, Any?>()
                // Entries keyed by equal Fields overwrite earlier ones in the HashMap, so only the
                // last data for such a key reaches the bundle.
                for (field in itemData.fields) {
                    dataList[Fields(field.fieldId)] = field.fieldData
                }
                val bundle = RequestSigner.createBundle(
                    itemData.itemId.toString(), "1", dataList
                )
                val b1: BaseFragment = navController.view
                val intent = Intent(b1.hostContext(), PayTaipeiActivity::class.java)
                intent.putExtras(bundle)
                b1.launch(intent)
            }
            // Forwards the new pass count to the fragment's static update handler, with the
            // fragment as an explicit argument.
            23 -> {
                val updateEvent = event as MyPassCountEvent
                CouponsTypeFragment.onCaseUpdated(target as CouponsTypeFragment, updateEvent.count)
            }
            // The add-card click logs its event through the presenter's view, not through target
            // directly, then starts the add-card service activity with a fade.
            19 -> {
                val it = event as ViewClick
                val parent = (target as CardFragment).getCardPresenter()
                val navController: CardFragment = parent.view as CardFragment
                navController.analytics().logEvent("card_cardfrontpage_addcard", null)
                val intent = Intent(navController.currentContext(), AddCardServiceActivity::class.java)
                navController.hostActivity().startActivity(intent)
                navController.hostActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            // A QR-code click sends the card name, the action button code and, when present, the
            // barcode data to the pass activity, with "qrcode" as the tab to show.
            20 -> {
                val it = event as ViewClick
                val fragment = target as CardInfoFragment
                val firebaseAnalytics = fragment.firebaseAnalytics
                firebaseAnalytics.logEvent("card_cardfrontpage_QRcode", null)

                val bundle = Bundle()
                val barcodeData = fragment.barcodeData
                // The barcode key is left out when there is no data, so the receiver must handle a
                // missing "barcodeData" entry.
                if (barcodeData != null) {
                    bundle.putParcelable("barcodeData", barcodeData)
                }
                bundle.putString("cardName", fragment.taipeiCardInfo.name)

                val parentPresenter = fragment.parentPresenter

                bundle.putInt("actionType", fragment.taipeiCardInfo.actionBtnControl.code)

                val activity: BaseFragment = parentPresenter.view as BaseFragment
                val intent = Intent(activity.currentContext(), TaipeiPassActivity::class.java)
                intent.putExtras(bundle)
                intent.putExtra("tab", "qrcode")
                activity.launch(intent)
            }
            // The order id is added as the orderSn query parameter to a configured base URL, and
            // the page opens in the web view activity with the pass flag and the presenter's
            // toolbar setting.
            24 -> {
                val it = event as OrdersItem
                val presenter = (target as MyPassListFragment).presenter
                val bundle = Bundle()
                bundle.putString(
                    "url",
                    ConfigStrings.decode(1283494524358836525L) + "?orderSn=" + it.odrId
                )
                bundle.putBoolean("pass", true)
                bundle.putParcelable("toolbarSetting", presenter.toolbarSetting as ToolbarSetting)
                val view: BaseFragment = presenter.view as MyPassListFragment
                val intent = Intent(view.hostContext(), TPSWebViewActivity::class.java)
                intent.putExtras(bundle)
                view.launch(intent)
                view.hostActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            else -> {
                val it = event as MyPassCountEvent
                (target as CaseItemBinding).indicatorView.visibility = View.GONE
            }
        }
    }

    /**
     * Kind 16 unpacks a two-element array into a pair call; every other kind sorts a mutable list
     * in place with target as the comparator and returns that same list.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            16 -> {
                val p = value as Array<*>
                // Any array that is not exactly two long is rejected before the pair function
                // runs, for example a three-element array gives "Array of size 2 expected but got
                // 3".
                if (p.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + p.size)
                }
                return (target as PairFunction).apply(p[0], p[1])
            }
            else -> {
                val t = value as MutableList<Any?>
                Collections.sort(t, target as Comparator<Any?>)
                return t
            }
        }
    }

    /**
     * The connection callbacks do nothing for any kind.
     */
    override fun onConnected(bundle: Bundle?) {}

    override fun onConnectionSuspended(cause: Int) {}

    override fun onConnectionFailed(status: ConnectionResult?, api: Api<*>?, optional: Boolean) {}

    /**
     * Disconnects every registered client and then clears the requested scopes, so the next
     * connect starts with an empty scope set.
     */
    override fun begin() {
        val gmsClient = target as ClientStateHolder
        for (client in gmsClient.clients.values) {
            (client as Client).disconnect()
        }
        gmsClient.apiClient.scopes = Collections.emptySet()
    }

    /**
     * Each build returns a new UrlLoader over the same holder; the registry is not used.
     */
    override fun build(registry: LoaderRegistry?): Loader {
        return UrlLoader(target as MultiTypeHolder)
    }

    /**
     * Feeds the key bytes and then the value as four big-endian bytes into the digest; a null
     * value leaves the digest untouched, key bytes included.
     */
    override fun update(keyBytes: ByteArray?, value: Any?, digest: MessageDigest?) {
        val num = value as Int?
        if (num != null) {
            digest!!.update(keyBytes)
            val buffer = target as ByteBuffer
            // The four-byte buffer is shared by every call on this handler, so resetting the
            // position and writing the int happen under its lock. For example, 258 becomes 00 00
            // 01 02.
            synchronized(buffer) {
                (buffer as Buffer).position(0)
                digest.update(buffer.putInt(num).array())
            }
        }
    }

    /**
     * Checks that the bootstrap's service was provided, then returns that same object.
     */
    override fun get(): Any? {
        val metricsList = (target as AppBootstrap).service
        MapsLoader.requireProvided(metricsList)
        return metricsList
    }

    /**
     * Under the client's lock the state becomes a new ConnectingState built from the holder's
     * settings, its begin runs, and every thread waiting on the condition is woken. The finally
     * block releases the lock even when begin throws.
     */
    override fun connect() {
        val gmsClient = target as ClientStateHolder
        gmsClient.lock.lock()
        try {
            gmsClient.state = ConnectingState(
                gmsClient, gmsClient.connectionSettings, gmsClient.apiSelection,
                gmsClient.availability, gmsClient.builder, gmsClient.lock, gmsClient.appContext
            )
            gmsClient.state.begin()
            gmsClient.condition.signalAll()
        } finally {
            gmsClient.lock.unlock()
        }
    }

    /**
     * Writes the interface token and then a presence flag, 0 for no record or 1 followed by the
     * record's fields. The parcel goes as transaction code 1 with flag 1, the one-way flag, so no
     * reply parcel is read.
     */
    override fun invoke(client: Client?, completion: TaskResult?) {
        val apiClient: BaseProxy = (client as TelemetryClient).getService() as TelemetryServiceProxy
        val _data = Parcel.obtain()
        _data.writeInterfaceToken(apiClient.descriptor)
        val flags = ParcelSupport.flags
        val request = target as TelemetryRecord?
        if (request == null) {
            _data.writeInt(0)
        } else {
            _data.writeInt(1)
            request.writeToParcel(_data, 0)
        }
        try {
            apiClient.remote.transact(1, _data, null, 1)
        } finally {
            // The parcel is recycled even when transact throws; in that case the completion is
            // never given a result.
            _data.recycle()
        }
        completion!!.setResult(null)
    }

    /**
     * Kind 22 lets the presenter fetch its next page. Any other kind moves to the next page only
     * while it stays within pageCount; for example page 3 of 3 gives 4, and no request is sent.
     */
    override fun loadMore() {
        when (kind) {
            22 -> {
                val presenter = (target as CouponsListFragment).currentPresenter()
                presenter.loadNextPage()
            }
            else -> {
                val presenter = (target as UserLogFragment).presenter
                val i = presenter.page + 1
                if (i <= presenter.pageCount) {
                    presenter.page = i
                    presenter.requestPage()
                }
            }
        }
    }

    /**
     * Always reports success without doing any work.
     */
    override fun disconnect(): Boolean {
        return true
    }

    /**
     * Each completed task counts the latch down by one, whether it succeeded or failed, so a
     * waiter needs as many completions as the latch's count.
     */
    override fun onComplete(task: Task<Any?>) {
        val latch = target as CountDownLatch
        latch.countDown()
    }

    /**
     * The database calls follow the platform transaction order: begin, mark successful, then end;
     * ending without the mark rolls the changes back.
     */
    fun beginTransaction() {
        (target as SQLiteDatabase).beginTransaction()
    }

    override fun onResultPoints(resultPoints: List<*>) {

    }

    /**
     * Copies the trace's name, start time, duration, counters, attributes and sessions into a
     * proto, and builds each subtrace by a nested handler of kind 10.
     */
    fun buildTraceMetric(): TraceProto {
        val builder = TraceProto.newBuilder()
        builder.setName((target as Trace).d)
        builder.setClientStartTimeUs(target.T.a)
        val trace = target
        builder.setDurationUs(trace.T.f(trace.X))
        // Each counter's current count is written under its name.
        for (counter in target.e.values as Collection<MetricCounter>) {
            val name = counter.name
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = target.s
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                builder.addSubtrace(MultiTypeHandler(10, subtrace).buildTraceMetric())
            }
        }
        val attributes = target.attributes
        // copyOnWrite is needed before the builder's instance is changed directly, as with the
        // attributes here and the sessions below.
        builder.copyOnWrite()
        TraceProto.mutableCustomAttributes(builder.instance).putAll(attributes)
        val sessionOwner = target
        // Copy the non-null sessions while holding the trace's session list lock.
        val sessions = synchronized(sessionOwner.q) {
            val nonNullSessions = ArrayList<SessionInfo>()
            for (session in sessionOwner.q as List<SessionInfo?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionProtos = SessionInfo.toSortedProtos(sessions)
        // When the session conversion returns null, the proto keeps no sessions.
        if (sessionProtos != null) {
            val protoList = Arrays.asList(*sessionProtos)
            builder.copyOnWrite()
            TraceProto.addAllSessions(builder.instance, protoList)
        }
        return builder.build()
    }

    /**
     * Each compiled statement is wrapped with kind 22.
     */
    fun compileStatement(sql: String?): StatementWrapper {
        return StatementWrapper(22, (target as SQLiteDatabase).compileStatement(sql))
    }

    fun endTransaction() {
        (target as SQLiteDatabase).endTransaction()
    }

    fun execSQL(sql: String?) {
        (target as SQLiteDatabase).execSQL(sql)
    }

    /**
     * A result whose decoded text is null is ignored; a non-null text is logged as a scan event
     * and emitted to the fragment's scanResults stream.
     */
    override fun onScanResult(it: ScanResult?) {
        if (it!!.decoded.text != null) {
            val view = target as PaymentScanFragment
            view.trackEvent("payment_scan_qrcode", null)
            view.scanResults.onNext(it.decoded.text)
        }
    }

    /**
     * Keeps a service only when its category id equals the adapter's current category id.
     */
    override fun test(item: Any?): Boolean {
        return (item as TPServiceInfo).categoryId == (target as AvailableServicesAdapter).categoryId
    }

    /**
     * Null options stop the chain with an exception. Otherwise the camera-opened dispatch is
     * logged and a CameraTask is posted to the camera view. The returned task is already complete
     * with null and does not wait for the posted task.
     */
    override fun then(value: Any?): Task<Any?> {
        val options = value as CameraOptions?
        if (options == null) {
            throw RuntimeException("Null options!")
        }
        val callbacks: CameraCallbacks = (target as CameraController).callbacks
        val args = arrayOf<Any?>("dispatchOnCameraOpened", options)
        (callbacks.logger as CameraLogger).log(1, args)
        (callbacks.view as CameraView).post(CameraTask(callbacks, options, 3))
        return TaskFactory.completed(null)
    }

    /**
     * Parses an animation from [stream]; zip, gzip or JSON is chosen from [contentType] and the URL's extension.
     * With a [cacheKey] the stream is written to a temporary cache file first, which is renamed once parsing succeeds.
     */
    @Throws(IOException::class)
    fun parseAnimation(
        context: Context?,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): LottieResult<LottieComposition> {
        // A missing content type falls back to JSON, so zip or gzip can then only be detected from
        // the URL's extension.
        val type = contentType ?: "application/json"
        val isZip = type.contains("application/zip")
        val cache = target as MultiTypeHolder
        val extension: FileExtension
        val result: LottieResult<LottieComposition>
        // The path is checked before any '?', so "a.lottie?v=2" counts as zip even with a JSON
        // content type. Zip types are checked first, then gzip types or ".tgs", and JSON is the
        // fallback.
        if (!isZip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")
        ) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")
            ) {
                AnimLogger.debug()
                extension = FileExtension.JSON
                // Only whether cacheKey is null matters here: with a key the stream is first
                // copied to a temporary file under the holder's cache, and parsing reads that
                // file.
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, extension)
                    result = CompositionLoader.fromJsonStream(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionLoader.fromJsonStream(stream, null)
                }
            } else {
                AnimLogger.debug()
                extension = FileExtension.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, extension)
                    result = CompositionLoader.fromJsonStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionLoader.fromJsonStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            AnimLogger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempFile(url, stream, extension)
                result = CompositionLoader.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionLoader.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // The temporary file is renamed only when a cache key was given and parsing produced a
        // composition, so failed results leave the file under its temporary name.
        if (cacheKey != null && result.value != null) {
            val fileName = MultiTypeHolder.cacheFileName(url, extension, true)
            val file = File(cache.cacheDir(), fileName)
            // The final path is the temporary path with ".temp" removed from it.
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            AnimLogger.debug()
            // A failed rename is only logged; the parsed result is still returned.
            if (!renamed) {
                AnimLogger.warning(
                    "Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath + "."
                )
            }
        }
        return result
    }

    /**
     * Clones the bit set, so changes to the new holder do not reach this handler's set.
     */
    fun copyBitSet(): MultiTypeHolder {
        return MultiTypeHolder(10, (target as BitSet).clone() as BitSet)
    }

    /**
     * Callbacks are stored before the pending actions run, so every deferred action sees them.
     * Actions run in the order they were queued, then the queue is emptied and the current setup
     * is cleared.
     */
    fun attachCallbacks(callbacks: CameraCallbacks?) {
        val setup = target as PendingCameraSetup
        setup.callbacks = callbacks
        val iterator = (setup.pending as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as DeferredAction).execute()
        }
        (setup.pending as LinkedList<*>).clear()
        setup.current = null
    }

    fun setTransactionSuccessful() {
        (target as SQLiteDatabase).setTransactionSuccessful()
    }

    companion object {
        @JvmStatic
        fun emptyBitSet(): MultiTypeHolder {
            return MultiTypeHolder(10, BitSet())
        }

        /**
         * Wraps collection item info for an accessibility node; the heading flag is always passed
         * as false.
         */
        @JvmStatic
        fun collectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean
        ): MultiTypeHandler {
            return MultiTypeHandler(
                29,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected)
            )
        }
    }
    /**
     * Refresh runs the same paging step as loadMore, so it also depends on kind.
     */
    override fun refresh() = loadMore()
}
