/*
 * Offers two ways to resume an account, shown for the account name passed in the "account" intent
 * extra. Each button starts AccountUserVerificationActivity with the incoming extras plus a type
 * ("1" or "2"), then closes this screen. Linkified text under each button either closes the screen
 * or opens an empty email draft. A logo icon in the header also closes the screen.
 */
package gov.alvavo.card.activity.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import app.binding.ButtonTextGroupBinding
import app.ui.ActivityBindingFactory
import app.event.CommonUtils
import app.listeners.BaseActivity
import gov.alvavo.card.R

/**
 * Resume Account Activity
 *
 * @see BaseActivity
 */
class ResumeAccountActivity : BaseActivity() {
    private val binding: ButtonTextGroupBinding by lazy {
        ActivityBindingFactory(this, 9).invoke() as ButtonTextGroupBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The header view is cast to Toolbar; a different view type would throw
        // ClassCastException.
        setSupportActionBar(binding.header.header as Toolbar)

        binding.header.also { auxiliaryBinding ->
            title = getString(R.string.title_resume)
            auxiliaryBinding.actionView.text = getString(R.string.title_resume)

            auxiliaryBinding.iconView.also {
                it.visibility = View.VISIBLE

                it as ImageView

                it.contentDescription = getString(R.string.menu_close)
                it.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.taipei_pass_logo_v, null))
            }

            // INVISIBLE hides the group but keeps its layout space, unlike GONE.
            auxiliaryBinding.groupBinding.also {
                (it.root as FrameLayout).visibility = View.INVISIBLE
            }

            auxiliaryBinding.iconView.setOnClickListener { finish() }
        }

        // The extras must be present or the !! throws; a missing "account" key only shows an empty
        // title.
        binding.also { it.titleText.text = intent!!.extras!!.getString("account", "") }

        binding.firstButton.setOnClickListener { openVerification("1") }
        binding.firstText.run {
            CommonUtils.setLinkifyWithColor(
                this,
                getString(R.string.msg_resume_rebind),
                "deleteaccount://",
                R.color.colorLink,
                { this@ResumeAccountActivity.finish() }
            )
        }

        binding.secondButton.setOnClickListener { openVerification("2") }
        binding.secondText.run {
            CommonUtils.setLinkifyWithColor(
                this,
                getString(R.string.msg_resume_help),
                "mailto://",
                R.color.colorLink,
                { this@ResumeAccountActivity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))) }
            )
        }
    }

    /**
     * Every incoming extra, including "account", is copied forward, and "type" is added or
     * overwritten.
     */
    fun openVerification(type: String) {
        val intent = Intent(this@ResumeAccountActivity, AccountUserVerificationActivity::class.java)
        intent.putExtras(this.intent!!.extras!!)
        intent.putExtra("type", type)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)

        // This screen finishes after starting verification, so Back from there does not return
        // here.
        finish()
    }
}
