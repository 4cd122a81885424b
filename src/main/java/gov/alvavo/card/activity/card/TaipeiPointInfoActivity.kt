/*
 * Shows a points balance with its history list, plus app-bar buttons and links. onCreate builds
 * the views and routes each click through listeners tagged with numeric codes. It then fetches
 * dependencies from the application component and creates a PointInfoPresenter that observes the
 * activity lifecycle; if there is no component, it restarts the app instead. Data comes back
 * through the PointInfoView callback showHealthPoint, which formats the balance and refills the
 * history adapter. The item-click subscription is held in disposables and cleared in onDestroy,
 * along with any showing dialog.
 */
package gov.alvavo.card.activity.card

import app.binding.MultiViewBinding
import app.binding.PointInfoBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.log.Logger2
import inject.InstanceProvider
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import config.AppConfig
import app.listeners.BaseAppBarActivity
import contract.PointInfoView
import gov.alvavo.card.R
import gov.alvavo.card.activity.WebViewActivity
import gov.alvavo.card.api.entity.DetailItem
import gov.alvavo.card.api.entity.HealthPointData
import gov.alvavo.card.mvp.presenter.PointInfoPresenter
import app.dispatch7.CallbackDispatcher
import app.dispatch7.CallbackDispatcher2
import app.dispatch7.TaipeiPointInfoClickListener
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.service.livedata.LiveDataManager
import u.DeviceInfo2
import app.adapter.HistoryAdapter
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class TaipeiPointInfoActivity : BaseAppBarActivity(), PointInfoView {
    companion object {
        const val initialTabIndex = 0
    }

    /**
     * Stays null when the application component is missing and restartApp runs instead.
     */
    var presenter: PointInfoPresenter? = null
    lateinit var viewBinding: PointInfoBinding
    /**
     * Dismissed in onDestroy, but only while it is showing.
     */
    var dialog: Dialog? = null
    val disposables = CompositeDisposable()

    val adapter = HistoryAdapter()

    /**
     * Taiwan locale grouping, so 12345 is formatted as "12,345".
     */
    val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.TAIWAN)

    var pointsLoadState: Int = 0

    /**
     * Appends a fixed path to the environment base URL without adding a separator, so baseUrl must
     * end with "/".
     */
    val aboutUrl: String = AppConfig.environment.let {
        "${it.baseUrl}offers/about/tpcd-point"
    }

    @SuppressLint("CheckResult")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        DeviceInfo2.applyTo(this)
        viewBinding = PointInfoBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.appBar.toolbar as Toolbar)
        setTitle(getString(R.string.ly_title_points))
        (viewBinding.appBar.titleText as TextView).text = getString(R.string.ly_title_points)

        viewBinding.appBar.run {
            ((multiViewBinding as MultiViewBinding).settingImageContainer as FrameLayout).run {
                visibility = View.VISIBLE
                setOnClickListener(
                    TaipeiPointInfoClickListener(this@TaipeiPointInfoActivity, 0)
                )
            }
            (secondRightBtn as ImageView).run {
                visibility = View.VISIBLE
                setImageDrawable(
                    resources.getDrawable(R.drawable.ic_info_outline_blue_24dp, null)
                )
                setOnClickListener(
                    TaipeiPointInfoClickListener(this@TaipeiPointInfoActivity, 1)
                )
            }
        }

        val component = applicationInstance.component
        // There is no return after restartApp, so the view setup below still runs while presenter
        // stays null.
        if (null == component) {
            restartApp()
        } else {
            val graph = component.parent
            // Both providers and their results are cast directly; a provider of another type
            // throws ClassCastException.
            val liveDataManager =
                (graph.liveDataManagerProvider as InstanceProvider<*>).get() as LiveDataManager
            val taipeiCardServiceApi =
                (graph.taipeiCardServiceApiProvider as InstanceProvider<*>).get() as TaipeiCardServiceApi
            val pointInfoPresenter = PointInfoPresenter(this, liveDataManager, taipeiCardServiceApi)
            presenter = pointInfoPresenter
            // Registering as an observer lets the presenter receive this activity's lifecycle
            // events.
            lifecycle.addObserver(pointInfoPresenter)
        }

        viewBinding.run {
            pointsAboutBtn.setOnClickListener(
                TaipeiPointInfoClickListener(this@TaipeiPointInfoActivity, 2)
            )
            pointsInfoQuestionText.setOnClickListener(
                TaipeiPointInfoClickListener(this@TaipeiPointInfoActivity, 3)
            )
            val recyclerView = pointsHistoryList.apply {
                layoutManager = LinearLayoutManager(this@TaipeiPointInfoActivity)
                adapter = this@TaipeiPointInfoActivity.adapter
            }
            recyclerView.run {
                // hide() hides the source subject from subscribers. throttleFirst passes one click
                // and drops any others for 2 seconds: clicks at 0 s, 1 s and 2.5 s deliver 0 s and
                // 2.5 s.
                val adapterSubmission = this@TaipeiPointInfoActivity.adapter.itemClicks.run { hide() }
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(CallbackDispatcher(2, this@TaipeiPointInfoActivity))

                disposables.add(adapterSubmission)
            }
            pointsExchangeGroup.apply {
                val callback = CallbackDispatcher2(1, this@TaipeiPointInfoActivity)
                setOnCheckedChangeListener(callback)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // clear() disposes the held subscriptions but leaves the container usable.
        disposables.apply { clear() }
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun showHealthPoint(pointData: HealthPointData, changed: Boolean) {
        // Negative balances are shown as zero: -50 becomes "$0" and 1500 becomes "$1,500".
        viewBinding.pointText.text = "$" + numberFormat.format(maxOf(pointData.point, 0))
        // The changed flag is passed on as shouldShowLoading, so true shows the progress overlay.
        updateHealthPoint(pointData, changed)
    }

    fun updateHealthPoint(pointData: HealthPointData, shouldShowLoading: Boolean) {

        viewBinding.run {
            Logger2.i("$pointData")
            if (shouldShowLoading) {
                progressbarContainer.visibility = View.VISIBLE
            } else {
                progressbarContainer.visibility = View.GONE
            }

            val details: List<DetailItem>? = pointData.detail
            with(pointsHistoryList) {
                // A null or empty detail list swaps in the empty view but leaves the adapter's
                // earlier items in place, only hidden.
                if (details.isNullOrEmpty()) {
                    visibility = View.GONE; pointsHistoryEmpty.visibility = View.VISIBLE
                } else {
                    pointsHistoryEmpty.visibility = View.GONE; visibility = View.VISIBLE
                    val historyItemsList: List<DetailItem> = pointData.detail!!
                    val historyAdapter = this@TaipeiPointInfoActivity.adapter
                    // Items and their states are cleared together before the new list is added, so
                    // no entries from a previous update remain.
                    historyAdapter.items.clear()
                    historyAdapter.itemStates.clear()
                    historyAdapter.items.addAll(historyItemsList)
                    historyAdapter.refresh()
                }
            }
        }
    }

    /**
     * Opens WebViewActivity with the about URL in its "url" extra.
     */
    fun openAboutPage() {
        val bundle = Bundle().apply {
            putString("url", aboutUrl)
        }

        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
        // Called right after startActivity so the slide animations apply to this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
