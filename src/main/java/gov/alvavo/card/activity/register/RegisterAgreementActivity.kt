/*
 * Shows the registration agreement screen and sends the user on to one verification screen chosen
 * by a type string. The agree button is enabled only while the checkbox is ticked. A verification
 * screen started through navigateToVerification uses request code 10, and results come back either
 * to onActivityResult or to activityLauncher. When a result code is RESULT_OK, 100 or 200, it is
 * passed up with setResult and this screen closes. Back, the home item and a cancelled result all
 * end in finish, which plays the left-slide exit animation.
 */
package gov.alvavo.card.activity.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.listeners.BaseActivity
import databinding.RegisterAgreementBinding
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeActivity
import app.common.ui.RegisterAgreementClickListener
import app.signup.AgreementLifecycleObserver
import app.event.CommonUtils
import app.event.CommonUtils.Companion.colorToHex
import app.event.CommonUtils.Companion.postColoredText

class RegisterAgreementActivity : BaseActivity() {
    lateinit var screenName: String
    /**
     * The verification type that cameraPermissionLauncher passes to navigateToVerification once
     * camera permission is granted. If it is still null, a grant does nothing.
     */
    @JvmField var lastNotices: String? = null
    lateinit var lifecycleObserver: AgreementLifecycleObserver
    /**
     * Forwards the same three result codes as onActivityResult. Any other code, including
     * RESULT_CANCELED, leaves this screen open, whereas onActivityResult closes the screen on a
     * cancel.
     */
    @JvmField val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode in listOf(Activity.RESULT_OK, 100, 200)) {
            setResult(result.resultCode)
            finish()
        }
    }
    /**
     * Empty until onCreate loads the cancel text, so onBackPressed shows an empty message if back
     * is pressed before onCreate has run.
     */
    var confirmMessage = ""
    lateinit var viewBinding: RegisterAgreementBinding

    /**
     * Hides group and reveals scrollView, swapping one view for the other.
     */
    fun showContent() {
        viewBinding.group.visibility = View.GONE
        viewBinding.scrollView.visibility = View.VISIBLE
    }

    /**
     * Maps the type to a target screen. Any unknown type gives null, and nothing is launched.
     */
    fun navigateToVerification(type: String) {
        val targetIntent = when (type) {
            "idCard" -> Intent(this, IdCardAuthActivity::class.java)

            "resPermit" -> Intent(this, ImmigrationCardAuthActivity::class.java)

            "idCardUpgrade" -> Intent(this, IdCardUpgradeActivity::class.java).also {
                val bundle = this.intent.extras
                // The bang throws a NullPointerException if this activity was started without
                // extras, so an "idCardUpgrade" launch needs an intent that carries extras.
                it.putExtras(bundle!!)
            }

            else -> null
        }

        targetIntent?.let {
            // Request code 10 is the only one onActivityResult reacts to.
            startActivityForResult(it, 10)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
        }
    }

    fun trackCancelEvent() {
        // screenName is lateinit, so this throws if it was never assigned. A name that matches
        // none of the branches logs no event.
        when (screenName) {
            "residencePermitAuth" -> mFirebaseAnalytics.logEvent("signup_ARCPDagreement_cancel", null)
            "numberAuth" -> mFirebaseAnalytics.logEvent("signup_MIDPDagreement_cancel", null)
            "idCardAuth" -> mFirebaseAnalytics.logEvent("signup_OCRPDagreement_cancel", null)
            "numberUpdate" -> mFirebaseAnalytics.logEvent("upgrade_MIDPDagreement_cancel", null)
            "idCardUpgrade" -> mFirebaseAnalytics.logEvent("upgrade_OCRPDagreement_cancel", null)
        }
    }

    fun setNotices(notices: String) {
        viewBinding.container.text = notices
        viewBinding.container.postColoredText(resources.colorToHex(
            R.color.aquamarine), false)
    }

    /**
     * Every close path goes through here, so all exits share the left-slide animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The request code is checked first, so results for any other request are ignored
            // whatever their result code.
            requestCode != 10 -> return

            resultCode == Activity.RESULT_OK || resultCode == 100 || resultCode == 200 -> {
                setResult(resultCode)
                finish()
            }

            // Result codes not handled above leave the screen open.
            resultCode == Activity.RESULT_CANCELED -> finish()
        }
    }

    override fun onBackPressed() {
        // Back does not close the screen directly: the first callback dismisses the dialog and
        // finishes, and the second only dismisses it.
        showErrorDialog(confirmMessage, "", R.drawable.cancel_icon, { notice, _ ->
            notice?.dismiss()
            finish()
        }, { notice, _ ->
            notice?.dismiss()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = RegisterAgreementBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.tabGroup.header)
        title = this.getString(R.string.agreement_title_main)
        viewBinding.tabGroup.actionView.text = this.getString(R.string.agreement_title_main)
        viewBinding.tabGroup.run {
            bodyView.group.visibility = View.INVISIBLE
            iconView.visibility = View.VISIBLE
            iconView.contentDescription = this@RegisterAgreementActivity.getString(R.string
                .accessibility_menu)
            iconView.setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_back_white_24dp,
                null))
            iconView.setOnClickListener(RegisterAgreementClickListener(this@RegisterAgreementActivity,
                0))
        }
        confirmMessage = getString(R.string.message_cancel_register)
        with(viewBinding) {
            // The button's enabled state and its salmon/silver tint follow the checkbox on every
            // change.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                button.isEnabled = isChecked
                button.backgroundTintList = ContextCompat.getColorStateList(button.context,
                    if (isChecked) R.color.salmon else R.color.silver)
            }
        }
        // tabOne and title both show the same agreement_tab1 HTML string.
        viewBinding.tabOne.text = Html.fromHtml(getString(R.string.agreement_tab1), Html.FROM_HTML_MODE_COMPACT)
        viewBinding.title.text = Html.fromHtml(getString(R.string.agreement_tab1), Html.FROM_HTML_MODE_COMPACT)
        viewBinding.content.text = Html.fromHtml(getString(R.string.agreement_content), Html.FROM_HTML_MODE_COMPACT)

        viewBinding.button.setOnClickListener(RegisterAgreementClickListener(this, 1))
        // The bang throws if contextProvider returns null, failing onCreate.
        lifecycleObserver = AgreementLifecycleObserver(
            this,
            injector().component().singletonComponent.contextProvider.get()!!
        ).also { lifecycle.addObserver(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item finishes at once, without the confirmation dialog that onBackPressed
            // shows.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) lastNotices?.let { navigateToVerification(it) }
    }

    companion object { const val defaultValue = 0 }
}
