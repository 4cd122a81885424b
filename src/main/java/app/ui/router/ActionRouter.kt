/*
 * Implements many unrelated callbacks in one class: each constructor fixes the integer kind and
 * fills the untyped target and payload fields, and each interface method later casts those two
 * fields to the types it expects. Construction is the only place where the objects a router works
 * on are chosen. Only the single-argument accept branches on kind; every other method assumes the
 * router was built by the matching constructor and throws ClassCastException otherwise. Camera,
 * map, Rx, Gson, Glide, WorkManager and remote-config paths share nothing beyond these two fields.
 */
package app.ui.router

import account.AccountRules
import account.LoginCallback
import account.LoginInfo
import app.biometric.ApiService
import actions.PresenterStep
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.utils.StopWorkRunnable
import binder.BinderProxy
import com.bumptech.glide.load.Key
import callbacks.ActionCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.gson.Strictness
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.engine.offset.Reference
import com.otaliastudios.cameraview.gesture.Gesture
import connector.Connector
import contract.BarcodeContractView
import app.agreement.SearchResultView as CouponContractView
import controllers.BarcodePresenter
import coupon.CouponListPresenter
import retrofit2.Converter
import gov.alvavo.card.databinding.FragmentCouponsTypeBinding as CouponsTypeBinding
import app.binding.PasswordFormBinding
import app.binding.MultiCardBinding as SignUpBinding
import app.binding.LoginFormBinding as VerifyPhoneBinding
import app.ui.dialog.SetForgetPasswordPresenter as DetailPresenter
import dialog.DialogUtils as Dialogs
import digest.DigestHolder
import app.core.MultiHolder
import emoji.EmojiFactory
import emoji.EmojiWatcher
import errors.ErrorHandlers
import events.EventListener
import factories.PoolItemFactory
import com.otaliastudios.cameraview.frame.Frame
import gestures.FocusEndTask
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.ContractItem
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.api.entity.RegisterErrorExtraData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment
import app.agreement.ErrorConsumer as PresenterErrors
import gov.alvavo.card.mvp.presenter.PresenterFunction
import callback.SignUpResultHandler
import gov.alvavo.card.view.CustomTextInputEditText
import callbacks.ResponseCallback
import com.bumptech.glide.util.LruCache
import hashing.HexChars
import injection.ProvidesChecks
import inject.InstanceProvider
import io.reactivex.rxjava3.disposables.Disposable
import ipc.CompatMessenger
import java.util.Collections
import java.util.Objects
import com.google.gson.stream.JsonReader
import listeners.DialogAction
import gov.alvavo.card.service.livedata.LiveDataManager
import logging.LogTree
import loginui.LoginScreen
import mapcallbacks.MapReadyCallback
import mapcallbacks.MapReadyCallbackStub
import maps.MapFragmentDelegate
import messages.MessageCallback
import mh.TabEvent
import androidx.core.util.Pools.Pool
import okhttp3.ResponseBody
import org.json.JSONException
import app.galnovik.model.ParcelWriter
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder
import pools.PoolFactory
import app.common.Checks
import app.agreement.ErrorConsumer as ErrorForwarder
import app.agreement.ErrorConsumer as ErrorHandlerConsumer
import gov.alvavo.card.mvp.presenter.base.BasePresenter as FormPresenter
import app.bill.ActivityTask as IdCardEditPresenter
import app.bill.LedgerPresenter
import app.bill.ActivityLifecycleTask as MessagePresenter
import providers.CouponPresenterProviders
import remoteconfig.ConfigCache
import remoteconfig.ConfigSnapshot
import app.action.PresenterConsumer
import rollouts.RolloutBuilder
import rollouts.RolloutsSnapshot
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.Single
import mainthread.MainThreadScheduler
import functional.Mapper
import functional.PairConsumer
import rxfunctions.ValueConsumer
import rxschedulers.SchedulerPool
import signup.SignUpConsumer
import reactive.DeferredTask
import support.RegisterErrorDialogs
import gov.alvavo.card.mvp.presenter.PresenterCallback
import app.agreement.LoadingView
import java.util.concurrent.Executor

/**
 * Multi-purpose callback whose behaviour is selected by [kind];
 * [target] and [payload] hold the objects that each kind works on.
 */
open class ActionRouter : InstanceProvider<Any>, ValueConsumer, PairConsumer, LoginCallback,
	Converter<ResponseBody, Any?>, SingleObserver<Any?>, app.biometric.ResultCallback {
	/**
	 * Set once by a constructor and read only by accept(Any?); all other methods ignore it and
	 * depend only on what target and payload hold.
	 */
	val kind: Int
	var target: Any? = null
	var payload: Any? = null

	constructor(kind: Int) {
		this.kind = kind
	}

	/**
	 * Parameter order is payload then target; the four-argument constructor below takes target
	 * first, so callers must match the overload they pick.
	 */
	constructor(payload: Any?, kind: Int, target: Any?) : this(kind) {
		this.payload = payload
		this.target = target
	}

	constructor(target: Any?, payload: Any?, kind: Int, flag: Boolean) : this(kind) {
		this.target = target
		this.payload = payload
	}

	/**
	 * Exactly one field ends up non-null: target for a platform messenger, payload for the compat
	 * messenger; any other descriptor is logged and rejected with RemoteException, so no router is
	 * created.
	 */
	constructor(binder: IBinder) : this(3) {
		val interfaceDescriptor = binder.interfaceDescriptor
		if ("android.os.IMessenger" == interfaceDescriptor) {
			target = Messenger(binder)
			payload = null
		} else if ("com.google.android.gms.iid.IMessengerCompat" == interfaceDescriptor) {
			payload = CompatMessenger(binder)
			target = null
		} else {
			Log.w("MessengerIpcClient", String.format("Invalid interface descriptor: %s", interfaceDescriptor))
			throw RemoteException()
		}
	}

	/**
	 * payload is what getMapAsync(MapReadyCallback) and componentImpl cast; target is what the
	 * OnMapReadyCallback overload of getMapAsync uses.
	 */
	constructor(mapFragment: SupportMapFragment, delegate: MapFragmentDelegate) : this(20) {
		payload = delegate
		Checks.checkNotNull(mapFragment)
		target = mapFragment
	}

	/**
	 * A null listener fails here with NullPointerException; target stays null.
	 */
	constructor(listener: EventListener) : this(27) {
		Objects.requireNonNull(listener)
		payload = listener
	}

	/**
	 * Sets up state for getSafeKey: target caches computed key strings and payload is the pool
	 * that lends DigestHolder objects for hashing.
	 */
	constructor() : this(2) {
		target = LruCache<Any?, Any?>(1000L)
		payload = PoolFactory.threadSafe(10, PoolItemFactory(2))
	}

	/**
	 * stopWork later runs work against target on the executor in payload.
	 */
	constructor(processor: Processor, workTaskExecutor: Executor) : this(14) {
		target = processor
		payload = workTaskExecutor
	}

	/**
	 * The synchronized wrapper makes each single map call lock the map, so threads sharing this
	 * router can put and get without corrupting it.
	 */
	constructor(connector: Connector) : this(10) {
		payload = Collections.synchronizedMap(HashMap<Any?, Any?>())
		target = connector
	}

	/**
	 * Keeps the annotation's build method name in target and its prefix in payload.
	 */
	constructor(builderAnnotation: JsonPOJOBuilder) : this(19) {
		val methodName = builderAnnotation.buildMethodName
		val prefix = builderAnnotation.withPrefix
		target = methodName
		payload = prefix
	}

	/**
	 * Copies color and offset pairs index by index, so offsets must be at least as long as colors
	 * and hold Float values, or the loop throws; colors [a, b] with offsets [0f, 1f] gives target
	 * [a, b] and payload [0.0, 1.0].
	 */
	constructor(colors: ArrayList<*>, offsets: ArrayList<*>) : this(5) {
		val size = colors.size
		target = IntArray(size)
		payload = FloatArray(size)
		for (i in 0 until size) {
			(target as IntArray)[i] = colors[i] as Int
			(payload as FloatArray)[i] = offsets[i] as Float
		}
	}

	/**
	 * Two stops spread over the whole range: startColor at offset 0 and endColor at offset 1.
	 */
	constructor(startColor: Int, endColor: Int) : this(5) {
		target = intArrayOf(startColor, endColor)
		payload = floatArrayOf(0.0f, 1.0f)
	}

	/**
	 * Three even stops, so centerColor sits exactly at the midpoint 0.5.
	 */
	constructor(startColor: Int, centerColor: Int, endColor: Int) : this(5) {
		target = intArrayOf(startColor, centerColor, endColor)
		payload = floatArrayOf(0.0f, 0.5f, 1.0f)
	}

	/**
	 * Attaches an EmojiWatcher to the field and gives it a shared editable factory; target and
	 * payload keep the field and its watcher.
	 */
	constructor(editText: EditText) : this(22) {
		target = editText
		val watcher = EmojiWatcher(editText)
		payload = watcher
		editText.addTextChangedListener(watcher)
		// Double-checked locking builds the shared EmojiFactory at most once, even if several
		// fields are set up on different threads.
		if (EmojiFactory.instance == null) {
			synchronized(EmojiFactory.LOCK) {
				if (EmojiFactory.instance == null) {
					val factory = EmojiFactory()
					try {
						// Looks the class up without initializing it; if it cannot be found the
						// factory is still created and stored, with watcherClass left unset.
						EmojiFactory.watcherClass = Class.forName(
							"android.text.DynamicLayout\$ChangeWatcher",
							false,
							EmojiFactory::class.java.classLoader
						)
					} catch (ignored: Throwable) {
						// The watcher class is optional.
					}
					EmojiFactory.instance = factory
				}
			}
		}
		// Runs on every construction, so each field gets the shared factory even when it already
		// existed.
		editText.setEditableFactory(EmojiFactory.instance)
	}

	/**
	 * Used by the camera dispatch methods: payload is the view they post to, and target is a
	 * logger tagged with this class's simple name.
	 */
	constructor(cameraView: CameraView) : this(0) {
		payload = cameraView
		target = CameraLog.create(ActionRouter::class.java.simpleName)
	}

	/**
	 * Maps the upstream value through the Mapper in payload and hands the result to the
	 * SingleObserver in target. A mapper that throws or returns null goes to onError instead;
	 * throwIfFatal rethrows fatal errors rather than delivering them, and the return keeps
	 * onSuccess from also running.
	 */
	override fun onSuccess(t: Any?) {
		var mapped: Any? = null
		try {
			mapped = (payload as Mapper).apply(t)
			Objects.requireNonNull(mapped, "The mapper function returned a null value.")
		} catch (th: Throwable) {
			io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(th)
			onError(th)
			return
		}
		(target as SingleObserver<Any?>).onSuccess(mapped)
	}

	override fun accept(t: Any?) {
		when (kind) {
			9 -> {
				// A "history" event checks the history tab in the binding, "more" finishes the
				// fragment, and any other name only logs.
				t as TabEvent
				LogTree.log(arrayOfNulls<Any>(0))
				if (t.name == "history") {
					LogTree.log()
					(target as CouponsTypeBinding).historyTab.isChecked = true
				} else if (t.name == "more") {
					(payload as CouponsTypeFragment).finish()
				}
			}
			// Return code "0000" means success and sets the bill count to the number of bills, or
			// 0 when content or its list is null; every other response sets 0. Both paths clear
			// the loading flag before updating the item, so it never stays in a loading state.
			12 -> {
				val response = t as PayTaipeiResponse<gov.alvavo.card.api.entity.bill.paytaipei.MyBillsResponse>
				val data = response.data
				val bindingItem = target as BindingItem
				val fragment = (payload as LedgerPresenter).view
				if (data?.apiResult?.retCode == "0000") {
					// These !! cannot throw here, because the equality check above only holds when
					// data and apiResult are both non-null.
					val content = data!!.apiResult!!.content
					bindingItem.isLoading = false
					bindingItem.billCount = content?.bills?.size ?: 0
					fragment.updateItem(bindingItem)
				} else {
					bindingItem.isLoading = false
					bindingItem.billCount = 0
					fragment.updateItem(bindingItem)
				}
			}
			// Passes the string kept in payload along with the rendered bitmap to the barcode
			// view.
			15 -> {
				val bitmap = t as Bitmap
				((target as BarcodePresenter).view as BarcodeContractView).showBarcode(payload as String, bitmap)
			}
			// Runs the response's default handling with an ActionCallback of kind 13 that carries
			// the payload string.
			18 -> {
				t as CommonResponse
				val detailPresenter = target as DetailPresenter
				t.defaultResponseHandler(
					detailPresenter.activity,
					null,
					ActionCallback(
						detailPresenter,
						13,
						payload as String
					)
				)
			}
			// Status 0 starts the next activity for result with request code 10, passing both OCR
			// tokens and the phone number from the launching intent (empty when absent). Status
			// 1091005 shows the register-error dialog with the response extra. Any other status
			// goes to the default handler.
			21 -> {
				t as Response<*, *>
				val editPresenter = payload as IdCardEditPresenter
				val idCardDataEditActivity = editPresenter.view as IdCardDataEditActivity
				if (t.status == 0) {
					val extras = Bundle()
					val ocrIdentifyData = target as OCRIdentifyData
					extras.putString("contractToken", ocrIdentifyData.contractToken)
					extras.putString("ocrIdCardToken", ocrIdentifyData.ocrIdCardToken)
					extras.putString(
						"phoneNo",
						idCardDataEditActivity.intent.extras.getString("phoneNo", "")
					)
					val intent = Intent(idCardDataEditActivity, IdCardAuthStep3Activity::class.java)
					intent.putExtras(extras)
					idCardDataEditActivity.startActivityForResult(intent, 10)
					idCardDataEditActivity.overridePendingTransition(2130772031, 2130772032)
				} else if (t.status == 1091005) {
					RegisterErrorDialogs.show(idCardDataEditActivity, t.extra as RegisterErrorExtraData?)
				} else {
					t.defaultResponseHandler(editPresenter.view as IdCardDataEditActivity, null, ResponseCallback(8))
				}
			}
			// An empty code shows an alert and sends no request. Otherwise it shows loading,
			// builds the verifyCode Single with the access token, subscribes it on
			// SchedulerPool.IO, and chains the step and result handlers. The disposable is added
			// to the presenter's set, so it is tracked along with the presenter.
			23 -> {
				val binding = target as VerifyPhoneBinding
				val codeInput = binding.codeInput
				val verifyMyPhoneDataActivity = payload as VerifyMyPhoneDataActivity
				if (TextUtils.isEmpty(codeInput.text)) {
					val string = verifyMyPhoneDataActivity.getString(2131953563)
					val string2 = verifyMyPhoneDataActivity.getString(2131953024)
					Dialogs.showAlert(verifyMyPhoneDataActivity, string, string2, 2131231115, null)
				} else {
					val formPresenter = verifyMyPhoneDataActivity.presenter
					val code = codeInput.text.toString()
					val loadingView: LoadingView = formPresenter.view as VerifyMyPhoneDataActivity
					loadingView.showLoading()
					val request = (formPresenter.repository as ApiService).verifyCode(code, formPresenter.accessToken as String?)
					val scheduler = MainThreadScheduler.mainThread()
					val observed = rxstub.SingleOp(request, 0, scheduler)
						.subscribeOn(SchedulerPool.IO)
					val step = PresenterStep(13, formPresenter)
					val mapped = rxstub.SingleOp(observed, 3, step)
					val onSuccess = callbacks.ResultHandler(14, formPresenter)
					val errorHandler = ErrorHandlers.forView(loadingView)
					val observer = mapped.subscribe(onSuccess, ErrorHandlerConsumer(errorHandler, 3))
					formPresenter.disposables.add(observer)
				}
			}
			// Status 0 requests the ID-card upgrade with the access token and both OCR tokens. A
			// missing token throws UninitializedPropertyAccessException before any request is
			// made.
			25 -> {
				t as Response<*, *>
				val formPresenter = target as FormPresenter
				val verifyActivity = formPresenter.view as IdCardUpgradeDataEditActivity
				if (t.status == 0) {
					val compositeDisposable = formPresenter.disposables
					val api = (formPresenter.repository as app.api.TokenServiceClient).api
					val str = formPresenter.accessToken as String?
						?: throw UninitializedPropertyAccessException("lateinit property accessToken has not been initialized")
					val ocrIdentifyData2 = payload as OCRIdentifyData
					val request = api.upgradeIdCard(str, ocrIdentifyData2.contractToken, ocrIdentifyData2.ocrIdCardToken)
						.subscribeOn(SchedulerPool.IO)
					val scheduler = MainThreadScheduler.mainThread()
					val observed = rxstub.SingleOp(request, 0, scheduler)
					val onSuccess = PresenterCallback(formPresenter, 26, ocrIdentifyData2)
					val errorHandler = ErrorHandlers.forView(verifyActivity)
					compositeDisposable.add(observed.subscribe(onSuccess, ErrorForwarder(errorHandler, 10)))
				} else {
					// Every non-zero status hides loading first, so a dialog never appears over a
					// spinner.
					verifyActivity.hideLoading()
					if (t.status == 1091005) {
						val registerErrorExtraData = t.extra as RegisterErrorExtraData?
						if (!TextUtils.isEmpty(registerErrorExtraData?.account)) {
							verifyActivity.getAnalytics().logEvent("upgrade_signin_view", null)
							val stringBuilder = StringBuilder()
							val string3 = verifyActivity.getString(2131953050)
							stringBuilder.append("$string3 " + registerErrorExtraData!!.account + "\n")
							if (!TextUtils.isEmpty(registerErrorExtraData.email)) {
								stringBuilder.append(verifyActivity.getString(2131953051) + " " + registerErrorExtraData.email + "\n")
							} else if (!TextUtils.isEmpty(registerErrorExtraData.phoneNo)) {
								stringBuilder.append(verifyActivity.getString(2131953052) + " " + registerErrorExtraData.phoneNo + "\n")
							}
							val sb = stringBuilder.append("\n").append(verifyActivity.getString(2131953053))
							val title = verifyActivity.getString(2131953049)
							val message = sb.toString()
							verifyActivity.showMessageDialog(title, message, 2131231115, DialogAction(
								formPresenter, 0
							), verifyActivity.getString(2131952289))
						} else {
							Dialogs.showAlert(
								verifyActivity, verifyActivity.getString(2131952124), verifyActivity.getString(2131952156), 2131231115, null
							)
						}
					} else {
						t.defaultResponseHandler(formPresenter.view as IdCardUpgradeDataEditActivity, null, ResponseCallback(8))
					}
				}
			}
			// Hides the loading view before the default handler runs, so handler dialogs are not
			// covered by it.
			26 -> {
				t as CommonResponse
				val messagePresenter = target as MessagePresenter
				(messagePresenter.view as MyMessageActivity).hideLoading()
				t.defaultResponseHandler(
					messagePresenter.view as MyMessageActivity,
					null,
					MessageCallback(
						messagePresenter,
						8,
						payload as String
					)
				)
			}
			// The button is enabled only at 8 or more characters: 7 keeps it disabled and 8
			// enables it. A null text throws here.
			28 -> {
				(target as PasswordFormBinding).submitButton.isEnabled = (payload as TextInputEditText).text!!.length >= 8
			}
			else -> {
				// Every kind without its own branch falls through to here, so this path requires
				// payload to be the sign-up binding and target the sign-up activity. An empty
				// account shows an alert. An account that AccountRules rejects is focused, alerted
				// and recolored. Only a valid account starts the contract request.
				val signUpBinding = payload as SignUpBinding
				val textInputEditText2 = signUpBinding.accountInput as CustomTextInputEditText
				val activity = target as BasicAccountSignUpActivity
				if (TextUtils.isEmpty(textInputEditText2.text)) {
					Dialogs.showAlert(
						activity,
						activity.getString(2131953563),
						activity.getString(2131953047),
						2131231115,
						null
					)
				} else if (!AccountRules.isValid(textInputEditText2.text.toString())) {
					textInputEditText2.requestFocus()
					Dialogs.showAlert(
						activity,
						activity.getString(2131953563),
						activity.getString(2131952193),
						2131231115,
						null
					)
					textInputEditText2.setTextColor(
						activity.resources.getColor(2131100562)
					)
				}
				else {
					activity.getAnalytics().logEvent("signup_QRNumberOPT_send", null)
					val presenter = activity.presenter
					val account = (signUpBinding.accountInput as CustomTextInputEditText).text.toString()
					(presenter.view as BasicAccountSignUpActivity).showLoading()
					// Stored on the presenter before the request is built, so the presenter holds
					// the account the request was made for.
					presenter.account = account
					val request: Single<BasicResponse<ContractItem>> = presenter.repository.api.getContract()
					val contractMapper = PresenterFunction(presenter, 2, account)
					val flatMapped = rxstub.SingleOp(request, contractMapper, 0)
					val scheduler = MainThreadScheduler.mainThread()
					val observed = rxstub.SingleOp(flatMapped, 0, scheduler)
						.subscribeOn(SchedulerPool.IO)
					val resultHandler = SignUpResultHandler(presenter)
					val observer = rxstub.SingleOp(observed, 3, resultHandler)
						.subscribe(SignUpConsumer(12, presenter), PresenterErrors.DEFAULT)
					// Tracking the subscription on the presenter's disposables ties its lifetime
					// to the presenter.
					presenter.disposables.add(observer)
				}
			}
		}
	}

	/**
	 * Puts one entry into the map t1, with the key taken from the payload Mapper and the value
	 * from the target Mapper, both applied to t2. A key already present is overwritten, so the
	 * last element with a given key wins.
	 */
	override fun accept(t1: Any?, t2: Any?) {
		(t1 as MutableMap<Any?, Any?>).put((payload as Mapper).apply(t2), (target as Mapper).apply(t2))
	}

	/**
	 * Logs at level 1, then posts a RouterTask of kind 2 carrying the exception to the camera
	 * view's message queue, so listeners run there rather than on the calling thread.
	 */
	fun dispatchError(cameraException: CameraException) {
		val logger = target as CameraLog
		logger.log(1, "dispatchError", cameraException)
		(payload as CameraView).post(RouterTask(
			this,
			cameraException,
			2
		)
		)
	}

	/**
	 * When cameraView.T1 is empty the frame is released at once instead of being held. Otherwise a
	 * DeferredTask of kind 9 wrapping the frame is handed to cameraView.T.execute.
	 */
	fun dispatchFrame(frame: Frame) {
		val cameraView = payload as CameraView
		(target as CameraLog).log(0, "dispatchFrame:", frame.time, "processors:", cameraView.T1.size)
		if (cameraView.T1.isEmpty()) {
			frame.release()
		} else {
			cameraView.T.execute(DeferredTask(this, frame, 9, false))
		}
	}

	/**
	 * Codes 5 and 7 leave the progress indicator showing; every other code hides it.
	 */
	override fun onLoginFailed(code: Int, message: String) {
		LogTree.log(arrayOfNulls<Any>(0))
		if (code != 5 && code != 7) {
			(target as LoginScreen).progress.hide()
		}
	}

	/**
	 * The credentials passed in are ignored; the LoginInfo fixed at construction is what reaches
	 * the screen.
	 */
	override fun onLoginSucceeded(userName: String, password: String) {
		(target as LoginScreen).onLoggedIn(payload as LoginInfo)
	}

	/**
	 * Reads JSON with the Gson TypeAdapter in payload using LEGACY_STRICT parsing. The finally
	 * block closes the body even when reading throws.
	 */
	override fun convert(responseBody: ResponseBody): Any? {
		val charStream = responseBody.charStream()
		val jsonReader = JsonReader(charStream)
		jsonReader.strictness = Strictness.LEGACY_STRICT
		try {
			return (payload as com.google.gson.TypeAdapter<*>).read(jsonReader)
		} finally {
			responseBody.close()
		}
	}

	/**
	 * Gesture and point may be null and are passed through unchanged to the FocusEndTask posted on
	 * the view's queue.
	 */
	fun dispatchOnFocusEnd(gesture: Gesture?, success: Boolean, pointF: PointF?) {
		val logger = target as CameraLog
		logger.log(1, "dispatchOnFocusEnd", gesture, success, pointF)
		(payload as CameraView).post(FocusEndTask(
			this,
			success,
			gesture,
			pointF
		)
		)
	}

	/**
	 * Resolves the LiveDataManager from the provider in payload on every call and returns its
	 * store after passing it to ProvidesChecks.checkNotNullFromProvides.
	 */
	override fun get(): Any {
		val liveDataManager = (payload as InstanceProvider<*>).get() as LiveDataManager
		val store = liveDataManager.store
		ProvidesChecks.checkNotNullFromProvides(store)
		return store
	}

	/**
	 * Builds one rollout entry per metadata element, keeping only the first affected key and
	 * warning when there are more; an empty key array yields key "". The value comes from the
	 * cache in target, then the cache in payload, else "". For example, if target lacks the key
	 * and payload maps it to "blue", the value is "blue". Any JSONException aborts the whole
	 * result.
	 */
	@Throws(FirebaseRemoteConfigClientException::class)
	fun getRolloutsState(container: ConfigSnapshot): RolloutsSnapshot {
		val hashSet = HashSet<Any?>()
		val rolloutMetadata = container.rolloutMetadata
		val templateVersion = container.templateVersion
		var i = 0
		while (i < rolloutMetadata.length()) {
			try {
				val rolloutObject = rolloutMetadata.getJSONObject(i)
				val string = rolloutObject.getString("rolloutId")
				val parameterKeys = rolloutObject.getJSONArray("affectedParameterKeys")
				if (parameterKeys.length() > 1) {
					Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", string, parameterKeys))
				}
				val optString = parameterKeys.optString(0, "")
				// Peeked for every entry, and a null cache is treated as missing the key.
				val active = (target as ConfigCache).peek()
				var string2: String? = null
				if (active != null) {
					string2 = try {
						active.configs.getString(optString)
					} catch (ignored: JSONException) {
						null
					}
				}
				if (string2 == null) {
					val defaults = (payload as ConfigCache).peek()
					var string3: String? = null
					if (defaults != null) {
						string3 = try {
							defaults.configs.getString(optString)
						} catch (ignored: JSONException) {
							null
						}
					}
					string2 = if (string3 != null) {
						string3
					} else {
						""
					}
				}
				val builder = RolloutBuilder()
				if (string == null) {
					throw NullPointerException("Null rolloutId")
				}
				builder.rolloutId = string
				val string4 = rolloutObject.getString("variantId")
				if (string4 == null) {
					throw NullPointerException("Null variantId")
				}
				builder.variantId = string4
				if (optString == null) {
					throw NullPointerException("Null parameterKey")
				}
				builder.parameterKey = optString
				builder.parameterValue = string2
				builder.templateVersion = templateVersion
				builder.setBits = builder.setBits or 1
				hashSet.add(builder.build())
				i++
			} catch (e: JSONException) {
				throw FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e)
			}
		}
		return RolloutsSnapshot(hashSet)
	}

	/**
	 * Wraps the callback in a binder stub, writes it into a parcel from the delegate, and sends
	 * transaction 12. RemoteException is rethrown as the unchecked RuntimeRemoteException.
	 */
	fun getMapAsync(callback: MapReadyCallback) {
		try {
			val delegate: BinderProxy = payload as MapFragmentDelegate
			val stub = MapReadyCallbackStub(callback)
			val data = delegate.obtainData()
			ParcelWriter.writeStrongBinder(data, stub)
			delegate.transactVoid(data, 12)
		} catch (e: RemoteException) {
			throw RuntimeRemoteException(e)
		}
	}

	/**
	 * Returns the cached hex string for the key, or computes it on a miss from a digest borrowed
	 * from the pool. The cache is locked separately for get and put, so two threads missing
	 * together may both compute the string and store the same value.
	 */
	fun getSafeKey(key: Key): String? {
		val cache = target as LruCache<Any?, Any?>
		var safeKey: String?
		synchronized(cache) {
			safeKey = cache.get(key) as String?
		}
		if (safeKey == null) {
			val digestHolder = (payload as Pool<Any?>).acquire() as DigestHolder
			try {
				key.updateDiskCacheKey(digestHolder.messageDigest)
				val messageDigest = digestHolder.messageDigest.digest()
				val cArr = HexChars.BUFFER
				// The shared HexChars.BUFFER is locked while it is filled and copied, so
				// concurrent callers cannot mix their digits. The whole buffer becomes the string,
				// so its length sets the result length.
				synchronized(cArr) {
					for (i in messageDigest.indices) {
						val b = messageDigest[i]
						val i2 = i * 2
						val hexDigits = HexChars.DIGITS
						// Masking with 0xff undoes sign extension: byte 0xA7 is -89 as a Byte, 167
						// after masking, and writes DIGITS[10] then DIGITS[7].
						cArr[i2] = hexDigits[(b.toInt() and 0xff) ushr 4]
						cArr[i2 + 1] = hexDigits[b.toInt() and 15]
					}
					safeKey = String(cArr)
				}
			} finally {
				(payload as Pool<Any?>).release(digestHolder)
			}
		}
		// Also runs on a cache hit, storing the same string again.
		synchronized(cache) {
			cache.put(key, safeKey)
		}
		return safeKey
	}

	/**
	 * Throws when cameraView.P1.j(Reference.VIEW) is null. A size that differs from cameraView.Q1
	 * posts a RouterTask of kind 5 to the view; an equal size is only logged and nothing is
	 * posted.
	 */
	fun onCameraPreviewStreamSizeChanged() {
		val cameraView = payload as CameraView
		var size = cameraView.P1.j(Reference.VIEW) ?: throw RuntimeException("Preview stream size should not be null here.")
		if (size != cameraView.Q1) {
			(target as CameraLog).log(1, "onCameraPreviewStreamSizeChanged: posting a requestLayout call.", "Preview stream size:", size)
			cameraView.post(RouterTask(this, 5, 0.toByte()))
			return
		}
		(target as CameraLog).log(1, "onCameraPreviewStreamSizeChanged:", "swallowing because the preview size has not changed.", size)
	}

	/**
	 * Builds a new presenter on each call. The view and coupon type come from the DispatchHolder
	 * in target, and the user state is read once here, so later changes are not passed in.
	 */
	fun providePresenter(): CouponListPresenter {
		val providers = payload as CouponPresenterProviders
		val repository = (providers.repositoryProvider as InstanceProvider<*>).get() as ApiService
		val useCase = MultiHolder(repository)
		val liveDataManager = (providers.liveDataManagerProvider as InstanceProvider<*>).get() as LiveDataManager

		val presenterCallback = target as app.handler.DispatchHolder
		val userState = liveDataManager.userState.value
		return CouponListPresenter(presenterCallback.first as CouponContractView, presenterCallback.second as CouponType, useCase, userState)
	}

	/**
	 * Runs the stop on the executor in payload instead of the calling thread, forwarding reason
	 * unchanged.
	 */
	fun stopWork(workSpecId: StartStopToken, reason: Int) {
		val stopWorkRunnable = StopWorkRunnable(target as Processor, workSpecId, false, reason)
		(payload as Executor).execute(stopWorkRunnable)
	}

	/**
	 * Forwards errors from upstream and from a failed mapping in onSuccess to the downstream
	 * observer.
	 */
	override fun onError(th: Throwable) {
		(target as SingleObserver<*>).onError(th)
	}

	override fun onSubscribe(disposable: Disposable) {
		(target as SingleObserver<*>).onSubscribe(disposable)
	}

	/**
	 * Each alias below reaches the same method, so every presenter alias builds a new instance.
	 */
	fun computeDigest(key: Key): String? = getSafeKey(key)
	fun createPresenter(): CouponListPresenter = providePresenter()
	fun createCouponsViewModel(): CouponListPresenter = providePresenter()
	fun presenter(): CouponListPresenter = providePresenter()
	/**
	 * Casts payload on every read, so it works only for routers whose payload is that delegate.
	 */
	val componentImpl: app.di.MapLifecycleDelegate get() = payload as app.di.MapLifecycleDelegate
	/**
	 * The token and URL are ignored; the P7Data fixed in payload is what gets dispatched.
	 */
	override fun onSuccess(ssoToken: String?, redirectUrl: String?) = (target as agreement.ScanCardPresenter).dispatchP7Data(payload as app.biometric.P7Data)
	override fun onError2(errorCode: Int, errorMessage: String?) = LogTree.log(errorCode, errorMessage)
	/**
	 * Uses the map fragment in target, unlike the MapReadyCallback overload, which uses the
	 * delegate in payload.
	 */
	fun getMapAsync(callback: com.google.android.gms.maps.OnMapReadyCallback) = (target as SupportMapFragment).getMapAsync(callback)
}
