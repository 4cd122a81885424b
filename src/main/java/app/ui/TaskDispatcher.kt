/*
 * Serves as one callback type for several unrelated jobs: mode picks the behavior and target holds
 * the object it acts on. onValue forwards values to a ValueAction. onResult loads a cropped image
 * for the edit-user-info presenter. execute runs one of four transactional jobs on a local event
 * store: clearing dropped-event rows, reading dropped counts, purging old events, or scheduling
 * delivery contexts that still have events. Each entry point casts target to the type it needs, so
 * a mismatched target throws ClassCastException.
 */
package app.ui

import actions.ValueAction
import android.util.Base64
import app.agreement.ErrorConsumer
import callbacks.ValueListener
import com.canhub.cropper.CropImageView.CropResult
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import common.CallableTask
import common.CursorTask
import common.ValueHolder
import errors.ErrorHandlers
import gov.alvavo.card.activity.user.EditUserInfoActivity
import listeners.DataListener
import locking.GuardedTask
import mappers.PresenterMapper
import persistence.LocalEventStore
import app.common.callback.ResultCallback
import scheduling.MetricsUploader
import scheduling.StartupInitializer
import schedulers.WorkSchedulers
import threads.MainThreadSchedulers
import transport.DeliveryContext
import util.Priorities

class TaskDispatcher(@JvmField val mode: Int, @JvmField val target: Any) :
    ValueListener<Any?>, ResultCallback, GuardedTask<Any?>, DataListener<Any?> {
    /**
     * Every mode casts target to ValueAction and invokes it with the value, so mode has no effect
     * in this method.
     */
    override fun onValue(value: Any?) {
        val handler = target
        when (mode) {
            0 -> {
                (handler as ValueAction).invoke(value)
            }
            1 -> {
                (handler as ValueAction).invoke(value)
            }
            else -> {
                (handler as ValueAction).invoke(value)
            }
        }
    }

    /**
     * Only a result whose error is null and whose uriContent is non-null is handled. Any other result is
     * ignored.
     */
    override fun onResult(value: Any?) {
        // mode is not checked here; casting to CropResult throws if any other type arrives.
        val result = value as CropResult
        if (result.error == null) {
            val uri = result.uriContent
            if (uri != null) {
                val host = target as EditUserInfoActivity
                val presenter = host.presenter
                val contentResolver = host.contentResolver
                val view = presenter.view
                view.showLoading()
                val loadTask = CallableTask(contentResolver, 17, uri)
                // The read through the content resolver is wrapped as a single task and set to run
                // on the BACKGROUND work scheduler.
                val loading = rxstub.SingleOp(0, loadTask)
                    .runOn(WorkSchedulers.BACKGROUND)
                // PresenterMapper with tag 16 maps the loaded data, which is then wrapped with the
                // main-thread scheduler before it reaches ActionCallback.
                val mapper = PresenterMapper(16, presenter)
                val mapped = rxstub.SingleOp(loading, mapper, 0)
                val scheduler = MainThreadSchedulers.main()
                val observed = rxstub.SingleOp(mapped, 0, scheduler)
                val onSuccess = app.signup.ActionCallback(10, presenter)
                val errorHandler = ErrorHandlers.create(view)
                // Failures go to ErrorConsumer with tag 6 rather than to the success callback; the
                // subscription is kept in the presenter's disposables.
                val observer = observed.subscribe(onSuccess, ErrorConsumer(errorHandler, 6))
                presenter.disposables.add(observer)
            }
        }
    }

    /**
     * Every branch begins a transaction and ends it in finally, so its writes are committed only
     * if setTransactionSuccessful is reached and are rolled back if a statement throws.
     */
    override fun execute(): Any? {
        val task = target
        when (mode) {
            4 -> {
                val uploader = task as MetricsUploader
                val store = uploader.eventStore as LocalEventStore
                val db = store.openDatabase()
                db.beginTransaction()
                try {
                    // The delete and the timestamp update share one transaction, so either both
                    // take effect or neither does.
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    db.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                                (store.clock.time())
                    )
                        .execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return null
            }
            5 -> {
                val store = task as LocalEventStore
                // The holder starts with an empty string, an empty list and nulls in the other two
                // slots, and is handed to the cursor task together with the count map.
                val builder = ValueHolder(10, false).apply {
                    second = null
                    third = ArrayList()
                    fourth = null
                    first = ""
                }

                val droppedCounts = HashMap<Any, Any>()
                val db = store.openDatabase()
                db.beginTransaction()
                val metrics: Any?
                try {
                    // readCursor receives the query cursor and the task; its return value is the
                    // result of this mode, returned only after the transaction ends.
                    metrics = LocalEventStore.readCursor(
                        db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        CursorTask(store, droppedCounts, builder, 13)
                    )
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return metrics
            }

            6 -> {
                val store = task as LocalEventStore
                // For example, with the clock at 1,000,000 ms and maxEventAge at 600,000 ms, the
                // cutoff is 400,000, so an event stamped 399,999 is purged and one at 400,000 is
                // kept.
                val timeToKeep =
                    store.clock.time() - store.config.maxEventAge
                val deletedEntryCount: Int
                val db = store.openDatabase()
                db.beginTransaction()
                try {
                    // The count query and the delete bind the same argument, so both use the same
                    // cutoff.
                    val selectArgs = arrayOf<String>(timeToKeep.toString())
                    val cursor =
                        db.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            selectArgs
                        )
                    try {
                        // Each row is one transport name with its count of expired events,
                        // recorded as MESSAGE_TOO_OLD drops before the delete, while those rows
                        // still exist.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDroppedEvents(
                                count,
                                LogEventDropped.Reason.MESSAGE_TOO_OLD,
                                transportName
                            )
                        }
                    } finally {
                        cursor.close()
                    }
                    // delete returns the number of rows removed, which becomes this mode's return
                    // value.
                    deletedEntryCount =
                        db.delete("events", "timestamp_ms < ?", selectArgs)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return deletedEntryCount
            }
            else -> {
                val initializer = task as StartupInitializer
                val db = (initializer.store as LocalEventStore).openDatabase()
                db.beginTransaction()
                // Contexts are collected inside the transaction, but scheduling runs only after it
                // ends.
                val backends = ArrayList<DeliveryContext>()
                try {
                    // The join keeps only contexts with at least one stored event, and distinct
                    // drops repeats when several events share a context.
                    val cursor = db.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val builder = DeliveryContext.builder()
                            // Columns are read by position in SELECT order: 1 is backend_name, 2
                            // is priority, 3 is extras; column 0, _id, is not read.
                            builder.r(cursor.getString(1))
                            builder.d = Priorities.fromValue(cursor.getInt(2))
                            val extraBytes = cursor.getString(3)
                            // extras are stored as Base64 text; a null column stays null and is
                            // not decoded.
                            builder.c = if (extraBytes == null) null else Base64.decode(extraBytes, Base64.DEFAULT)
                            backends.add(builder.f())
                        }
                    } finally {
                        cursor.close()
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                for (backend in backends) {
                    initializer.scheduler.schedule(backend, 1, false)
                }
                return null
            }


        }
    }
}
