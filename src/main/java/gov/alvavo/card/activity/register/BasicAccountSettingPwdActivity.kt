/*
 * Runs the password step of a sign-up flow: it lets the user enter a password twice, checks it,
 * and sends it with the stored registration data to the account API. onCreate binds the layout,
 * styles the header and step indicator, and creates and attaches an ActivityTask presenter. It
 * also wires the text-change, editor-action and click handlers. submitPassword reads the
 * presenter's repository and registerData, so it must run after onCreate. The activity's own
 * subscriptions are disposed in onDestroy, while the registration request is kept in the
 * presenter's bag.
 */
package gov.alvavo.card.activity.register

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.PresenterAction
import app.binding.AppBarBinding
import app.binding.LoadingBinding
import app.binding.PasswordRulesBinding
import app.binding.StepIndicatorBinding
import app.common.ui.BasicAccountPwdClickListener
import app.common.ui.BasicAccountSettingPwdDialogListener
import app.common.ui.CallbackDispatcher
import dialog.DialogUtils
import app.dialog.handlers.DismissListener
import errors.ErrorHandlers
import app.event.CommonUtils
import app.event.ViewFinder
import app.listeners.BaseActivity
import app.dispatch7.CallbackDispatcher2 as PasswordRulesViewHolder
import app.bill.ActivityTask
import app.agreement.ErrorConsumer
import ig.ApiRepository as AccountRepository
import rx.DisposableBag
import rxutil.RxHelper
import schedulers.SchedulerProvider
import rxschedulers.SchedulerHolder
import rxview.ViewClicks as TextEvents
import app.webview.EditorActionHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import gov.alvavo.card.R
import gov.alvavo.card.mvp.presenter.PresenterCallback

class BasicAccountSettingPwdActivity : BaseActivity() {

    /**
     * Built in onCreate; submitPassword later reads its view, repository, registerData and
     * disposables.
     */
    lateinit var presenter: ActivityTask
    /**
     * Built in onCreate around the rules layout; submitPassword uses updatePasswordRules for the
     * rule check and matchesAnyPattern for each character.
     */
    lateinit var pwdRulesViewHolder: PasswordRulesViewHolder
    lateinit var viewBinding: AppBarBinding
    /**
     * Holds the text-change subscription made in onCreate, which onDestroy disposes.
     */
    val disposables = DisposableBag()

    companion object{
        const val DEFAULT_FLAG = 0
    }

    /**
     * super.onBackPressed is not called, so the key only opens the exit dialog with an empty
     * message, and what follows is left to its listeners.
     */
    override fun onBackPressed() {
        showErrorDialog(
            getString(R.string.hello_sign_up_exit),
            "",
            R.drawable.ic_warning,
            BasicAccountSettingPwdDialogListener(this,0),
            DismissListener(23)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated without a parent and becomes the content view only after every
        // required child has been found.
        val view = layoutInflater.inflate(2131558441, null, false)

        // Bind the layout's views; a missing required view fails with its resource name
        var missingId = 2131361959
        // missingId is reassigned just before each required lookup, so when the block returns null
        // it still holds the ID that was not found.
        val binding = run bind@{
            val toolbarView = ViewFinder.findChildViewById(view, 2131361959) as View? ?: return@bind null
            val toolbarBinding = AppBarBinding.bind(toolbarView)
            missingId = 2131362336
            val confirmInput = ViewFinder.findChildViewById(view, 2131362336) as TextInputEditText? ?: return@bind null
            missingId = 2131362337
            val confirmLayout = ViewFinder.findChildViewById(view, 2131362337) as TextInputLayout? ?: return@bind null
            missingId = 2131362338
            // This view and the ones at the two similar lookups below are only checked for
            // presence; they are not kept in the binding.
            ViewFinder.findChildViewById(view, 2131362338) as TextView? ?: return@bind null
            missingId = 2131362696
            val submitButton = ViewFinder.findChildViewById(view, 2131362696) as MaterialButton? ?: return@bind null
            missingId = 2131363597
            ViewFinder.findChildViewById(view, 2131363597) as TextView? ?: return@bind null
            missingId = 2131363729
            val passwordLayout = ViewFinder.findChildViewById(view, 2131363729) as TextInputLayout? ?: return@bind null
            missingId = 2131363730
            ViewFinder.findChildViewById(view, 2131363730) as TextView? ?: return@bind null
            missingId = 2131363731
            val rulesView = ViewFinder.findChildViewById(view, 2131363731) as View? ?: return@bind null
            val rulesBinding = PasswordRulesBinding.bind(rulesView)
            missingId = 2131363732
            val passwordInput = ViewFinder.findChildViewById(view, 2131363732) as TextInputEditText? ?: return@bind null
            missingId = 2131364070
            val stepView = ViewFinder.findChildViewById(view, 2131364070) as View? ?: return@bind null
            val stepBinding = StepIndicatorBinding.bind(stepView)
            // Only the views kept here are reachable later through viewBinding's fields.
            AppBarBinding(
                view as ConstraintLayout, toolbarBinding, confirmInput, confirmLayout, submitButton,
                passwordLayout, rulesBinding, passwordInput, stepBinding
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        viewBinding = binding
        setContentView(view)

        // nestedView holds the bound app bar, and its header view serves as the toolbar.
        setupToolbar((viewBinding.nestedView as AppBarBinding).header as Toolbar)
        setTitle(getString(R.string.hello_settings_pwd_field))
        with(viewBinding.nestedView as AppBarBinding){
            (actionView as TextView).text = getString(R.string.hello_settings_pwd_field)
            val btnSideMenu = trailingView as ImageView
            btnSideMenu.visibility = View.VISIBLE
            btnSideMenu.setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_back,null))
            btnSideMenu.contentDescription = getString(R.string.content_description_btn_back)
            ((bodyView as LoadingBinding).container as FrameLayout).visibility = View.INVISIBLE
            btnSideMenu.setOnClickListener(BasicAccountPwdClickListener(this@BasicAccountSettingPwdActivity,0))
        }

        getAnalytics().logEvent("Password_SetPassword_view",null)

        // The first step icon and the connecting line get one colour and the second icon another,
        // so this screen appears past the first step.
        with(viewBinding.trailingView as StepIndicatorBinding){
            (firstIcon as ImageView).imageTintList = ColorStateList.valueOf(
                CommonUtils.getColor(resources,R.color.selector_setting_title_foe)
            )
            (lineView as View).background = CommonUtils.getDrawable(resources,R.color.selector_setting_title_foe)
            (secondIcon as ImageView).imageTintList = ColorStateList.valueOf(
                CommonUtils.getColor(resources,R.color.selector_setting_title_back)
            )
        }


        val accountRepository = appGraph().dataComponent().repositories.accountRepository()
        // Attaching to presenterHost must follow construction, and submitPassword depends on this
        // presenter existing.
        presenter = ActivityTask(this,accountRepository,11)
        presenterHost.attach(presenter)

        val currentBinding = viewBinding
        CommonUtils.applyInputStyle(currentBinding.titleView as TextInputLayout)
        CommonUtils.applyInputStyle(currentBinding.bodyView as TextInputLayout)

        // The rules holder wraps the root of the rules layout, and submitPassword reuses it for
        // every check.
        pwdRulesViewHolder = PasswordRulesViewHolder((currentBinding.extraView as PasswordRulesBinding).rootLayout)

        // Each edit of footerView (the password field) is dispatched with the current binding, and
        // the subscription ends in onDestroy.
        disposables.add(
            TextEvents.textChanges(currentBinding.footerView as TextInputEditText)
                .subscribe(CallbackDispatcher(this,0,currentBinding))
        )

        (currentBinding.header as TextInputEditText).setOnEditorActionListener(EditorActionHandler(this,2))

        (currentBinding.actionView as MaterialButton).setOnClickListener(BasicAccountPwdClickListener(this,1))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the activity's bag is disposed here; a request already added to
        // presenter.disposables is not touched.
        disposables.dispose()
    }

    /**
     * Checks run in a fixed order, and the first failure shows a dialog and returns: empty field,
     * disallowed character, unmet rules, then mismatched confirmation. Only when all pass is the
     * request sent.
     */
    fun submitPassword() {
        with(viewBinding){
            val passwordField = footerView as TextInputEditText
            if(!TextUtils.isEmpty(passwordField.text)){
                // The rules are evaluated on the whole text first, but the result is used only
                // after the per-character loop.
                val allCriteriaMet = pwdRulesViewHolder.updatePasswordRules(passwordField.text.toString())

                // Every single character must be an allowed password character
                val charSequence = passwordField.text!!
                // The text is walked one character at a time; for "ab1" the pieces tested are "a",
                // "b" and "1". When next reaches the end, the subSequence branch still yields a
                // single character.
                val length = charSequence.toString().length
                var i = 0
                while (i < length) {
                    val next = i + 1
                    val singleCharacter = if (next >= charSequence.length) {
                        charSequence.subSequence(i, charSequence.length).toString()
                    } else {
                        charSequence.subSequence(i, next).toString()
                    }

                    // The first character that matches no pattern stops the check; unlike the
                    // later failures, focus is not moved.
                    if(!pwdRulesViewHolder.matchesAnyPattern(singleCharacter)){
                        DialogUtils.showDialog(this@BasicAccountSettingPwdActivity,getString(R.string.galnovik_regist_null),getString(R.string.hello_sign_up_password_only),
                            R.drawable.ic_warning,null)
                        return
                    }
                    i = next
                }

                // Reached only when every character passed, so this fails exactly when
                // updatePasswordRules reported an unmet criterion.
                if(!TextUtils.isEmpty(passwordField.text) && !allCriteriaMet) {
                    DialogUtils.showDialog(this@BasicAccountSettingPwdActivity,getString(R.string.galnovik_regist_null),getString(R.string.hello_sign_up_password_rules_wrong),
                        R.drawable.ic_warning,null)
                    passwordField.requestFocus()
                    return
                }

                val newPasswordField = titleView as TextInputLayout
                val confirmPasswordField = bodyView as TextInputLayout

                // The comparison uses the edit texts inside titleView and bodyView. On a mismatch,
                // focus goes to the header field before the dialog opens.
                if (newPasswordField.editText!!.text.toString() != confirmPasswordField.editText!!.text.toString()){
                    (header as TextInputEditText).requestFocus()

                    val title = getString(R.string.galnovik_regist_null)
                    val msg = getString(R.string.hello_sign_up_password_not_match)

                    DialogUtils.showDialog(this@BasicAccountSettingPwdActivity,title,msg,
                        R.drawable.ic_warning,null)


                    return
                }

                // The password comes from footerView and the confirmation from header, and both
                // are sent as typed.
                val password = passwordField.text.toString()
                val confirmPassword = (header as TextInputEditText).text.toString()
                // The presenter's view is cast back to this activity to show loading before the
                // request starts.
                val view = presenter.view as BasicAccountSettingPwdActivity
                view.showLoading()
                val api = (presenter.repository as AccountRepository).api
                val accountToken = presenter.registerData.extras.getValue("accountToken")
                val registerData = presenter.registerData
                // The token from registerData's extras plus its userId and birthday travel with
                // both password values.
                val request = api.registerBasicAccount(accountToken, registerData.userId, registerData.birthday, password, confirmPassword)
                // The request is subscribed on SchedulerHolder.worker after RxHelper.schedule
                // applies the provider's scheduler.
                val scheduled = RxHelper.schedule(request, request, SchedulerProvider.scheduler()).subscribeOn(SchedulerHolder.worker)
                val tracked = rxstub.SingleOp(scheduled, 3, PresenterAction(11, presenter))
                // Success goes to PresenterCallback together with the password, and errors go to
                // ErrorConsumer bound to this view's error handlers.
                val observer = tracked.d(
                    PresenterCallback(presenter, 1, password),
                    ErrorConsumer(ErrorHandlers.forView(view), 11)
                )
                // Adding the subscription to the presenter's bag ties the request's lifetime to
                // the presenter rather than to this activity's disposables.
                presenter.disposables.add(observer)
                return
            }
            // Reached only when the password field is empty: the user is told a password is
            // required and focus returns to the field.
            DialogUtils.showDialog(
                this@BasicAccountSettingPwdActivity,
                getString(R.string.galnovik_regist_null),
                getString(R.string.hello_sign_up_password_not_null),
                R.drawable.ic_warning,null
            )
            passwordField.requestFocus()
        }
    }
}
