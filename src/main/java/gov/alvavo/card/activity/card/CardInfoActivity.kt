/*
 * Card detail screen driven by a CardDetailPresenter that onCreate builds and that then calls back
 * through ProfileView. Depending on the card, the presenter reveals optional controls (enable,
 * action, clear), each wired to a CardInfoClickListener with its own number. It also loads the
 * card image from a URL or bitmap and wires the share button, shows a code drawable in place of
 * the card face, or fills an extension list. Some callbacks open other screens:
 * ImageZoomInActivity, CardFaceZoomInActivity or TPSWebViewActivity. Share subscriptions stay in
 * disposables until onDestroy clears them, and every finish plays an exit transition.
 */
package gov.alvavo.card.activity.card

import app.dispatch6.ActionDispatcher
import app.dispatch6.CallbackDispatcher
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.BaseActivity
import app.binding.CardInfoBinding
import app.card.info.CardAdapter
import com.bumptech.glide.Glide
import factory.PresenterModule
import app.agreement.ProfileView
import agreement.CardDetailPresenter
import app.dispatch7.CardInfoClickListener
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import app.handler.DispatchHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.jakewharton.rxbinding4.view.clicks

class CardInfoActivity : detail.DetailFragment(), ProfileView {


    /**
     * Set only when onCreate finds a mapDelegate; cardPresenter, showAddress and anything else
     * that reads it before then, or after restartApp, fails as an uninitialized lateinit.
     */
    lateinit var presenter: CardDetailPresenter
    fun cardPresenter() = presenter

    private val disposables = CompositeDisposable()

    /**
     * Locking is skipped, so the binding is first touched on the main thread, through
     * setContentView in onCreate.
     */
    private val viewBinding: CardInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardInfoBinding.inflate(layoutInflater)
    }

    @get:JvmName("rootLayoutValue") private val rootLayout: ConstraintLayout by lazy {
        viewBinding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.appBar.header)
        // The title goes both to the activity and to the app bar text; showTitle later replaces
        // only the app bar text.
        setTitle(getString(2131951858))
        viewBinding.appBar.actionView.text = (getString(2131951858))

        (viewBinding.appBar.title.container.run {
            visibility = View.VISIBLE
            setOnClickListener(CardInfoClickListener(this@CardInfoActivity, 0))
        })
        if (applicationInstance.mapDelegate == null) {
            restartApp()
        } else {
            val mapDelegate = applicationInstance.mapDelegate!!
            val preference = PresenterModule(this, this, true)
            presenter = DispatchHolder(mapDelegate.savedBundle, preference, 5, false).createRepository()
            lifecycle.addObserver(presenter)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun dismissDialog() {

    }

    override fun setEnabled(enabled: Boolean) {

        (viewBinding.enableButton.run{
            // Only the enabled case attaches a listener; disabling just hides the button.
            if(enabled){
                visibility = View.VISIBLE
                setOnClickListener(CardInfoClickListener(this@CardInfoActivity, 3))
            }else{
                visibility = View.GONE
            }

        })
    }

    override fun showCardInfo(info: ExtraTaipeiCardInfo) {

    }

    override fun showEmpty() {
        val intent = Intent(this@CardInfoActivity, ImageZoomInActivity::class.java)
        startActivity(intent)
    }

    /**
     * code is passed straight to getDrawable as a drawable resource ID, and an ID with no drawable
     * makes it throw Resources.NotFoundException.
     */
    override fun showCode(code: Int, name: String) {

        // Hides the card face and title so the code view takes their place; nothing in this class
        // makes them visible again.
        viewBinding.cardFaceView.visibility = View.GONE
        viewBinding.cardTitleView.visibility = View.GONE

        (viewBinding.codeView).run {
            visibility = View.VISIBLE
            (viewBinding.codeNameText).run {
                text = name
            }

            viewBinding.cardIconView.visibility = View.GONE
            (viewBinding.codeImage).run {
                setImageDrawable(
                    resources.getDrawable(
                        code,
                        null
                    )
                )
            }

        }
    }

    override fun setLoading(loading: Boolean) {
        viewBinding.progressView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showName(data: String) {
        viewBinding.dataText.text = (data)
    }

    override fun showDate(lastUpdateTime: String) {

    }

    override fun showWarning(linkUrl: String) {

    }

    override fun showSubtitle(serialNo: String) {
        // An empty serial number leaves serialNoGroup at its current visibility.
        if (!TextUtils.isEmpty(serialNo)) {
            viewBinding.serialNoGroup.visibility = View.VISIBLE
            (viewBinding.serialNoText).text = (serialNo)
        }
    }

    override fun showContent() {
        viewBinding.loadingView.visibility = View.VISIBLE
    }

    override fun showLink(imageUrl: String) {
        Glide.with(this).load(imageUrl)
            .into(viewBinding.cardImage)

        // Here the share button forwards clicks to CallbackDispatcher, while showImage wires it to
        // ActionDispatcher; both subscriptions are kept until onDestroy.
        viewBinding.shareButton.clicks()
            .subscribe(CallbackDispatcher(22, this))
            .run { disposables.add(this) }


    }

    override fun showPhone(url: String) {

    }

    override fun showAgreement(agreement: ServiceAgreementData?) {

    }

    override fun showAddress(cardExtension: String) {
        // Needs presenter to be set. The layout manager blocks horizontal scrolling, and the
        // adapter observes this activity's lifecycle.
        val adapter: CardAdapter = CardAdapter(cardExtension, presenter)
        viewBinding.extensionList.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        viewBinding.extensionList.adapter = adapter
        lifecycle.addObserver(adapter)
    }

    /**
     * Forwards the received bundle unchanged as the extras of the web view screen.
     */
    override fun applyExtras(savedInstanceState: Bundle?) {
        val intent = Intent(this, TPSWebViewActivity::class.java)
        intent.putExtras(savedInstanceState)
        startActivity(intent)
        overridePendingTransition(2130772031, 2130772032)
    }

    override fun hideLoading2() {
        viewBinding.noticeView.visibility = View.GONE
    }

    override fun showUser(user: User) {

    }

    override fun showTitle(title: String) {
        viewBinding.appBar.actionView.text = title
    }

    /**
     * Every call to finish plays this exit transition after the activity finishes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(2130772030, 2130772033)
    }

    override fun showImage(bitmap: Bitmap) {
        Glide.with(this).load(bitmap)
            .into(viewBinding.cardImage)
        viewBinding.shareButton.clicks()
            .subscribe(ActionDispatcher(29, this))
            .run { disposables.add(this) }

    }

    /**
     * Shows the action group and wires its button to CardInfoClickListener with number 1.
     */
    override fun showProgress() {
        viewBinding.actionGroup.visibility = View.VISIBLE
        viewBinding.actionButton.setOnClickListener(CardInfoClickListener(this@CardInfoActivity, 1))
    }

    override fun showDescription(name: String) {
        viewBinding.cardNameText.text = (name)
    }

    override fun clearData() {

        // Shows the clear button and wires it to CardInfoClickListener with number 2.
        viewBinding.clearButton.run {
            visibility = View.VISIBLE
            setOnClickListener(CardInfoClickListener(this@CardInfoActivity, 2))
        }
    }

    override fun showDialog() {

        val intent = Intent(this@CardInfoActivity, CardFaceZoomInActivity::class.java)
        startActivity(intent)
    }


    override fun updateCardInfo(info: ExtraTaipeiCardInfo) {
    }

    override fun getContext(): Context {
        return this
    }


    override fun getRootLayout(): ConstraintLayout {
        return rootLayout
    }



    /**
     * Exposes the binding to code outside this activity.
     */
    val binding get() = viewBinding
}
