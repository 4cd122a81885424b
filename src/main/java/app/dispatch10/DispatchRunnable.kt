/*
 * Runs one of many unrelated jobs from a single Runnable type, choosing the branch by the integer
 * kind fixed at construction, while payload and target hold the objects that branch casts and acts
 * on. The secondary constructors fix the kind for specific callers and map their arguments onto
 * payload and target. The branches cover measurement service setup and screen reporting, camera
 * listener updates, card cache delivery, async result continuations and listener callbacks, loader
 * task completion, swipe settle animation, and a default branch that drains a task queue. Each
 * branch assumes payload and target have exactly the types it casts to, and a mismatch fails at
 * the cast when run.
 */
package app.dispatch10



import measurement.TriggerUri
import measurement.MeasurementCore
import android.app.Service
import android.app.job.JobParameters
import android.content.ComponentName
import android.os.Build
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.loader.ModernAsyncTask
import app.frames.CameraListener
import app.cards.CardFieldsSink
import app.common.Checks
import app.config.ConfigEntry
import app.config.ConfigListeners
import app.config.ConfigOwner
import app.dispatch4.TaggedHandler
import app.dispatch7.CallbackDispatcher
import app.frames.FrameData
import app.job.JobRequest
import app.loader.DelayedTask
import logging.Logger
import app.network.ErrorDeliveryTask
import com.andrognito.patternlockview.PatternLockView.Dot
import app.frames.CameraEngine
import app.preview.ViewProvider
import app.runnables.IndexedRunnable
import app.scheduling.DispatchSupport
import app.scheduling.TaskQueue
import app.tasks.AsyncResult
import app.tasks.CompleteListener
import app.tasks.ContinuationRunner
import app.tasks.FailureListener
import app.tasks.ListenerEntry
import app.tasks.MutableAsyncResult
import app.common.callback.ResultCallback
import app.tasks.ResultContinuation
import app.tasks.ResultExecutors
import app.tasks.SuccessListener
import agreement.CardPresenter
import com.andrognito.patternlockview.PatternLockView
import com.androidnetworking.error.ANError
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.TriggerQueue
import com.google.android.gms.measurement.internal.UploadController
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.dragHelper
import com.google.common.base.DeliveredResult
import gov.alvavo.card.api.entity.card.DynamicCardFields
import kotlinx.coroutines.UncaughtExceptionForwarder
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runnable whose work is chosen by [kind]; [payload] and [target] carry the objects that kind acts on.
 */
class DispatchRunnable(@JvmField var payload: Any?, @JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    /**
     * The marker argument is not read; this overload lets callers pass target first and kind
     * third, then reorders them for the primary constructor.
     */
    constructor(target: Any?, payload: Any?, kind: Int, marker: Boolean) : this(payload, kind, target)

    /**
     * Kind 0: the interceptor becomes payload and the service becomes target, so run installs the
     * interceptor on the service's frontend.
     */
    constructor(service: AppMeasurementDynamiteService, interceptor: TaggedHandler?) : this(interceptor, 0, service)

    /**
     * Kind 6: the dispatcher argument is not stored; the upload controller becomes payload and the
     * action becomes target.
     */
    constructor(dispatcher: CallbackDispatcher, queueOwner: UploadController?, action: Runnable?) : this(queueOwner, 6, action)

    /**
     * Kind 5: the job request in payload decides in run whether a reconnect is scheduled or the
     * connection is reset.
     */
    constructor(host: ServiceHost, request: JobRequest?) : this(request, 5, host)

    /**
     * Kind 4: the component, possibly null, is forwarded to the reporter's disconnect handler.
     */
    constructor(host: ServiceHost, component: ComponentName?) : this(component, 4, host)

    /**
     * Kind 3: screenInfo may be null, in which case an empty screen report is sent.
     */
    constructor(reporter: ScreenViewReporter, screenInfo: ScreenInfo?) : this(screenInfo, 3, reporter)

    /**
     * Kind 24: the marker argument is not read; the view is kept in payload so the runnable can
     * repost itself on it.
     */
    constructor(behavior: SwipeDismissBehavior<*>?, view: View?, marker: Boolean) : this(view, 24, behavior)

    /**
     * Any kind without a branch of its own falls to the else branch, which treats payload as the
     * first Runnable and target as a TaskQueue.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val frontend = (this.target as AppMeasurementDynamiteService).g.frontend
                MeasurementCore.requireComponent(frontend)
                val interceptor = payload as TaggedHandler?
                frontend.m()
                frontend.n()
                val current = frontend.e
                // Setting the same interceptor again skips the check; setting a different one
                // passes checkState whether the current slot is empty.
                if (interceptor !== current) {
                    Checks.checkState("EventInterceptor already set.", current == null)
                }
                // The assignment runs whether or not the check ran, and a null interceptor is
                // stored as well.
                frontend.e = interceptor
            }
            1 -> {
                val measurement = payload as TriggerQueue
                measurement.m()
                // Below API level R only m() runs and the records in target are not looked at.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val store = (measurement.b as MeasurementCore).store
                    MeasurementCore.requireStore(store)
                    val sparseArray = store.loadTimestamps()
                    for (eventRecord in (target as List<TriggerUri>)) {
                        val id = eventRecord.id
                        // Skip records that are not newer than the stored timestamp
                        if (sparseArray.contains(id) && (sparseArray.get(id) as Long) >= eventRecord.timestamp) {
                            continue
                        }
                        // Reached when the id has no stored timestamp or the record is newer; for
                        // example, a stored 1000 for id 5 skips records for id 5 at 900 or 1000
                        // but adds one at 1001.
                        measurement.J().add(eventRecord)
                    }
                    // K() is called once after the loop, even when no record was added.
                    measurement.K()
                }
            }
            2 -> {
                val binding = (payload as TriggerQueue).b as MeasurementCore
                val identity = binding.identitySettings()
                // changed is false when nothing was stored before, so the first value never
                // triggers reset; repeating the same value also skips reset, while writing null
                // over a stored value counts as a change.
                val previous = identity.storedValue
                val value = target as String?
                val changed = previous != null && previous != value
                // The new value is written before reset() is called on the settings.
                identity.storedValue = value
                if (changed) {
                    binding.identitySettings().reset()
                }
            }
            3 -> {
                val reporter = this.target as ScreenViewReporter
                val service = reporter.service
                val binding = (reporter.owner as MeasurementCore)
                // Without a service the screen is not sent, only an error is logged, and
                // onServiceUsed is not called.
                if (service == null) {
                    val logger = binding.logger
                    MeasurementCore.requireLogger(logger)
                    logger.errorChannel.log("Failed to send current screen to service")
                } else {
                    try {
                        val screenInfo = payload as ScreenInfo?
                        if (screenInfo == null) {
                            // A null screen still sends a report, with id 0 and null name and
                            // class.
                            service.sendCurrentScreen(0L, null, null, binding.context.packageName)
                        } else {
                            service.sendCurrentScreen(screenInfo.id, screenInfo.name, screenInfo.className, binding.context.packageName)
                        }
                        // Called only after a send that did not throw; a RemoteException skips it
                        // and is logged instead.
                        reporter.onServiceUsed()
                    } catch (e: RemoteException) {
                        val logger = (reporter.owner as MeasurementCore).logger
                        MeasurementCore.requireLogger(logger)
                        logger.errorChannel.logFormatted(e, "Failed to send current screen to the service")
                    }
                }
            }
            4 -> {
                (target as ServiceHost).reporter.handleServiceDisconnected(payload as ComponentName?)
            }
            5 -> {
                val reporter = (target as ServiceHost).reporter
                // The service reference is cleared first, on both the retry path and the reset
                // path.
                reporter.service = null
                // Code 7777 retries after the configured delay
                if ((payload as JobRequest).code == 7777) {
                    // The scheduler is created lazily with a single thread and then reused for
                    // later retries.
                    if (reporter.scheduler == null) {
                        reporter.scheduler = Executors.newScheduledThreadPool(1)
                    }
                    // The delay is the reconnectDelay flag value, read with a null argument, cast
                    // to Long and taken as milliseconds; this runnable is wrapped in
                    // IndexedRunnable with index 6.
                    reporter.scheduler.schedule(IndexedRunnable(6, this), FlagDefinitions.reconnectDelay.get(null) as Long, TimeUnit.MILLISECONDS)
                } else {
                    reporter.resetConnection()
                }
            }
            6 -> {
                // Appends target to the controller's v1 list, creating the list on first use, then
                // calls q(); A() and b().m() run before that.
                val queueOwner = payload as UploadController
                queueOwner.A()
                queueOwner.b().m()
                if (queueOwner.v1 == null) {
                    queueOwner.v1 = ArrayList()
                }
                // target is cast to a nullable Runnable, so a null action is added like any other.
                queueOwner.v1.add(target as Runnable?)
                queueOwner.q()
            }
            7 -> {
                val callbackDispatcher = payload as CallbackDispatcher
                // After the verbose log, the job given as target is reported finished to the
                // dispatcher's service, which must be a JobServiceCallback.
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.")
                (callbackDispatcher.service as Service as JobServiceCallback).onJobFinished(target as JobParameters?)
            }
            8 -> {
                // The provided view is detached only when its parent is a ViewGroup, and the
                // callback receives null in both cases.
                val view = (target as ViewProvider).provideView()
                val parent = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
                (payload as ResultCallback).onResult(null)
            }
            9 -> {
                val cameraEngine = target as CameraEngine
                val listeners = cameraEngine.listeners
                val cameraListener = payload as CameraListener
                // The listener is added before it is fed current state, so it receives surface
                // info when a surface exists and then the last frame.
                listeners.add(cameraListener)
                val frameSurface = cameraEngine.frameSurface
                if (frameSurface != null) {
                    cameraListener.onSurfaceInfo(frameSurface.a.a)
                }
                cameraListener.onFrameData(cameraEngine.lastFrame)
            }
            10 -> {
                val cameraEngine = target as CameraEngine
                val frameSurface = cameraEngine.frameSurface
                val frameData = payload as FrameData
                // The frame is stored on the surface only when one exists, then passed to each
                // registered listener in list order.
                frameSurface?.d = frameData
                for (cameraListener in cameraEngine.listeners) {
                    cameraListener.onFrameData(frameData)
                }
            }
            11 -> {
                val patternLockView = target as PatternLockView
                patternLockView.k(patternLockView.b1, patternLockView.T, patternLockView.v1, patternLockView.g2, payload as Dot, null)
            }
            12 -> {
                // Without a cache writer the card is neither cached nor emitted, but the task is
                // still finished.
                val cardHolder = this.payload as DeliveredResult
                val errorDeliveryTask = target as ErrorDeliveryTask
                val cacheWriter = errorDeliveryTask.cacheWriter
                if (cacheWriter != null) {
                    // The card is put into the presenter's cache under the writer's key before it
                    // is emitted to the sink.
                    val card = cardHolder.b as DynamicCardFields
                    card.toString()
                    Logger.info(*arrayOfNulls<Any>(0))
                    (cacheWriter.presenter as CardPresenter).cardFieldsCache.put(cacheWriter.key as String, card)
                    (cacheWriter.sink as CardFieldsSink).emit(card)
                }
                errorDeliveryTask.finish()
            }
            13 -> {
                // A cancelled source cancels the continuation's result too
                if ((payload as MutableAsyncResult).canceled) {
                    (target as ContinuationRunner).result.setCanceled()
                } else {
                    // On success the continuation's value, even null, becomes the runner's result.
                    val runner = target as ContinuationRunner
                    val value: Any?
                    try {
                        value = runner.continuation.evaluate(payload as AsyncResult)
                    } catch (e: RuntimeExecutionException) {
                        // A RuntimeExecutionException is unwrapped so the result carries its cause
                        // when that cause is an Exception; otherwise the wrapper itself is stored.
                        if (e.cause is Exception) {
                            runner.result.setException(e.cause as Exception)
                            return
                        }
                        runner.result.setException(e)
                        return
                    } catch (e: Exception) {
                        runner.result.setException(e)
                        return
                    }
                    runner.result.setResult(value)
                }
            }
            14 -> {
                // Unlike kind 13 there is no cancel check first, and the continuation must return
                // another AsyncResult rather than a plain value.
                val runner = target as ContinuationRunner
                val next: AsyncResult?
                try {
                    next = runner.continuation.evaluate(payload as AsyncResult) as AsyncResult?
                } catch (e: RuntimeExecutionException) {
                    if (e.cause is Exception) {
                        runner.result.setException(e.cause as Exception)
                        return
                    }
                    runner.result.setException(e)
                    return
                } catch (e: Exception) {
                    runner.result.setException(e)
                    return
                }
                if (next == null) {
                    // A null AsyncResult from the continuation goes through the runner's onFailure
                    // with a NullPointerException instead of setException.
                    runner.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    // The runner listens for success, failure and cancellation on the returned
                    // result, using the direct executor.
                    val executor = ResultExecutors.direct
                    next.addSuccessListener(executor, runner)
                    next.addFailureListener(executor, runner)
                    next.addCanceledListener(executor, runner)
                }
            }
            15 -> {
                // The listener is read and called while holding the lock on entry.state; a null
                // listener means nothing is delivered.
                synchronized((target as ListenerEntry).state) {
                    val listener = target.listener as CompleteListener?
                    if (listener != null) {
                        listener.onComplete(payload as AsyncResult)
                    }
                }
            }
            16 -> {
                synchronized((target as ListenerEntry).state) {
                    val listener = target.listener as FailureListener?
                    if (listener != null) {
                        val exception = (payload as AsyncResult).exception
                        // A failed result has to carry an exception; a null one stops at
                        // checkNotNull or at the !! that follows.
                        Checks.checkNotNull(exception)
                        listener.onFailed(exception!!)
                    }
                }
            }
            17 -> {
                synchronized((target as ListenerEntry).state) {
                    val listener = target.listener as SuccessListener?
                    if (listener != null) {
                        // The result value is passed as it is and may be null.
                        listener.onSuccess((payload as AsyncResult).result)
                    }
                }
            }
            18 -> {
                val entry = target as ListenerEntry
                val next: AsyncResult?
                try {
                    // Applies the continuation held in entry.state to the source's result value;
                    // unlike kind 14, a CancellationException becomes deliverCanceled rather than
                    // a failure.
                    next = (entry.state as ResultContinuation).then((payload as AsyncResult).result)
                } catch (e: RuntimeExecutionException) {
                    if (e.cause is Exception) {
                        entry.deliverFailure(e.cause as Exception)
                        return
                    }
                    entry.deliverFailure(e)
                    return
                } catch (e: CancellationException) {
                    entry.deliverCanceled()
                    return
                } catch (e: Exception) {
                    entry.deliverFailure(e)
                    return
                }
                if (next == null) {
                    // A null AsyncResult from the continuation is delivered as a failure with a
                    // NullPointerException.
                    entry.deliverFailure(NullPointerException("Continuation returned null"))
                } else {
                    val executor = ResultExecutors.direct
                    next.addSuccessListener(executor, entry)
                    next.addFailureListener(executor, entry)
                    next.addCanceledListener(executor, entry)
                }
            }
            19 -> {
                // Checked and runtime exceptions from the callable are stored as they are, while
                // other Throwables such as Errors are wrapped in a RuntimeException first.
                val task = payload as MutableAsyncResult
                try {
                    val callable = target as Callable<*>
                    val callableResult = callable.call()
                    task.setResult(callableResult)
                } catch (e: Exception) {
                    task.setException(e)
                } catch (th: Throwable) {
                    task.setException(RuntimeException(th))
                }
            }
            20 -> {
                // The current thread's priority is lowered before payload runs and is not restored
                // afterwards; a failure to change it is ignored so the runnable still runs.
                try {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
                } catch (th: Throwable) {
                }
                (payload as Runnable).run()
            }
            21 -> {
                // The listener registry is created on first use, then payload, which may be null,
                // is registered.
                val config = (target as ConfigOwner).config
                if (config.listeners == null) {
                    config.listeners = ConfigListeners()
                }
                config.listeners.register(payload as ConfigEntry?)
            }
            22 -> {
                val error = target as ANError
                val errorDeliveryTask = (this.payload as ErrorDeliveryTask)
                // The delivered flag is read and set under the task's monitor, so the error
                // reaches deliverError at most once per task.
                synchronized(errorDeliveryTask) {
                    try {
                        if (!errorDeliveryTask.delivered) {
                            errorDeliveryTask.deliverError(error)
                        }
                        // If deliverError throws, this line is skipped, the flag stays false and
                        // the exception is printed.
                        errorDeliveryTask.delivered = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // finish() is called after the lock is released, whether or not delivery happened.
                errorDeliveryTask.finish()
            }
            23 -> {
                // A cancelled task only clears the loader's cancellingTask slot and starts the
                // pending task when that slot holds this task.
                val task = target as DelayedTask
                val result = this.payload
                if (task.cancelled.get()) {
                    val loader = task.loader
                    if (loader.cancellingTask === task) {
                        SystemClock.uptimeMillis()
                        loader.cancellingTask = null
                        loader.executePendingTask()
                    }
                } else {
                    val loader = task.loader
                    // A task that is no longer the loader's running task is handled the same way
                    // as a cancelled one.
                    if (loader.runningTask !== task) {
                        if (loader.cancellingTask === task) {
                            SystemClock.uptimeMillis()
                            loader.cancellingTask = null
                            loader.executePendingTask()
                        }
                    } else if (!loader.abandoned) {
                        // Deliver on the main thread directly, otherwise post it
                        SystemClock.uptimeMillis()
                        // runningTask is cleared before the result goes to liveData; an abandoned
                        // loader gets no delivery.
                        loader.runningTask = null
                        val liveData = loader.liveData
                        if (liveData != null) {
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                liveData.k(result)
                            } else {
                                liveData.i(result)
                            }
                        }
                    }
                }
                // The task is marked FINISHED on every path through this branch.
                task.status = ModernAsyncTask.Status.FINISHED
            }
            24 -> {
                val dragHelper = (target as SwipeDismissBehavior<*>).dragHelper
                // Repost until the drag helper has finished settling
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    val viewAnimators: WeakHashMap<*, *> = androidx.core.view.ViewAnimatorMap.a
                    (payload as View).postOnAnimation(this)
                }
            }
            else -> try {
                // Runs payload, then keeps taking tasks from the queue in target, reusing this
                // runnable as the worker, and returns once the queue yields null.
                var tasksInRow = 0
                while (true) {
                    try {
                        (payload as Runnable).run()
                    } catch (e: Throwable) {
                        // A throwing task is forwarded with an empty context and does not stop the
                        // loop.
                        UncaughtExceptionForwarder.m(EmptyCoroutineContext, e)
                    }
                    val next = (target as TaskQueue).nextTask() ?: return
                    // payload is replaced before any redispatch, so a redispatched runnable starts
                    // with the next task rather than the one just run.
                    payload = next
                    // After 16 tasks in a row, hand the worker back if the dispatcher asks for it
                    if (++tasksInRow >= 16) {
                        // Example: the 16th finished task raises tasksInRow to 16; if dispatch is
                        // needed, this runnable is handed over with task 17 in payload and the
                        // loop ends; otherwise the counter is never reset, so the check repeats
                        // after every later task.
                        val queue = target
                        if (DispatchSupport.isDispatchNeeded(queue.dispatcher, queue)) {
                            val sameQueue = target
                            DispatchSupport.dispatch(sameQueue.dispatcher, sameQueue, this)
                            return
                        }
                    }
                }
            } catch (e: Throwable) {
                // Reached only when a Throwable escapes the loop, such as one from nextTask or
                // dispatch; the queue's running worker count is decremented under workerLock
                // before it is rethrown.
                val queue = (target as TaskQueue)
                synchronized(queue.workerLock) {
                    TaskQueue.runningWorkers.decrementAndGet(queue)
                }
                throw e
            }
        }
    }
}
