/*
 * Drives the point-information screen. On create it shows loading, binds the view model's
 * easy-card and health-point data to PointInfoUiUpdater, and builds the year picker. Loading is
 * hidden by the health-point update, not here. The chosen year is read back through selectedId.
 */
package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.mvp.presenter.PresenterCallback
import comparator.OptionComparator
import contract.PointInfoView
import gov.alvavo.card.R
import gov.alvavo.card.activity.card.TaipeiPointInfoActivity
import app.dialog.PickData as OptionItem
import picker.OptionPicker
import selection.SelectionAction
import app.dispatch7.TaipeiPointInfoResultHandler
import viewmodel.PointInfoViewModel
import java.util.Calendar
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.service.livedata.LiveDataManager
import kotlin.properties.Delegates

/**
 * 提供 TaipeiPointInfoActivity 的 UI 事件邏輯
 */
class PointInfoPresenter(
    val activity: TaipeiPointInfoActivity,
    val viewModel: PointInfoViewModel,
    val view: PointInfoView,
) : BasePresenter() {
    /**
     * Builds the view model from the given LiveDataManager and API, and passes the activity itself
     * as the PointInfoView.
     */
    internal constructor(activity: TaipeiPointInfoActivity, liveDataManager: LiveDataManager, api: TaipeiCardServiceApi) : this(activity, PointInfoViewModel(liveDataManager, api), activity)
    val repository get() = viewModel


    /**
     * 用於取得目前年份
     */
    val calendar: Calendar = Calendar.getInstance()

    /**
     * 目前年份
     */
    private var currentYear: Int by Delegates.notNull()

    override fun onCreate(owner: LifecycleOwner) {
        /**
         * Show loading screen
         */
        activity.showLoading()
        val easyCardInfo = viewModel.easyCardInfo
        val healthPoint = viewModel.healthPoint
        /**
         * viewModel.easyCardInfo.observe(activity, Observer)
         */
        val easyCardUpdater = PointInfoUiUpdater(this, 0)
        easyCardInfo.observe(activity, Observer { easyCardUpdater(it) })
        healthPoint.fetch(PresenterCallback(28, this), TaipeiPointInfoResultHandler(activity, 1))
        /**
         * 建立一即時更新的年份陣列
         */
        currentYear = calendar.get(Calendar.YEAR)
        // Years run from the current year down to 2021, because the loop stops once i reaches
        // 2020. Selecting sortedYears[0] below needs at least one entry, so the current year must
        // be later than 2020.
        val min = 2020
        var i = currentYear
        val years = ArrayList<Int>()
        /**
         * 將年份由當前載到 2021 年
         */
        while (min < i) {
            years.add(i)
            i--
        }

        /**
         * 設定時間版面
         */
        val timeDialog = OptionPicker(
            activity,
            activity.getString(R.string.year_search_dialog_hint),
            false
        )

        // Each year becomes an OptionItem whose data text is the bare number and whose shown text
        // adds the year unit. OptionComparator(17) sets the order, and the first item in that
        // order is preselected.
        val sortedYears = years
            /**
             * 轉換數字為顯示文字
             */
            .map { year ->
                val showText = "$year${activity.getString(R.string.year_unit)}"
                val dataText = "$year"
                return@map OptionItem(dataText, showText)
            }
            .sortedWith(OptionComparator(17))

        /**
         * 設定使用的時間切片資料
         */
        timeDialog.setItems(sortedYears, null)
        timeDialog.listener = TaipeiPointInfoResultHandler(activity, 0)

        timeDialog.attach(activity.viewBinding.yearSelector, SelectionAction(3))

        /**
         * 預設選擇第一個年份
         */
        timeDialog.select(sortedYears[0])
        /**
         * viewModel.healthPoint.observe(activity, Observer)
         */
        val healthPointUpdater = PointInfoUiUpdater(this, 1)
        healthPoint.observe(activity, Observer { healthPointUpdater(it) })
    }

    /**
     * Keeps only the digits of the selector's text, so a year followed by its unit parses back to
     * the year. With no digits it falls back to currentYear, which throws if read before onCreate
     * sets it.
     */
    val selectedId: Int get() = activity.viewBinding.yearSelector.text.filter { it.isDigit() }.toString().toIntOrNull() ?: currentYear
}
