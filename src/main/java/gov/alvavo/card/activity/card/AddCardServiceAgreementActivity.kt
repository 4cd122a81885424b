/*
 * Shows the service agreement screen through a generated ServiceAgreementBinding and starts with
 * an empty title. showTitle later fills in that title. When app dependencies exist, it creates an
 * ActivityLifecycleTask with the API and user data and sends throttled clicks on the icon button
 * to ActionHandler(29, this). Otherwise it calls restartApp. Pressing back reports RESULT_OK, so a
 * caller that closes on non-OK results, as AddCardServiceActivity does, stays open.
 */
package gov.alvavo.card.activity.card


import gov.alvavo.card.activity.PresenterLifecycleHelper
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.biometric.ApiService
import app.listeners.BaseAppBarActivity
import app.binding.AppBarBinding
import app.binding.MultiViewBinding
import bindings.ServiceAgreementBinding
import com.google.android.material.button.MaterialButton
import app.webview.ActionHandler
import app.core.AppDependencies
import app.ui.listener.ActivityClickListener
import gov.alvavo.card.service.livedata.UserDataLiveData
import rxview.ViewClicks
import app.bill.ActivityLifecycleTask
import java.util.concurrent.TimeUnit

class AddCardServiceAgreementActivity : BaseAppBarActivity() {
    var presenter: ActivityLifecycleTask? = null
    lateinit var binding: ServiceAgreementBinding

    companion object {
        const val defaultFlag = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ServiceAgreementBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout as ConstraintLayout)
        setSupportActionBar((binding.secondaryView as AppBarBinding).header as Toolbar)
        // The title is left empty here; showTitle later sets both the toolbar text and the
        // activity title together.
        setTitle("")
        setupAppBar(binding.secondaryView as AppBarBinding)
        (((binding.secondaryView as AppBarBinding).bodyView as MultiViewBinding).group as FrameLayout).setOnClickListener(ActivityClickListener(3, this))
        if(getApplicationInstance().appDependencies == null){
            restartApp()
        }else {
            val dependencies = getApplicationInstance().appDependencies!!
            val component = dependencies.liveDataManager() as AppDependencies
            val taipeiCardServiceApi = component.apiServiceProvider.get() as ApiService
            val userDataLiveData = component.userDataProvider.get() as UserDataLiveData
            val agreementPresenter = ActivityLifecycleTask(this, taipeiCardServiceApi, userDataLiveData)
            presenter = agreementPresenter
            PresenterLifecycleHelper.register(agreementPresenter)
            // throttleFirst lets the first click through and drops any others within the next
            // second. For example, taps at 0.0 s, 0.4 s and 1.2 s deliver only the ones at 0.0 s
            // and 1.2 s.
            val disposable = ViewClicks
                .clicks(binding.iconView as MaterialButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(ActionHandler(29, this))
            activityDisposables.add(disposable)
        }
    }

    /**
     * Call this only after onCreate, because it reads the lateinit binding.
     */
    fun showTitle(titleText: String){
        ((binding.secondaryView as AppBarBinding).actionView as TextView).setText(titleText)
        setTitle(titleText)
    }

    override fun onBackPressed() {
        // The result is set before finishing, so the caller receives RESULT_OK rather than the
        // default cancel.
        setResult(RESULT_OK)
        finishAfterTransition()
    }

    /**
     * This exposes the same lateinit binding, so reading it before onCreate throws.
     */
    val viewBinding get() = binding
    fun closePage() = finish()
}
