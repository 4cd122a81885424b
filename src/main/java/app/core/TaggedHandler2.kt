/*
 * Bundles many unrelated callbacks and helpers into one class, where the integer kind fixed at
 * construction picks the role an instance plays. The two untyped slots, target and extra, hold
 * that role's collaborators. Each constructor fills the slots for one role, and each method casts
 * them back to the types it expects, so a method only works on an instance built for it; any other
 * pairing fails with a ClassCastException at the cast. Roles include a Glide bitmap encoder, an
 * RxJava single-observer wrapper, saved-state registry helpers, a per-lifecycle RequestManager
 * cache, a grouped linked map ordered by recent use, ViewPager insets dispatch, emoji spanning,
 * barcode forwarding, providers and per-kind handlers in accept. All state lives in each
 * instance's own slots.
 */
package app.core


import app.core.WorkInsertAdapter
import account.UserCallbacks
import dialog.showAlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import app.agreement.LoadingView
import base.SearchFragment
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import bitmappool.LinkedEntry
import bitmappool.Poolable
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import bundles.BundleReader
import app.util.callback.ActionLambda
import androidx.collection.ArrayMap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.EncodeStrategy
import com.google.android.material.textfield.TextInputEditText
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.biometric.ApiService
import app.biometric.PaymentBundleFactory
import common.Validators
import kotlin.coroutines.CoroutineContext
import coupon.CouponFlowHandler
import app.eleinvoice.DialogActions
import couponflow.ErrorActions
import coupondata.CouponData
import data.PreferenceStore
import app.binding.ApplyCardViews as ApplyLibraryCardBinding
import app.binding.InputFormBinding as EnterCouponAmountBinding
import app.binding.TypeTabBinding2 as QueryHospitalPaymentBinding
import app.dialog.PickData
import dialog.PickListener
import emoji.EmojiMetadata
import emoji.EmojiProcessCallback
import emoji.EmojiSpan
import emoji.SpannableBuilder
import com.bumptech.glide.load.engine.Resource
import errors.ErrorHandlers
import events.EventCallbacks
import factory.Factory
import factory.InstanceFactory
import app.formdata.PromotionData
import androidx.fragment.app.FragmentManager
import functional.PairConsumer
import functional.ResultConsumer
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.util.Util
import checks.Preconditions
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.bill.QueryHospitalPaymentActivity
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.coupon.EnterCouponAmountActivity
import gov.alvavo.card.activity.coupon.PromotionUseCheckActivity
import gov.alvavo.card.activity.coupon.ScanPromoCodeActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.UseCouponResponse
import gov.alvavo.card.api.entity.fp.GetVerifyCodeData
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest
import gov.alvavo.card.api.entity.galnovik.MyCaseItem
import gov.alvavo.card.api.entity.my.Address
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.store.PromoStoresResponse
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.database.dao.DaoSession
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment
import gov.alvavo.card.view.CustomTextInputEditText
import gov.alvavo.card.view.text.DataRightBtnInputLayout
import payment.PaymentCallbacks as SuccessCallbacks
import app.dispatch6.CreateCasePresenter
import inject.Provider
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import rxstub.SingleOp
import logging.LogTree
import managers.LifecycleAdapter
import managers.RequestManagerRemover
import okio.Buffer
import okio.Options as ByteStringOptions
import okio.ByteString
import payment.PaymentCallbacks
import app.agreement.PaymentInstrumentPresenter
import presenter.ErrorCallbacks
import app.bill.ActivityLifecycleTask
import presenter.PresenterEvents
import app.bill.ActivityLifecycleTask as UserPresenter
import inject.ServiceProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import ii.Schedulers
import rxutil.RxHelper as Singles
import savedstate.SavedStateRegistryImpl
import com.google.zxing.ResultPoint
import statesaving.RecreatorProvider
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import support.FragmentTreeNode
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
import tasks.TaskCallbacks
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicReference

// One class serving several roles; kind selects which one an instance plays.
class TaggedHandler2 : ResourceEncoder<Any>, ServiceProvider, OnApplyWindowInsetsListener, BarcodeCallback,
    ResultConsumer, Factory<Any?>, EmojiProcessCallback<Any?>, PickListener, SingleObserver<Any> {
    /**
     * Role selector. toString, get and accept branch on it. The other methods assume the caller
     * already matched the instance to the constructor that sets up their slots.
     */
    @JvmField
    val kind : Int
    /**
     * First collaborator slot, typed by kind: for example a Rect for kind 10, the head LinkedEntry
     * of the pool, or the SpannableBuilder that filter creates lazily.
     */
    @JvmField
    var target : Any? = null
    /**
     * Second collaborator slot, also typed by kind: for example the ViewPager for kind 10 or the
     * key-to-entry HashMap of the pool.
     */
    @JvmField
    var extra : Any? = null

    /**
     * General form that puts obj1 in target and obj2 in extra. The accept handlers and the kind 28
     * instance built by encodeJsonStrings use it.
     */
    constructor(obj1 : Any?, value : Int, obj2 : Any?) {
        kind = value
        target = obj1
        extra = obj2
    }

    /**
     * Same as the three-argument form with the slots swapped: obj1 lands in extra and obj2 in
     * target. bool is never read.
     */
    constructor(obj1 : Any?, obj2 : Any?, value : Int, bool : Boolean) {
        kind = value
        extra = obj1
        target = obj2
    }

    /**
     * Kind 4 string lookup. It keeps the Resources together with the package name that owns
     * R.string.action_settings, so getStringByName resolves names in that package.
     */
    constructor(context : Context) {
        kind = 4
        // Fails fast on a null context before resources is read.
        Preconditions.checkNotNull(context)
        val resources = context.resources
        target = resources
        extra = resources.getResourcePackageName(R.string.action_settings)
    }

    /**
     * Kinds 9 and 15 get their own slot types. Every other value, including kind 1 read by
     * toString, gets an empty pool: a head LinkedEntry without a key, plus the key-to-entry
     * HashMap used by put, take and removeLast.
     */
    constructor(value : Int) {
        kind = value
        when (value) {
            9 -> {
                target = AtomicReference<Any>()
                extra = ArrayMap<Any, Any>(0)
            }
            // Kind 15 keeps two SparseIntArrays, and clear empties only the one in target.
            15 -> {
                target = SparseIntArray()
                extra = SparseIntArray()
            }
            else -> {
                // Head sentinel of the circular entry list. It holds no values, and both toString
                // and removeLast stop when their walk returns to it.
                target = LinkedEntry(null)
                extra = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 2 wraps a saved-state registry. extra stays null until enableSavedStateHandles puts a
     * RecreatorProvider there.
     */
    constructor(registry : SavedStateRegistryImpl) {
        kind = 2
        target = registry
    }

    /**
     * Kind 6 caches one RequestManager per Lifecycle in the HashMap in target. The factory goes to
     * extra, and getRequestManager builds managers directly without reading it.
     */
    constructor(factory : RequestManagerFactory) {
        kind = 6
        target = HashMap<Any?, Any?>()
        extra = factory
    }

    /**
     * Kind 0 holds the work database in target and a WorkInsertAdapter built on it in extra.
     */
    constructor(data : WorkDatabase_Impl) {
        kind = 0
        target = data
        extra = WorkInsertAdapter(data, 3)
    }

    /**
     * Kind 10 insets dispatcher. extra is the ViewPager, and target is a scratch Rect reused on
     * every onApplyWindowInsets call.
     */
    constructor(viewPager : ViewPager) {
        kind = 10
        extra = viewPager
        target = Rect()
    }

    /**
     * Kind 18 for putValue. target is the base map and extra starts as an empty list of open
     * scopes; cls is not stored.
     */
    constructor(cls : Class<*>, map : Map<*, *>) {
        kind = 18
        extra = ArrayList<Any?>()
        target = map
    }

    /**
     * TRANSFORMED tells Glide to cache the resource after its transformations have been applied.
     */
    override fun getEncodeStrategy(options : Options): EncodeStrategy = EncodeStrategy.TRANSFORMED

    /**
     * Unwraps the BitmapDrawable held by the resource and rewraps its Bitmap as a BitmapResource
     * on the pool in target, so the BitmapEncoder in extra can write it. The result is whatever
     * that encoder returns. A resource holding any other drawable type fails at the cast.
     */
    override fun encode(obj : Resource<Any>, file : File, options : Options): Boolean {
        val bitmap = ((obj as Resource<*>).get() as BitmapDrawable).bitmap
        val pool = target as BitmapPool
        val resource = BitmapResource(bitmap, pool)
        return (extra as BitmapEncoder).encode(resource, file, options)
    }

    /**
     * Reports the value to the PairConsumer in extra as (value, null) before forwarding it to the
     * downstream observer in target. If the consumer throws a non-fatal error, downstream gets
     * onError instead and never receives onSuccess.
     */
    override fun onSuccess(t : Any) {
        val single = target as SingleObserver<Any>
        try {
            (extra as PairConsumer).accept(t, null)
        } catch (th : Throwable) {
            // Fatal errors are rethrown at once rather than routed downstream as an ordinary
            // error.
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(th)
            single.onError(th)
            return
        }
        single.onSuccess(t)
    }

    /**
     * Passes (null, error) to the consumer first. If the consumer also throws, downstream receives
     * a CompositeException holding both errors; otherwise it receives the original error.
     */
    override fun onError(th : Throwable) {
        var throwable = th
        try {
            (extra as PairConsumer).accept(null, th)
        } catch (th2 : Throwable) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(th2)
            throwable = CompositeException(th, th2)
        }
        (target as SingleObserver<Any>).onError(throwable)
    }

    /**
     * Forwards the disposable unchanged, so downstream can cancel the upstream source directly.
     */
    override fun onSubscribe(disposable : Disposable) {
        (target as SingleObserver<Any>).onSubscribe(disposable)
    }

    /**
     * Picker callback for the library-card form. It shows the picked label in the address field
     * and stores the converted address on the activity in extra; the pick's value must be an
     * Address.
     */
    override fun bind(pickData : PickData) {
        (target as ApplyLibraryCardBinding).addressText.setText(pickData.label)
        val addressData = (pickData.value as Address).toAddressData()
        (extra as ApplyLibraryCardActivity).addressData = addressData
    }

    /**
     * Stays null until filter adds its first span, so a null result means no text was spanned.
     */
    override fun getResult(): Any? {
        return target as SpannableBuilder?
    }

    /**
     * Adds each candidate point to the viewfinder of the barcode view in extra, then forwards the
     * whole list to the wrapped callback in target.
     */
    override fun possibleResultPoints(list : List<ResultPoint>) {
        for (point in list) {
            val viewfinderView = (extra as DecoratedBarcodeView).viewFinder
            run {
                viewfinderView.addPossibleResultPoint(point)
            }
        }
        (target as BarcodeCallback).possibleResultPoints(list)
    }

    /**
     * Builds the builder lazily, only on the first spanned match: from the text itself when it is
     * already Spannable, otherwise from a SpannableString copy. Later calls add spans to that same
     * builder. Metadata whose flags include the bit value 4 gets no span. Both paths return true,
     * so processing always continues.
     */
    override fun filter(charSequence : CharSequence, start : Int, end : Int, metadata : EmojiMetadata): Boolean {
        if ((metadata.flags and 4) > 0) {
            return true
        }
        if (target == null) {
            target = SpannableBuilder(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        val span = EmojiSpan(metadata)
        (target as SpannableBuilder).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * Lets the pager take the insets first. If they are not consumed, the same insets go to every
     * child, and each side keeps the smallest inset any child left over; those minima become the
     * returned system window insets.
     */
    override fun onApplyWindowInsets(view : View, insets : WindowInsetsCompat): WindowInsetsCompat {
        val applied = ViewCompat.onApplyWindowInsets(view, insets)
        // Consumed insets are returned as they are, and the children receive nothing.
        if (applied.isConsumed) {
            return applied
        }
        val left = applied.systemWindowInsetLeft
        // Each side starts from the pager's own remaining inset, so a pager with no children
        // returns its insets unchanged.
        val rect = target as Rect
        rect.left = left
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom
        val viewPager = extra as ViewPager
        val childCount = viewPager.childCount
        // Example: a system left inset of 24, with children returning 24 and then 0, ends with
        // left min(24, 24) = 24 and then min(0, 24) = 0.
        for (i in 0 until childCount) {
            // Every child receives the pager's insets, not what an earlier sibling left over.
            val childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Only kind 1 prints the pool layout; every other kind uses the default Object form.
     */
    override fun toString(): String {
        when (kind) {
            1 -> {
                // Prints one '{key:count}, ' per entry, starting at head.next (the front, where
                // take places entries). For example, two entries give 'GroupedLinkedMap( {a:2},
                // {b:0} )' once the final separator is trimmed.
                val sb = StringBuilder("GroupedLinkedMap( ")
                val head = target as LinkedEntry
                var entry = head.next
                var hasEntries = false
                while (entry != head) {
                    sb.append('{')
                    sb.append(entry.key)
                    sb.append(':')
                    val values = entry.values
                    // An entry whose value list was never created counts as 0.
                    sb.append(values?.size ?: 0)
                    sb.append("}, ")
                    entry = entry.next
                    hasEntries = true
                }
                // The trailing ', ' is trimmed only when at least one entry was printed, so an
                // empty pool prints 'GroupedLinkedMap(  )'.
                if (hasEntries) {
                    sb.delete(sb.length - 2, sb.length)
                }
                return sb.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Forwards decoded results unchanged to the callback in target; unlike possibleResultPoints,
     * it leaves the viewfinder alone.
     */
    override fun barcodeResult(result : BarcodeResult) {
        (target as BarcodeCallback).barcodeResult(result)
    }

    /**
     * Returns the RequestManager cached for this lifecycle, building and caching a new one on the
     * first request for it. Both the FragmentTreeNode and the removal listener receive this
     * instance.
     */
    fun getRequestManager(context : Context, glide : Glide, lifecycle : Lifecycle, fragmentManager : FragmentManager,
        isParentVisible : Boolean): RequestManager {
        // Asserts the main thread, since the HashMap cache in target has no locking of its own.
        Util.assertMainThread()
        Util.assertMainThread()
        val managers = target as HashMap<Lifecycle, RequestManager>
        var requestManager = managers[lifecycle]
        if (requestManager == null) {
            val lifecycleAdapter = LifecycleAdapter(lifecycle)
            val treeNode = FragmentTreeNode(this, fragmentManager)
            requestManager = RequestManager(glide, lifecycleAdapter, treeNode, context)
            managers[lifecycle] = requestManager
            // drops the cached manager once the lifecycle is destroyed
            lifecycleAdapter.addListener(RequestManagerRemover(this, lifecycle))
            // Only a newly created manager gets onStart(). A cached one is returned unchanged regardless
            // of isParentVisible.
            if (isParentVisible) {
                requestManager.onStart()
            }
        }
        return requestManager
    }

    /**
     * Provider role. Kind 7 returns the notification DAO of the DaoSession supplied through extra.
     * Kind 8 builds a new PreferenceStore on the supplied Context. Every other kind builds a new
     * remote-settings fetcher state from the app info in target and the coroutine context from the
     * factory in extra.
     */
    override fun get(): Any? {
        when (kind) {
            7 -> {
                val daoSession = (extra as ServiceProvider).get() as DaoSession
                val notificationInfoDao = daoSession.notificationInfoDao
                return notificationInfoDao
            }
            8 -> {
                val context = (extra as ServiceProvider).get() as Context
                return PreferenceStore(context)
            }
            else -> {
                val appInfo = (target as Provider).get() as com.google.firebase.sessions.AppInfo
                val dispatcherContext = (extra as InstanceFactory<*>).instance as CoroutineContext
                return com.google.firebase.sessions.settings.RemoteSettingsFetcherState(appInfo, dispatcherContext)
            }
        }
    }

    /**
     * Scans the registry's providers while holding its lock and returns the one registered under
     * the saved-state-handles key, or null when there is none. The lock keeps
     * registerSavedStateProvider from changing the map during the scan.
     */
    fun getSavedStateProvider(): SavedStateProvider? {
        val registry = target as SavedStateRegistryImpl
        synchronized (registry.lock as Any) {
            for ((key, value) in registry.providers as LinkedHashMap<String, SavedStateProvider>) {
                if (key == "androidx.lifecycle.internal.SavedStateHandlesProvider") {
                    return value
                }
            }
            return null
        }
    }

    /**
     * A duplicate key raises IllegalArgumentException instead of replacing the provider. The check
     * and the insert happen under one lock, so two callers cannot both register the same key.
     */
    fun registerSavedStateProvider(key : String, provider : SavedStateProvider) {
        val registry = target as SavedStateRegistryImpl
        synchronized (registry.lock as Any) {
            if ((registry.providers as LinkedHashMap<String, SavedStateProvider>).containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            }
            (registry.providers as LinkedHashMap<String, SavedStateProvider>)[key] = provider
        }
    }

    /**
     * Hands out each restored bundle at most once and throws IllegalStateException before restore.
     * Example: with keys a and b restored, consuming a returns a's bundle and leaves b. Consuming
     * b then empties the bundle and sets restoredState to null, so any further call returns null.
     */
    fun consumeRestoredState(key : String): Bundle? {
        val registry = target as SavedStateRegistryImpl
        if (!registry.restored) {
            throw IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        }
        val restoredState = registry.restoredState
        var state : Bundle? = null
        if (restoredState != null) {
            state = if (restoredState.containsKey(key)) BundleReader.getBundle(key, restoredState) else null
            // The key is removed even when it was absent, so the emptiness check below always sees
            // the current contents.
            restoredState.remove(key)
            if (restoredState.isEmpty) {
                registry.restoredState = null
            }
        }
        return state
    }

    /**
     * Registers the saved-state recreation class with a RecreatorProvider kept in extra, creating
     * that provider on the first call and reusing it afterwards. It throws once the registry no
     * longer allows saving, that is, after onSaveInstanceState.
     */
    fun enableSavedStateHandles() {
        if (!(target as SavedStateRegistryImpl).allowingSavingState) {
            throw IllegalStateException("Can not perform this action after onSaveInstanceState")
        }
        val provider = extra as RecreatorProvider?
        extra = provider ?: RecreatorProvider(this)
        try {
            // Checks up front for a no-argument constructor, since the message requires one for
            // automatic recreation. A missing one becomes IllegalArgumentException before anything
            // is recorded.
            androidx.lifecycle.SavedStateRecreation::class.java.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("Class " + androidx.lifecycle.SavedStateRecreation::class.java.simpleName
                    + " must have default constructor in order to be automatically recreated", e)
        }
        val recreator = extra as RecreatorProvider?
        if (recreator != null) {
            // The provider keeps class names in a LinkedHashSet, so repeated calls record the name
            // only once.
            val name = androidx.lifecycle.SavedStateRecreation::class.java.name
            (recreator.classes as LinkedHashSet<String>).add(name)
        }
    }

    /**
     * Kind 15 only: empties the SparseIntArray in target, while the one in extra keeps its
     * entries.
     */
    fun clear() {
        (target as SparseIntArray).clear()
    }

    /**
     * Resolves a string resource by name in the package captured by the kind 4 constructor.
     * getIdentifier returns 0 for an unknown name; that case returns null instead of letting
     * getString throw Resources.NotFoundException.
     */
    fun getStringByName(name : String): String? {
        val resources = target as Resources
        val i = resources.getIdentifier(name, "string", extra as String?)
        return if (i == 0) null else resources.getString(i)
    }

    // Puts into the innermost open scope, or the base map when no scope is open.
    fun putValue(key : Any?, value : Any?) {
        // The map given to the constructor must accept writes, or the base-map put throws.
        val scopes = extra as ArrayList<*>
        if (scopes.isEmpty()) {
            (target as MutableMap<Any?, Any?>)[key] = value
        } else {
            (app.util.ListFromEnd.d(scopes, 1) as com.fasterxml.jackson.databind.deser.std.NestedValueScope).a.put(key, value)
        }
    }

    // Adds a value for the key; a new entry is linked in as the least recently used one.
    fun put(key : Poolable, value : Any?) {
        // Entries are looked up through the HashMap in extra, so keys depend on the equals and
        // hashCode of Poolable.
        val entries = extra as HashMap<Poolable, LinkedEntry>
        var entry = entries[key]
        if (entry == null) {
            // A new entry is linked just before the head, at the tail end that removeLast scans
            // first.
            entry = LinkedEntry(key)
            entry.prev = entry
            val head = target as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        } else {
            // When an entry already exists, the passed key is not stored and offer is called on
            // it.
            key.offer()
        }
        // The value list is created only when the first value arrives.
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        // Values stack per key, so take and removeLast each pop the value added most recently.
        entry.values.add(value)
    }

    // Moves the key's entry to the front and removes its last value.
    fun take(key : Poolable): Any? {
        // A missing key still gets an entry, which is moved to the front with no values. The call
        // then returns null, and the empty entry stays mapped until removeLast drops it.
        val entries = extra as HashMap<Poolable, LinkedEntry>
        var entry = entries[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entries[key] = entry
        } else {
            key.offer()
        }
        // Unlinks the entry from its place and relinks it right after the head, marking it most
        // recently used.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        val head = target as LinkedEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        val size = values?.size ?: 0
        // Pops the newest value. An entry with nothing left stays linked and mapped.
        return if (size > 0) entry.values.removeAt(size - 1) else null
    }

    // Removes a value from the least recently used entry, dropping entries that are empty.
    fun removeLast(): Any? {
        val head = target as LinkedEntry
        var entry = head.prev
        // Walks from head.prev towards the head. Example: if the tail entry is empty and the next
        // one holds [x, y], the empty entry is unlinked, removed from the map and its key offered,
        // and then y is returned.
        while (true) {
            if (entry == head) {
                return null
            }
            val values = entry.values
            val size = values?.size ?: 0
            var removed : Any? = null
            if (size > 0) {
                removed = entry.values.removeAt(size - 1)
            }
            // Only a non-null value ends the walk. A null popped from the list is handled like an
            // empty entry, so that entry is unlinked.
            if (removed != null) {
                return removed
            }
            val prev = entry.prev
            prev.next = entry.next
            entry.next.prev = prev
            val key = entry.key
            (extra as HashMap<Any?, Any?>).remove(key)
            (key as Poolable).offer()
            // entry.prev still points at the former neighbour after unlinking, so the walk
            // continues towards the head.
            entry = entry.prev
        }
    }

    companion object {
        @JvmStatic
        fun encodeJsonStrings(vararg strArr : String): TaggedHandler2 {
            try {
                val byteStrings = arrayOfNulls<ByteString>(strArr.size)
                val buffer = Buffer()
                for (i in strArr.indices) {
                    val str = strArr[i]
                    val replacements = com.airbnb.lottie.parser.moshi.JsonEscapes.e
                    buffer.writeByte(34)
                    val length = str.length
                    var last = 0
                    for (index in 0 until length) {
                        val charAt = str[index]
                        val replacement : String
                        if (charAt < '\u0080') {
                            replacement = replacements[charAt.code] ?: continue
                        } else if (charAt == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (charAt != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Copies the plain run since the last replacement before writing the
                        // replacement. Example: a single replaced char at index 3 writes chars 0
                        // to 2, then the replacement, then the rest from index 4.
                        if (last < index) {
                            buffer.writeUtf8(str, last, index)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(str, last, length)
                    }
                    buffer.writeByte(34)
                    // Discards the byte 34 written first, so each ByteString holds the escaped
                    // text followed by only the trailing 34. readByteString(buffer.size) then
                    // empties the buffer for the next name.
                    buffer.readByte()
                    byteStrings[i] = buffer.readByteString(buffer.size)
                }
                // The loop fills every slot, so requireNoNulls passes. clone keeps later changes
                // to the caller's array out of target.
                return TaggedHandler2(strArr.clone(), 28, ByteStringOptions.of(*byteStrings.requireNoNulls()))
            } catch (e: IOException) {
                // The checked IOException from the buffer calls is turned into an AssertionError.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun countBlocks(count : Int, blockSize : Int): Int {
            var position = 0
            var blocks = 0
            for (index in 0 until count) {
                position++
                if (position == blockSize) {
                    blocks++
                    position = 0
                } else if (position > blockSize) {
                    blocks++
                    position = 1
                }
            }
            return if (position + 1 > blockSize) blocks + 1 else blocks
        }
    }

    /**
     * Dispatches on kind to a UI or response handler. obj is the tapped item or the API response
     * depending on kind; kinds 20, 23 and 26 and the default branch never read it.
     */
    override fun accept(obj: Any) {
        when (kind) {
            // Opens the case details screen for the tapped item, with its hash number under
            // caseHashNo. The activity in extra starts it and applies a slide transition.
            12 -> {
                val item = obj as MyCaseItem
                val bundle = Bundle()
                bundle.putString("caseHashNo", item.hashCaseNo)
                val intent = Intent((target as GalnoVikCaseListFragment).c1(), GalnoVikCaseDetailsActivity::class.java)
                intent.putExtras(bundle)
                val activity = extra as GalnoVikHomepageActivity
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            // Hides loading first, then hands the response to the default handler, which runs the
            // ActionLambda built from the string in extra on success.
            13 -> {
                val response = obj as BasicResponse<*>
                val presenter = target as PaymentInstrumentPresenter
                presenter.view.dismissLoading()
                val callback = ActionLambda(extra as String, 3, presenter)
                response.defaultResponseHandler(presenter.view, onSuccess = callback)
            }
            // Passes the coupon-use response, together with the string kept in extra, to the flow
            // handler.
            16 -> {
                val response = obj as UseCouponResponse
                CouponFlowHandler.handleUseCouponResponse(target as CouponFlowHandler, response, extra as String)
            }
            // Status 0 means success. The store data is forwarded only when the first store lists
            // the promotion's category; otherwise an invalid-store alert is shown. Any other
            // status shows a warning built from the reason phrase, status and host.
            17 -> {
                val response = obj as PromoStoresResponse
                val status = response.status
                val presenter = target as ActivityLifecycleTask
                val promoCodeActivity = presenter.view as ScanPromoCodeActivity
                if (status == 0) {
                    promoCodeActivity.dismissLoading()
                    // Only the first store's categories are checked, and an empty storeDetails
                    // list throws IndexOutOfBoundsException here.
                    val categories = response.data.storeDetails[0].categories
                    val category = categories.firstOrNull {
                        it.id == (presenter.promotionData as PromotionData).categoryId
                    }
                    if (category != null) {
                        category.toString()
                        LogTree.debug()
                        val storeData = response.data
                        // The Bundle from extra is changed in place, so storeData is written into
                        // that same Bundle each time.
                        val bundle = extra as Bundle
                        bundle.putParcelable("storeData", storeData)
                        val intent = Intent(promoCodeActivity, PromotionUseCheckActivity::class.java)
                        intent.putExtras(bundle)
                        promoCodeActivity.promotionLauncher.launch(intent)
                        promoCodeActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        return
                    }
                    promoCodeActivity.showAlert(promoCodeActivity.getString(R.string.invalid_store),
                        promoCodeActivity.getString(R.string.close), R.drawable.ic_toast_invalid, DialogActions(presenter, 4))
                    return
                }
                promoCodeActivity.dismissLoading()
                val host = response.host
                // A null host adds nothing. Example: reason 'Expired', status 3 and a null host
                // give 'Expired（3）'.
                val suffix = host ?: ""
                val title = promoCodeActivity.getString(R.string.promo_code_style_warning)
                val message = response.reasonPhrase + "（" + response.status + suffix + "）"
                val dialogActions = DialogActions(presenter, 5)
                (presenter.view as ScanPromoCodeActivity).showAlertDialog(title, message, listener = dialogActions)
            }
            // Submits the request held in extra to the presenter.
            20 -> {
                (target as CreateCasePresenter).createCase(extra as CreateCaseRequest)
            }
            // Tapping a history item fills the input with it, clears focus and clicks the field's
            // right button. It then hides the history list and the soft keyboard.
            22 -> {
                val historyItem = obj as String
                LogTree.debug()
                val inputLayout = target as DataRightBtnInputLayout
                inputLayout.editText.setText(historyItem)
                inputLayout.editText.clearFocus()
                inputLayout.rightBtn.performClick()
                ((extra as SearchFragment).getViewBinding().historyLayout as ConstraintLayout).visibility = View.GONE
                val editText : View = inputLayout.editText
                val systemService = editText.context.getSystemService("input_method")
                (systemService as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
            }
            // Checks the ID number, then the text input, then the picker choice; the first failure
            // shows its alert and stops. Only when all three pass does it open the payment screen,
            // with a bundle built from the presenter's token and data and the list [id number,
            // text, picked value].
            23 -> {
                val activity = target as QueryHospitalPaymentActivity
                val idNoInput = activity.viewBinding.idNoInput as CustomTextInputEditText
                if (!Validators.isValidIdNumber(idNoInput.text.toString().trim())) {
                    idNoInput.requestFocus()
                    val title = activity.getString(R.string.invalid_store)
                    val message = activity.getString(2131953048)
                    activity.showAlertDialog(title, message, R.drawable.ic_toast_invalid)
                    idNoInput.setTextColor(activity.resources.getColor(2131100562))
                } else {
                    val text : CharSequence? = (activity.viewBinding.textInput as TextInputEditText).text
                    // Null and empty text both count as missing.
                    if (text != null && text.length != 0) {
                        if (activity.dataPicker.selected == null) {
                            val title = activity.getString(R.string.invalid_store)
                            val message = activity.getString(2131952920)
                            activity.showAlertDialog(title, message, R.drawable.ic_toast_invalid)
                        } else {
                            val presenter = activity.presenter
                            val binding = extra as QueryHospitalPaymentBinding
                            val idNo = (binding.idNoInput as CustomTextInputEditText).text.toString().trim()
                            val value = (binding.textInput as TextInputEditText).text.toString()
                            // The picker was checked for null just above, so the !! holds.
                            val selected = activity.dataPicker.selected!!
                            val list = ArrayList<Any?>()
                            list.add(idNo)
                            list.add(value)
                            list.add(selected.value)
                            val bundle = PaymentBundleFactory.createBundle(presenter.token as String, list, presenter.data as String)
                            val context : Context = presenter.view as QueryHospitalPaymentActivity
                            val intent = Intent(context, PayTaipeiActivity::class.java)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    } else {
                        val title = activity.getString(R.string.invalid_store)
                        val message = activity.getString(2131952911)
                        activity.showAlertDialog(title, message, R.drawable.ic_toast_invalid)
                    }
                }
            }
            // An empty amount shows an alert. Otherwise it shows loading and calls one of two
            // endpoints: the USE and HOMEPAGE types redeem the coupon record, and every other type
            // redeems the coupon by id. Both requests observe on the main thread, and each
            // subscription goes into presenter.disposables.
            26 -> {
                val amountInput = (target as EnterCouponAmountBinding).amountInput
                val empty = TextUtils.isEmpty(amountInput.text)
                val activity = extra as EnterCouponAmountActivity
                if (empty) {
                    val title = activity.getString(R.string.enter_coupon_amount_title)
                    val message = activity.getString(2131952895)
                    activity.showAlertDialog(title, message, R.drawable.ic_toast_invalid)
                } else {
                    val presenter = activity.presenter!!
                    val amount = amountInput.text.toString()
                    (presenter.view as EnterCouponAmountActivity).showLoading()
                    val couponData = presenter.data as CouponData
                    val type = couponData.type
                    val use = CouponType.USE
                    val disposables = presenter.disposables
                    val api = presenter.api as ApiService
                    if (type != use && type != CouponType.HOMEPAGE) {
                        val request = api.useCoupon(couponData.coupon.id, presenter.token as String, amount, null)
                        val scheduler = AndroidSchedulers.mainThread()
                        val observed = SingleOp(request, 0, scheduler)
                        val events = PresenterEvents(16, presenter)
                        disposables.add(SingleOp(observed, 3, events)
                            .subscribe(PaymentCallbacks(15, presenter), ErrorActions.useCouponError))
                    } else {
                        // These two types need a record, and the !! throws when none is set.
                        val record = couponData.record!!
                        val request = api.useCouponRecord(record.id, presenter.token as String, amount, null)
                        val scheduler = AndroidSchedulers.mainThread()
                        val observed = SingleOp(request, 0, scheduler)
                        val events = EventCallbacks(21, presenter)
                        disposables.add(SingleOp(observed, 3, events)
                            .subscribe(SuccessCallbacks(19, presenter), ErrorActions.useRecordError))
                    }
                }
            }
            // Runs the default response handler against the presenter's view, with a success
            // callback that carries the User from extra.
            27 -> {
                val response = obj as BasicResponse<*>
                val presenter = target as UserPresenter
                response.defaultResponseHandler(presenter.view, onSuccess = UserCallbacks(presenter, 4, extra as User))
            }
            else -> {
                val activity = target as ForgetPasswordActivity
                val empty = TextUtils.isEmpty(activity.getViewBinding().accountInput.text)
                val input = extra as TextInputEditText
                if (empty) {
                    if (TextUtils.isEmpty(input.text)) {
                        val title = activity.getString(R.string.input_is_wrong)
                        val message = activity.getString(2131952112)
                        activity.showAlertDialog(title, message, R.drawable.ic_toast_invalid)
                        return
                    }
                    val text = input.text!!
                    if (text.indexOf("@") != -1) {
                        val account = input.text.toString()
                        if (!Validators.EMAIL_PATTERN.matcher(account).matches()) {
                            input.requestFocus()
                            val title = activity.getString(R.string.input_is_wrong)
                            val message = activity.getString(2131952143)
                            activity.showAlertDialog(title, message, R.drawable.ic_toast_invalid)
                            input.setTextColor(activity.resources.getColor(2131100562))
                            return
                        }
                    } else if (!Validators.isValidAccount(input.text.toString())) {
                        input.requestFocus()
                        val title = activity.getString(R.string.input_is_wrong)
                        val message = activity.getString(2131952193)
                        activity.showAlertDialog(title, message, R.drawable.ic_toast_invalid)
                        input.setTextColor(activity.resources.getColor(2131100562))
                        return
                    }
                }
                // The account field is used whenever it has text; otherwise the other input is
                // used.
                val accountName : String
                if (TextUtils.isEmpty(activity.getViewBinding().accountInput.text)) {
                    accountName = input.text.toString()
                } else {
                    accountName = activity.getViewBinding().accountInput.text.toString()
                }
                val presenter = activity.presenter
                val view : LoadingView = presenter.view as ForgetPasswordActivity
                view.showLoading()
                val request : Single<BasicResponse<GetVerifyCodeData>> = presenter.apiRepository.api.getVerifyCode(accountName)
                // The verify-code response is delivered on the main thread.
                val observed = Singles.observeOn(request, request, AndroidSchedulers.mainThread()).subscribeOn(Schedulers.IO)
                val events = PresenterEvents(25, presenter)
                val single = SingleOp(observed, 3, events)
                val onSuccess = TaskCallbacks(presenter, 19, accountName)
                val errorHandler = ErrorHandlers.forView(view)
                val observer : ConsumerSingleObserver<Any?> = single.d(onSuccess, ErrorCallbacks(errorHandler, 7))
                // The resulting observer is added to presenter.disposables, like the other
                // presenter calls.
                presenter.disposables.add(observer)
            }
        }
    }
}
