/*
 * Shows the easy-pay agreement screen. The app bar gets the agreement title and a card icon wired
 * to EasyPayAgreementClickListener with code 0, and its group view is hidden. When the app
 * component exists, WorkConfiguration sets the device-auth hint. An ActionHandler in mode 0 is
 * then built on the service API and registered with lifecycleHelper, and the body icon gets the
 * same listener with code 1.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import android.view.View
import app.listeners.BaseActivity
import app.ui.listener.EasyPayAgreementClickListener
import app.binding.CardBinding2
import app.binding.AppBarBinding
import gov.alvavo.card.R
import app.webview.ActionHandler
import app.core.WorkConfiguration

class ApplyEasyPayAgreementActivity : BaseActivity() {

    lateinit var viewBinding: CardBinding2

    lateinit var actionHandler: ActionHandler

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = CardBinding2.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val secondaryBinding = viewBinding.secondaryView as AppBarBinding

        setSupportActionBar(secondaryBinding.header)

        title = getString(R.string.easy_pay_agreement)
        secondaryBinding.actionView.text = getString(R.string.easy_pay_agreement)

        val multiViewBinding = secondaryBinding.groupBinding
        // INVISIBLE hides the group but keeps its space in the layout.
        multiViewBinding.group.visibility = View.INVISIBLE

        secondaryBinding.iconView.apply {
            visibility = View.VISIBLE
            setImageDrawable(
                this@ApplyEasyPayAgreementActivity.resources.getDrawable(R.drawable.ic_credit_card, null)
            )
            contentDescription = getString(R.string.setOrCreateCard_payment)
            setOnClickListener(EasyPayAgreementClickListener(this@ApplyEasyPayAgreementActivity, 0))
        }

        // The app-bar icon listener is already attached at this point. On this path actionHandler
        // is never set, so reading presenter would throw UninitializedPropertyAccessException.
        if (getAppInstance().component == null) {
            restartApp()
        } else {
            val appConfig = WorkConfiguration.get(this)

            appConfig.setText(viewBinding.titleView, getString(R.string.hint_device_auth))

            val component = getAppInstance().component!!
            actionHandler = ActionHandler(
                this, component.parentComponent.serviceApiProvider.get(), 0
            )

            lifecycleHelper.add(actionHandler)

            viewBinding.iconView.apply {
                setOnClickListener(EasyPayAgreementClickListener(this@ApplyEasyPayAgreementActivity, 1))
            }
        }
    }


    /**
     * Gives click listeners access to the handler built above.
     */
    val presenter get() = actionHandler
}
