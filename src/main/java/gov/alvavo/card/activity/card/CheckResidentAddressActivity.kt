/*
 * Shows a titled app bar. Once the application has a mapDelegate, the screen observes the LiveData
 * from the delegate's taipeiCardLiveDataProvider and passes each value to an ActionHandler2
 * through ObserverFunctionAdapter.
 */
package gov.alvavo.card.activity.card

import gov.alvavo.card.activity.bill.text
import android.os.Bundle
import app.listeners.BaseAppBarActivity
import app.binding.ButtonBarBinding
import app.webview.ActionHandler2
import app.click.ObserverFunctionAdapter

class CheckResidentAddressActivity : BaseAppBarActivity() {


    private val viewBinding: ButtonBarBinding by lazy(LazyThreadSafetyMode.NONE) {
        ButtonBarBinding.inflate(layoutInflater)
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.appBar.header)
        setTitle(getString(2131951735))
        setupAppBar(viewBinding.appBar)
        viewBinding.appBar.actionView.text = this@CheckResidentAddressActivity.getString(
            2131951735)
        if (applicationInstance.mapDelegate == null) {
            restartApp()
        } else {
            val savedDelegate = (applicationInstance.mapDelegate ?: return).parent
            // With this activity as the LifecycleOwner, values arrive only while the activity is
            // started, and the observer is removed when it is destroyed.
            savedDelegate.taipeiCardLiveDataProvider.get().observe(this,
                ObserverFunctionAdapter(26, ActionHandler2(16,this))
            )
        }
    }



    /**
     * Reading bindingLazy.value returns viewBinding, inflating it on first use.
     */
    val bindingLazy: Lazy<ButtonBarBinding> = lazy { viewBinding }
}
