/*
 * Shows logs in a three-page ViewPager holding user logs, auth logs and ThAuthFragment, switched
 * by three tab views. onCreate inflates the binding, sets the toolbar and title, and wires the
 * header's right button. It then builds the pager adapter and tab listeners. Finally it reads the
 * "tab" and "serviceName" extras to optionally check the auth tab and pass a service name to the
 * auth logs fragment.
 */
package gov.alvavo.card.activity.user

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseAppBarActivity
import app.binding.DoubleTabBinding
import app.galnoVik.ActionClickListener
import gov.alvavo.card.R
import gov.alvavo.card.fragment.logs.AuthLogsFragment
import gov.alvavo.card.fragment.logs.ThAuthFragment
import gov.alvavo.card.fragment.logs.UserLogFragment
import app.widget.CardPagerAdapter
import strings.StringUtils
import app.ui.PagerTabClickListener

class UserLogsActivity : BaseAppBarActivity() {

    lateinit var viewBinding: DoubleTabBinding

    lateinit var userLogFragment: UserLogFragment
    lateinit var authAPLogFragment: AuthLogsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewBinding is assigned only after this also block returns, so inside the block the
        // binding is reached through it.
        viewBinding = DoubleTabBinding.inflate(layoutInflater).also {
            setContentView(it.root)

            setSupportActionBar(it.appBar.header as Toolbar)

            setTitle(getString(R.string.log_title))
            (it.appBar.actionView as TextView).text = getString(R.string.log_title)

            it.appBar.rightButton.frame.visibility = View.VISIBLE
            it.appBar.rightButton.frame.setOnClickListener(
                ActionClickListener(
                    18,
                    this
                )
            )

            userLogFragment = UserLogFragment()
            authAPLogFragment = AuthLogsFragment()

            val adapter = CardPagerAdapter(supportFragmentManager)

            // The tab listeners below get 0, 1 and 2, in the same order as these three fragments
            // are added.
            adapter.addFragment(
                userLogFragment
            )
            adapter.addFragment(
                authAPLogFragment
            )
            adapter.addFragment(
                ThAuthFragment()
            )

            it.viewPager.adapter = adapter

            val pagerListener = PagerTabClickListener(it, 0)
            it.userLogTab.setOnClickListener(pagerListener)

            val authPagerListener =
                PagerTabClickListener(
                    it,
                    1
                )
            it.authTab.setOnClickListener(authPagerListener)

            val trustedPagerListener =
                PagerTabClickListener(
                    it,
                    2
                )
            it.thAuthTab.setOnClickListener(trustedPagerListener)

            // With no extras, both values are null; with extras but no "serviceName" key,
            // serviceName is the empty default.
            val groupId = intent?.extras?.getString("tab")
            val serviceName = intent?.extras?.getString("serviceName", "")

            // Putting the literal first keeps a null groupId from matching; any value other than
            // "auth" leaves the tabs as the layout sets them.
            if ("auth" == groupId) {
                it.authTab.isChecked = true

                if (serviceName != null && !StringUtils.isBlank(serviceName)) {
                    // Inside this also, it refers to the new Bundle and shadows the binding's it
                    // from the outer block.
                    val bundle = Bundle().also {
                        it.putString("serviceName", serviceName)
                    }
                    authAPLogFragment.arguments = bundle
                }
            }
        }
    }
}
