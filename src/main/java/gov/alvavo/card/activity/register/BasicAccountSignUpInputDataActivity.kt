/*
 * Runs the basic-account sign-up input screen: onCreate inflates the layout by hand, confirms that
 * every required child view exists, builds a CardBinding2 from the kept ones, then sets up the app
 * bar, the submit click stream and the presenter. Submit clicks flow from ViewEvents.clicks into
 * an EventDispatcher, and that subscription lives in disposables until onDestroy clears it. The
 * presenter is a CouponFlowHandler given this activity and the token service client, and it
 * follows the activity through the lifecycle it is registered with. A child screen finishing with
 * code 100 or 200 closes this one too with the same code, and Back only opens a confirmation
 * dialog.
 */
package gov.alvavo.card.activity.register

import coupon.CouponFlowHandler
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.BaseActivity
import com.google.android.material.button.MaterialButton
import app.binding.AppBarBinding
import app.binding.CardBinding2
import app.dialog.handlers.DismissListener
import app.dispatch9.EventDispatcher
import gov.alvavo.card.R
import gov.alvavo.card.view.CustomTextInputEditText
import app.ui.listener.ActivityClickListener
import app.common.ui.BasicAccountSignUpInputDataDialogListener
import rx.DisposableBag
import util.ViewLookup
import rxview.ViewEvents

class BasicAccountSignUpInputDataActivity : BaseActivity() {
    /**
     * Returns null when there is no intent or the intent carries no extras.
     */
    fun intentBundle() = intent?.extras


    companion object {
        const val INITIAL_CODE = 0
    }

    // Presenter
    lateinit var presenter: CouponFlowHandler
    // View Binding
    lateinit var viewBinding: CardBinding2
    /**
     * Owns the submit-click subscription made in onCreate; onDestroy clears it.
     */
    val disposables = DisposableBag()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these two codes are forwarded with setResult and close this screen; any other code,
        // including a cancel, leaves the user here.
        if (resultCode == 100 || resultCode == 200) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onBackPressed() {
        val message = getString(R.string.login_account_register_cancel_confirm)
        // super is not called, so Back never closes the screen by itself; the dialog's listener
        // decides what happens next.
        showErrorDialog(message, "", R.drawable.end_call, BasicAccountSignUpInputDataDialogListener(this, 0), DismissListener(25))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup View Binding to inflate this page; a missing view aborts with its resource name.
        val inflater = layoutInflater
        val contentView = inflater.inflate(R.layout.card, null, false)
        // id is set to each view's ID just before its lookup, so when a lookup returns null the
        // throw at the end names exactly that view.
        var id = 2131361959
        val appBarView = ViewLookup.findChildViewById(contentView, 2131361959)
        if (appBarView != null) {
            val appBar = AppBarBinding.bind(appBarView)
            id = 2131362299
            // Views checked only with != null must exist but are not kept, because the binding
            // takes only the app bar, submit button, message view and input.
            if (ViewLookup.findChildViewById(contentView, 2131362299) != null) {
                id = 2131362409
                val submitButton = ViewLookup.findChildViewById(contentView, 2131362409) as MaterialButton?
                if (submitButton != null) {
                    id = 2131363639
                    if (ViewLookup.findChildViewById(contentView, 2131363639) != null) {
                        id = 2131363642
                        val messageView = ViewLookup.findChildViewById(contentView, 2131363642) as TextView?
                        if (messageView != null) {
                            id = 2131364440
                            if (ViewLookup.findChildViewById(contentView, 2131364440) != null) {
                                id = 2131364450
                                if (ViewLookup.findChildViewById(contentView, 2131364450) != null) {
                                    id = 2131364451
                                    val inputText =
                                        ViewLookup.findChildViewById(contentView, 2131364451) as CustomTextInputEditText?
                                    if (inputText != null) {
                                        // Assumes the inflated root is a ConstraintLayout; any
                                        // other root fails here with ClassCastException instead of
                                        // the missing-view error.
                                        val root = contentView as ConstraintLayout
                                        viewBinding = CardBinding2(root, appBar, submitButton, messageView, inputText)
                                        setContentView(root)

                                        // Setup App Bar
                                        setSupportActionBar(viewBinding.appBar.header)
                                        setTitle(getString(R.string.login_register_method_apply_account))
                                        viewBinding.appBar.actionView.text = getString(R.string.login_register_method_apply_account)
                                        viewBinding.appBar.iconView.apply {
                                            visibility = View.VISIBLE
                                            setImageDrawable(resources.getDrawable(R.drawable.icon_button_back, null))
                                            contentDescription = getString(R.string.common_button_back)
                                        }
                                        viewBinding.appBar.groupBinding.group.visibility = View.INVISIBLE
                                        viewBinding.appBar.iconView.setOnClickListener(ActivityClickListener(21, this))

                                        // Handle Actions.
                                        val submitBtnObservable = ViewEvents.clicks(viewBinding.submitButton)
                                            .subscribe(EventDispatcher(9, this))
                                        disposables.add(submitBtnObservable)

                                        // Set Presenter
                                        val appComponent = applicationInstance.appComponent()
                                        val tokenServiceClient = appComponent.networkModule
                                            .tokenServiceClient()
                                        presenter = CouponFlowHandler(this, tokenServiceClient)
                                        // From here the presenter receives this activity's
                                        // lifecycle events; it is assigned first so the lateinit
                                        // field is already set when that starts.
                                        lifecycle.addObserver(presenter)
                                        // Returning here skips the throw, which is reached only
                                        // when one of the lookups above returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
