/*
 * Routes calls through one of several roles chosen by the constructor's kind, reusing the same
 * three fields for each. The roles are a weakly held request set with a strong pending set, a
 * connectivity monitor built from a Context, a response callback for the library-card screen, a
 * lock guarding a task queue, and a map of instance creators used to pick Gson internal
 * constructor objects. Each method casts delegate and pending to the types its own constructor
 * stored, so calling it on an instance of another kind fails with ClassCastException. registered
 * doubles as the paused flag, callback-registered flag, drain-in-progress flag or unsafe switch,
 * depending on kind. getInstance hands out one shared connectivity instance.
 */
package app.network

import agreement.ApplyData
import agreement.CardAsyncTask
import agreement.ScreenLifecycleObserver
import agreement.UserLoadCallback
import app.access.ReflectionSupport
import app.cache.disk.ContextHolder
import app.dispatch.TaggedNetworkCallback
import app.dispatch3.DialogBuilder
import app.factory.ValueFactory
import app.provider.ConnectivityManagerProvider
import app.reflect.ApiResponseHandler
import app.request.ImageRequest
import app.tasks.QueuedTask
import com.google.android.gms.tasks.Task
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import com.google.firebase.storage.b_2
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.a_2
import functional.ResultConsumer
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.Response
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class NetworkAwareFactory : ResultConsumer {

    /**
     * Selects the role; toString is the only method that reads it, every other method assumes its
     * own kind.
     */
    @JvmField
    val kind: Int
    /**
     * Set exactly once by each constructor; it holds the weak request set, the monitor, the
     * observer, the creator map, or a plain lock object.
     */
    @JvmField
    val delegate: Any
    /**
     * Holds a HashSet, ApplyData, a List, or the task deque depending on kind; for kind 4 it stays
     * null until the first enqueue.
     */
    @JvmField
    var pending: Any? = null
    /**
     * Meaning depends on kind; see the overview.
     */
    @JvmField
    var registered: Boolean = false

    /**
     * With 4 the delegate is a fresh object used only as a lock by enqueue and drainQueue. Any
     * other value builds the request tracker, where the weak set lets requests no longer
     * referenced elsewhere fall out while the HashSet keeps strong references.
     */
    constructor(k: Int) {
        kind = k
        when (k) {
            4 -> delegate = Any()
            else -> {
                delegate = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
                pending = HashSet<Any?>()
            }
        }
    }

    /**
     * Kind 2 keeps the observer, apply data and flag that accept passes on to UserLoadCallback.
     */
    constructor(d: ScreenLifecycleObserver, b1: ApplyData, c: Boolean) {
        kind = 2
        delegate = d
        pending = b1
        registered = c
    }

    /**
     * Kind 0 wires a connectivity monitor whose listener receives this instance; pending starts
     * empty, so registerNetworkCallback does nothing until pending gets an entry.
     */
    constructor(context: Context) {
        kind = 0
        pending = HashSet<Any?>()
        val holder = ContextHolder(context)
        val provider = ConnectivityManagerProvider(holder)
        val listener = ConnectivityChangeListener(this)
        delegate = DialogBuilder(provider, listener)
    }

    /**
     * Kind 3 keeps the creator map, the unsafe switch read by createConstructor, and a list in
     * pending.
     */
    constructor(map: Map<*, *>, c: Boolean, b1: List<*>) {
        kind = 3
        delegate = map
        registered = c
        pending = b1
    }

    /**
     * Null counts as handled and returns true. Both removals run before the OR, since each is
     * stored first, so a request held in both sets leaves both; clear is called only if at least
     * one set held it.
     */
    @Suppress("UNCHECKED_CAST")
    fun cancelRequest(request: ImageRequest?): Boolean {
        if (request == null) {
            return true
        }
        val removedFromTracked = (delegate as MutableSet<Any?>).remove(request)
        val removedFromPending = (pending as HashSet<Any?>).remove(request)
        val removed = removedFromPending || removedFromTracked
        if (removed) {
            request.clear()
        }
        return removed
    }

    /**
     * Tries constructor sources in a fixed order and returns the first that applies: enum
     * collections, the type's own no-args constructor, a default collection or map implementation,
     * an error for interfaces or abstract classes, and last either unsafe allocation or an error.
     * Errors come back as CardAsyncTask objects holding a message and a number instead of being
     * thrown.
     */
    @Suppress("UNCHECKED_CAST")
    fun createConstructor(typeToken: ApiResponseHandler, allowUnsafe: Boolean): com.google.gson.internal.k_2<*> {
        val type = typeToken.type
        val rawType = typeToken.rawType
        val instanceCreators = delegate as Map<Any?, Any?>
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        } else {
            if (instanceCreators[rawType] != null) {
                throw ClassCastException()
            } else {
                // EnumSet subclasses and exactly EnumMap are matched first and are given the full
                // type, not only the raw class.
                val enumConstructor: com.google.gson.internal.k_2<*>? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
                    com.google.gson.internal.b_2(0, type)
                } else if (rawType == EnumMap::class.java) {
                    com.google.gson.internal.b_2(1, type)
                } else {
                    null
                }
                if (enumConstructor != null) {
                    return enumConstructor
                } else {
                    com.google.gson.internal.e_2.g(pending as List<Nothing>)
                    // Abstract types are skipped here; a class with no declared no-args
                    // constructor gets null through the NoSuchMethodException path, so the search
                    // continues.
                    val noArgsConstructor: com.google.gson.internal.k_2<*>? = if (Modifier.isAbstract(rawType.modifiers)) {
                        null
                    } else {
                        val declaredConstructor: Constructor<*>? = try {
                            rawType.getDeclaredConstructor()
                        } catch (e: NoSuchMethodException) {
                            null
                        }
                        if (declaredConstructor == null) {
                            null
                        } else {
                            val message: String? = try {
                                declaredConstructor.setAccessible(true)
                                null
                            } catch (e: Exception) {
                                "Failed making constructor '" + ReflectionSupport.describeConstructor(declaredConstructor) +
                                        "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                                        e.message + ReflectionSupport.troubleshootingSuffix(e)
                            }
                            // A failed setAccessible still ends the search, because the
                            // CardAsyncTask holding the message is non-null and is returned below.
                            if (message != null) {
                                CardAsyncTask(message, 3)
                            } else {
                                b_2(1, declaredConstructor)
                            }
                        }
                    }
                    if (noArgsConstructor != null) {
                        return noArgsConstructor
                    } else {
                        // Each check asks whether a concrete class can be assigned to the
                        // requested type, and the first match wins; for rawType List,
                        // List.isAssignableFrom(ArrayList) holds, so a_2(4) is chosen.
                        val defaultImplementation: com.google.gson.internal.k_2<*>? = if (Collection::class.java.isAssignableFrom(rawType)) {
                            if (rawType.isAssignableFrom(ArrayList::class.java)) {
                                a_2(4)
                            } else if (rawType.isAssignableFrom(LinkedHashSet::class.java)) {
                                a_2(5)
                            } else if (rawType.isAssignableFrom(TreeSet::class.java)) {
                                a_2(6)
                            } else {
                                if (rawType.isAssignableFrom(ArrayDeque::class.java)) {
                                    a_2(7)
                                } else {
                                    null
                                }
                            }
                        } else {
                            if (Map::class.java.isAssignableFrom(rawType)) {
                                // For raw Map with type Map itself, parameterized is null and
                                // stringKeys stays true, giving ValueFactory(29); a
                                // ParameterizedType with no arguments sets stringKeys false and
                                // falls through to the checks below, where Map accepts
                                // LinkedHashMap and a_2(0) is returned.
                                val treeMapConstructor: com.google.gson.internal.k_2<*>? = if (rawType.isAssignableFrom(LinkedTreeMap::class.java)) {
                                    var stringKeys = true
                                    val parameterized = type as? ParameterizedType
                                    if (parameterized != null) {
                                        val typeArguments = parameterized.actualTypeArguments
                                        // LinkedTreeMap only fits maps whose key type is String
                                        stringKeys =
                                            !(typeArguments.isEmpty() || com.google.gson.internal.e_2.i(typeArguments[0]) != String::class.java)
                                    }
                                    if (stringKeys) {
                                        ValueFactory(29)
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                                if (treeMapConstructor != null) {
                                    treeMapConstructor
                                } else {
                                    if (rawType.isAssignableFrom(LinkedHashMap::class.java)) {
                                        a_2(0)
                                    } else if (rawType.isAssignableFrom(TreeMap::class.java)) {
                                        a_2(1)
                                    } else if (rawType.isAssignableFrom(ConcurrentHashMap::class.java)) {
                                        a_2(2)
                                    } else if (rawType.isAssignableFrom(ConcurrentSkipListMap::class.java)) {
                                        a_2(3)
                                    } else {
                                        null
                                    }
                                }
                            } else {
                                null
                            }
                        }
                        if (defaultImplementation != null) {
                            return defaultImplementation
                        } else {
                            // Interfaces and abstract classes get a descriptive error object
                            // whatever the unsafe settings are.
                            val it = checkInstantiable(rawType)
                            if (it != null) {
                                return CardAsyncTask(it, 2)
                            } else if (!allowUnsafe) {
                                val message =
                                    "Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type."
                                return CardAsyncTask(message, 4)
                            } else {
                                val useUnsafe = registered
                                return if (useUnsafe) {
                                    b_2(2, rawType)
                                } else {
                                    val s2 =
                                        "Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem."
                                    val constructors = rawType.declaredConstructors
                                    // An empty constructor list adds a hint about keeping the
                                    // no-args constructor in the R8 configuration.
                                    val message = if (constructors.isEmpty()) {
                                        val hint = " Or adjust your R8 configuration to keep the no-args constructor of the class."
                                        "$s2$hint"
                                    } else {
                                        s2
                                    }
                                    CardAsyncTask(message, 5)
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Registers at most once, and defers while pending is empty. isConnected is seeded from the
     * current active network before registering, so the monitor holds a state before the first
     * callback. A RuntimeException from the platform is logged at WARN when that tag is loggable
     * and leaves registered false, so a later call tries again.
     */
    fun registerNetworkCallback() {
        if (registered) {
            return
        }
        if ((pending as HashSet<*>).isEmpty()) {
            return
        }
        val monitor = delegate as DialogBuilder
        val provider = monitor.connectivityManager as ConnectivityManagerProvider

        val activeNetwork: Network? = (provider.get() as ConnectivityManager).activeNetwork
        monitor.isConnected = activeNetwork != null
        registered = try {
            (provider.get() as ConnectivityManager).registerDefaultNetworkCallback(monitor.networkCallback as TaggedNetworkCallback)
            true
        } catch (e: RuntimeException) {
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e)
            }
            false
        }
    }

    /**
     * Used on the kind 4 instance: the deque is created lazily under the delegate lock, so
     * drainQueue returns at once before the first task. Enqueuing never starts a drain.
     */
    @Suppress("UNCHECKED_CAST")
    fun enqueue(task: QueuedTask) {
        synchronized(delegate) {
            if (pending == null) {
                pending = ArrayDeque<QueuedTask>()
            }
            (pending as ArrayDeque<QueuedTask>).add(task)
        }
    }

    /**
     * Only valid on a kind 2 instance: each call builds a fresh UserLoadCallback from the stored
     * observer, apply data and flag, and passes it as the success handler with the observer's view
     * cast to ApplyLibraryCardActivity.
     */
    override fun accept(o1: Any?) {
        val response = o1 as CommonResponse
        val d = delegate as ScreenLifecycleObserver
        val o = UserLoadCallback(d, pending as ApplyData, registered)
        response.defaultResponseHandler(d.view as ApplyLibraryCardActivity, success = o)
    }

    /**
     * registered marks a drain in progress, so concurrent calls return at once and only one thread
     * polls. Each task is taken under the lock and run with the same Task. The flag is cleared in
     * the same locked block that finds the deque empty, so a task enqueued after that waits for
     * the next drainQueue call.
     */
    @Suppress("UNCHECKED_CAST")
    fun drainQueue(task: Task<*>) {
        synchronized(delegate) {
            if (pending == null || registered) {
                return
            }
            registered = true
        }
        while (true) {
            val runnable: QueuedTask = synchronized(delegate) {
                val polled = (pending as ArrayDeque<QueuedTask>).poll()
                if (polled == null) {
                    registered = false
                    return
                }
                polled
            }
            // Run outside the lock so a task may enqueue further work
            runnable.onComplete(task)
        }
    }

    /**
     * Kind 1 reports how many requests are still held weakly, with registered shown as the paused
     * state; kind 3 prints the creator map; other kinds use the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                val name = super.toString()
                val size = (delegate as MutableSet<*>).size
                val paused = registered
                "$name{numRequests=$size, isPaused=$paused}"
            }
            3 -> (delegate as Map<*, *>).toString()
            else -> {
                return super.toString()

            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: NetworkAwareFactory? = null

        /**
         * Double-checked locking: the volatile field lets most calls skip the lock, and the second
         * null check stops two threads from both building an instance. The shared instance gets
         * the application context rather than the caller's context, such as an activity.
         */
        @JvmStatic
        fun getInstance(context: Context): NetworkAwareFactory {

            if (instance == null) {
                synchronized(NetworkAwareFactory::class.java) {
                    if (instance == null) {
                        val appContext = context.applicationContext
                        instance = NetworkAwareFactory(appContext)
                    }
                }
            }
            return instance!!
        }

        /**
         * Returns null for concrete classes and a message otherwise; interfaces are tested first
         * because their modifiers also include abstract.
         */
        @JvmStatic
        fun checkInstantiable(rawType: Class<*>): String? {
            val modifiers = rawType.modifiers
            return if (Modifier.isInterface(modifiers)) {
                "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ${rawType.name}"
            } else if (Modifier.isAbstract(modifiers)) {
                "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: ${rawType.name}\nSee " +
                        "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            } else {
                null
            }
        }
    }

}
