/*
 * Shows account-deactivation instructions under a closable app bar, with no submit button.
 * onCreate inflates the binding, sets up the toolbar, then makes the same resource phrase inside
 * two text views tappable. Both taps call openApplyWebPage, which sends an ACTION_VIEW intent so
 * another app can open the application page. viewBinding is lateinit and assigned first in
 * onCreate, so nothing may read it before then.
 */
package gov.alvavo.card.activity.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.event.getDrawableCompat
import cc.linkify
import gov.alvavo.pass.R
import app.listeners.BaseActivity
import app.binding.DeactivateAccountDescriptionBinding
import of.NavigationClickListener

class DeactivateAccountDescriptionActivity : BaseActivity() {

    lateinit var viewBinding: DeactivateAccountDescriptionBinding

    companion object {
        const val defaultCode: Int = 0
        @JvmStatic
        fun openApplyWebPage(activity: DeactivateAccountDescriptionActivity) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val url =  "https://service.portal.example/Case/ApplyWay/201907250077"
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DeactivateAccountDescriptionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.appBar.toolbar)
        viewBinding.appBar.apply {
            titleText.text = getString(R.string.deactivate_account)
            closeButton.visibility = View.VISIBLE
            // INVISIBLE keeps the actions' space in the layout, while GONE would let the other app
            // bar views shift.
            actions.root.visibility = View.INVISIBLE
            closeButton.setImageDrawable(root.resources.getDrawableCompat(R.drawable.ic_close_black_24dp))
            closeButton.setOnClickListener(NavigationClickListener(this@DeactivateAccountDescriptionActivity))
        }
        // GONE also removes the button's space, so no empty gap is left at its place.
        viewBinding.submitButton.visibility = View.GONE
        viewBinding.tipsText3.apply {
            // This takes the same phrase, scheme and callback as serviceDescription below, so both
            // links behave alike.
            linkify(
                    getString(R.string.gold_member_verification),
                    "goldmember://",
                    onClick = {
                        openApplyWebPage(this@DeactivateAccountDescriptionActivity)
                    }
            )
        }
        viewBinding.serviceDescription.apply {
            linkify(
                    getString(R.string.gold_member_verification),
                    "goldmember://",
                    onClick = {
                        openApplyWebPage(this@DeactivateAccountDescriptionActivity)
                    }
            )
        }

    }

}
