/*
 * Runs the in-call screen for a SIP call. onCreate wires the layout, keypad and call controls,
 * observes the SIP service's event stream, and starts the SIP and notification services when the
 * SIP service is not yet running. Service events wait in SinetsipService.serviceEvents.
 * handleServiceEvent processes the head, and dispatchNextEvent removes it and handles the next, so
 * events run one at a time in arrival order. updateCallUi switches between the outgoing and
 * connected layouts. stopVoipServices hangs up, stops both services and closes the screen.
 */
package gov.alvavo.card.activity.service

import rx.DisposableBag
import schedulers.SchedulerProvider
import logging.Logger
import dialog.showMessageDialog
import app.core.AppDependencies
import bus.EventBus2
import app.event.StopCallEvent
import app.event.getColorCompat
import app.binding.VoipBinding
import app.di.MapLifecycleDelegate
import gov.alvavo.card.service.livedata.LiveDataManager
import presenters.VoipPresenter
import app.dispatch.SinetCallUtils
import app.listeners.BaseActivity
import app.click.ActivityClickListener
import app.service.BackClickListener
import app.service.ButtonClickListener
import app.service.VoipControlClickListener
import app.service.VoipStateObserver
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import com.sinet.sinetsip.Call
import com.sinet.sinetsip.SinetsipService
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.my.User
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class VoipActivity : BaseActivity() {
    /**
     * Inflated on first read with no locking, so it must only be touched on the main thread; the
     * first read is setContentView in onCreate.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { VoipBinding.inflate(layoutInflater) }
    val binding: VoipBinding by bindingLazy

    /**
     * Assigned in onCreate; stopVoipServices and onKeyDown read it, and any read before assignment
     * throws.
     */
    lateinit var am: AudioManager

    // Intent for the SIP service ("Start" / "Stop")
    private val startIntentLazy: Lazy<Intent> = lazy {
        Intent(this@VoipActivity, SinetsipService::class.java)
    }

    // Intent for the call notification service ("START" / "STOP_CALL")
    private val stopIntentLazy: Lazy<Intent> = lazy {
        Intent(this@VoipActivity, VoipService::class.java)
    }

    /**
     * Taken from the launching intent's "recordAuth" extra and sent as 1 or 0 inside the published
     * call info.
     */
    private var recordAuth = false

    /**
     * A BehaviorSubject replays the latest value, so the delayed subscription made on a "started"
     * event still receives info published before it existed.
     */
    val callInfoSubject = BehaviorSubject.create<Pair<String, String?>>()
    lateinit var serviceEventObserver: VoipStateObserver
    lateinit var presenter: VoipPresenter
    /**
     * Kept so the previous call's watcher can be detached before a new one is attached.
     */
    var dtmfWatcher: TextWatcher? = null
    val disposables = DisposableBag()
    /**
     * Set by onNewIntent and consumed, then cleared, in onResume.
     */
    var pendingAction = ""
    var lastAction = ""

    val accessCode = "27231999"

    /**
     * The hang-up and speaker reset sit in their own try, so a failure there still lets both
     * services stop and the screen finish.
     */
    fun stopVoipServices() {
        try {
            SinetCallUtils.hangUpUserAgent()
            am.isSpeakerphoneOn = false
        } catch (e: Throwable) {
        }

        stopIntentLazy.value.action = "STOP_CALL"
        stopService(stopIntentLazy.value)
        Logger.info()

        startIntentLazy.value.action = "Stop"
        stopService(startIntentLazy.value)
        finish()
    }

    fun newUserSignIn(user: User) = publishCallInfo(user)

    /**
     * Publishes nothing while any call exists. For account "acct", name "nm" and recordAuth true,
     * it emits ("acct,nm,1", phoneNo).
     */
    fun publishCallInfo(user: User) {
        if (SinetsipService.calls.isEmpty()) {
            val rec = if (recordAuth) 1 else 0

            callInfoSubject.onNext(
                Pair(
                    "${user.account},${user.name},$rec", user.phoneNo
                )
            )
        }
    }

    /**
     * With no call passed, it falls back to the current call of the first user agent and returns
     * unchanged if there is none; statuses other than "outgoing" and "connected" also leave the
     * views as they are.
     */
    fun updateCallUi(viewBinding: VoipBinding, call: Call? = null) {
        val ua = if (SinetsipService.uas.size == 0) null else SinetsipService.uas[0]
        var thatCall = call ?: ua?.currentCall()

        if (thatCall == null) {
            return
        }

        val isOutgoing = thatCall.status == "outgoing"
        val isConnected = thatCall.status == "connected"
        val durationTimer = viewBinding.durationTimer
        val callTimer = viewBinding.callTimer
        val callInfoGroup = viewBinding.callInfoGroup

        if (isOutgoing) {
            callInfoGroup.visibility = View.VISIBLE
            callTimer.visibility = View.INVISIBLE
            durationTimer.visibility = View.INVISIBLE
        } else if (isConnected) {
            // Both timers restart from the elapsed call duration
            binding.callTimer.run {
                stop()
                binding.durationTimer.stop()
                // Base is now minus the duration in milliseconds; a call 42 s old gets a base
                // 42,000 ms back, so the chronometer shows 00:42.
                binding.durationTimer.base = SystemClock.elapsedRealtime() - (thatCall.duration() * 1000L)
                binding.callTimer.base = SystemClock.elapsedRealtime() - (thatCall.duration() * 1000L)
                start()
                binding.durationTimer.start()
            }

            callInfoGroup.visibility = View.GONE
            callTimer.visibility = View.VISIBLE
            durationTimer.visibility = View.VISIBLE

            // Detaching the old watcher first keeps repeated "connected" updates from stacking
            // watchers, so each typed digit reaches one watcher only.
            dtmfWatcher?.let { viewBinding.dtmfInput.removeTextChangedListener(it) }
            dtmfWatcher = thatCall.getDtmfWatcher()
            viewBinding.dtmfInput.addTextChangedListener(dtmfWatcher)
        }
    }

    // Drops the handled event from the queue and handles the next one, if any
    fun dispatchNextEvent(viewBinding: VoipBinding, action: String? = null) {
        action?.let {
            Logger.info()
        }

        // The first check covers an empty or null queue. The second stops first() from throwing
        // after the last event was just removed.
        if (SinetsipService.serviceEvents.isNullOrEmpty()) {
            return
        }

        SinetsipService.serviceEvents.removeAt(0)

        if (SinetsipService.serviceEvents.isNullOrEmpty()) {
            return
        }

        val first = SinetsipService.serviceEvents.first()
        handleServiceEvent(viewBinding, first.event, first.params)
    }

    fun handleServiceEvent(viewBinding: VoipBinding, event: String, payload: ArrayList<Any>) {
        // With no valid task the event is skipped, and the queue moves on to the next one.
        if (taskId == -1) {
            dispatchNextEvent(viewBinding, action = "Omit service event '$event' for task ${taskId}")
            return
        }

        Logger.info()

        if (event == "started") {
            val callId = payload[0] as String
            Logger.debug()
            // Clearing first keeps a single delayed subscription when "started" repeats. The user's
            // call info registers the agent and places the call to accessCode.
            disposables.clear()
            disposables.add(
                callInfoSubject.delay(1000, TimeUnit.MILLISECONDS)
                    .observeOn(SchedulerProvider.mainThread()).subscribe(app.dispatch8.CallbackDispatcher(13, this)))
            dispatchNextEvent(viewBinding)
            return
        } else if (event == "stopped") {
            Logger.debug()
            Logger.debug()
            // Returns without calling dispatchNextEvent, so a "stopped" event stays at the head of
            // the queue.
            return
        }

        // Comma-separated: the first part picks the case. For "call closed,Busy", subEvent[1] is
        // "Busy" and is shown in a dialog.
        val subEvent = event.split(",")
        when (subEvent[0]) {
            "call outgoing" -> {
                // The call id arrives as the second payload item. When the screen is not visible,
                // the activity list and the event queue are both cleared and nothing further is
                // dispatched.
                val callId = payload[1] as Long
                if (SinetsipService.isMainVisible) {
                    val call = SinetCallUtils.findCallById(callId)
                    updateCallUi(viewBinding, call)
                } else {
                    Logger.debug()
                    SinetsipService.activities.clear()
                    SinetsipService.serviceEvents.clear()
                    return
                }
            }
            "call established" -> {
                updateCallUi(viewBinding)
            }
            "call closed" -> {
                viewBinding.callTimer.stop()
                updateCallUi(viewBinding)
                val phoneNo = subEvent[1]
                val failureMessage = phoneNo.trim()
                // Blank text shows no dialog and keeps the screen open. Otherwise, dismissing the
                // dialog stops the services.
                if (!TextUtils.isEmpty(failureMessage)) {
                    showMessageDialog(
                        getString(R.string.attention),
                        failureMessage,
                        handler = {
                            stopVoipServices()
                        })
                }
            }
            "call update" -> {
                updateCallUi(viewBinding)
            }
            else -> {
                Logger.warn()
            }
        }

        dispatchNextEvent(viewBinding)
    }

    override fun finish() {
        super.finish()

        // The try also absorbs the uninitialized-property error thrown when onCreate took the
        // restartApp path and never assigned serviceEventObserver.
        try {
            SinetsipService.serviceEvent.removeObserver(serviceEventObserver)
            SinetsipService.serviceEvents.clear()
        } catch (e: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView, which comes later in this
        // method.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val statusBarColor = getColorCompat(resources, 2131100601)
        this.window.statusBarColor = statusBarColor
        // Dark status bar icons are used when the status bar colour is light
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(statusBarColor, hsl)
        am = this.getSystemService(AUDIO_SERVICE) as AudioManager
        am.isSpeakerphoneOn = false

        // A missing extra makes getBoolean return false, so recordAuth ends up false.
        this.intent?.extras?.getBoolean("recordAuth")?.let { recordAuth = it }

        // hsl[2] is lightness from 0 to 1. A status bar colour with lightness 0.8 gets dark icons,
        // and one with 0.3 gets light icons.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = hsl[2] > 0.5

        setContentView(binding.root)

        // On this path nothing below runs, so presenter, serviceEventObserver and all click
        // listeners stay unset.
        if (getApplicationInstance().mapDelegate == null) {
            restartApp()
        } else {
            val application = getApplicationInstance().mapDelegate!!
            val dependency = (application.savedBundle as MapLifecycleDelegate).liveDataManagerProvider
            val liveDataManager = dependency.get() as LiveDataManager
            presenter = VoipPresenter(this, liveDataManager)

            val viewBinding = binding
            // VoipService posts StopCallEvent from its notification's stop action; this
            // subscription closes the screen in response.
            val disposable = EventBus2.subject.ofType(StopCallEvent::class.java)
                .observeOn(SchedulerProvider.mainThread()).subscribe { finish() }
            subscriptions.add(disposable)

            viewBinding.keypadButton.setOnClickListener(ButtonClickListener(viewBinding, 0))
            viewBinding.hideKeypadButton.setOnClickListener(ButtonClickListener(viewBinding, 1))

            val dialKeys = listOf(
                viewBinding.dialKey1,
                viewBinding.dialKey2,
                viewBinding.dialKey3,
                viewBinding.dialKey4,
                viewBinding.dialKey5,
                viewBinding.dialKey6,
                viewBinding.dialKey7,
                viewBinding.dialKey8,
                viewBinding.dialKey9,
                viewBinding.dialKey10,
                viewBinding.dialKey11,
                viewBinding.dialKey12
            )
            for (view in dialKeys) {
                view.setOnClickListener(ActivityClickListener(this, view, viewBinding, 8))
            }

            viewBinding.backButton.setOnClickListener(BackClickListener(this, 0))
            viewBinding.hangUpButton.setOnClickListener(BackClickListener(this, 1))
            viewBinding.speakerButton.setOnClickListener(VoipControlClickListener(this, viewBinding))
            viewBinding.muteButton.setOnClickListener(VoipControlClickListener(viewBinding, this))

            serviceEventObserver = VoipStateObserver(this, viewBinding)
            // Events queued before this screen started observing are dropped, so the first event
            // handled comes from this observation.
            SinetsipService.serviceEvents.clear()
            SinetsipService.serviceEvent.observeForever(serviceEventObserver)

            Logger.info()
            // A running service already has state, so the UI is only refreshed. Otherwise the SIP
            // service is started with "Start" and the notification service with "START", which
            // VoipService treats as a request to go foreground.
            if (SinetsipService.isServiceRunning) {
                updateCallUi(viewBinding)
            } else {
                Logger.debug()
                startIntentLazy.value.action = "Start"
                startService(startIntentLazy.value)

                if (stopIntentLazy.value.action != "STOP_CALL") {
                    stopIntentLazy.value.action = "START"
                    startService(stopIntentLazy.value)
                }
            }

            lifecycle.addObserver(presenter)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys adjust the ring stream while ringing, the music stream otherwise
        val streamType = if (am.mode == AudioManager.MODE_RINGTONE) AudioManager.STREAM_RING else AudioManager.STREAM_MUSIC
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Returning true consumes the key, so the default volume handling does not also
                // run.
                am.adjustStreamVolume(streamType, if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) AudioManager.ADJUST_LOWER else AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                return true
            }
            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Cleared first so an intent without a usable action leaves nothing pending.
        pendingAction = ""

        if (intent.action == Intent.ACTION_CALL) {
            intent.data.toString()
            Logger.info()
            return
        }

        val action = intent.getStringExtra("action")
        Logger.info()

        action?.let {
            // The extra is removed from the intent once read.
            intent.removeExtra("action")
            Logger.debug()
            val cmd = action.split(",")

            when (cmd[0]) {
                "call" -> {
                    if (SinetsipService.calls.isNotEmpty()) {
                        Logger.error()
                        return
                    }
                    // Stores the whole string, but onResume acts only on the exact value "call".
                    // So "call" is published, while "call,123" is stored and then ignored.
                    pendingAction = action
                }
                "call missed" -> {
                    pendingAction = action
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.info()
        // While this is false, a "call outgoing" event clears the activity list and the event
        // queue instead of updating the UI.
        SinetsipService.isMainVisible = false
    }

    override fun onResume() {
        super.onResume()
        Logger.info()
        SinetsipService.isMainVisible = true

        if (pendingAction == "call") {
            // The presenter may have no user yet, in which case nothing is published.
            val user = presenter.source

            user?.let {
                presenter.view.publishCallInfo(user)
            }
        }

        pendingAction = ""
    }
}
