/*
 * Runs one of many unrelated jobs on whatever thread executes it, picked by taskType and fed by
 * three untyped slots, target, argument and extra. Each branch casts the slots to the types its
 * job needs, so a caller must pair a task type with matching objects or run throws
 * ClassCastException. Jobs include waiting for SIP registration, finishing intent handling,
 * logging perf metrics and experiment assignments, finishing, starting and cancelling background
 * work, logging non-fatal errors, loading emoji fonts, filling bill form fields, ending view
 * effects, forwarding permission results and loading an image. Nothing is checked at construction;
 * the slots are only read inside run.
 */
package app.dispatch

import com.google.firebase.analytics.connector.AnalyticsConnector
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.workSpecStatements
import app.binding.AddBindingBillBinding
import app.callback.CacheWriter
import app.dispatch3.IntentHandler
import app.dispatch5.AppUtils
import app.formdata.Fields
import app.signup.ActionCallback
import app.ui.router.ActionRouter
import app.webview.ActionHandler
import app.widget.HtmlImageDrawable
import mid.flow.AuthReporter
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.ApplicationService
import com.sinet.sinetsip.Api
import com.sinet.sinetsip.UserAgent
import config.ExperimentConfig
import effects.AnimationInfo
import effects.EffectsController
import effects.EffectOperation
import emoji.EmojiLoader
import experiments.ExperimentHandler
import font.LoadCallback
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem
import inject.Provider
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import logging.LoggerHolder
import reactive.DeferredTask
import metrics.GaugeMetric
import metrics.NetworkRequestMetric
import metrics.PerfMetric
import session.PerfSession
import app.dispatch.TaskResult
import transport.PerfLogger
import ui.theme.ResourceUtils

class SinetTaskRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val extra: Any,
    @JvmField val taskType: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any taskType outside 0 to 17, negative ones included, falls through to the image-loading
        // else branch.
        when (taskType) {
            // The ref's element is read again on each check, so an agent stored into it after the
            // runnable was made is still seen. If all three checks fail, run returns after 1.5 s
            // of sleeping without signalling, and nothing here wakes the waiter.
            0 -> {
                val cond = extra as Condition
                val ua = target as Ref.ObjectRef<*>
                val l = argument as ReentrantLock
                // Up to three checks; the waiting thread is signalled only once the agent is registered.
                repeat(3) {
                    if (!Api.ua_isregistered((ua.element as UserAgent).uap)) {
                        Thread.sleep(500L)
                    } else {
                        // signal is made while holding l; cond must have been created from l, or
                        // the condition throws IllegalMonitorStateException.
                        l.withLock {
                            cond.signal()
                        }
                        // Because repeat is inline, this return leaves run itself, so no further
                        // sleep or check follows a successful signal.
                        return
                    }
                }
            }

            // The finally block sets the null result even when handleIntent throws; the exception
            // still propagates after the result is set.
            1 -> {
                val intent = argument as Intent
                val resultCallback = extra as TaskResult
                val shootService = target as IntentHandler
                try {
                    shootService.handleIntent(intent)
                } finally {
                    resultCallback.setResult(null)
                }
            }

            // The error code is taken from the result and sent with the extra map unchanged.
            2 -> {
                val shootResponse = argument as com.twca.mid.core.MidResult<*>
                val reporter = target as AuthReporter
                val hashMap = extra as HashMap<*, *>
                reporter.report(shootResponse.getErrorCode(), hashMap)
            }

            // The three slots are handed unchanged to a static helper on SessionManager.
            3 -> {
                val sessionManager = target as SessionManager
                val context = argument as Context
                val callback = extra as PerfSession
                SessionManager.f(sessionManager, context, callback)
            }

            // Builds a fresh PerfMetric holding only the gauge metric and logs it with the given
            // process state. copyOnWrite is called before builder.instance is read, so the setter
            // changes the builder's own message.
            4 -> {
                val transportManager = target as PerfLogger
                val event = argument as GaugeMetric
                val processState = extra as ApplicationProcessState
                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()
                val eventHolder = builder.instance
                PerfMetric.setGaugeMetric(eventHolder, event)
                transportManager.log(builder, processState)
            }

            // Same build-and-log steps as task 4; only the field set on the metric differs.
            5 -> {
                val transportManager = target as PerfLogger
                val task = argument as DeferredTask<*>
                val processState = extra as ApplicationProcessState
                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()
                val eventHolder = builder.instance
                PerfMetric.setDeferredTask(eventHolder, task)
                transportManager.log(builder, processState)
            }

            // Same build-and-log steps as task 4, carrying a network request metric.
            6 -> {
                val transportManager = target as PerfLogger
                val task = argument as NetworkRequestMetric
                val processState = extra as ApplicationProcessState
                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()
                val eventHolder = builder.instance
                PerfMetric.setNetworkRequestMetric(eventHolder, task)
                transportManager.log(builder, processState)
            }

            // Logs a personalization assignment for one arm. Nothing is logged when no analytics
            // connector is available, when metadata or values is an empty JSON object, or when
            // metadata has no entry for armName.
            7 -> {
                val dVar = target as ExperimentHandler
                val armName = argument as String
                val experimentConfig = extra as ExperimentConfig
                val router = dVar.router
                val provider = (router.target as Provider).get() as AnalyticsConnector?
                if (provider != null && experimentConfig.metadata.length() >= 1 && experimentConfig.values.length() >= 1) {
                    val payload = experimentConfig.metadata.optJSONObject(armName) ?: return
                    // optString gives an empty string for a missing key, so an arm entry without
                    // choiceId logs nothing and leaves the map alone.
                    val choiceId = payload.optString(
                        "choiceId"
                    )
                    if (!choiceId.isEmpty()) {
                        val map = router.payload as MutableMap<String, String>
                        // Logs only when the arm's choice changed since the last report.
                        synchronized(map) {
                            // Check and put share one lock, so two threads reporting the same
                            // choice log it once. Example: the map holds arm "a" to "c1"; a report
                            // of "c1" returns here, while "c2" replaces it and both events are
                            // logged.
                            if (choiceId == map[armName]) return
                            map.put(
                                armName,
                                choiceId
                            )
                        }
                        // Two events go out in order: the assignment with the arm details, then a
                        // short event carrying only the choice id.
                        val analytics = provider
                        Bundle().apply {
                            putString(
                                "arm_key",
                                armName
                            )
                            putString(
                                "arm_value",
                                experimentConfig.values.optString(armName)
                            )
                            putString(
                                "personalization_id",
                                payload.optString("personalizationId")
                            )
                            // armIndex falls back to -1 when the entry lacks it; missing string
                            // keys become empty strings.
                            putInt(
                                "arm_index",
                                payload.optInt(
                                    "armIndex",
                                    -1
                                )
                            )
                            putString(
                                "group",
                                payload.optString("group")
                            )
                        }.let { bundle ->
                            analytics.logEvent(
                                "fp",
                                "personalization_assignment",
                                bundle
                            )
                        }
                        Bundle().apply {
                            putString(
                                "_fpid",
                                choiceId
                            )
                        }.let { bundle ->
                            analytics.logEvent("fp", "_fpc", bundle)
                        }
                    }
                }
            }

            8 -> {
                val eVar = target as Processor
                val kVar = argument as androidx.concurrent.futures.RescheduleFutureListener
                val workSpecHolder = extra as WorkerWrapper
                // resolved starts true and keeps that value when the future's get is interrupted
                // or fails, so onExecuted then receives true.
                var resolved = true
                try {
                    resolved = kVar.b.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e2: ExecutionException) {
                }
                // onExecuted does the id lookup, the conditional removal and the notifications under the
                // processor's own lock.
                eVar.onExecuted(workSpecHolder.workGenerationalId, resolved)
            }

            // The ActionRouter's own target must be the Processor; the runtime extras may be null
            // and are passed on as they are.
            9 -> {
                (target as ActionRouter).target.let {
                    (it as Processor).startWork(
                        argument as androidx.work.impl.StartStopToken,
                        extra as androidx.work.WorkerParameters.RuntimeExtras?
                    )
                }
            }

            // Finds the ids of work specs tied to the given unique name whose state is not in the
            // listed set, then cancels each through a helper with the WorkManagerImpl. Example: a
            // name with three specs, one in an excluded state, yields two ids and two helper
            // calls.
            10 -> {
                val databaseHolder = target as WorkDatabase
                val str = argument as String
                val downloadProgress =
                    extra as androidx.work.impl.WorkManagerImpl
                val dao = databaseHolder.workSpecStatements()
                val query = androidx.room.QueryPool.g(
                    1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND " +
                            "id IN " +
                            "(SELECT work_spec_id FROM workname WHERE name=?)"
                )
                // The name is bound as a parameter rather than placed in the SQL text.
                query.bindString(1, str)
                val db = dao.database
                // Throws when called on the main thread, so this task must run on a background
                // thread.
                db.assertNotMainThread()
                val cursor = db.query(query, null)
                val list: ArrayList<String>
                // All ids are read into the list and the cursor closed before any cancel runs, so
                // no cancel happens while the cursor is open.
                try {
                    list = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if reading a row
                    // throws.
                    cursor.close()
                    query.release()
                }
                // With no matching spec the list is empty and nothing is cancelled.
                for (s in list) {
                    androidx.work.impl.utils.CancelWorkHelpers.a(downloadProgress, s)
                }
            }

            11 -> {
                logNonFatal(
                    target as CrashlyticsCore,
                    argument as Throwable,
                    extra as Map<String, String>
                )
            }

            // The runnable is not run here; it is handed, with extra, to a new
            // DecorViewReadyHandler that is registered on target.
            12 -> {
                (target as ApplicationService).addActivityLifecycleHandler(DecorViewReadyHandler(extra as ApplicationService, argument as Runnable))
            }

            // On success the executor stays with the metadata loader; on any Throwable during
            // setup, the missing font provider included, the callback gets the failure and the
            // executor is shut down.
            13 -> {
                val eVar = target as EmojiLoader
                val callback = argument as MetadataRepoLoaderCallback
                val executor = extra as ThreadPoolExecutor
                try {
                    val fontConfig = androidx.emoji2.text.DownloadableFontConfig.f(eVar.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = fontConfig.metadataLoader
                    // The executor is stored under the loader's lock, so readers that take the
                    // same lock see it.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    fontConfig.metadataLoader.load(LoadCallback(callback, executor))
                } catch (e: Throwable) {
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }

            // Adds one bill form field to the screen and to the activity's fieldItems, each new
            // item starting with an empty first value. A third field finds the main row visible
            // again, so it rewrites the alternate row and adds another item.
            14 -> {
                (target as AddBindingBillBinding).let {
                    var fields = argument as Fields
                    (extra as AddBindingBillActivity).run {
                        val fieldId = fields.fieldId
                        val fieldHint = fields.fieldHint
                        val fieldTips = fields.fieldTips
                        val fieldName = fields.fieldName

                        // The first field fills the main row, a further one the alternate row.
                        if (it.container.visibility != View.VISIBLE) {
                            LoggerHolder.logger.i()
                            it.container.visibility = View.VISIBLE
                            it.title.text = fieldName
                            // TextUtils.isEmpty treats null and "" alike, so either hides the
                            // description.
                            if (TextUtils.isEmpty(fieldTips)) {
                                it.description.visibility = View.GONE
                            } else {
                                it.description.visibility = View.VISIBLE
                                it.description.text = fieldTips
                            }
                            it.input.hint = fieldHint
                            val fieldsItem = FieldsItem("", fieldId, fieldName)
                            this.fieldItems.add(fieldsItem)
                            // Typing in the main input goes to ActionCallback with code 14, while
                            // the alternate input below uses ActionHandler with code 21.
                            AppUtils.textChanges(it.input)
                                .subscribe(ActionCallback(14, fieldsItem))
                        } else {
                            it.altContainer.visibility = View.VISIBLE
                            it.altTitle.text = fieldName
                            if (TextUtils.isEmpty(fieldTips)) {
                                it.altDescription.visibility = View.GONE
                            } else {
                                it.altDescription.visibility = View.VISIBLE
                                it.altDescription.text = fieldTips
                            }
                            it.altInput.hint = fieldHint
                            val fieldsItem = FieldsItem("", fieldId, fieldName)
                            this.fieldItems.add(fieldsItem)
                            AppUtils.textChanges(it.altInput)
                                .subscribe(ActionHandler(21, fieldsItem))
                        }

                    }
                }

            }

            // Only the call that actually removes the operation goes on to use its finalState with
            // the fragment's view, so running this twice with the same operation acts once.
            15 -> {
                (target as MutableList<Any?>).apply {
                    if (this.remove(argument as EffectOperation)) {
                        argument.run {
                            finalState.a(fragment.view)
                        }
                    }
                }

            }

            // The view's transition on the container is ended before the animation info is marked
            // complete.
            16 -> {
                (target as EffectsController).apply {
                    container.endViewTransition(argument as View)
                    (extra as AnimationInfo).complete()
                }

            }

            // The permissions and grant results are passed unchanged to a static helper on
            // PermissionsActivity.
            17 -> {
                PermissionsActivity.a(
                    target as PermissionsActivity,
                    argument as Array<String>,
                    extra as IntArray
                )

            }

            else -> {
                (target as TextView).context.let {
                    // Glide is started from the TextView's context, and the string is decoded as a
                    // Bitmap and delivered into the HtmlImageDrawable target.
                    val imageTarget = (extra as HtmlImageDrawable)
                    Glide.with(it).`as`(
                        Bitmap::class.java
                    ).apply(com.bumptech.glide.request.RequestOptions.decodeTypeOf(Bitmap::class.java))
                        .load(argument as String)
                        .run {
                            this.into(imageTarget)
                        }
                }

            }
        }
    }

    /**
     * Custom keys are set before the exception is logged, so the non-fatal report carries them.
     */
    private fun logNonFatal(core: CrashlyticsCore, throwable: Throwable, keys: Map<String, String>) {
        core.setCustomKeys(keys)
        core.logException(throwable)
    }
}
