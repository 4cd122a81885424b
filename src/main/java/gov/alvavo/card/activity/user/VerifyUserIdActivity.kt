/*
 * Builds the identity-verification screen: it inflates the binding, sets up the app bar and group
 * view, then creates a presenter from the provider's components. If the provider's
 * mapLifecycleDelegate is null, the app restarts and onCreate returns before any input is wired.
 * Otherwise the password field is forced to upper case and its submit button starts disabled. Text
 * changes and clicks are then handed to listener objects.
 */
package gov.alvavo.card.activity.user


import gov.alvavo.card.activity.PresenterLifecycleHelper
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import app.listeners.BaseAppBarActivity
import app.click.ClickHandler
import event.TextChangeConsumer
import gov.alvavo.card.R
import coupon.CouponUsePresenter as VerifyUserIdPresenter
import app.ui.VerifyUserIdClickListener
import app.binding.PwdInputBinding2
import app.ui.ActivityBindingFactory
import com.jakewharton.rxbinding4.widget.textChanges

class VerifyUserIdActivity : BaseAppBarActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be read on the main
     * thread; the first read in onCreate inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBindingFactory(this, 15).invoke() as PwdInputBinding2
    }
    /**
     * Assigned only on the non-null delegate path; on the restart path it stays unset, and reading
     * it would throw UninitializedPropertyAccessException.
     */
    lateinit var presenter: VerifyUserIdPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.rootView)
        val contentBinding = binding.includedLayout
        setSupportActionBar(contentBinding.header)
        setupAppBar(contentBinding)

        with(contentBinding) {
            setTitle(getString(R.string.user_feature_verify_identity))
            actionView.text = getString(R.string.user_feature_verify_identity)
            with(groupBinding.group) {
                visibility = View.VISIBLE
                setOnClickListener(VerifyUserIdClickListener(this@VerifyUserIdActivity, DEFAULT_INDEX))
            }
        }

        with(getProvider()) {

            mapLifecycleDelegate?.run {
                presenter = VerifyUserIdPresenter(
                    this@VerifyUserIdActivity,
                    retainedComponent.taipeiCardServiceApiProvider.get(),
                    appComponent.sharedPreferencesProvider.get(),
                    retainedComponent.lifeDataManagerProvider.get()
                )
                PresenterLifecycleHelper.attach(presenter)
            } ?: run {
                restartApp()
                // Leaving onCreate here keeps the field, button and hint from being wired without
                // a presenter.
                return
            }

            with(binding) {
                pwdInput.editText.let { et ->
                    et.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                    // 輸入內容一律轉為大寫
                    et.filters = et.filters + InputFilter.AllCaps()
                    submitButton.run {
                        // RxBinding's textChanges emits the current text as soon as it is
                        // subscribed, so the button is disabled before the subscription starts.
                        isEnabled = false
                        // Adding the subscription to activityDisposables ties its lifetime to that
                        // collection rather than leaving it unmanaged.
                        activityDisposables.add(
                            et.textChanges()
                                .subscribe(TextChangeConsumer(binding, 13, et))
                        )

                        setOnClickListener(ClickHandler(this@VerifyUserIdActivity, 20, et))
                    }

                    hintText.setOnClickListener(
                        VerifyUserIdClickListener(this@VerifyUserIdActivity, 1)
                    )
                }
            }

        }
    }

    companion object {
        /**
         * Index passed to the group's click listener, while the hint's listener gets 1.
         */
        const val DEFAULT_INDEX = 0
    }

}
