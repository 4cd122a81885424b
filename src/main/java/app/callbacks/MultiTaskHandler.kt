/*
 * Dispatches many unrelated callback interfaces through one class: the constructor stores an
 * integer id and a target, and each override casts obj to the type its role expects, with
 * accept(Any?), build and get branching further on id. Callers must pair id and target correctly,
 * since a mismatched pair fails with ClassCastException at the first cast. The id-only constructor
 * fills obj from defaultTarget. The cache-file helpers all build names through getCacheFileName:
 * saveToCache writes under a .temp name, while findCachedFile checks only the final names for
 * JSON, ZIP and GZIP, in that order.
 */
package app.callbacks

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.coordinatorlayout.widget.lastInsets
import androidx.coordinatorlayout.widget.drawStatusBarBackground

import apiclient.CompositeConnection
import apiclient.ConnectionListener

import module.AppModule

import app.binding.CheckBoxBinding as CheckRowBinding

import cachekeys.DigestUpdater

import checks.ProvisionChecks

import clientmodule.ClientModule

import appdeps.ServiceClient

import app.callbacks.FileExtension
import com.twca.TWCANamingMembers

import com.google.android.gms.common.ConnectionResult

import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams

import app.event.UsedCouponCountEvent

import coupondata.CouponData

import defaults.SharedDefaults

import functional.ItemPredicate as Condition
import functional.ItemConsumer
import functional.Mapper
import functional.PairConsumer

import gifparsing.HeaderParser

import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.card.TaipeiPassActivity
import gov.alvavo.card.activity.user.ThAuthProjectDetailsActivity
import gov.alvavo.card.api.entity.ThAuthData
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment
import gov.alvavo.card.fragment.bill.MyBindingBillListFragment
import gov.alvavo.card.fragment.card.CardInfoFragment
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment
import gov.alvavo.card.fragment.logs.ThAuthFragment
import gov.alvavo.card.fragment.service.ht.CaseDetailsFragment

import inject.ValueFactory

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.BitSet
import java.util.Collections
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch

import loaders.BoundedModelCache
import loaders.ConvertingLoader
import loaders.IndexedConverter
import loading.Loader
import loading.LoaderFactory
import loading.LoaderRegistry
import loaders.UriFetcherFactory
import loaders.UriLoader

import logging.LogTree

import lottiecache.CacheDirProvider

import app.biometric.RequestSigner

import app.formdata.Fields as FieldKey

import com.journeyapps.barcodescanner.BarcodeResult

import app.service.adapters.AvailableServicesAdapter as ServiceInfoAdapter

import streams.Subscriptions

import callbacks.ResultHandler
import app.agreement.AgreementViewModel as SyncPresenter

import tasks.CompletionListener
import app.threading.PendingTask

// One object serving many callback roles; id selects the behaviour and obj holds its target.
class MultiTaskHandler(
    val id: Int,
    val obj: Any?
) : ItemConsumer,
    LoaderFactory,
    UriFetcherFactory,
    OnApplyWindowInsetsListener,
    DigestUpdater,
    ConnectionListener,
    ValueFactory,
    Condition,
    PairConsumer,
    CompletionListener {

    /**
     * Resolves the target from id through defaultTarget; an id without its own case there gets
     * IndexedConverter(7).
     */
    constructor(id: Int) : this(id, defaultTarget(id))

    /**
     * Dispatches one item to the branch for id; o and obj must match the types cast in that
     * branch. Any id without its own case falls to the else branch, which treats obj as
     * SyncPresenter and ignores o.
     */
    override fun accept(o: Any?) {
        val target = obj
        when (id) {
            1 -> {
                val info = o as TPServiceInfo
                val adapter = target as ServiceInfoAdapter
                // indexOf compares with equals, so a TPServiceInfo that is not in items is
                // ignored; when it is found, the selection is keyed by info.id and only that row
                // is redrawn.
                val indexOf = adapter.items.indexOf(info)
                if (indexOf != -1) {
                    adapter.selectedMap.put(info.id, true)
                    adapter.notifyItemChanged(indexOf)
                }
            }
            14 -> {
                val type = o as Int
                val fragment = target as LedgerInquiryFragment
                fragment.logEvent("payment_frontpage_addbill", null)
                val presenter = fragment.presenter
                LogTree.log(arrayOf<Any>())
                val view = presenter.view
                // Type 2 switches the presenter's view to the instrument tab in place; any other
                // value opens AddBindingBillActivity with a custom transition.
                if (type == 2) {
                    val bundle = Bundle()
                    bundle.putString("tab", "instrument")
                    view.openTab(bundle)
                } else {
                    val intent = Intent(view.requireActivity(), AddBindingBillActivity::class.java)
                    view.requireActivity().startActivity(intent)
                    view.requireActivity().overridePendingTransition(2130772031, 2130772032)
                }
            }
            15 -> {
                val item = o as BindingItem
                val fragment = target as MyBindingBillListFragment
                fragment.logEvent("payment_set_total", null)
                val presenter = fragment.presenter
                val map = HashMap<FieldKey, String?>()
                // Each field becomes one entry, keyed by a FieldKey that wraps its fieldId.
                for (field in item.fields) {
                    map.put(FieldKey(field.fieldId), field.fieldData)
                }
                // The bundle is built from the item id as text, the literal "1" and the field map,
                // then passed whole as extras to PayTaipeiActivity.
                val bundle = RequestSigner.createBundle(item.itemId.toString(), "1", map)
                val view = presenter.view as MyBindingBillListFragment
                val intent = Intent(view.requireContext(), PayTaipeiActivity::class.java)
                intent.putExtras(bundle)
                view.startActivity(intent)
            }
            // Id 16 ignores o and just runs the stored Runnable.
            16 -> (target as Runnable).run()
            20 -> {
                val fragment = target as CardInfoFragment
                fragment.firebaseAnalytics.logEvent("card_cardfrontpage_scan", null)
                val bundle = Bundle()
                val barcodeData = fragment.barcodeData
                // barcodeData is optional and is simply left out when null, while cardName and
                // actionType are always set.
                if (barcodeData != null) {
                    bundle.putParcelable("barcodeData", barcodeData)
                }
                bundle.putString("cardName", fragment.taipeiCardInfo.name)
                val parentPresenter = fragment.parentPresenter
                bundle.putInt("actionType", fragment.taipeiCardInfo.actionBtnControl.code)
                val host = parentPresenter.host
                val intent = Intent(host.getContext(), TaipeiPassActivity::class.java)
                intent.putExtras(bundle)
                intent.putExtra("tab", "scan")
                host.requireActivity().startActivity(intent)
            }
            21 -> {
                val scanResult = o as BarcodeResult
                val fragment = target as ScanCardQRCodeFragment
                // Scanning is paused and any pending scan timer is cancelled before the decoded
                // text reaches the presenter.
                fragment.binding.scannerView.pause()
                val scanTimer = fragment.scanTimer
                if (scanTimer != null) {
                    scanTimer.cancel()
                }
                val presenter = fragment.presenter
                val text = scanResult.result.text
                "onQRCodeScanned:".plus(text)
                LogTree.log(arrayOf<Any>())
                presenter.onCodeScanned(text)
            }
            22 -> {
                val coupon = o as CouponData
                val presenter = (target as CouponsHomepageFragment).presenter
                presenter.openCoupon(coupon)
            }
            23 -> {
                val type = (o as UsedCouponCountEvent).type
                CouponsTypeFragment.selectCouponType(target as CouponsTypeFragment, type)
            }
            24 -> {
                LogTree.log(arrayOf<Any>())
                (target as CheckRowBinding).checkBox.setChecked(true)
            }
            25 -> {
                val data = o as ThAuthData
                // The record travels as a Parcelable extra under the key thAuthData to the details
                // activity.
                val presenter = (target as ThAuthFragment).presenter
                val bundle = Bundle()
                bundle.putParcelable("thAuthData", data)
                val view = presenter.view
                val intent = Intent(view.requireActivity(), ThAuthProjectDetailsActivity::class.java)
                intent.putExtras(bundle)
                view.startActivity(intent)
            }
            27 -> {
                val url = o as String
                // The string is parsed as a URI and sent with a generic VIEW intent, so the system
                // picks the app that handles it.
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                (target as CaseDetailsFragment).startActivity(intent)
            }
            else -> {
                // Starts a load from the presenter's repository and hands that stream to
                // Subscriptions with a ResultHandler(0) and the argument 1.
                Subscriptions.subscribe((target as SyncPresenter).syncRepository.load(), ResultHandler(0), 1)
            }
        }
    }

    /**
     * Builds a fetcher for the URI with obj as the ContentResolver, so obj must be a
     * ContentResolver when this factory role is used.
     */
    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.m(
            1,
            uri,
            obj as ContentResolver
        )
    }

    /**
     * Id 2 wraps obj as an IndexedConverter in a ConvertingLoader; any other id returns a
     * UriLoader that receives this object as its UriFetcherFactory.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (id) {
            2 -> ConvertingLoader(1, obj as IndexedConverter)
            else -> UriLoader(this)
        }
    }

    /**
     * Matches with Objects.equals against obj, so a null obj matches only null.
     */
    override fun test(o: Any?): Boolean {

        return Objects.equals(o, obj)

    }

    /**
     * Stores o1 in the map o under the key that obj's Mapper derives from o1; a later value with
     * the same derived key overwrites the earlier one.
     */
    override fun accept(o: Any?, o1: Any?) {
        (o as MutableMap<Any?, Any?>)[(obj as Mapper).apply(o1)] = o1
    }

    /**
     * Suspensions are handled in pairs under the connection's lock. The first call only sets
     * pendingSuspend and notifies p.callbacks; the second clears the flag and dispatches. Example:
     * two calls with cause 1 give one callbacks notification, then one dispatchSuspended(p, 1).
     */
    override fun onConnectionSuspended(i: Int) {
        val p: CompositeConnection = obj as CompositeConnection
        p.lock.lock()
        try {
            if (p.pendingSuspend) {
                p.pendingSuspend = false
                CompositeConnection.dispatchSuspended(p, i)
            } else {
                p.pendingSuspend = true
                p.callbacks.onConnectionSuspended(i)
            }
            return
        } finally {
            p.lock.unlock()
        }
    }

    /**
     * Records success and lets checkConnected decide. This runs under the same lock that
     * onConnectionFailed uses, so the two results cannot interleave.
     */
    override fun onConnected(bundle: Bundle?) {
        val p: CompositeConnection = obj as CompositeConnection
        p.lock.lock()
        try {
            p.connectionResult = ConnectionResult.RESULT_SUCCESS
            CompositeConnection.checkConnected(p)
            return
        } finally {
            p.lock.unlock()
        }
    }

    /**
     * Stores the failure for checkConnected, replacing any earlier result.
     */
    override fun onConnectionFailed(result: ConnectionResult) {
        val p: CompositeConnection = obj as CompositeConnection
        p.lock.lock()
        try {
            p.connectionResult = result
            CompositeConnection.checkConnected(p)
            return
        } finally {
            p.lock.unlock()
        }
    }

    /**
     * Adds the raw bytes, then the Long parameter as eight big-endian bytes. The parameter named
     * obj shadows the field, so the shared 8-byte buffer is reached through this.obj. It is
     * rewound and locked so that concurrent callers cannot mix their values.
     */
    override fun update(bs: ByteArray, obj: Any, messageDigest: MessageDigest) {
        messageDigest.update(bs)
        synchronized((this.obj as ByteBuffer)) {
            this.obj.position(0)
            messageDigest.update(
                this.obj.putLong(
                    obj as Long
                ).array()
            )
        }
    }

    /**
     * Id 12 returns the module's client after requireProvided checks it; every other id returns
     * the application context of obj's AppModule.
     */
    override fun get(): Any {
        return when (id) {
            12 -> {
                val client = (obj as ClientModule).client as ServiceClient
                ProvisionChecks.requireProvided(client)
                client
            }
            else -> (obj as AppModule).context.applicationContext
        }
    }

    /**
     * Builds the cache directory under the app cache dir. A plain file with that name is deleted
     * first so that mkdirs can create the directory. Every lookup and save calls this method, so a
     * removed directory is recreated.
     */
    fun getNetworkCacheDir(): File {
        val cacheDir: File = File((obj as CacheDirProvider).context.cacheDir, "lottie_network_cache")
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Returns the first existing final (non-temp) cache file for the key, or null when none of the
     * three exists.
     */
    fun findCachedFile(f: String): File? {
        val f2: File =
            File(getNetworkCacheDir(), getCacheFileName(f, FileExtension.JSON, false))
        if (f2.exists()) {
            return f2
        }
        val f3: File =
            File(getNetworkCacheDir(), getCacheFileName(f, FileExtension.ZIP, false))
        if (f3.exists()) {
            return f3
        }
        val f4: File =
            File(getNetworkCacheDir(), getCacheFileName(f, FileExtension.GZIP, false))
        if (f4.exists()) {
            return f4
        }
        return null
    }

    /**
     * Each completed task counts the shared latch down once, so a waiter is released after as many
     * completions as the latch's count.
     */
    override fun onComplete(task: PendingTask) {
        (obj as CountDownLatch).countDown()
    }

    // Writes the stream to a temporary cache file and closes both streams.
    @Throws(IOException::class)
    fun saveToCache(
        f: String,
        inputStream: InputStream,
        fileExtension: FileExtension
    ): File {
        // The name carries .temp before the extension, so findCachedFile does not return this file
        // under this name.
        val f2: File = File(getNetworkCacheDir(), getCacheFileName(f, fileExtension, true))
        try {
            val outputStream: OutputStream = FileOutputStream(f2)
            try {
                // Copies in 1024-byte chunks until read returns -1. The nested finally blocks
                // close the output even if a write fails, and close the input even if opening the
                // output fails.
                val bArr = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(bArr)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(bArr, 0, read)
                }
                outputStream.flush()
            } finally {
                outputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return f2
    }

    /**
     * Only code points 0 to 127 are accepted; a higher one throws and leaves the BitSet unchanged.
     */
    fun addChar(c1: Char) {
        if (c1 <= 127.toChar()) {
            (obj as BitSet).set(c1.toInt())
            return
        }
        throw IllegalArgumentException("Can only match ASCII characters")
    }

    /**
     * Both ends are inclusive: ('a','c') sets 97, 98 and 99. If c1 is greater than c2, nothing is
     * added. A range that crosses 127 sets the ASCII part and then throws at 128.
     */
    fun addCharRange(c1: Char, c2: Char) {
        var c3 = c1.toInt()
        while (c3 <= c2.toInt()) {
            addChar(c3.toChar())
            c3++
        }
    }

    /**
     * Applies insets only when they differ from the last ones. It records them, draws the status
     * bar background for a positive top inset, and offers them in index order to each
     * fitsSystemWindows child that has a behavior, until one consumes them. Returns r1 unchanged,
     * whatever the behaviours return.
     */
    override fun onApplyWindowInsets(view: View?, r1: WindowInsetsCompat): WindowInsetsCompat {
        val layout = obj as CoordinatorLayout
        if (!Objects.equals(layout.lastInsets, r1)) {
            layout.lastInsets = r1
            val hasTopInset = r1.systemWindowInsetTop > 0
            layout.drawStatusBarBackground = hasTopInset
            // Drawing is skipped only when r1.systemWindowInsetTop is not positive and there is no background.
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            // impl carries each behaviour's result into the next, so later children see what
            // earlier ones left.
            var impl = r1
            if (!impl.isConsumed) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val childAt = layout.getChildAt(i)
                    val behavior = (childAt.layoutParams as LayoutParams).behavior
                    if (childAt.fitsSystemWindows && behavior != null) {
                        @Suppress("UNCHECKED_CAST")
                        impl = (behavior as CoordinatorLayout.Behavior<View>).onApplyWindowInsets(layout, childAt, impl)
                        if (impl.isConsumed) {
                            break
                        }
                    }
                }
            }
            // A relayout is requested only when the insets changed; equal insets skip the whole
            // block.
            layout.requestLayout()
        }
        return r1
    }

    /**
     * Clears the parser's data before pooling so that a reused parser holds nothing from before;
     * synchronized because the deque in obj is shared.
     */
    @Synchronized
    fun release(parser: HeaderParser) {
        parser.rawData = null
        parser.header = null
        (obj as ArrayDeque<HeaderParser>).offer(parser)
    }

    companion object {
        /**
         * Wraps a platform CollectionInfo in a handler with id 28; obtain takes hierarchical
         * before selectionMode, the reverse of this method's parameter order.
         */
        @JvmStatic
        fun collectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): MultiTaskHandler {
            return MultiTaskHandler(28, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode))
        }

        @JvmStatic
        fun getCacheFileName(
            f: String?,
            fileExtension: FileExtension,
            z: Boolean
        ): String {
            // z puts .temp in front of the extension for temporary files.
            val str: String =
                if (z) ".temp" + fileExtension.extension else fileExtension.extension
            // Non-word characters are stripped, and f must not be null or !! throws.
            var f2: String = f!!.replace("\\W+".toRegex(), "")
            // A cleaned key longer than 242 minus the suffix length is replaced by its
            // 32-character MD5 hex digest, or truncated if MD5 is unavailable. Example: with a
            // 5-character suffix, a 300-character key exceeds 237 and becomes its digest.
            val maxFileNameLength: Int = 242 - str.length
            if (f2.length > maxFileNameLength) {
                try {
                    val digest =
                        MessageDigest.getInstance("MD5").digest(f2.toByteArray(Charset.defaultCharset()))
                    val sb = StringBuilder()
                    for (b: Byte in digest) {
                        sb.append(String.format("%02x", b))
                    }
                    f2 = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    f2 = f2.substring(0, maxFileNameLength)
                }
            }
            // The result joins the fixed prefix, the cleaned or hashed key and the suffix.
            return "lottie_cache_$f2$str"
        }

        // Target object created for the id-only constructor.
        private fun defaultTarget(id: Int): Any {
            // Each call builds a new object, except id 6, which returns the shared
            // SharedDefaults.DEFAULT.
            return when (id) {
                3 -> BoundedModelCache(500L)
                6 -> SharedDefaults.DEFAULT
                7 -> ByteBuffer.allocate(8)
                // The set is backed by a WeakHashMap, so members drop out once nothing else
                // references them.
                8 -> Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
                11 -> ArrayDeque<Any>(0)
                19 -> {
                    val namingMembers =
                        TWCANamingMembers()

                    try {
                        // An Exception or link error here is only logged; the object is returned regardless.
                        System.loadLibrary("namingmenbers")
                    } catch (e: Exception) {
                        Log.d("TWCA", "load Exception," + e.message)
                    } catch (e: UnsatisfiedLinkError) {
                        Log.d("TWCA", "load Exception," + e.message)
                    }
                    namingMembers
                }
                else -> IndexedConverter(7)
            }
        }
    }

    /**
     * Holds the same reference as obj, exposed as a plain Java field.
     */
    @JvmField val target: Any? = obj
}
