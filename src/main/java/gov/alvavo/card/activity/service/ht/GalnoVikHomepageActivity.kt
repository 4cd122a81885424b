/*
 * Sets up the homepage screen by inflating one layout by hand, checking that each required child
 * view is present, wrapping the views in a MultiCardBinding, and wiring the app bar, a clickable
 * link and two tab buttons. When the app component exists, it builds a GalnoVikHomePresenter from
 * service providers, puts the report and inquire fragments into a pager and registers the
 * presenter as a lifecycle observer. When the app component is missing, restartApp is called and
 * none of that runs. A RESULT_OK from either the launcher or request code 1450 rebuilds the dialog
 * kept in the shared dialog field, and onDestroy dismisses it.
 */
package gov.alvavo.card.activity.service.ht

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.widget.CardPagerAdapter
import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseAppBarActivity
import app.binding.AppBarBinding
import app.binding.ImageFrameBinding
import app.binding.MultiCardBinding
import app.di.AppComponent
import app.ui.MultiRoleHolder
import gov.alvavo.card.R
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseInquireFragment
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseReportFragment
import gov.alvavo.card.view.NoScrollViewPager
import gov.alvavo.card.view.tab.TypeTabGroup
import gov.alvavo.card.view.tab.TypeTabTextBtn
import app.galnoVik.ActionClickListener
import app.galnoVik.HomepageActionCallback
import app.galnoVik.MapActionClickListener
import gov.alvavo.card.service.livedata.LiveDataManager
import app.dispatch6.GalnoVikHomePresenter
import inject.InstanceProvider
import app.event.CommonUtils
import app.event.SystemUtils

class GalnoVikHomepageActivity : BaseAppBarActivity() {
    lateinit var viewBinding: MultiCardBinding

    /**
     * Holds the single dialog opened by showDialog; each call replaces it, and onDestroy dismisses
     * it if it is still showing.
     */
    var dialog: Dialog? = null

    lateinit var galnoVikCaseReportFragment: GalnoVikCaseReportFragment
    lateinit var galnoVikCaseInquireFragment: GalnoVikCaseInquireFragment

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * AndroidX requires. Only RESULT_OK leads to showDialog; any other result code is ignored.
     */
    val resultLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            showDialog()
        }
    }
    /**
     * Assigned only in the onCreate branch where the app component exists; reading it on the
     * restartApp path throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: GalnoVikHomePresenter
    /**
     * Older result path: only request code 1450 combined with RESULT_OK reaches showDialog, and
     * any other code or result does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1450 -> {
                if (resultCode == RESULT_OK) {
                    showDialog()
                }
            }
        }
    }

    fun showDialog() {
        // A dialog still on screen is dismissed before a new one is built, so two dialogs never
        // stack.
        dialog?.let { it ->
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // Builds a fresh MultiRoleHolder, gives it an ActionClickListener with index 0, stores
        // what create() returns in the dialog field and then shows that dialog.
        MultiRoleHolder(this).apply {
            optionClickListener = ActionClickListener(this@GalnoVikHomepageActivity, 0)
            this@GalnoVikHomepageActivity.dialog = create()
        }
        dialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        // Inflated without a parent, and it only becomes the content view after the binding below
        // is built from it.
        val rootView = inflater.inflate(R.layout.multi_card_layout, null, false)

        // Every view of the layout must exist, otherwise binding fails
        fun requireChildView(id: Int): View =
            SystemUtils.findViewByIdRecursive(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Each lookup throws a NullPointerException naming the resource when the id is absent, so
        // a layout missing any of these views fails here in onCreate. member_id_tv, guide_line and
        // tab_layout are only checked for presence and type.
        val appbarLayout = requireChildView(R.id.appbar_layout)
        val appbarBinding: AppBarBinding = AppBarBinding.bind(appbarLayout)
        val btn = requireChildView(R.id.map_btn) as TypeTabTextBtn
        val tv = requireChildView(R.id.popup_tv) as TextView
        val referTargetLayout = requireChildView(R.id.refer_to_layout) as ConstraintLayout
        requireChildView(R.id.member_id_tv) as TextView
        requireChildView(R.id.guide_line) as Guideline
        val viewPager = requireChildView(R.id.viewpager) as NoScrollViewPager
        val reportBtn = requireChildView(R.id.history_btn) as TypeTabTextBtn
        requireChildView(R.id.tab_layout) as TypeTabGroup

        // The root is cast to ConstraintLayout, so a layout with any other root type throws
        // ClassCastException here.
        this.viewBinding = MultiCardBinding(
            rootView as ConstraintLayout,
            appbarBinding,
            btn,
            tv,
            referTargetLayout,
            viewPager,
            reportBtn,
            2
        )
        setContentView(rootView)
        // Runs after setContentView, so the toolbar is already attached when it is set up; the
        // title is then written both to the activity and to the app bar title view.
        setupAppBar((this.viewBinding.appBar as AppBarBinding).toolbarView as Toolbar)
        setTitle(getString(R.string.hello_taipei))
        val appBar = this.viewBinding.appBar as AppBarBinding
        (appBar.titleView as TextView).text = getString(R.string.hello_taipei)
        // The back frame is made visible and gets HomepageActionCallback index 0; the action image
        // below gets index 1 of the same callback type.
        val backImage = (appBar.backButton as ImageFrameBinding).frameLayout as FrameLayout
        backImage.visibility = View.VISIBLE
        backImage.setOnClickListener(HomepageActionCallback(this, 0))

        val helpText = getString(R.string.helptoast)
        val actionImage = appBar.actionImage as ImageView
        actionImage.contentDescription = helpText
        // The help string is set as the icon's content description, so screen readers announce the
        // help text for this image-only button.
        actionImage.setImageDrawable(resources.getDrawable(R.drawable.ic_tooltip_hint, null))
        actionImage.visibility = View.VISIBLE
        actionImage.setOnClickListener(HomepageActionCallback(this, 1))

        CommonUtils.setClickableLink(
            this.viewBinding.linkText as TextView,
            getString(R.string.hello_taipei_edit_path),
            "editdart://",
            R.color.xiling_green,
            ActionClickListener(this, 1)
        )

        // Logged on every onCreate, which includes recreation after a configuration change.
        getAnalytics().logEvent("service_galnovik_view", null)
        when {
            // On this path presenter and both fragments stay uninitialized, and no pager adapter
            // or tab listener is set.
            getApplicationInstance().appComponent == null -> restartApp()
            else -> {
                val appServiceManager = getApplicationInstance().appComponent!!
                val serviceComponent = appServiceManager.serviceComponent
                // Each dependency is taken from a provider cast to InstanceProvider and then to
                // the concrete type; a provider of any other type throws ClassCastException.
                val taipeiCardServiceApi =
                    (serviceComponent.taipeiCardServiceApiProvider as InstanceProvider<*>).get() as TaipeiCardServiceApi
                val liveDataManager =
                    (serviceComponent.liveDataManagerProvider as InstanceProvider<*>).get() as LiveDataManager
                val context = appServiceManager.appModule.contextProvider.get() as Context
                presenter = GalnoVikHomePresenter(
                    this,
                    context,
                    taipeiCardServiceApi,
                    liveDataManager
                )
                galnoVikCaseInquireFragment = GalnoVikCaseInquireFragment()
                galnoVikCaseReportFragment = GalnoVikCaseReportFragment()

                val fragmentManager = supportFragmentManager

                (this.viewBinding.viewPager as NoScrollViewPager).adapter = CardPagerAdapter(fragmentManager).apply {
                    addFragment(galnoVikCaseReportFragment)
                    addFragment(galnoVikCaseInquireFragment)
                }

                (this.viewBinding.firstTab as TypeTabTextBtn).setOnClickListener(MapActionClickListener(viewBinding, 0))
                (this.viewBinding.secondTab as TypeTabTextBtn).setOnClickListener(MapActionClickListener(viewBinding, 1))
                // The draft note (shown by showDartPopup) opens the saved draft in the case form.
                (this.viewBinding.countText as View).setOnClickListener { presenter.createCase() }

                // Added last, once the pager and listeners are wired; from here on the presenter
                // follows this activity's lifecycle.
                lifecycle.addObserver(presenter)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog left showing is dismissed so that it does not stay attached to the destroyed
        // activity's window.
        dialog?.let { it ->
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * The language code of the first locale in the current configuration, for example "en" or
     * "zh".
     */
    val currentLanguageString: String get() = resources.configuration.locales[0].language

    /**
     * Sets the title on both the activity and the app bar title view; it reads viewBinding, so it
     * must only be called after onCreate has assigned it.
     */
    fun initToolbar() {
        setTitle(getString(R.string.hello_taipei))
        ((viewBinding.appBar as AppBarBinding).titleView as TextView).text = getString(R.string.hello_taipei)
    }
    /** The draft note shows whenever a draft waits (state 1), not only on the first load that [show] marks. */
    fun showDartPopup(show: Boolean, state: Int) { (viewBinding.countText as View).visibility = if (state == 1) View.VISIBLE else View.GONE }
}
