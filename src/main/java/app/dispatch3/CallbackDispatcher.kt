package app.dispatch3

import presenter.EditAddressInfoPresenter as EditAddressPresenter
import attachments.Attachment as AttachmentItem
import app.binding.FragmentCouponsListBinding as CouponsListBinding
import databinding.ActivityGetCouponListBinding as GetCouponListBinding
import app.binding.TypeTabBinding2 as QueryHospitalPaymentBinding
import app.binding.CardListBinding as SubscribeListBinding
import app.binding.FragmentUserLogBinding as UserLogBinding
import cache.AttachmentCache
import dialogcallbacks.DialogConfirmCallback
import dialoglisteners.DialogDismissCallback
import dialogs.AlertDialogConfig
import app.bill.ActivityLifecycleTask as OtherCaseInquiryPresenter
import networkcallbacks.RequestCallbacks
import gov.alvavo.card.mvp.presenter.galnovik.GalnoVikCaseDetailsPresenter
import agreement.CardPresenter as TaipeiCardPresenter
import app.formdata.AddressData as AddressInfo
import app.cachekey.TaipeiCardServiceApi
import app.biometric.TaipeiCardManager
import utils.DateFormats
import utils.PayTaipeiArgs
import app.biometric.P7Data

import android.animation.Animator
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Trace
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.DirectExecutor

import com.androidnetworking.common.Priority
import com.androidnetworking.common.ResponseType
import com.androidnetworking.error.ANError
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvevel.mpki.MCrypto
import com.melvevel.mpki.impl.MCryptoAndroidKeyStoreImpl

import gov.alvavo.card.account.authenticator.TokenContent
import gov.alvavo.card.activity.SubscribeListActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.bill.QueryHospitalPaymentActivity
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.activity.coupon.GetCouponListActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDetailsActivity
import gov.alvavo.card.activity.service.ht.GalnoVikOtherCaseInquiryActivity
import gov.alvavo.card.api.entity.card.DynamicCardFields
import gov.alvavo.card.api.entity.galnovik.AttachmentFileData
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.database.dao.NotificationInfo
import gov.alvavo.card.database.dao.NotificationInfoDao
import gov.alvavo.card.fragment.coupon.CouponsListFragment
import gov.alvavo.card.fragment.logs.UserLogFragment
import gov.alvavo.card.mvp.presenter.PayPresenter
import gov.alvavo.card.mvp.presenter.OAuthLoginPresenter
import gov.alvavo.card.service.data.QrcodeResult
import gov.alvavo.card.view.SwipeRefreshView

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import androidx.fragment.app.EffectOperation

import okhttp3.Response

/**
 * Shared callback implementation; [taskType] selects which of the callbacks the instance
 * performs, with [receiver] and [payload] as its captured values.
 */
class CallbackDispatcher(val receiver: Any?, val taskType: Int, val payload: Any?) :
    com.google.android.gms.tasks.CompleteListenerAccess, com.google.android.gms.tasks.ContinuationAccess, androidx.core.os.CancellationSignal.OnCancelListener, com.google.firebase.components.ComponentFactoryAccess, com.google.android.gms.tasks.SuccessContinuationAccess, io.reactivex.rxjava3.core.SingleOnSubscribe<Any>,
    CallbackToFutureAdapter.Resolver<Any>, io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.core.CompletableOnSubscribe, standin.StringsCallback, standin.ResultListener, standin.DatePickedCallback, standin.RefreshCallback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, app.ui.picker.DateSetListener {

    /**
     * Secondary form used by attachCompleter: task type 11, with the block stored as the payload
     * and the executor as the receiver.
     */
    constructor(executor: Executor, block: () -> Any?) : this(executor, 11, block)

    /**
     * Maps the outcome of a remote-config fetch to "last_fetch_status": -1 for success, 2 when
     * throttled, 1 for any other failure. Only a success also records the fetch time.
     */
    private fun recordFetchStatus(task: com.google.android.gms.tasks.TaskAccess): Any {
        val fetchHandler = receiver as com.google.firebase.remoteconfig.internal.FetchHandlerState
        val fetchTime = payload as Date
        if (task.j()) {
            val metadata = fetchHandler.g
            // Writes happen under the metadata lock, so a concurrent reader never sees a status
            // paired with another fetch's time.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            val exception = task.g()
            // A failed task with no exception records nothing, so the previous status stays.
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    val metadata = fetchHandler.g
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadata = fetchHandler.g
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }

    override fun a() {
        val owner = payload
        val binding = receiver
        when (taskType) {
            // Each branch turns the spinner on first and then reloads from the presenter. The
            // binding and owner casts must match the task type.
            2 -> {
                (binding as CouponsListBinding).swipeRefresh.setRefreshing(true)
                (owner as CouponsListFragment).getPresenter().refresh()
            }
            3 -> {
                (binding as UserLogBinding).swipeRefresh.setRefreshing(true)
                val presenter = (owner as UserLogFragment).presenter
                // Both page counters go back to 1 and the items are cleared before loading, so the
                // list is rebuilt from the first page and not appended to.
                presenter.currentPage = 1
                presenter.nextPage = 1
                presenter.logItems.clear()
                presenter.loadLogs()
            }
            16 -> {
                ((binding as SubscribeListBinding).refreshView as SwipeRefreshView).setRefreshing(true)
                // Unlike the log refresh, this resets only the page counters before loading.
                val presenter = (owner as SubscribeListActivity).presenter
                presenter.currentPage = 1
                presenter.nextPage = 1
                presenter.loadSubscriptions()
            }
            else -> {
                (binding as GetCouponListBinding).swipeRefresh.setRefreshing(true)
                (owner as GetCouponListActivity).getPresenter().refresh()
            }
        }
    }

    override fun b(container: com.google.firebase.components.ComponentLookup): Any {
        return when (taskType) {
            4 -> {
                val context = container.a(Context::class.java) as Context
                // The selector picks which device value is reported. An unavailable value becomes
                // the empty string, never null.
                val value: String = when ((payload as com.google.firebase.platforminfo.DeviceValueSelector).a) {
                    17 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }
                    18 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }
                    19 -> {
                        // Checks run in order and the first present feature wins. A device
                        // reporting none of them gives "".
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            "embedded"
                        } else ""
                    }
                    else -> {
                        // There is no installer name when the package was not installed by a
                        // store, and that also gives "".
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
                    }
                }
                com.google.firebase.platforminfo.LibraryVersionEntry(receiver as String, value)
            }
            else -> {
                val sectionName = receiver as String
                val component = payload as com.google.firebase.components.ComponentRecord<*>
                // The finally block keeps beginSection and endSection paired on this thread, even
                // when the component factory throws.
                try {
                    Trace.beginSection(sectionName)
                    component.f.b(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        // One flag is shared by the cancel listener and the work item, so the work can see a
        // cancellation made after it was queued.
        val cancelled = AtomicBoolean(false)
        val cancelListener = androidx.work.CancelListener(cancelled, 1)
        // The direct executor runs the cancel listener on the cancelling thread, with no extra
        // hop.
        val executor = DirectExecutor.INSTANCE
        completer.addCancellationListener(cancelListener, executor)
        val work = androidx.work.FutureWorkItem(cancelled, completer, payload as () -> Any?, 1)
        (receiver as Executor).execute(work)
        return Unit
    }

    override fun subscribe(emitter: io.reactivex.rxjava3.core.SingleEmitter<Any>) {
        when (taskType) {
            9 -> {
                val presenter = receiver as TaipeiCardPresenter
                val cache = presenter.cardFieldsCache
                val url = payload as String
                // On a cache hit the stored fields are emitted and no request is made.
                if (cache.containsKey(url)) {
                    val fields = presenter.cardFieldsCache[url]!!
                    emitter.onSuccess(fields)
                } else {
                    val builder = com.androidnetworking.common.RequestBuilders.a(url)
                    builder.a("token", presenter.grantToken)
                    builder.a = Priority.HIGH
                    val language = presenter.language
                    // Only "zh_tw" and "zh" ask for Chinese. Every other language, including an
                    // empty one, asks for "en-us".
                    if (language != "zh_tw" && language != "zh") {
                        builder.a("lang", "en-us")
                    } else {
                        builder.a("lang", "zh-tw")
                    }
                    val request = builder.b()
                    val listener = RequestCallbacks(presenter, url, emitter, 18)
                    request.n = DynamicCardFields::class.java
                    request.e = ResponseType.PARSED
                    request.m = listener
                    val queue = com.androidnetworking.internal.QueueAccess.h()
                    try {
                        queue.b.add(request)
                    } catch (e1: Exception) {
                        // Queueing errors are only printed. The emitter gets no error, so a
                        // subscriber waits for the listener.
                        e1.printStackTrace()
                    }
                    try {
                        // Each request gets a fresh number from the queue counter. IMMEDIATE
                        // requests go to a separate executor from all others.
                        request.d = queue.c.incrementAndGet()
                        if (request.b == Priority.IMMEDIATE) {
                            (com.androidnetworking.core.NetworkingCore.m().b as com.androidnetworking.core.ExecutorSupplierAccess).b.submit(com.androidnetworking.internal.RequestRunnable(request))
                        } else {
                            (com.androidnetworking.core.NetworkingCore.m().b as com.androidnetworking.core.ExecutorSupplierAccess).a.submit(com.androidnetworking.internal.RequestRunnable(request))
                        }
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            }
            10 -> {
                val presenter = payload as TaipeiCardPresenter
                val easyCardInfoData = presenter.easyCardInfoData
                val cardInfo = receiver as ExtraTaipeiCardInfo
                cardInfo.easyCardInfoData = easyCardInfoData
                cardInfo.userDataLiveData = presenter.viewModel.getUserDataLiveData()
                cardInfo.myCertIsOpen = presenter.myCertIsOpen
                emitter.onSuccess(cardInfo)
            }
            17 -> emitter.onSuccess(MediaStore.Images.Media.getBitmap(receiver as ContentResolver, payload as Uri))
            19 -> {
                val presenter = payload as PayPresenter
                val notificationId = receiver as String
                app.log.Logger2.i(*arrayOf<Any>())
                try {
                    val builder = presenter.daoSession.getNotificationInfoDao().queryBuilder()
                    builder.where(NotificationInfoDao.Properties.Id.eq(notificationId))
                    // unique() expects at most one row for the id. The row is deleted and then
                    // emitted, and any failure reaches the subscriber through onError.
                    val info: NotificationInfo = builder.build().unique()
                    presenter.daoSession.getNotificationInfoDao().delete(info)
                    emitter.onSuccess(info)
                } catch (e1: Throwable) {
                    e1.printStackTrace()
                    emitter.onError(e1)
                }
            }
            20 -> {
                val info = (receiver as PayPresenter).versionRepository.service.getVersionInfo().execute().body()
                // With no response body nothing is emitted at all.
                if (info != null) {
                    val latestVersion = (payload as versions.UpdateInfo).a
                    // A non-null latest version from the payload overrides the one in the
                    // response.
                    if (latestVersion != null) {
                        info.latestVersion = latestVersion
                    }
                    emitter.onSuccess(info)
                }
            }
            21 -> {
                val code = payload as String
                val presenter = receiver as OAuthLoginPresenter
                val serverAuthenticate = presenter.serverAuthenticate
                var content: TokenContent? = null
                val clientId = presenter.clientId
                val clientSecret = presenter.clientSecret
                try {
                    val builder = com.androidnetworking.common.RequestBuilders.b(serverAuthenticate.tokenUrl)
                    builder.a(app.strings.ConfigStrings.decode(1283504982604202285L), app.strings.ConfigStrings.decode(1283504952539431213L))
                    builder.a(app.strings.ConfigStrings.decode(1283504836575314221L), clientId)
                    builder.a(app.strings.ConfigStrings.decode(1283504810805510445L), clientSecret)
                    builder.a(app.strings.ConfigStrings.decode(1283504046301331757L), code)
                    builder.b(app.strings.ConfigStrings.decode(1283504059186233645L), app.strings.ConfigStrings.decode(1283504140790612269L))
                    val response = builder.c().d().d as Response
                    if (!response.isSuccessful) {
                        // For a 401 the chosen header becomes the exception message. Other
                        // failures throw with no message.
                        if (401 == response.code) {
                            val reason = response.header(app.strings.ConfigStrings.decode(1283504355538977069L))
                            throw Exception(reason)
                        }
                        throw Exception()
                    }
                    content = Gson().fromJson(
                        InputStreamReader(ByteArrayInputStream(response.body.bytes())),
                        TypeToken.get(TokenContent::class.java)
                    )
                } catch (e1: MalformedURLException) {
                }
                emitter.onSuccess(content!!)
            }
            28 -> {
                val request = receiver as P7Data
                app.log.Logger2.i(*arrayOf<Any>())
                val crypto: MCrypto = (payload as TaipeiCardManager).crypto
                val bytes = request.content.toByteArray(Charsets.UTF_8)
                val impl = crypto as MCryptoAndroidKeyStoreImpl
                val signed = TaipeiCardManager.sign(bytes, impl)
                // The key store session is closed right after signing and before any network call.
                impl.logout()
                val builder = com.androidnetworking.common.RequestBuilders.b(request.url)
                builder.b("READ_TIMEOUT", "10000")
                builder.b("Content-FileType", "application/x-www-form-urlencoded")
                // Flag 2 is Base64.NO_WRAP, so the signature carries no line breaks inside the
                // form field.
                val encoded = Base64.encodeToString(signed, Base64.NO_WRAP)
                val sessionId = request.sessionId
                // Field choice: a session id sends "p7" with "sessionId", otherwise an OTP user id
                // sends "otpUserId" with "p7", and with neither the signature goes alone as
                // "data".
                if (!TextUtils.isEmpty(sessionId)) {
                    builder.a("p7", encoded)
                    builder.a("sessionId", sessionId)
                } else {
                    val otpUserId = request.otpUserId
                    if (!TextUtils.isEmpty(otpUserId)) {
                        builder.a("otpUserId", otpUserId)
                        builder.a("p7", encoded)
                    } else {
                        builder.a("data", encoded)
                    }
                }
                val response = builder.c().d().d
                Objects.toString(response)
                app.log.Logger2.i()
                if (response == null) {
                    (builder.c().d().c as ANError).message
                    app.log.Logger2.i()
                }
                if (response!!.isSuccessful) {
                    val body = response.body
                    val text: String? = if (body != null) body.string() else null
                    // An empty or missing body still completes with an empty QrcodeResult instead
                    // of an error.
                    if (text != null && text.length > 0) {
                        val result: QrcodeResult = Gson().fromJson(text, QrcodeResult::class.java)
                        emitter.onSuccess(result)
                    } else {
                        emitter.onSuccess(QrcodeResult())
                    }
                } else {
                    // A non-success response fails with the HTTP status code as the message text.
                    response.close()
                    emitter.onError(RuntimeException(response.code.toString()))
                }
            }
            else -> {
                val crypto: MCrypto = (receiver as TaipeiCardManager).crypto
                val bytes = (payload as String).toByteArray(Charsets.UTF_8)
                val impl = crypto as MCryptoAndroidKeyStoreImpl
                val signed = TaipeiCardManager.sign(bytes, impl)
                impl.logout()
                // Flag 0 is Base64.DEFAULT, so this output may contain line breaks, unlike the QR
                // request.
                emitter.onSuccess(Base64.encodeToString(signed, Base64.DEFAULT))
            }
        }
    }

    override fun e(task: com.google.android.gms.tasks.TaskAccess): Any? {
        when (taskType) {
            1 -> {
                val deduplicator = receiver as com.google.firebase.messaging.PendingRequests
                val key = payload as String
                // The key is removed under the deduplicator's own lock, the same object its map is
                // guarded by.
                synchronized(deduplicator) {
                    deduplicator.b.remove(key)
                }
                return task
            }
            6 -> {
                recordFetchStatus(task)
                return task
            }
            7 -> {
                val customHeaders = payload as HashMap<String, String>
                // Hands the task on with a zero argument and the caller's custom headers.
                return (receiver as com.google.firebase.remoteconfig.internal.FetchHandlerState).b(task, 0L, customHeaders)
            }
            else -> {
                val connectionTask = payload as com.google.android.gms.tasks.FinishedTask<*>
                val client = receiver as com.google.firebase.remoteconfig.internal.RealtimeClientState
                // Retrying is the default. It is turned off when client.e is set or when com.google.firebase.remoteconfig.internal.RealtimeClientState.d
                // rejects the status code.
                var retry = 1
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var statusCode: Int? = null
                var responseCode = 0
                var failure: IOException? = null
                try {
                    try {
                        // A failed connection task is turned into an IOException and handled like
                        // any other connect failure.
                        if (!connectionTask.j()) {
                            throw IOException(connectionTask.g())
                        }
                        client.f = connectionTask.h() as HttpURLConnection
                        inputStream = client.f.inputStream
                        errorStream = client.f.errorStream
                        responseCode = client.f.responseCode
                        statusCode = responseCode
                        // Only a 200 moves c_3 to 8 and starts reading the stream. Other codes
                        // fall through to the cleanup below.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            synchronized(client) {
                                client.c_3 = 8
                            }
                            client.q.e(0, com.google.firebase.remoteconfig.internal.MetadataClientState.f)
                            val stream = client.j(client.f)
                            client.g = stream
                            stream.c()
                        }
                    } catch (e3: IOException) {
                        failure = e3
                    }
                    if (failure != null) {
                        // When client.e is set the failure is not logged, and c_3 goes to 8
                        // instead.
                        if (client.e) {
                            synchronized(client) {
                                client.c_3 = 8
                            }
                        } else {
                            Log.d(
                                "FirebaseRemoteConfig",
                                "Exception connecting to real-time RC backend. Retrying the connection...",
                                failure
                            )
                        }
                    }
                } catch (e1: Throwable) {
                    // On an unexpected throwable the same cleanup runs before it is rethrown:
                    // streams closed, b cleared, retry decided.
                    client.b(inputStream, errorStream)
                    synchronized(client) {
                        client.b = false
                    }
                    if (client.e || statusCode != null && !com.google.firebase.remoteconfig.internal.RealtimeClientState.d(statusCode)) {
                        retry = 0
                    }
                    if (retry != 0) {
                        // The current time is passed to k only when a retry is still allowed.
                        client.k(Date(System.currentTimeMillis()))
                    }
                    if (retry == 0 && statusCode != null && statusCode != HttpURLConnection.HTTP_OK) {
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            statusCode
                        )
                        // For a 403 the detail is read from the error stream. Any other code uses
                        // the generic message.
                        val detail = if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) com.google.firebase.remoteconfig.internal.RealtimeClientState.f(client.f.errorStream) else message
                        FirebaseRemoteConfigServerException(statusCode, 0, detail)
                        client.g()
                    } else {
                        client.h()
                    }
                    throw e1
                }
                if (failure != null) {
                    client.b(inputStream, errorStream)
                    synchronized(client) {
                        client.b = false
                    }
                    if (client.e || statusCode != null && !com.google.firebase.remoteconfig.internal.RealtimeClientState.d(statusCode)) {
                        retry = 0
                    }
                    if (retry != 0) {
                        client.k(Date(System.currentTimeMillis()))
                    }
                    if (retry == 0 && statusCode != null && statusCode != HttpURLConnection.HTTP_OK) {
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            statusCode
                        )
                        val detail = if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) com.google.firebase.remoteconfig.internal.RealtimeClientState.f(client.f.errorStream) else message
                        FirebaseRemoteConfigServerException(statusCode, 0, detail)
                        client.g()
                        // The connection and stream fields are cleared on every exit, so the next
                        // attempt starts with none. The returned task always completes with null.
                        client.f = null
                        client.g = null
                        return com.google.android.gms.tasks.TasksAccess.g(null)
                    }
                    client.h()
                    client.f = null
                    client.g = null
                    return com.google.android.gms.tasks.TasksAccess.g(null)
                }
                client.b(inputStream, errorStream)
                synchronized(client) {
                    client.b = false
                }
                if (client.e || !com.google.firebase.remoteconfig.internal.RealtimeClientState.d(responseCode)) {
                    retry = 0
                }
                if (retry != 0) {
                    client.k(Date(System.currentTimeMillis()))
                }
                // client.h() runs when a retry is allowed or the response was 200. Otherwise the
                // server-error path and client.g() run.
                if (retry != 0 || responseCode == HttpURLConnection.HTTP_OK) {
                    client.h()
                } else {
                    val message = String.format(
                        "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                        statusCode
                    )
                    val detail = if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) com.google.firebase.remoteconfig.internal.RealtimeClientState.f(client.f.errorStream) else message
                    FirebaseRemoteConfigServerException(responseCode, 0, detail)
                    client.g()
                }
                client.f = null
                client.g = null
                return com.google.android.gms.tasks.TasksAccess.g(null)
            }
        }
    }

    override fun f(s: String, s2: String, s3: String, s4: String, s5: String, s6: String) {
        val activity = receiver as CouponInfoActivity
        // The coupon is updated before the event is logged, and the payload bundle supplies the
        // event parameters.
        activity.presenter.updateCoupon(null)
        activity.logEvent("\u514c\u63db\u512a\u60e0\u5238_3_8_2\u4f7f\u7528", payload as Bundle)
    }

    override fun subscribe(completion: io.reactivex.rxjava3.core.CompletableEmitter) {
        val presenter = receiver as OtherCaseInquiryPresenter
        val apiRepository = presenter.apiRepository as TaipeiCardServiceApi
        val caseNo = payload as String?
        try {
            val response = apiRepository.getRequestAttachments(caseNo!!).blockingGet()
            if (response.getStatus() == 0) {
                val data = response.data!!
                val status = (data as GalnoVikResponse<*>).status
                if (status != null && status == 1) {
                    val attachments = response.data.data as List<AttachmentFileData>?
                    if (attachments != null) {
                        for (attachment in attachments) {
                            // Both URLs share one base and differ only in handler. The FileType
                            // here is Apply, while replies below use Reply.
                            val downloadUrl = app.strings.ConfigStrings.decode(1283491728335126829L) +
                                "Front/Areas/Accept/DownloadFile.ashx?FileType=Apply&FileName=" +
                                attachment.saveFileNames + "&FormKey=" + attachment.caseNo
                            val base64Url = app.strings.ConfigStrings.decode(1283491728335126829L) +
                                "Front/Areas/Accept/ImgerToBase64.ashx?FileType=Apply&FileName=" +
                                attachment.saveFileNames + "&FormKey=" + attachment.caseNo
                            val requestAttachments = presenter.requestAttachments as ArrayList<AttachmentItem>
                            val saveFileNames = attachment.saveFileNames!!
                            // Items are appended to the presenter's list. Running this twice for
                            // one presenter adds duplicates.
                            requestAttachments.add(AttachmentItem(saveFileNames, "", null, downloadUrl, base64Url, null, false, 228))
                        }
                    }
                }
            }
        } catch (e2: Exception) {
        }
        // Reply attachments are grouped by the handling serial number
        run {
            // Each early return leaves this block only, so the completion call below is still
            // reached.
            val iterator: Iterator<AttachmentFileData>
            try {
                val response = apiRepository.getReplyAttachments(caseNo!!).blockingGet()
                if (response.getStatus() != 0) {
                    return@run
                }
                val data = response.data!!
                val status = (data as GalnoVikResponse<*>).status
                if (status == null || status != 1) {
                    return@run
                }
                val attachments = response.data.data as List<AttachmentFileData>?
                    ?: return@run
                iterator = attachments.iterator()
            } catch (e3: Exception) {
                return@run
            }
            while (true) {
                val attachment: AttachmentFileData
                val item: AttachmentItem
                try {
                    if (!iterator.hasNext()) {
                        break
                    }
                    attachment = iterator.next()
                    val downloadUrl = app.strings.ConfigStrings.decode(1283491728335126829L) +
                        "Front/Areas/Accept/DownloadFile.ashx?FileType=Reply&FileName=" +
                        attachment.saveFileNames + "&FormKey=" + attachment.caseNo
                    val base64Url = app.strings.ConfigStrings.decode(1283491728335126829L) +
                        "Front/Areas/Accept/ImgerToBase64.ashx?FileType=Reply&FileName=" +
                        attachment.saveFileNames + "&FormKey=" + attachment.caseNo
                    val saveFileNames = attachment.saveFileNames!!
                    item = AttachmentItem(saveFileNames, "", null, downloadUrl, base64Url, null, false, 228)
                } catch (e3: Exception) {
                    // An exception ends the loop, and the attachments grouped so far are kept.
                    break
                }
                val replyAttachments = presenter.replyAttachments as HashMap<String, ArrayList<AttachmentItem>>
                try {
                    // Grouping example: serial numbers A, A, B give {A: [first, second], B:
                    // [third]}. The first item of a serial number creates its list.
                    if (replyAttachments.containsKey(attachment.handleSerilNo)) {
                        val handleSerilNo = attachment.handleSerilNo!!
                        val list = replyAttachments[handleSerilNo]
                        list?.add(item)
                        continue
                    }
                    val list = ArrayList<AttachmentItem>()
                    list.add(item)
                    val handleSerilNo = attachment.handleSerilNo!!
                    replyAttachments[handleSerilNo] = list
                } catch (e3: Exception) {
                    break
                }
            }
        }
        completion.onComplete()
    }

    override fun i(year: Int, month: Int, dayOfMonth: Int) {
        val instance = Calendar.getInstance()
        // Calendar months start at 0, and the same 0-based month is copied into selectedDate.
        instance.set(year, month, dayOfMonth)
        val selectedDate = (receiver as QueryHospitalPaymentActivity).selectedDate
        selectedDate.year = year
        selectedDate.month = month
        selectedDate.day = dayOfMonth
        ((payload as QueryHospitalPaymentBinding).dateInput as TextInputEditText).setText(DateFormats.format(instance.time))
    }

    /**
     * The result goes to the receiver first, then to the payload.
     */
    override fun k(result: standin.ResultHolder) {
        (receiver as standin.ResultListener).k(result)
        (payload as standin.ResultListener).k(result)
    }

    override fun l(task: com.google.android.gms.tasks.TaskAccess) {
        (receiver as com.google.firebase.messaging.FinishedIntentCallback).a(payload as Intent)
    }

    override fun onCancel() {
        val operation = payload as EffectOperation
        (receiver as Animator).end()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.")
        }
    }

    override fun run() {
        when (taskType) {
            13 -> {
                val presenter = receiver as GalnoVikCaseDetailsPresenter
                (presenter.view as GalnoVikCaseDetailsActivity).dismissLoading()
                val requestAttachments = presenter.requestAttachments
                val replyAttachments = presenter.replyAttachments
                val details = payload as MyCaseDetails
                (presenter.view as GalnoVikCaseDetailsActivity).showCaseDetails(details, requestAttachments, replyAttachments)
            }
            15 -> {
                val presenter = receiver as OtherCaseInquiryPresenter
                val activity = presenter.view as GalnoVikOtherCaseInquiryActivity
                activity.dismissLoading()
                val bundle = Bundle()
                bundle.putParcelable("caseData", payload as MyCaseDetails)
                // Attachments go through AttachmentCache under "requestAttachment" and
                // "replyAttachments" instead of the intent bundle. Only the case data travels as
                // an extra.
                val store = AttachmentCache.store
                store.e(presenter.requestAttachments as ArrayList<*>, "requestAttachment")
                store.e(presenter.replyAttachments as HashMap<*, *>, "replyAttachments")
                val intent = Intent(activity, GalnoVikCaseDetailsActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            18 -> {
                val linkData = receiver as com.google.firebase.dynamiclinks.PendingLinkData?
                if (linkData != null) {
                    val dynamicLink = linkData.a
                    val deepLink: String? = dynamicLink?.b
                    val uri: Uri? = if (deepLink != null) Uri.parse(deepLink) else null
                    Objects.toString(uri)
                    app.log.Logger2.i(*arrayOf<Any>())
                    if (uri != null) {
                        val link = uri.toString()
                        val presenter = payload as PayPresenter
                        // Prefixes are tested in this order and the first match wins, so an
                        // overlapping prefix must be placed before the one it overlaps.
                        val isNotificationLink = link.startsWith(presenter.notificationUrlPrefix)
                        val activity = presenter.mainActivity
                        if (isNotificationLink) {
                            // The activity's intent is cleared before the id is published.
                            activity.setIntent(null)
                            // A notification link with no path segment throws here.
                            val lastPathSegment = uri.lastPathSegment!!
                            presenter.notificationIdSubject.onNext(lastPathSegment)
                        } else if (link.startsWith(presenter.couponWalletUrlPrefix)) {
                            activity.startActivity(Intent(activity, MyCouponWalletActivity::class.java))
                            activity.overridePendingTransition(2130772031, 2130772032)
                        } else if (link.startsWith(presenter.webUrlPrefix)) {
                            val bundle = Bundle()
                            bundle.putString("url", link)
                            activity.openWebPage(bundle)
                        } else if (link.startsWith(presenter.toolbarWebUrlPrefix)) {
                            val bundle = Bundle()
                            bundle.putString("url", link)
                            bundle.putParcelable("toqolbarSetting", presenter.toolbarSetting)
                            activity.openWebPage(bundle)
                        } else {
                            if (link.startsWith(app.strings.ConfigStrings.decode(1283497238778167597L))) {
                                // After the prefix is removed, the rest is split on "/". For
                                // "tok/u1" the token is "tok" and the user id is "u1". An empty
                                // token stops here.
                                val parts = link.replace(app.strings.ConfigStrings.decode(1283497238778167597L), "").split("/")
                                if (!parts.isEmpty()) {
                                    val accessToken = parts[0].ifEmpty { null }
                                    if (accessToken != null) {
                                        "accessToken:".plus(accessToken)
                                        app.log.Logger2.i()
                                        // The user id segment is optional. Without it the payment
                                        // screen opens for the current user.
                                        val userUuid: String? = if (parts.size > 1) parts[1].ifEmpty { null } else null
                                        if (userUuid != null) {
                                            // The link belongs to another user: ask before continuing
                                            if (presenter.user?.id != userUuid) {
                                                "userUuid:".plus(userUuid)
                                                app.log.Logger2.i()
                                                activity.showAlertDialog(
                                                    AlertDialogConfig(
                                                        activity.getString(2131953563), activity.getString(2131952206),
                                                        0, activity.getString(2131951944), activity.getString(2131951835),
                                                        DialogConfirmCallback(accessToken, 18, presenter), DialogDismissCallback(17),
                                                        0, false, 900
                                                    )
                                                )
                                                // Returning here leaves any further step to the
                                                // dialog's confirm callback, which gets the token
                                                // and presenter.
                                                return
                                            }
                                        }
                                        val user = presenter.user ?: return
                                        val bundle = PayTaipeiArgs.createBundle(accessToken, user)
                                        val intent = Intent(activity, PayTaipeiActivity::class.java)
                                        intent.putExtras(bundle)
                                        activity.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val presenter = receiver as EditAddressPresenter
                presenter.activity.dismissLoading()
                // Linear search of cityZones for a name equal to the address city. The first match
                // shows the zones with that zone selected.
                val size = presenter.cityZones!!.size
                var i = 0
                while (true) {
                    val addressInfo = payload as AddressInfo
                    val activity = presenter.activity
                    // No match, or an empty zone list, clears city, district and street before the
                    // address is shown.
                    if (i >= size) {
                        addressInfo.city = ""
                        addressInfo.district = ""
                        addressInfo.street = ""
                        activity.dismissLoading()
                        activity.showAddressInfo(addressInfo)
                        return
                    }
                    val zone = presenter.cityZones!![i]
                    if (zone.name == addressInfo.city) {
                        val cityZones = presenter.cityZones!!
                        activity.showCityZones(cityZones, zone)
                        return
                    }
                    i++
                }
            }
        }
    }

    override fun then(o: Any?): com.google.android.gms.tasks.TaskAccess {
        val configStore = receiver as com.google.firebase.remoteconfig.internal.CachedConfigClient
        val container = payload as remoteconfig.ConfigSnapshot
        // The stored task is replaced under the config store's lock. The caller gets a separate
        // completed task holding the same container.
        synchronized(configStore) {
            configStore.c = com.google.android.gms.tasks.TasksAccess.g(container)
        }
        return com.google.android.gms.tasks.TasksAccess.g(container)
    }

    override fun onRefresh() = a()
    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) = i(year, month, dayOfMonth)
}
