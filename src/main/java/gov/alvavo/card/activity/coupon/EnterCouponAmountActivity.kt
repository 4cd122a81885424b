/*
 * Shows an entry screen with a text input and a button that is enabled only while the input is not
 * blank. Button clicks go to a TaggedHandler2 that receives the binding and this activity. Both Rx
 * subscriptions are collected in disposables and cleared in onDestroy. The presenter is created
 * and attached only when the application component exists.
 */
package gov.alvavo.card.activity.coupon

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseActivity
import app.binding.InputFormBinding
import rxview.ViewEvents
import gov.alvavo.card.R
import rx.DisposableBag
import com.jakewharton.rxbinding4.view.clicks
import app.core.TaggedHandler2
import app.bill.ActivityLifecycleTask as EnterAmountPresenter

class EnterCouponAmountActivity : BaseActivity() {
    // The layout is set by resource id, so the binding is attached to the inflated content view
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        InputFormBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    private val disposables = DisposableBag()

    companion object {}

    /**
     * Stays null when the restart path is taken.
     */
    var presenter: EnterAmountPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the first access to binding. The lazy binding reads the first child
        // of the content view, which exists only after the layout is set.
        setContentView(R.layout.activity_redeem_coupon_method)
        setSupportActionBar(binding.header.header as Toolbar)
        title = getString(R.string.coupon_enter_code_title)
        (binding.header.actionView as TextView).text = getString(R.string.coupon_enter_code_title)
        (binding.header.startAction.container as FrameLayout).visibility = View.INVISIBLE
        (binding.header.iconView as ImageView).also {
            it.visibility = View.VISIBLE
            it.contentDescription = getString(R.string.close_btn)
            it.setImageDrawable(resources.getDrawable(R.drawable.ic_action_clear, null))
            // The close icon just finishes this activity.
            it.setOnClickListener {
                finish()
            }
        }

        // 嘗試取回Application
        val app = getApplicationInstance()
        if (app.appComponent == null) {
            restartApp()
        } else {
            // 嘗試取回Presenter
            val providers = app.appComponent!!.singletonComponent.serviceApiProvider
            presenter = EnterAmountPresenter(this, providers.get())
            presenterManager.attach(presenter!!)

            //轉換文字事件
            binding.input.apply {
                // Re-evaluated on every text change. For example, "   " disables the button and
                // "50" enables it.
                val item = ViewEvents.textChanges(this)
                        .subscribe { amount ->
                            binding.button.isEnabled = amount.isNotBlank()
                        }

                disposables.add(item)
            }

            // Posting defers requestLayout until after the current main-thread work, when the hint
            // view has been attached and laid out.
            binding.hintView.post {
                binding.hintView.requestLayout()
            }

            // Added to disposables so the click subscription is released in onDestroy along with
            // the text subscription.
            disposables.add(binding.button.clicks().subscribe(TaggedHandler2(binding, 26, this)))
            binding.button.requestFocus()
            // Asks for the soft keyboard to be shown when this window gains focus.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
