/*
 * Shows a card's details as the TaipeiCardInfoView that the presenter drives. onCreate builds the
 * layout, wires the header and refresh controls and, when the activity component exists, creates
 * the presenter through PresenterFactory and attaches it to the lifecycle. The presenter then
 * calls the show/update methods to fill text, toggle sections, load the card image and launch
 * other screens. Click subscriptions made there are kept in disposables18 and cleared on destroy.
 * onActivityResult handles request codes 1450 and 1000, and each one first shows loading through
 * the presenter's view.
 */
package gov.alvavo.card.activity.card

import app.dispatch6.ActionDispatcher as ImageClickAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.BaseActivity
import binding.ActivityTaipeiCardInfoBinding
import app.binding.ImageFrameBinding
import passconsumer.SuccessConsumer
import cardinfo.RefreshCallback
import agreement.CardDetailPresenter as TaipeiCardInfoPresenter
import app.dispatch7.CallbackDispatcher2 as CardImageClickConsumer
import app.dispatch7.TaipeiCardInfoActionListener as CardInfoCallback
import app.dispatch7.TaipeiCardInfoClickListener
import app.dispatch7.ExtraCardInfoClickListener as ExtraInfoClickListener
import com.bumptech.glide.Glide
import factory.PresenterModule
import contract.TaipeiCardInfoView
import core.PersonalDataFormatter
import core.TextChecks
import app.di.MapLifecycleDelegate
import errors.ErrorHandlers
import factory.PresenterFactory
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import app.agreement.ErrorConsumer
import repository.SingleCalls
import rx.DisposableBag
import rxview.ViewClicks
import uischeduler.UiSchedulers
import ui.ServiceAgreements
import widget.util.ViewUtils
import pay.PayPassClient as SavePassClient
import walletapi.WalletApi
import app.allatia.ClickActionListener as UrlClickListener

class TaipeiCardInfoActivity : detail.DetailFragment(), TaipeiCardInfoView {

    /**
     * Assigned only when the activity component exists. onActivityResult and cardPresenter read
     * it.
     */
    lateinit var presenter: TaipeiCardInfoPresenter
    fun cardPresenter() = presenter
    val disposables18 = DisposableBag()
    val binding: ActivityTaipeiCardInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTaipeiCardInfoBinding.inflate(layoutInflater)
    }
    /**
     * The JvmName renames the generated getter. Otherwise the property's getRootLayout() would
     * clash on the JVM with the overriding getRootLayout() function below.
     */
    @get:JvmName("rootLayoutValue") private val rootLayout: ConstraintLayout by lazy { binding.root }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // initial view
        setSupportActionBar(binding.listContentView.header as Toolbar)

        val listContentView = binding.listContentView
        title = getString(2131951858)
        (listContentView.actionView as TextView).text = getString(2131951858)

        // The header's body binding is cast to ImageFrameBinding and its group to FrameLayout. A
        // different layout throws here. The group is shown and wired to listener action 0.
        val headerAction: View = (listContentView.bodyView as ImageFrameBinding).group as FrameLayout
        headerAction.apply {
            visibility = View.VISIBLE
            setOnClickListener(TaipeiCardInfoClickListener(this@TaipeiCardInfoActivity, 0))
        }

        if (app().activityComponent == null) {
            onComponentUnavailable()
        } else {
            // The view event is logged only when a component exists.
            analytics().logEvent("card_eCard_view", null)
            val activityComponent = app().activityComponent!!

            val module = PresenterModule(this, this, true)
            presenter = PresenterFactory(
                activityComponent.dataComponent,
                module,
                5,
                false
            ).create()

            lifecycle.addObserver(presenter)

            binding.tvRefresh.let {
                val string = getString(2131953471)
                ViewUtils.setLinkifyWithColor(
                    it,
                    string,
                    "refresh://",
                    2131099739,
                    CardInfoCallback(this, 0)
                )
            }

            binding.btnRefresh.setOnClickListener(TaipeiCardInfoClickListener(this, 1))
        }
    }

    override fun finish() {
        super.finish()
        // The transition is set right after super.finish so it is used for this exit.
        overridePendingTransition(
            2130772030,
            2130772033
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables18.clear()
    }

    override fun showUser(user: User) {
        with(binding) {
            // The citizen flag picks one of two colours, applied alike to name, ID and birthday.
            if (user.citizen) {
                tvName.setTextColor(
                    ViewUtils.getColorCompat(resources, 2131099688)
                )
                tvPid.setTextColor(
                    ViewUtils.getColorCompat(resources, 2131099688)
                )
                tvBirthday.setTextColor(
                    ViewUtils.getColorCompat(resources, 2131099688)
                )
            } else {
                tvName.setTextColor(
                    ViewUtils.getColorCompat(resources, 2131099753)
                )
                tvPid.setTextColor(
                    ViewUtils.getColorCompat(resources, 2131099753)
                )
                tvBirthday.setTextColor(
                    ViewUtils.getColorCompat(resources, 2131099753)
                )
            }

            // Birthday text is set only when TextChecks accepts it, so otherwise tvBirthday keeps
            // its earlier text. Name and ID are always rewritten, masked.
            if (TextChecks.isValid(user.birthday)) {
                tvBirthday.text = PersonalDataFormatter.formatBirthday(user.birthday)
            }
            tvName.text = PersonalDataFormatter.maskName(user.name)
            tvPid.text = PersonalDataFormatter.maskIdNo(user.idNo)
        }
    }

    override fun showName(data: String) {
        binding.tvCardName.text = data
    }

    override fun showSubtitle(serialNo: String) {
        // An empty serial leaves subtitleLayout as it is. This method only ever shows it.
        if (!TextUtils.isEmpty(serialNo)) {
            binding.subtitleLayout.visibility = View.VISIBLE
            binding.tvSubtitle.text = serialNo
        }
    }

    override fun showDescription(name: String) {
        binding.tvCardDescription.text = name
    }

    override fun showDate(saveDataUrl: String) {
        // The JWT is whatever follows the Google Pay save prefix
        val saveJwtId = saveDataUrl
            .replace("https://pay.google.com/gp/v/save/", "")
        val apiOptions = com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS
        val settings = com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS
        val api = WalletApi.API
        // A new client is built per call with the Wallet API, no options and default settings. It
        // then saves the JWT with this activity.
        SavePassClient(this, this, api, apiOptions, settings).savePassJwt(saveJwtId, this)
    }

    override fun showAddress(cardExtension: String) {}

    /**
     * The refresh button is swapped for the web button, whose listener (code 27) carries linkUrl.
     * dismissDialog later re-shows btnRefresh but leaves btnWeb as it is.
     */
    override fun showPhone(linkUrl: String) {
        binding.webLayout.visibility = View.VISIBLE
        binding.btnRefresh.visibility = View.GONE
        binding.btnWeb.visibility = View.VISIBLE
        binding.btnWeb.setOnClickListener(UrlClickListener(linkUrl, 27, this))
    }

    override fun showCode(i: Int, name: String) {}

    override fun showLink(imageUrl: String) {
        Glide
            .with(this)
            .load(imageUrl)
            .into(binding.cardImage)
        // Each call adds another click subscription on cardImageLayout. All are kept until
        // onDestroy clears disposables18.
        val subscribe = ViewClicks.clicks(binding.cardImageLayout).subscribe(
            ImageClickAction(23, this)
        )
        disposables18.add(subscribe)
    }

    override fun showImage(bitmap: Bitmap?) {
        // A null bitmap is passed to Glide unchanged.
        Glide
            .with(this)
            .load(bitmap)
            .into(binding.cardImage)
        // Same layout as showLink but a different consumer, so whichever method ran last has also
        // added its handler.
        val subscribe = ViewClicks.clicks(binding.cardImageLayout).subscribe(
            CardImageClickConsumer(0, this)
        )
        disposables18.add(subscribe)
    }

    override fun showProgress() {}

    override fun clearData() {}

    /**
     * Despite the name, the flag toggles the service section. True shows it and wires btnService
     * to action 2. False also hides the location row, so calling it after updateCardInfo hides
     * that row again.
     */
    override fun setLoading(isLoading: Boolean) {
        with(binding) {
            if (isLoading) {
                serviceLayout.visibility = View.VISIBLE
                serviceDivider.visibility = View.VISIBLE
                btnService.visibility = View.VISIBLE
                btnService.setOnClickListener(TaipeiCardInfoClickListener(this@TaipeiCardInfoActivity, 2))
            } else {
                btnLocation.visibility = View.GONE
                serviceLayout.visibility = View.GONE
                btnService.visibility = View.GONE
                serviceDivider.visibility = View.GONE
                locationDivider.visibility = View.GONE
            }
        }
    }

    override fun setEnabled(isEnabled: Boolean) {}

    override fun restoreState(bundle: Bundle?) {}

    override fun showEmpty() {
        // No extras are sent. ImageZoomInActivity reads "image" and "imageType" from the shared
        // cache and throws if "imageType" is absent, so that entry must be cached first.
        startActivity(Intent(this, ImageZoomInActivity::class.java))
    }

    override fun updateCardInfo(info: ExtraTaipeiCardInfo) {
        with(binding) {
            btnLocation.visibility = View.VISIBLE
            locationDivider.visibility = View.VISIBLE
            tvLocationName.text = info.name

            // Action 0 of this listener serves the location row. showInfoDialog uses action 1 for
            // btnExtra with the same info.
            btnLocation.setOnClickListener(
                ExtraInfoClickListener(info, this@TaipeiCardInfoActivity, 0)
            )
        }
    }

    override fun showTitle(titleText: String) {
        // Updates both the activity title and the toolbar text, as onCreate does with its default
        // string.
        title = titleText
        (binding.listContentView.actionView as TextView).text = titleText
    }

    override fun showAgreement(data: ServiceAgreementData?) {
        ServiceAgreements.serviceAgreement(this, null, data, 5)
    }

    override fun showWarning(lastUpdateTime: String) {
        binding.tvWarning.text = lastUpdateTime
    }

    override fun showInfoDialog(info: ExtraTaipeiCardInfo) {
        binding.btnExtra.visibility = View.VISIBLE
        binding.extraDivider.visibility = View.VISIBLE
        binding.btnExtra.setOnClickListener(
            ExtraInfoClickListener(
                info,
                this,
                1
            )
        )
    }

    override fun showInfoSection() {
        binding.infoSection.visibility = View.VISIBLE
    }

    override fun showDialog() {
        // Opens the card-face screen with the boolean extra "data" set to true.
        startActivity(Intent(this, CardFaceZoomInActivity::class.java).apply {
            putExtra("data", true)
        })
    }

    override fun getContext(): Context = this

    override fun dismissDialog() {
        with(binding) {
            webLayout.visibility = View.VISIBLE
            btnRefresh.visibility = View.VISIBLE
        }
    }

    override fun getRootLayout(): ConstraintLayout = rootLayout

    override fun hideLoading2() {
        // Only hides the loading layout. Nothing in this class shows it again.
        binding.loadingLayout.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1450 reacts only to RESULT_OK, while 1000 below runs whatever the result code.
        if (requestCode == 1450 && resultCode == Activity.RESULT_OK) {
            val cardPresenter = presenter
            val view = cardPresenter.view
            view.showLoading()
            val single = cardPresenter.serviceRepository.loadService("TaipeiPASS")
            val scheduler = UiSchedulers.mainThread()
            // The "TaipeiPASS" load is wrapped with the main-thread scheduler. Success goes to
            // SuccessConsumer and errors go through the view's error handler. The disposable lives
            // in the presenter's bag, not in disposables18.
            val observeOn = rxstub.SingleOp(single, 0, scheduler)
            val onSuccess = SuccessConsumer(10, cardPresenter)
            val errorHandler = ErrorHandlers.forView(view)
            val observer = observeOn.subscribe(onSuccess, ErrorConsumer(errorHandler, 2))
            cardPresenter.disposables.add(observer)
        }

        if (requestCode == 1000) {
            val cardPresenter = presenter
            cardPresenter.view.showLoading()
            // The card repository refresh runs with no error callback. On success RefreshCallback
            // receives the presenter.
            SingleCalls.execute(
                cardPresenter.cardRepository.refresh(),
                onError = null,
                onSuccess = RefreshCallback(cardPresenter, 0)
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
