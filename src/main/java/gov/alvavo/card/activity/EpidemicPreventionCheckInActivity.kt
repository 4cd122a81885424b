/*
 * Runs a check-in page where the user sets a party size with plus and minus buttons and hands it
 * to a presenter along with this activity as its view. In onCreate the player, vibrator and
 * presenter are set up only when the app's activity component exists; otherwise
 * onComponentUnavailable is called and those fields stay unset. onCheckInComplete beeps, vibrates,
 * opens the result activity with the given extras and finishes. onDestroy then frees the player.
 */
package gov.alvavo.card.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.appcompat.widget.DelayedFinish
import androidx.core.view.isVisible
import app.listeners.BaseActivity
import contract.EpidemicPreventionCheckInPresenterContract
import contract.EpidemicPreventionCheckInView
import databinding.ActivityEpidemicPreventionCheckInBinding
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.EpidemicPreventionCheckInPresenter
import gov.alvavo.pass.R
import kotlin.LazyThreadSafetyMode
import util.protect

class EpidemicPreventionCheckInActivity: BaseActivity(), EpidemicPreventionCheckInView
{
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    // NONE skips locking, as the binding is first touched on the main thread by setContentView in
    // onCreate.
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEpidemicPreventionCheckInBinding.inflate(layoutInflater)
    }

    // Becomes true once showAgreement has revealed the agreement views; nothing here sets it back.
    private var agreementVisible: Boolean = false

    private lateinit var presenter: EpidemicPreventionCheckInPresenterContract

    // Assigned only when the component exists, which is why onDestroy checks isInitialized before
    // touching it.
    private lateinit var player: MediaPlayer

    private lateinit var vibrator: Vibrator

    // The plus and minus guards keep this between 1 and 3, where 1 means the user alone.
    private var personCount : Int = 1

    override val appContext: Context
        get() = applicationContext

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(binding.root)

        setSupportActionBar(binding.appBar.toolbar)
        binding.appBar.title.text = getString(R.string.epidemic_prevention_qrcode_info)

        with(binding.appBar.infoContainer.root) {
            isVisible = true
            setOnClickListener {

            }
        }

        if(appInstance().activityComponent == null) {
            onComponentUnavailable()
        } else {
            analytics().logEvent("Contact_tracing_info_view", null)
            
            // use closes the asset descriptor once the source is set; the offset and length are
            // passed because the descriptor can cover more than this one asset.
            assets.openFd("beep.mp3").use { afd -> with(afd) {
                player = MediaPlayer().apply {
                    setDataSource(fileDescriptor, startOffset, length)
                }
            } }

            // Preparing here, synchronously, lets start() in onCheckInComplete play without a
            // wait.
            player.prepare()

            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            val component = appInstance().activityComponent!!

            component.activityComponentImpl.taipeiCardServiceApiProvider.get()

            presenter = EpidemicPreventionCheckInPresenter(
                    this,
                    component.activityComponentImpl.userDataLiveDataProvider.get(),
                    component.appComponent.myCodeDataInfoDaoProvider.get(),
                    component.appComponent.sharedPreferencesProvider.get())

            // The presenter follows this activity's lifecycle events from here on.
            lifecycle.addObserver(presenter)

            with(binding) {
                cancelBtn.setOnClickListener {
                    closePage()
                }

                // Shows the starting count before any button is pressed.
                companionsNoText.text = String.format("%d %s", personCount, getString(R.string.person_count))

                plusBtn.setOnClickListener {
                    if (personCount == 3) return@setOnClickListener // the plus icon greys out at 3
                    personCount += 1
                    companionsNoText.text = String.format("%d %s", personCount, getString(R.string.person_count))
                    updateButtonIcons()
                }

                minusBtn.setOnClickListener {
                    if (personCount == 1) return@setOnClickListener // the minus icon greys out at 1, the user alone
                    personCount -= 1
                    companionsNoText.text = String.format("%d %s", personCount, getString(R.string.person_count))
                    updateButtonIcons()
                }

                // Sends the chosen party size, 1 to 3 as the buttons allow, with this activity.
                nextBtn.setOnClickListener {
                    if(personCount == DEFAULT_VALUE) {
                        presenter.checkIn(this@EpidemicPreventionCheckInActivity, 0)
                    } else {
                        presenter.checkIn(this@EpidemicPreventionCheckInActivity, personCount)
                    }
                }
            }
        }
    }

    override fun onCheckInComplete(bundle: Bundle?) {
        player.start()

        // VibrationEffect exists from API 26; older devices fall back to the plain 200 ms call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Lasts 200 ms at amplitude 255, the highest allowed value.
            vibrator.vibrate(VibrationEffect.createOneShot(200, 255))
        } else {
            vibrator.vibrate(200)
        }

        startActivity(Intent(this, EpidemicPreventionCheckInResultActivity::class.java).apply {
            putExtras(bundle)
        })

        // Finishing right after starting the result page drops this page from the back stack.
        closePage()
    }

    override fun onDestroy() {
        super.onDestroy()

        with(binding) {
            // Posts the runnable on the text view's queue to run after 2000 ms.
            arenaNameTextView.postDelayed(DelayedFinish(this@EpidemicPreventionCheckInActivity), 2000)
        }

        // The beep started by onCheckInComplete, which closes this page at once, plays to its end.
        if (::player.isInitialized) {
            if (player.isPlaying) player.setOnCompletionListener { it.release() } else player.release()
        }
    }

    // Greys out only the button at a limit; the other branch restores both. For example, going
    // from 3 down to 2 takes the else branch and gives plus its normal icon again, and going from
    // 2 to 1 greys minus while leaving plus as it was.
    private fun updateButtonIcons() {
        with(binding) {
            when (personCount) {
                1 -> {
                    minusBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_minus_disable, null))
                }
                3 -> {
                    plusBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_plus_disable, null))
                }
                else -> {
                    minusBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_minus, null))
                    plusBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_plus, null))
                }
            }
        }
    }

    // Left empty, so a user passed here changes nothing on screen.
    override fun showUser(user: User?) {
    }

    override fun showUserInfo(arenaName: String?, checkInDate: String?, user: User) {
        with(binding) {
            arenaNameTextView.setContent(arenaName)

            checkInDateTextView.setContent(checkInDate)

            // The id number is passed through protect before it is displayed.
            userIdTextView.setContent(user.idNo.protect())
        }
    }

    // Reveals both the group and its title, and records that in agreementVisible.
    override fun showAgreement() {
        with(binding) {
            agreementGroup.isVisible = true

            agreementTitle.isVisible = true
        }
        agreementVisible = true
    }

    // The cancel button and onCheckInComplete both close the page through this.
    fun closePage() = finish()
}
