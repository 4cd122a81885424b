/*
 * Builds the result screen in code, fills it from the intent's extras, then wires a presenter from
 * the app's dependency graph. showResult shows the venue, check-in time and party size. Once a
 * leave time exists it adds that time and hides the check-out button. Extras can also hide the
 * check-out or close button. The check-out button calls the presenter's checkInWithLocation, and
 * the presenter observes the activity's lifecycle and reports back through CheckInResultView.
 */
package gov.alvavo.card.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.listeners.BaseActivity
import contracts.CheckInResultView
import gov.alvavo.card.database.dao.DaoSession
import gov.alvavo.card.service.livedata.LiveDataManager
import inject.InstanceProvider
import kh.CardServiceApi
import gov.alvavo.card.api.entity.mycode.MyCodeResponseData
import gov.alvavo.card.mvp.presenter.EpidemicPreventionCheckInResultPresenter
import gov.alvavo.pass.R

/** A check-in's venue, time and party size; checks out of the venue until a leave time is stored. */
class EpidemicPreventionCheckInResultActivity : BaseActivity(), CheckInResultView {
    lateinit var presenter: EpidemicPreventionCheckInResultPresenter
    private lateinit var info: TextView
    private lateinit var leaveBtn: Button

    override fun context(): Context = this

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTitle(R.string.epidemic_prevention_qrcode_info)
        info = TextView(this).apply { setPadding(48, 48, 48, 48) }
        leaveBtn = Button(this).apply { setText(R.string.epidemic_prevention_check_out) }
        val closeBtn = Button(this).apply { setText(R.string.close) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(info); addView(leaveBtn); addView(closeBtn)
        })
        // Missing extras fall back to an empty Bundle, so the lookups below return their defaults.
        val extras = intent?.extras ?: Bundle()
        // showResult runs before the leftData check, so a stored leave time has already hidden the
        // button.
        showResult(extras.getParcelable("myCodeResponseData") ?: MyCodeResponseData())
        // This only hides the button and never shows it again: leftData true hides it, and false
        // keeps what showResult set.
        leaveBtn.isVisible = leaveBtn.isVisible && !extras.getBoolean("leftData", false)
        closeBtn.isVisible = extras.getBoolean("closeBtn", true)
        closeBtn.setOnClickListener { finish() }
        // Without an app component the app restarts and the presenter is never built, so the
        // check-out button gets no listener.
        val component = appInstance().appComponent ?: return restartApp()
        val liveDataManager = (component.liveDataManagerProvider as InstanceProvider<*>).get() as LiveDataManager
        val graph = appInstance().activityComponent()
        presenter = EpidemicPreventionCheckInResultPresenter(this, this,
            (component.taipeiCardServiceApiProvider as InstanceProvider<*>).get() as CardServiceApi, liveDataManager,
            (graph.daoSessionProvider.get() as DaoSession).myCodeDataInfoDao,
            graph.sharedPreferencesProvider.get() as SharedPreferences, liveDataManager.mobileBarcodeLiveData)
        lifecycle.addObserver(presenter)
        leaveBtn.setOnClickListener { presenter.checkInWithLocation() }
    }

    /** The server's times (as the check-in sent them) shown as the records screen shows them. */
    private val logTimeFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.TAIWAN)
    private val displayDateFormat = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.TAIWAN)
    /**
     * Parses the server's time format and reprints it in the display format; a time that fails to
     * parse throws ParseException.
     */
    private fun shown(time: String) = displayDateFormat.format(logTimeFormat.parse(time)!!)

    override fun showResult(data: MyCodeResponseData) {
        info.text = "${data.storeName}\n${shown(data.logTime)}\n${data.withPeopleNumber} ${getString(R.string.person_count)}" +
            if (data.leftTime.isEmpty()) "" else "\n${shown(data.leftTime)}"
        if (data.leftTime.isNotEmpty()) leaveBtn.isVisible = false
    }
}
