/*
 * Holds four untyped slots (primary, secondary, tertiary, quaternary) and an integer kind. Each
 * constructor fills the slots for one role: a work database with its statements, a view-model
 * store with its factory and extras, a markdown render state with a span builder and renderer map,
 * a preferences-backed bundle, or a pair of window alignment axes. Methods cast the slots to the
 * types their role expects, so calling a method on an instance built for another role can throw
 * ClassCastException. The markdown methods work together: dispatchVisit picks a renderer by node
 * class or falls back to visitChildren, and the span and newline helpers write into the builder in
 * tertiary. getBundle and setBundle share tertiary as a cache of the bundle stored as JSON under
 * the key in primary, while get and toString choose their behaviour from kind.
 */
package app.core

import android.os.Bundle
import androidx.leanback.widget.WindowAlignmentAxis
import androidx.lifecycle.SavedStateControllerAccess
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.work.impl.WorkDatabase_Impl
import app.log.Logger2
import app.click.ClickDispatcher
import app.config.FlagSupplier
import io.noties.markwon.MarkwonVisitor.BlockHandler
import app.galnovik.model.RegisterData
import app.parcel.JoinedPrefsState
import app.signup.PhoneAuthSignUpPresenter
import com.fasterxml.jackson.databind.cfg.MapperConfig
import com.fasterxml.jackson.databind.introspect.CreatorCandidate
import com.google.android.gms.internal.measurement.ServiceFlagsSupplier
import com.google.firebase.sessions.SessionServiceBinder
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.twid.TWIDData
import gov.alvavo.card.data.RegisterType
import com.google.android.gms.common.internal.ArgumentChecks
import app.dispatch10.MeasurementPreferences
import measurement.MeasurementCore
import app.dispatch10.MeasurementFlagTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Executor
import kotlin.reflect.KClass

class MultiRoleHolder : standin.ObjectProvider, io.reactivex.rxjava3.functions.Consumer<Any?>, javax.inject.Provider<Any> {
    /**
     * Set once by every constructor: the fixed values 6, 0, 7 and 1, or the caller's number for
     * the generic and size constructors; only get and toString read it.
     */
    @JvmField
    val kind: Int

    /**
     * Its meaning depends on the constructor: preference key, database, view-model store, render
     * config, an axis, or the creator candidate recorded by setPropertyCreator.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    constructor(
        property: Any?,
        tokenType: Any?,
        scopes: Any?,
        key: Any?,
        value: Int
    ) {
        // Slots are stored in argument order with no checks; for example, accept expects a String
        // birthday, a TWIDData, a String, and a PhoneAuthSignUpPresenter here, and get expects
        // providers.
        this.kind = value
        this.primary = property
        this.secondary = tokenType
        this.tertiary = scopes
        this.quaternary = key
    }

    /**
     * Stores the preferences in quaternary and the key in primary, and sets secondary to an empty
     * Bundle that getBundle falls back to; tertiary starts null, so the first getBundle reads the
     * preferences.
     */
    constructor(store: MeasurementPreferences?, key: String?) {
        this.kind = 6
        // A null store throws NullPointerException here, before any slot is assigned.
        Objects.requireNonNull(store)
        this.quaternary = store
        ArgumentChecks.e(key)
        this.primary = key
        this.secondary = Bundle()
    }

    /**
     * Kind 3 leaves all four slots null; any other size shares two WindowAlignmentAxis objects, so tertiary and
     * secondary are the same object, as are quaternary and primary.
     */
    constructor(size: Int) {
        this.kind = size
        if (size != 3) {
            this.primary = WindowAlignmentAxis()
            this.secondary = WindowAlignmentAxis()
            // Because of this aliasing, a change made through tertiary is seen through secondary,
            // and a change made through quaternary is seen through primary.
            this.tertiary = this.secondary
            this.quaternary = this.primary
        }
    }

    /**
     * The adapter and both statements are built over the same database that is kept in primary.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = WorkInsertAdapter(database, 4)
        this.tertiary = WorkStatement(database, 2)
        this.quaternary = WorkStatement(database, 3)
    }

    constructor(applicationStoreOwner: ViewModelStore, ioBehavior: ViewModelProvider.Factory, req: androidx.lifecycle.viewmodel.CreationExtras) {
        this.kind = 7
        this.primary = applicationStoreOwner
        this.secondary = ioBehavior
        this.tertiary = req
        // This new FlagSupplier is only used as the lock in getViewModel, so lookups and creations
        // through one holder never interleave.
        this.quaternary = FlagSupplier(22)
    }

    constructor(
        featureFlags: JoinedPrefsState,
        crashlyticsReportDataCaptor: io.noties.markwon.RenderProps,
        logEnvironmentProvider: io.noties.markwon.SpannableBuilder,
        logSourceMetricsHelper: Map<*, *>,
        heartBeatController: BlockHandler
    ) {
        // Markdown role: the render config, render props, span builder and the
        // node-class-to-renderer map that dispatchVisit reads.
        this.kind = 1
        this.primary = featureFlags
        this.secondary = crashlyticsReportDataCaptor
        this.tertiary = logEnvironmentProvider
        this.quaternary = logSourceMetricsHelper
    }

    /**
     * When node.e is non-null, the text first gets a trailing newline if it lacks one and then
     * gets another, so "abc" becomes "abc\n\n" and "abc\n" also becomes "abc\n\n".
     */
    fun appendNewlineIfSet(node: org.commonmark.node.WalkedNode) {
        if (node.e != null) {
            ensureTrailingNewline()
            (tertiary as io.noties.markwon.SpannableBuilder).append('\n')
        }
    }

    /**
     * Expects a CommonResponse and a holder built by the generic constructor. It gathers the
     * birthday and the verify number and token from TWIDData into a map, wraps it as phone-type
     * RegisterData with the tertiary string and the presenter token, and shows a dialog whose
     * click handler receives the bundle under "registerData".
     */
    override fun accept(o: Any?) {
        val response: Response<*, *> = o as CommonResponse
        response.toString()
        Logger2.i()
        val data = HashMap<String, String>()
        data["birthday"] = primary as String
        val twidData = secondary as TWIDData
        data["verifyNo"] = twidData.verifyNo
        data["twcaToken"] = twidData.outputParams.token
        val presenter = quaternary as PhoneAuthSignUpPresenter
        val registerData = RegisterData(
            RegisterType.PHONE,
            (tertiary as String),
            presenter.token,
            data
        )
        val bundle = Bundle()
        bundle.putParcelable("registerData", registerData)
        val base: PhoneAuthSignUpActivity = presenter.activity
        base.showDialog(
            base.getString(R.string.firebase_phone_sign_up_2),
            "",
            R.drawable.hellotaipeipass_background_dialog_not,
            ClickDispatcher(presenter, 14, bundle)
        )
    }

    /**
     * Appends only when the text is non-empty and does not already end in a newline: empty stays
     * empty, "a" becomes "a\n", and "a\n" is unchanged. Repeated calls therefore add at most one
     * newline.
     */
    fun ensureTrailingNewline() {
        val builder = tertiary as io.noties.markwon.SpannableBuilder
        val text = builder
        if (text.length > 0 && '\n' != text[text.length - 1]) {
            builder.append('\n')
        }
    }

    /**
     * An entry stored under activityTheme is reused only if it is an instance of the requested
     * class, and a SavedStateViewModelFactory is told about the reuse through onRequery. Otherwise
     * a new model is created and put under the same key, which replaces an entry of the wrong
     * class. All of this happens under the FlagSupplier lock.
     */
    fun <T : ViewModel> getViewModel(keyStart: KClass<T>, activityTheme: String): T {
        var viewModel: ViewModel?
        synchronized(this.quaternary as FlagSupplier) {
            val store = this.primary as ViewModelStore
            viewModel = store[activityTheme]
            if (keyStart.isInstance(viewModel)) {
                val factory = this.secondary as ViewModelProvider.Factory
                if (factory is SavedStateViewModelFactory) {
                    val lifecycle: Any? = factory
                    if (lifecycle != null) {
                        factory.onRequery(viewModel!!)
                    }
                }
            } else {
                // The extras copy the stored CreationExtras and add the key under
                // SavedStateControllerAccess.d, so the factory can see which key it is creating
                // for.
                val extras = androidx.lifecycle.viewmodel.MutableCreationExtras(this.tertiary as androidx.lifecycle.viewmodel.CreationExtras)
                extras.set(SavedStateControllerAccess.d, activityTheme)
                val factory = this.secondary as ViewModelProvider.Factory
                // Factories that do not implement the newer overloads throw AbstractMethodError,
                // so creation falls back from the KClass form, to the Java Class form with extras,
                // to the Class-only form.
                viewModel = try {
                    factory.create(keyStart, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(keyStart.java, extras)
                    } catch (e2: AbstractMethodError) {
                        factory.create(keyStart.java)
                    }
                }
                val target = this.primary as ViewModelStore
                target.put(activityTheme, viewModel!!)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    /**
     * Character count of the span builder held in tertiary, in the same units as the start offset
     * that processDictionaryEntry takes.
     */
    val length: Int
        get() = (this.tertiary as io.noties.markwon.SpannableBuilder).length

    /**
     * Allows only one property-based creator. A second call throws IllegalArgumentException naming
     * extension and both candidates' a values, and the first call runs simpleValue.b(collection)
     * before the candidate is stored.
     */
    fun setPropertyCreator(collection: MapperConfig<*>, simpleValue: CreatorCandidate, extension: String?) {
        if (this.primary as CreatorCandidate? != null) {
            throw IllegalArgumentException(
                String.format(
                    "Conflicting property-based creators: already had %s creator %s, encountered another: %s",
                    extension,
                    (this.primary as CreatorCandidate).a,
                    simpleValue.a
                )
            )
        } else {
            simpleValue.b(collection)
            this.primary = simpleValue
        }
    }

    /**
     * Factories are looked up by the node's exact runtime class, so a subclass without its own
     * entry gets no spans. Spans cover loadOptimator up to the current builder end: start 5 with
     * length 12 sets them on 5 to 12, while start 12 or start -1 sets none.
     */
    fun processDictionaryEntry(conserveFlags: org.commonmark.node.WalkedNode, loadOptimator: Int) {
        val klass = conserveFlags.javaClass
        val config = this.primary as JoinedPrefsState
        val factory = (config.factories as io.noties.markwon.NodeSpansFactory).a[klass]
        if (factory != null) {
            val node = factory.a(config, this.secondary as io.noties.markwon.RenderProps)
            val builder = this.tertiary as io.noties.markwon.SpannableBuilder
            val text = builder
            val end = text.length
            val available = text.length
            if (end > loadOptimator && loadOptimator >= 0 && end <= available) {
                io.noties.markwon.SpannableBuilder.setSpans(builder, node, loadOptimator, end)
            }
        }
    }

    /**
     * Renderers are also matched by exact class, and a node without one still has its children
     * visited.
     */
    fun dispatchVisit(visitor: org.commonmark.node.WalkedNode) {
        val klass = visitor.javaClass
        val handler = (this.quaternary as Map<Class<*>, io.noties.markwon.NodeRenderer?>)[klass]
        if (handler != null) {
            handler.a(this, visitor)
        } else {
            visitChildren(visitor)
        }
    }

    /**
     * Kind 4 builds the sessions object; every other kind builds com.google.android.datatransport.runtime.scheduling.jobscheduling.UploadWorkInitializer from the four providers.
     */
    override fun get(): Any {
        when (this.kind) {
            4 -> {
                // Slots one and three are fixed-instance factories whose a value is cast directly,
                // while two and four are providers resolved on each call.
                val app = (this.primary as standin.FixedInstanceFactory).a as com.google.firebase.FirebaseApp
                val settings = (this.secondary as com.google.firebase.inject.Provider<Any?>).get() as com.google.firebase.sessions.settings.SessionSettings
                val context = (this.tertiary as standin.FixedInstanceFactory).a as kotlin.coroutines.CoroutineContext
                val binder = (this.quaternary as com.google.firebase.inject.Provider<Any?>).get() as SessionServiceBinder
                return com.google.firebase.sessions.FirebaseSessionsState(app, settings, context, binder)
            }
            else -> {
                // Each call resolves all four providers again, from primary to quaternary, and
                // builds a new initializer from them.
                val executor = (this.primary as com.google.firebase.inject.Provider<Any?>).get() as Executor
                val backend = (this.secondary as com.google.firebase.inject.Provider<Any?>).get() as com.google.android.datatransport.runtime.scheduling.persistence.EventStore
                val scheduler = (this.tertiary as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
                val store = (this.quaternary as com.google.firebase.inject.Provider<Any?>).get() as com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
                return com.google.android.datatransport.runtime.scheduling.jobscheduling.UploadWorkInitializer(executor, backend, scheduler, store)
            }
        }
    }

    /**
     * Walks from parent.b along each node's e. Next is read before child.a(this), so the walk
     * continues from the node that followed before the call even if that call changes child.e.
     */
    fun visitChildren(parent: org.commonmark.node.WalkedNode) {
        var child = parent.b
        while (child != null) {
            val next = child.e
            child.a(this)
            child = next
        }
    }

    /**
     * Loads at most once: while tertiary is null it parses the JSON string stored under primary
     * into a Bundle and caches it. The caller always gets a copy, so editing the result never
     * changes the cache.
     */
    fun getBundle(): Bundle {
        if (this.tertiary == null) {
            val store = this.quaternary as MeasurementPreferences
            val preferences = store.q()
            val service = store.b as MeasurementCore
            val string = preferences.getString(this.primary as String?, null)
            if (string != null) {
                try {
                    val bundle = Bundle()
                    val entries = JSONArray(string)
                    // Each entry holds the key ("n"), a type tag ("t") and the value ("v").
                    for (i in 0 until entries.length()) {
                        try {
                            val entry = entries.getJSONObject(i)
                            val name = entry.getString("n")
                            val type = entry.getString("t")
                            when (type) {
                                "s" -> bundle.putString(name, entry.getString("v"))
                                "d" -> bundle.putDouble(name, entry.getString("v").toDouble())
                                "l" -> bundle.putLong(name, entry.getString("v").toLong())
                                "ia" -> {
                                    // Array entries are decoded only when the flag check passes;
                                    // otherwise they are skipped without a log message.
                                    ServiceFlagsSupplier.a()
                                    if (service.d.w(null, MeasurementFlagTable.Q0)) {
                                        val values = JSONArray(entry.getString("v"))
                                        // optInt yields 0 for an element that is not numeric; "[1,
                                        // 2, 3]", which is the form setBundle writes, becomes [1,
                                        // 2, 3].
                                        val ints = IntArray(values.length()) { index -> values.optInt(index) }
                                        bundle.putIntArray(name, ints)
                                    }
                                }
                                "la" -> {
                                    ServiceFlagsSupplier.a()
                                    if (service.d.w(null, MeasurementFlagTable.Q0)) {
                                        val values = JSONArray(entry.getString("v"))
                                        val longs = LongArray(values.length()) { index -> values.optLong(index) }
                                        bundle.putLongArray(name, longs)
                                    }
                                }
                                else -> {
                                    // An unknown type tag is logged and only that entry is
                                    // skipped.
                                    val log = service.k
                                    MeasurementCore.l(log)
                                    log.q.b(type, "Unrecognized persisted bundle type. Type")
                                }
                            }
                        } catch (e2: JSONException) {
                            // A missing "n", "t" or "v" field, or a value such as "abc" under type
                            // "l", drops only this entry, and the loop goes on to the next one.
                            val log = service.k
                            MeasurementCore.l(log)
                            log.q.a("Error reading value from SharedPreferences. Value dropped")
                        } catch (e2: NumberFormatException) {
                            val log = service.k
                            MeasurementCore.l(log)
                            log.q.a("Error reading value from SharedPreferences. Value dropped")
                        }
                    }
                    this.tertiary = bundle
                } catch (e3: JSONException) {
                    // If the stored string is not a JSON array, nothing is cached here and the
                    // fallback below applies.
                    val log = service.k
                    MeasurementCore.l(log)
                    log.q.a("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            // Reached when nothing is stored or the whole string failed to parse; the empty bundle
            // from the constructor then becomes the cache.
            if (this.tertiary == null) {
                this.tertiary = this.secondary as Bundle?
            }
        }
        val current = this.tertiary as Bundle?
        ArgumentChecks.h(current)
        return Bundle(current)
    }

    fun setBundle(bundle: Bundle?) {
        // The input is copied (null becomes empty), so later changes by the caller affect neither
        // the preferences nor the cache.
        val copy = if (bundle == null) Bundle() else Bundle(bundle)
        val store = this.quaternary as MeasurementPreferences
        val preferences = store.q()
        val service = store.b as MeasurementCore
        val editor = preferences.edit()
        val size = copy.size()
        val key = this.primary as String?
        if (size == 0) {
            editor.remove(key)
        } else {
            val entries = JSONArray()
            for (name in copy.keySet()) {
                val value = copy.get(name)
                if (value != null) {
                    try {
                        val entry = JSONObject()
                        entry.put("n", name)
                        ServiceFlagsSupplier.a()
                        // The flag is checked for each entry. When it is false, arrays fall
                        // through to the unsupported branch, and supported values are written with
                        // toString, so Long 42 becomes {"n":name,"v":"42","t":"l"}.
                        val arraysSupported = service.d.w(null, MeasurementFlagTable.Q0)
                        val log = service.k
                        if (arraysSupported) {
                            if (value is String) {
                                entry.put("v", value)
                                entry.put("t", "s")
                            } else if (value is Long) {
                                entry.put("v", value.toString())
                                entry.put("t", "l")
                            } else if (value is IntArray) {
                                // Arrays.toString gives a form like "[1, 2]" that getBundle parses
                                // back with JSONArray.
                                entry.put("v", Arrays.toString(value))
                                entry.put("t", "ia")
                            } else if (value is LongArray) {
                                entry.put("v", Arrays.toString(value))
                                entry.put("t", "la")
                            } else {
                                // Doubles are tested last; Integer, Boolean and other types are
                                // logged by class and skipped by continue, so they are missing
                                // from the stored JSON.
                                if (value !is Double) {
                                    MeasurementCore.l(log)
                                    log.q.b(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                    continue
                                }
                                entry.put("v", value.toString())
                                entry.put("t", "d")
                            }
                        } else {
                            entry.put("v", value.toString())
                            if (value is String) {
                                entry.put("t", "s")
                            } else if (value is Long) {
                                entry.put("t", "l")
                            } else {
                                if (value !is Double) {
                                    MeasurementCore.l(log)
                                    log.q.b(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                    continue
                                }
                                entry.put("t", "d")
                            }
                        }
                        entries.put(entry)
                    } catch (e: JSONException) {
                        val log = service.k
                        MeasurementCore.l(log)
                        log.q.b(e, "Cannot serialize bundle value to SharedPreferences")
                    }
                }
            }
            // The key is written even if every value was skipped, giving "[]", which getBundle
            // later reads as an empty bundle.
            editor.putString(key, entries.toString())
        }
        editor.apply()
        // The cache holds the full copy, including values that were not persisted, so getBundle
        // returns them until tertiary is reset and reloaded.
        this.tertiary = copy
    }

    /**
     * Kind 2 prints secondary as the horizontal axis and primary as the vertical axis; every other
     * kind uses the default Object string.
     */
    override fun toString(): String {
        return when (this.kind) {
            2 -> {
                "horizontal=" + secondary as WindowAlignmentAxis + "; vertical=" + primary as WindowAlignmentAxis
            }
            else -> super.toString()
        }
    }
}
