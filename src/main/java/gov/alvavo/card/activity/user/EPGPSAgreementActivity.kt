/*
 * Shows an agreement screen. onCreate sets the binding as content and titles the app bar from a
 * string resource. It hands the checkbox's state changes to AgreementCheckedListener, which gets
 * the whole binding and so can reach other views. A tap on buttonLayout goes to
 * NavigationClickListener.
 */
package gov.alvavo.card.activity.user

import android.os.Bundle
import gov.alvavo.pass.R
import app.listeners.AppBarActivity
import mg.EpGpsAgreementBinding
import of.NavigationClickListener
import uf.AgreementCheckedListener

class EPGPSAgreementActivity : AppBarActivity() {
    val binding: EpGpsAgreementBinding by lazy(LazyThreadSafetyMode.NONE) {
        EpGpsAgreementBinding.inflate(layoutInflater)
    }

    companion object {
        const val initialValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        setupAppBar(true, binding.appBar)
        binding.appBar.titleText.text = getString(R.string.ep_gps_analysis)

        binding.agreementCheckBtn.setOnCheckedChangeListener(AgreementCheckedListener(binding))
        binding.buttonLayout.setOnClickListener(NavigationClickListener(this))

    }
}
