/*
 * Runs the screen that grants an app's OAuth login. onCreate builds an OAuthLoginPresenter from
 * the application's singleton providers and AppConfig, then registers it. It sets three
 * OAuthClickListeners told apart by index and subscribes to BundleHolder events from the shared
 * RxBus, delivered on the main thread. onDestroy disposes that subscription, and onActivityResult
 * closes the screen on any result that is not OK.
 */
package gov.alvavo.card.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseActivity
import bus.RxBus
import app.webview.ActivityBindingFactory
import app.webview.OAuthClickListener
import checks.ProvisionChecks
import app.biometric.TaipeiCardManager
import config.AppConfig
import app.binding.ThirdPartyOAuthLoginBinding
import gov.alvavo.card.database.dao.DaoSession
import gov.alvavo.card.mvp.presenter.OAuthLoginPresenter
import app.bill.CallbackHandler
import app.event.BundleHolder
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.LoggerHolder
import app.adapter.MultiTypeAdapter
import okhttp3.OkHttpClient
import app.mapper.ResponseMapper
import uischeduler.UiSchedulers

class ThirdPartyOAuthLoginActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Nullable because it is set only partway through onCreate.
     */
    var presenter: OAuthLoginPresenter? = null
    var authHelper: MultiTypeAdapter? = null
    var disposable: Disposable? = null
    val requestTimeout = 1200
    private val bindingHolder = lazy(LazyThreadSafetyMode.NONE, ActivityBindingFactory(this, 6))

    val binding: ThirdPartyOAuthLoginBinding
        get() = bindingHolder.value as ThirdPartyOAuthLoginBinding

    /**
     * Any result other than RESULT_OK closes the screen, including a cancel, for every
     * requestCode; an OK result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        LoggerHolder.logger.i()
        if (resultCode != Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar as Toolbar)
        // The action bar title is left empty so that only the toolbar's own TextView shows the
        // heading.
        title = ""
        (binding.toolbar.toolbarTitle as TextView).text = "台北通應用程式授權"

        // note: presenter
        val singletons = applicationInstance.dependencies().singletons
        val context = singletons.contextProvider.get() as Context
        val cardManager = singletons.cardManagerProvider.get() as TaipeiCardManager
        val daoSession = singletons.daoSessionProvider.get() as DaoSession
        val okClient = singletons.okClientProvider.get() as OkHttpClient.Builder
        val config = AppConfig.instance
        ProvisionChecks.checkProvided(config)
        val presenter = OAuthLoginPresenter(this, context, cardManager, daoSession, okClient, config)
        this.presenter = presenter
        presenterRegistry.register(presenter)

        val viewBinding = binding
        viewBinding.caption.setOnClickListener(OAuthClickListener(this, 0))
        viewBinding.title.setOnClickListener(OAuthClickListener(this, 1))
        viewBinding.subtitle.setOnClickListener(OAuthClickListener(this, 2))
        // ofType lets through only BundleHolder instances from the shared subject. observeOn moves
        // delivery to the main thread, so the handler can touch views.
        disposable = (RxBus.instance.subject as PublishSubject<*>)
            .ofType(BundleHolder::class.java)
            .subscribeOn(ResponseMapper.defaultScheduler)
            .observeOn(UiSchedulers.main())
            .subscribe(CallbackHandler(29, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The disposable is null if onCreate stopped before subscribing; it is disposed only if it
        // is not already disposed.
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }
}
