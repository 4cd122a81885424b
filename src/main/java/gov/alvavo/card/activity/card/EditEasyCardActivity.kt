package gov.alvavo.card.activity.card

import app.ui.main.ActionClickListener as DialogButtonCallback
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseToolbarActivity
import binding.ActivityEditEasyCardBinding
import cardui.EasyCardClickConsumer
import app.dispatch7.EditEasyCardClickListener as EasyCardClickListener
import config.ApiUrls as Environment
import app.cachekey.TaipeiCardServiceApi
import app.di.MapLifecycleDelegate
import app.dialog.MessageDialogBuilder
import click.ClickConsumer
import gov.alvavo.card.R
import app.signup.ActionCallback
import inject.CachedProvider
import app.myservice.ClickActions as LinkCallback
import app.bill.ActivityTask as ApiPresenter
import rx.DisposableBag
import rxview.ViewClicks
import widget.util.ViewUtils

class EditEasyCardActivity : BaseToolbarActivity() {

    /**
     * lateinit and assigned only when the activity component exists, so reading it after
     * onComponentUnavailable throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ApiPresenter
    /**
     * Holds the three Rx click subscriptions made in onCreate, and onDestroy disposes them
     * together.
     */
    val disposables17 = DisposableBag()
    /**
     * Despite its name, this holds the dialog built by showInfoDialog. Keeping one reference lets
     * the next call and onDestroy dismiss it.
     */
    var loadingDialog: Dialog? = null
    /**
     * The binding is built on first access without locking. setContentView(binding.root) is that
     * first access.
     */
    val binding: ActivityEditEasyCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditEasyCardBinding.inflate(layoutInflater)
    }
    fun requireBinding() = binding

    /**
     * Built once per instance by direct concatenation, so the path is appended to baseUrl with no
     * separator added.
     */
    val offersUrl = "${Environment.current.baseUrl}offers/about/tpcd-point"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // initial view
        setSupportActionBar(binding.listContentView.header as Toolbar)
        // The same string goes to the activity title and to the toolbar's action text view, so
        // both show one label.
        title = getString(2131952083)
        (binding.listContentView.actionView as TextView).text = getString(2131952083)

        val listContentView = binding.listContentView
        setupListContentView(listContentView)

        // The click wiring below runs in both branches. Only the presenter depends on the
        // component.
        if (app().activityComponent == null) {
            onComponentUnavailable()
        } else {
            val activityComponent = app().activityComponent!!
            // Both casts are unchecked at compile time. A provider or result of another type
            // throws ClassCastException here.
            val serviceApi = (activityComponent.dataComponent
                .serviceApiProvider as CachedProvider).get() as TaipeiCardServiceApi

            presenter = ApiPresenter(
                this,
                serviceApi,
                3
            )
            // As an observer, the presenter follows this activity's lifecycle events.
            lifecycle.addObserver(presenter)
        }

        disposables17.add(
            ViewClicks.clicks(binding.editTextTextPersonName).subscribe(ClickConsumer(28, this))
        )

        // Both buttons share one listener type, told apart by the second argument (0 for add
        // points, 1 for delete). These plain listeners are not in disposables17.
        binding.addPointsButton.setOnClickListener(EasyCardClickListener(this, 0))
        binding.deleteCardButton.setOnClickListener(EasyCardClickListener(this, 1))

        disposables17.add(
            ViewClicks.clicks(binding.leftButton).subscribe(ActionCallback(23, this))
        )

        disposables17.add(
            ViewClicks.clicks(binding.rightButton).subscribe(EasyCardClickConsumer(1, this))
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        disposables17.clear()
    }

    fun showInfoDialog() {
        // Dismissing the previous dialog first means repeated calls never leave two dialogs
        // showing.
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        val builder = MessageDialogBuilder(this, 2131558633)
        builder.setTitle(getString(2131952082))
        builder.cancelable = true
        builder.setSecondaryButton(getString(2131951944), DialogButtonCallback(8))

        // The message view is found in the builder's view before createDialog. The link styling
        // then lands on the view the dialog will show. The cast throws if tv_message is not a
        // TextView.
        val view = builder.view.findViewById<View>(R.id.tv_message) as TextView
        val clickListener = LinkCallback(
            3,
            this
        )
        ViewUtils.setLinkifyWithColor(
            view,
            getString(2131952076),
            "webview://",
            2131099739,
            clickListener
        )

        // The new dialog replaces the old reference, so onDestroy only dismisses the latest one.
        loadingDialog = builder.createDialog()
        loadingDialog?.show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
