/*
 * Runs one of many small jobs, chosen by an integer kind, against a target object stored as Any?
 * and cast to the type that kind expects. Callers build an instance with a kind and a target and
 * hand it to whatever runs a Runnable, and run() branches on kind each time it is invoked. Kinds
 * 19 and 27 post this same instance again to keep an animation going. Kind 24 opens a database
 * transaction and calls collectInvalidatedIds inside it. A target of the wrong type for its kind
 * fails with ClassCastException only when run() executes.
 */
package app.callback

import app.availability.AvailabilityState
import app.availability.JobRequest
import app.gms.GmsClient
import app.gms.LockedWorker
import app.gms.NotificationHolder
import app.rx.ResultDispatcher
import io.reactivex.rxjava3.functions.Action
import app.action.ActionSequence
import chains.ChainProvider
import app.dispatch.TaggedDelegate
import app.dispatch3.CallbackDispatcher
import app.dispatch3.DatePickerHandler
import app.dispatch3.MultiTaskHandler
import app.fade.FadeTarget
import app.loader.LoaderHolder
import app.realtime.RealtimeConnection
import app.scroll.AnimationHolder
import app.selection.SelectionAdapter
import app.selection.SelectionTask
import app.sheet.SheetAnimation
import app.storage.QueryText
import app.task.CameraTask
import app.task2.CameraCommand
import app.task2.CameraController
import app.task2.CommandHolder
import app.task2.FocusTask
import app.task2.PreviewController
import app.common.callback.ResultCallback
import app.tasks.util.TaskUtils
import app.timing.TimedQueue
import app.timing.TimedTask
import app.ui.router.ControllerHolder
import app.bill.CallbackHandler
import androidx.lifecycle.A_2
import androidx.room.InvalidationTracker
import androidx.room.i_2
import com.bumptech.glide.j_2
import com.kaopiz.kprogresshud.e_2
import com.otaliastudios.cameraview.gesture.Gesture
import com.suke.widget.SwitchButton
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.android.material.textfield.TextInputLayout
import androidx.leanback.widget.D_2
import androidx.leanback.widget.GridLayoutManager
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.SearchEditText
import androidx.viewpager.widget.ViewPager
import android.app.NotificationManager
import android.database.sqlite.SQLiteException
import android.graphics.PointF
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Date
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.withLock
import ui.animation.SwitchStyle

/**
 * kind picks the branch in run(), and any value outside 0 to 28 falls into the else branch. target
 * is stored untyped, and each branch casts it when run.
 */
class DispatchTask(val kind: Int, val target: Any?) : Runnable {

    // The third argument is ignored.
    constructor(target: Any?, kind: Int, extra: Any?) : this(kind, target)

    // Reads the ids of the invalidated tables and resets their flags.
    fun collectInvalidatedIds(): Set<Int> {
        // The target must be an InvalidationTracker. In this class, only kind 24 calls this
        // method, and it does so inside a transaction it has already opened.
        val tracker = target as InvalidationTracker
        val invalidated = buildSet {
            // use() closes the cursor even if reading a row throws. Only column 0 is read, and
            // buildSet drops duplicate ids.
            tracker.a.k(QueryText("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 0), null).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        // The update statement runs only when at least one id was read, so an empty result leaves
        // the database untouched.
        if (invalidated.isNotEmpty()) {
            // If h is null, checkNotNull throws IllegalStateException. Kind 24 catches that
            // exception, logs it and treats the run as finding no changes.
            checkNotNull(tracker.h)
            val statement = tracker.h
            requireNotNull(statement)
            statement.executeUpdateDelete()
        }
        return invalidated
    }

    override fun run() {
        when (kind) {
            0 -> {
                val h = target as MultiTaskHandler
                // Processes cleared references forever; an interrupt only restores the flag.
                while (true) {
                    try {
                        // remove() blocks until a reference is enqueued. Because the loop never
                        // exits, the thread running kind 0 is occupied for good.
                        val c = (h.third as ReferenceQueue<*>).remove() as CallbackHub
                        h.removeCacheEntry(c)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            1 -> {
                val v = target as SwitchButton
                // The job starts only when f2 is 0 and m2 is true. Setting f2 to 1 below keeps
                // another run from restarting it until something sets f2 back to 0.
                if (v.f2 == 0 && v.f2 == 0 && v.m2) {
                    // A running g2 is cancelled first so that start() further down begins from the
                    // newly set values.
                    if (v.g2.isRunning) {
                        v.g2.cancel()
                    }
                    v.f2 = 1
                    // d2 and e2 both start as copies of c2, and then only e2 is adjusted depending
                    // on i2.
                    SwitchStyle.copyFrom(v.d2, v.c2)
                    SwitchStyle.copyFrom(v.e2, v.c2)
                    if (v.i2) {
                        v.e2.trackColor = v.v1
                        v.e2.thumbPosition = v.Z1
                        v.e2.thumbColor = v.v1
                    } else {
                        v.e2.trackColor = v.b1
                        v.e2.thumbPosition = v.Y1
                        v.e2.elevation = v.d
                    }
                    v.g2.start()
                }
            }
            2 -> {
                // trySetException returns true only when the callback had not completed yet, so
                // the warning is logged only when this timeout is what finished it.
                if ((target as ResultCallback).trySetException(IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response")
                }
            }
            3 -> {
                val holder = target as NotificationHolder
                val notifier = holder.notifier
                val context = holder.context
                notifier.javaClass
                // getAndSet(true) lets the cancel happen at most once per process, no matter how
                // many times this kind runs. The flag stays set even if the cancel then throws.
                if (!AvailabilityState.notificationCanceled.getAndSet(true)) {
                    try {
                        val manager = context.getSystemService("notification") as NotificationManager?
                        if (manager != null) {
                            manager.cancel(10436)
                        }
                    } catch (e: SecurityException) {
                        // A SecurityException is logged at debug level and swallowed, and the
                        // cancel is not tried again.
                        Log.d(
                            "GooglePlayServicesUtil",
                            "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e
                        )
                    }
                }
            }
            4 -> (target as GmsClient).handleConnected()
            5 -> {
                // The GmsClient is reached through the TaggedDelegate's target. The message passed
                // to f is the client's runtime class name followed by a fixed suffix.
                val managerInstance = (((target as TaggedDelegate).target as GmsClient).client)
                val className = managerInstance.javaClass.name + " disconnecting because it was signed out."
                managerInstance.f(className)
            }
            6 ->
                (target as ResultDispatcher).listener.onResult(JobRequest(4))
            7 -> {
                val h = target as LockedWorker
                with(h.lock) {
                    // withLock releases the lock even if LockedWorker.process throws.
                    withLock {
                        LockedWorker.process(h)
                    }
                }
            }
            8 -> {
                val trace = target as AppStartTrace
                if (trace.x == null) {
                    trace.P1 = true
                }
            }
            9 -> {
                val p = target as ViewPager
                p.setScrollState(ViewPager.SCROLL_STATE_IDLE)
                p.q()
            }
            // The click is performed first, and then jumpDrawablesToCurrentState makes the
            // drawables show their final state at once instead of animating to it.
            10 -> (target as TextInputLayout).c.q.run { performClick(); jumpDrawablesToCurrentState() }
            11 -> {
                (target as ControllerHolder).controller
            }
            12 -> {
                val s = target as SelectionAdapter
                // A FadeTarget is created only when none exists, so repeated runs do not restart
                // it. Its fields are set before it is stored and started at the adapter's current
                // position.
                if (s.fadeTarget == null) {
                    val fadeTarget = FadeTarget()
                    fadeTarget.position = -1
                    fadeTarget.active = false
                    fadeTarget.owner = s
                    fadeTarget.callback = null
                    s.fadeTarget = fadeTarget
                    fadeTarget.start(s.position)
                    s.host.javaClass
                }
            }
            13 -> {
                val h = target as SelectionTask
                // In this class, only kind 12 creates fadeTarget, so kind 13 expects kind 12 to
                // have run first.
                if ((h.target as SelectionAdapter).isAttached) {
                    (h.target as SelectionAdapter).fadeTarget.setActive(true)
                }
            }
            14 -> {
                val h = target as ControllerHolder
                (h.controller as CameraCommand).camera.onFocusEnd(h.gesture as Gesture, false, h.point as PointF)
            }
            15 -> {
                val h = target as LoaderHolder
                ((h.source as ControllerHolder).controller as CameraCommand).cameraDevice.cancelAutoFocus()
                val params = ((h.source as ControllerHolder).controller as CameraCommand).cameraDevice.parameters
                val maxAF = params.maxNumFocusAreas
                val maxAE = params.maxNumMeteringAreas
                // Each area list is cleared only when the device reports a maximum above zero. For
                // example, maxNumFocusAreas 0 leaves focusAreas untouched.
                if (maxAF > 0) {
                    params.focusAreas = null
                }
                if (maxAE > 0) {
                    params.meteringAreas = null
                }
                ((h.source as ControllerHolder).controller as CameraCommand).applyFocusDefaults(params)
                ((h.source as ControllerHolder).controller as CameraCommand).cameraDevice.parameters = params
            }
            16 -> {
                val h = target as CameraCommand
                // Read, edit with applyParameters, and write back. The edit made on params is what
                // the assignment on the next lines applies.
                val params = h.cameraDevice.parameters
                h.applyParameters(params)
                h.cameraDevice.parameters = params
            }
            17 -> {
                val h = ((target as CommandHolder).holder as ControllerHolder).controller as PreviewController
                // FocusTask(0, h) comes before ChainProvider(1) in the list, and the sequence is
                // launched against the same PreviewController.
                ActionSequence(Arrays.asList<Action>(FocusTask(0, h), ChainProvider(1))).launch(h)
            }
            18 -> {
                val m = target as RealtimeConnection
                var z: Boolean
                // The check and the setting of connecting happen under one monitor, so two
                // concurrent runs cannot both pass. The nested lock on the same object is
                // reentrant. z carries the result out so the network work runs without holding the
                // lock.
                synchronized(m) {
                    z = m.canConnect()
                    if (z) {
                        synchronized(m) {
                            m.connecting = true
                        }
                    }
                }
                if (z) {
                    val backoff = m.metadata.backoff()
                    m.clock.javaClass
                    // While the current time is before the backoff end time, connecting is put off
                    // through retryAfterBackoff.
                    if (Date(System.currentTimeMillis()).before(backoff.endTime)) {
                        m.retryAfterBackoff()
                    } else {
                        val installations = m.installations as com.google.firebase.installations.a_2
                        val idTask = installations.d()
                        val tokenTask = installations.c()
                        // whenAllComplete waits for both the id task and the token task whether
                        // they succeed or fail. The connect step then runs on m.executor with both
                        // tasks, and CallbackDispatcher kind 8 handles its completion.
                        val ready = TaskUtils.whenAllComplete(idTask, tokenTask)
                        val connectTask = ready.continueWithTask(m.executor, DatePickerHandler(m, idTask, tokenTask, 2))
                        TaskUtils.whenAllComplete(connectTask).onComplete(m.executor, CallbackDispatcher(m, 8, connectTask))
                    }
                }
            }
            19 -> {
                val holder = target as AnimationHolder
                if (holder.animating) {
                    val reset = holder.needsReset
                    val scroller = holder.scroller
                    // A reset restarts the scroller's clock at the current time. stopTime -1
                    // counts as not stopped, because the end check below needs stopTime above 0.
                    if (reset) {
                        holder.needsReset = false
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = currentTime
                        scroller.stopTime = -1L
                        scroller.deltaTime = currentTime
                        scroller.stopValue = 0.5f
                    }
                    // && binds tighter than ||. The loop ends when the scroller is stopped and
                    // rampDown has passed, or when shouldAnimate() is false. For example, stopTime
                    // 1000 and rampDown 500 end the loop at time 1501.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDown || !holder.shouldAnimate()) {
                        holder.animating = false
                    } else {
                        val cancel = holder.needsCancel
                        val view = holder.view
                        if (cancel) {
                            holder.needsCancel = false
                            val now = SystemClock.uptimeMillis()
                            // A synthetic ACTION_CANCEL is sent at most once per request so the
                            // view drops its in-progress touch gesture. The event is recycled
                            // right after.
                            val hint = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                            view.onTouchEvent(hint)
                            hint.recycle()
                        }
                        // deltaTime is 0 only when the reset step above never stamped it.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val time = AnimationUtils.currentAnimationTimeMillis()
                        val velFactor = scroller.valueAt(time)
                        val timePassed = time - scroller.deltaTime
                        scroller.deltaTime = time
                        // The factor 4v − 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5.
                        // For example, 16 ms passed, v = 0.5 and velocity 2 give 16 × 1 × 2 = 32.
                        // toInt() truncates toward zero.
                        val distance = (timePassed * (velFactor * 4.0f + -4.0f * velFactor * velFactor) * scroller.velocity).toInt()
                        holder.list.scrollListBy(distance)
                        // Posting this same instance runs the next frame. The chain stops once
                        // animating is set to false.
                        view.postOnAnimation(this)
                    }
                }
            }
            20 -> {
                (target as GridLayoutManager).requestLayout()
            }
            21 -> {
                val g = (target as D_2).b as SearchBar
                // y is set before b takes focus.
                g.y = true
                g.b.requestFocus()
            }
            22 -> {
                (target as SearchEditText).s?.run {
                    ((this as CallbackHandler).target as SearchBar).run {
                        javaClass
                    }
                }
            }
            23 -> {
                val h = target as A_2
                var obj: Any?
                synchronized(h.a) {
                    // h.f is swapped for A_2.k while holding h.a, and h.k is called with the taken
                    // value after the lock is released.
                    obj = h.f
                    h.f = A_2.k
                }
                h.k(obj)
            }
            24 -> {
                val tracker = target as InvalidationTracker
                var stale: Set<Int>? = null
                // The read lock is held for the whole check and scan, and the finally block
                // releases it on every path.
                val readLock = tracker.a.i.readLock()
                readLock.lock()
                try {
                    // compareAndSet(true, false) lets only one run proceed per time f is set, and
                    // it clears f before scanning.
                    if (tracker.a() && tracker.f.compareAndSet(true, false)) {
                        // If a transaction is already open, no scan happens. stale stays null, so
                        // the method returns at the null check without notifying anyone, even
                        // though f has already been cleared.
                        if (!tracker.a.g().writableDatabase.inTransaction()) {
                            val db = tracker.a.g().writableDatabase
                            // The read and the flag reset inside collectInvalidatedIds commit
                            // together. endTransaction in finally rolls back if
                            // setTransactionSuccessful was not reached.
                            db.beginTransactionNonExclusive()
                            try {
                                stale = collectInvalidatedIds()
                                db.setTransactionSuccessful()
                            } finally {
                                db.endTransaction()
                            }
                        }
                    }
                } catch (closedEx: IllegalStateException) {
                    // A closed database yields an empty set, so no observer is notified.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", closedEx)
                    stale = emptySet()
                } catch (closedEx2: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", closedEx2)
                    stale = emptySet()
                } finally {
                    readLock.unlock()
                    tracker.javaClass
                }
                // null means no scan ran, so there is nothing to report.
                val invalidated = stale ?: return
                if (invalidated.isNotEmpty()) {
                    with(target as InvalidationTracker) {
                        // Observers are iterated while holding j. Each entry's value is cast to
                        // i_2 and handed the whole set of ids.
                        synchronized(j) {
                            j.forEach { entry -> ((entry as Map.Entry<*, *>).value as i_2).a(invalidated) }
                        }
                    }
                }
            }
            25 -> {
                (target as SheetAnimation).setState(0)
            }
            26 -> {
                val h = target as j_2
                h.c.b(h)
            }
            27 -> {
                val h = target as e_2
                // Adds 30 and wraps at 360. For example, 340 becomes 10 and 300 becomes 330.
                h.a = if (h.a + 30f < 360f) h.a + 30f else h.a + 30f - 360f
                h.invalidate()
                // While c is true, the same instance reposts itself after a delay of b
                // milliseconds.
                if (h.c) {
                    h.postDelayed(this, h.b)
                }
            }
            28 -> {
                (target as CountDownLatch).countDown()
            }
            else -> {
                // Any other kind, including negative values and values above 28, is treated as a
                // TimedQueue.
                val h = target as TimedQueue
                // While holding h.lock, this picks the first task in the deque whose time has
                // passed and marks the queue busy. The whole deque is searched, not only its head.
                // If the queue is already busy or nothing is due, the result is null and nothing
                // runs. The picked task is not removed here.
                val pending = synchronized(h.lock) {
                    if (!h.busy) {
                        val now = System.currentTimeMillis()
                        (h.queue as ArrayDeque<TimedTask>).firstOrNull { it.time <= now }?.also { h.busy = true }
                    } else null
                }
                pending?.run {
                    val task = target as TimedQueue
                    val queueRef = ((task.owner.engine as CameraController).worker)
                    // CameraTask is built with kind 7, the picked task, and the controller's
                    // worker. It is either run on the current thread or posted to the worker's
                    // handler.
                    val job = CameraTask(task, pending, queueRef, 7, false)
                    // Runs inline when already on the worker thread.
                    if (Thread.currentThread() === queueRef.b) {
                        job.run()
                    } else {
                        queueRef.c.post(job)
                    }
                }
            }
        }
    }
}
