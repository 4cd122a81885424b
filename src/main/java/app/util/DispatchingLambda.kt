/*
 * Routes many unrelated callbacks through one class. The integer type picks a branch of invoke,
 * and source is cast to whatever that branch expects, so a mismatched pair fails with
 * ClassCastException only when invoked. invoke serves both as a Function0 and, through onClick, as
 * a click listener. Branches that build something (a view binding, a dialog config, a listener, an
 * adapter or a saved-state value) return it. The others perform a side effect such as starting an
 * activity, showing loading or finishing a screen, then return Unit. Every type outside 0 to 28
 * falls to the OtherBillsActivity adapter branch.
 */
package app.util

import androidx.work.impl.*
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Build
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import app.binding.BannerIndicatorBinding
import app.binding.CoordinatorBannerBinding
import app.allatia.DeferredAction
import app.agreement.RetryView
import agreement.ScreenLifecycleObserver
import agreement.ScanCardPresenter
import gov.alvavo.card.mvp.presenter.AgreementPresenter
import agreement.CardDetailPresenter
import app.event.SystemUtils
import app.myservice.MidSession
import app.bill.list.PaymentItemAdapter
import app.ui.dialog.DialogClickDispatcher
import app.listeners.DialogConfig
import app.listeners.HostView
import app.home.ui.BaseActivityFragment
import app.webview.ActionHandler
import app.dialog.handlers.CardInfoClickListener
import coupon.CouponListObserver
import coupon.CouponListPresenter
import app.webview.LoginLayoutListener
import app.bill.ActivityStateObserver
import app.toolbar.AbstractToolbarController
import app.listeners.BaseAppBarActivity
import ui.BaseFragment
import app.work.JobSchedulerProvider
import app.work.JobSchedulerUtils
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.activity.bill.OtherBillsActivity
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.coupon.CouponSearchActivity
import gov.alvavo.card.activity.register.IdCardAuthStep2Activity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.fragment.HomepageFragment
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment
import gov.alvavo.card.fragment.bill.PaymentScanFragment
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment
import gov.alvavo.card.fragment.card.SwipeCardFragment
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import gov.alvavo.card.fragment.coupon.CouponsListFragment
import gov.alvavo.card.fragment.coupon.CouponsMapFragment
import gov.alvavo.card.fragment.service.ServiceFragment
import gov.alvavo.card.fragment.service.TabUITemplateFragment
import gov.alvavo.card.mvp.presenter.ContactActivityCloser
import gov.alvavo.card.mvp.presenter.EditUserInfoPresenter
import gov.alvavo.card.mvp.presenter.PointInfoPresenter
import androidx.fragment.app.Fragment
import app.dialog.handlers.FragmentInitObserver

/**
 * Shared callback whose behaviour is selected by [type]; [source] is the object the callback acts on.
 */
class DispatchingLambda(val type: Int, val source: Any) : Function0<Any?>, android.view.View.OnClickListener {
    /**
     * Only branches 1, 2, 5, 17, 23 and the default return their own value. Every other branch
     * ends at the trailing return Unit, since the when is a statement and its branch values are
     * dropped.
     */
    override fun invoke(): Any? {
        when (type) {
            27 -> (source as EditUserInfoPresenter).activity.showLoading()
            24 -> (source as HostView).finish()
            10 -> (source as TabUITemplateFragment).getTabPresenter().showAuthDialog()
            22 -> {
                // The handler's owner must be both a BaseAppBarActivity and a RetryView, and
                // loading is shown before the retry starts.
                val t = (source as ActionHandler).owner as BaseAppBarActivity
                t.showLoading()
                (t as RetryView).onRetry()
            }
            // Binds the indicator layout to the root of the fragment's existing binding instead of
            // inflating a new view.
            2 -> return (source as LedgerInquiryFragment).viewBinding.let { BannerIndicatorBinding.bind(it.root) }
            4 -> {
                val t = source as ScanCardQRCodeFragment
                t.analytics.logEvent("card_scan_album", null)
                val intent = Intent("android.intent.action.GET_CONTENT").apply { type = "image/*" }
                t.startActivityForResult(intent, 3333)
            }
            5 -> {
                val t = source as SwipeCardFragment
                val userRealName = t.getString(2131952372)
                val alertSolarLeap = t.getString(2131952690)
                val moveSolarDir = t.getString(2131952585)
                val negativeText = t.getString(2131951915)
                // The dialog is only configured here, not shown; the caller gets the DialogConfig
                // as the return value, built from the four resource strings, -2 and the two
                // handlers in constructor order.
                val handler = DialogClickDispatcher(2, t)
                val listener = CardInfoClickListener(3)
                return DialogConfig(userRealName, alertSolarLeap, -2, moveSolarDir, negativeText, handler, listener)
            }
            6 -> {
                // Branches 6, 7 and 8 open the same search screen with the same transition pair;
                // only 6 logs an analytics event first.
                val t = source as CouponsHomepageFragment
                t.logEvent("perk_coupon_main_search", null)
                val i = Intent(t.requireActivity(), CouponSearchActivity::class.java)
                t.requireActivity().startActivity(i)
                // overridePendingTransition is called right after startActivity so the given enter
                // and exit animations apply to that launch.
                t.requireActivity().overridePendingTransition(2130772031, 2130772032)
            }
            7 -> {
                val t = source as CouponsListFragment
                val i = Intent(t.requireActivity(), CouponSearchActivity::class.java)
                t.requireActivity().startActivity(i)
                t.requireActivity().overridePendingTransition(2130772031, 2130772032)
            }
            8 -> {
                val t = source as CouponsMapFragment
                val i = Intent(t.requireActivity(), CouponSearchActivity::class.java)
                t.requireActivity().startActivity(i)
                t.requireActivity().overridePendingTransition(2130772031, 2130772032)
            }
            9 -> {
                (source as ServiceFragment).getPresenter().let {
                    // The message comes from the presenter, while the button labels are read
                    // through the presenter's view, which must be a BaseFragment. MidSession with
                    // 0 and 1 becomes the positive and negative handler.
                    val textInfo24String = it.auth199String
                    val thisFragment = it.view as BaseFragment
                    val positiveText = thisFragment.getString(2131951695)
                    val negativeText = thisFragment.getString(2131952048)
                    val showWebApActivitysInfo = MidSession(it, 0)
                    val showMsgActivitysInfo = MidSession(it, 1)

                    val dialog = DialogConfig(message = textInfo24String, positiveButtonText = positiveText,
                        negativeButtonText = negativeText,
                        positiveButtonClickListener = showWebApActivitysInfo,
                        negativeButtonClickListener = showMsgActivitysInfo)
                    (it.view as BaseActivityFragment).setPresenter(dialog)
                }
            }
            19 -> (source as androidx.work.impl.WorkManagerImpl).let { workManagerImpl ->
                val context = workManagerImpl.a
                // On API 34 and above the provider's scheduler is also cleared with cancelAll; on
                // every version the pending jobs listed below are then cancelled one by one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    JobSchedulerProvider.getJobScheduler(context).cancelAll()
                }
                // Cancel every pending job before resetting the scheduled state of the stored work
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = JobSchedulerUtils.getPendingJobs(context, jobScheduler)
                // A null or empty job list skips the loop, so no per-job cancellation is
                // attempted.
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs) {
                        JobSchedulerUtils.cancelJobById(jobScheduler, info.id)
                    }
                }
                val database = workManagerImpl.c
                val dao = database.workSpecStatements()
                val roomDatabase = dao.database
                // Room's assertNotMainThread rejects a call from the main thread, so this type
                // must be invoked off the UI thread.
                roomDatabase.assertNotMainThread()
                val sharedStatement = dao.statement
                val statement = sharedStatement.a()
                // The update runs between paired calls on roomDatabase, with the closing call in
                // the inner finally. The statement is passed back to sharedStatement in the outer
                // finally, so both steps happen even if executeUpdateDelete throws.
                try {
                    roomDatabase.c()
                    try {
                        statement.executeUpdateDelete()
                        roomDatabase.m()
                    } finally {
                        roomDatabase.j()
                    }
                } finally {
                    sharedStatement.d(statement)
                }
                // Reached only after the update succeeds; an exception above skips rescheduling.
                androidx.work.impl.SchedulersAccess.b(workManagerImpl.b, database, workManagerImpl.e)
            }
            18 -> {
                val t = source as androidx.work.impl.WorkContinuationImpl
                // A continuation has cycles when one of its own ids is also among its prerequisites
                val hasCycles = androidx.work.impl.WorkContinuationImpl.prerequisitesFor(t).any { id ->
                    id in t.ids
                }

                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($t)")
                } else {
                    val workManager = t.workManagerImpl
                    val database = workManager.c
                    val configuration = workManager.b
                    // CancelWorkHelpers.b and EnqueueStep.a run between database.c() and
                    // database.j(). database.m() runs only if EnqueueStep.a returns normally, and
                    // j() runs in finally either way.
                    database.c()
                    val needsScheduling = try {
                        androidx.work.impl.utils.CancelWorkHelpers.b(database, configuration, t)
                        androidx.work.impl.utils.EnqueueStep.a(t).also { database.m() }
                    } finally {
                        database.j()
                    }
                    // Schedulers run only when EnqueueStep.a returned true; an exception from
                    // either step propagates before this check.
                    if (needsScheduling) {
                        androidx.work.impl.SchedulersAccess.b(configuration, workManager.c, workManager.e)
                    }
                }
            }
            // Builds a CoordinatorBannerBinding by searching the fragment's root recursively for
            // two views. missingId tracks the lookup being tried, so the exception names the first
            // id not found.
            1 -> (source as HomepageFragment).getBinding2().rootView.let { view ->
                var missingId = 2131362042
                val findViewById14Recursive = SystemUtils.findViewByIdRecursive<android.view.View>(view, 2131362042)
                if (findViewById14Recursive != null) {
                    missingId = 2131362620
                    val findViewById12Recursive = SystemUtils.findViewByIdRecursive<android.view.View>(view, 2131362620)
                    if (findViewById12Recursive != null) {
                        // The root must be a CoordinatorLayout and the found views a Banner and a
                        // CircleIndicator, or these casts throw.
                        return CoordinatorBannerBinding(view as androidx.coordinatorlayout.widget.CoordinatorLayout, (findViewById14Recursive as Banner<*, *>), (findViewById12Recursive as CircleIndicator))
                    }
                }
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
            }
            17 -> return androidx.lifecycle.SavedStateControllerAccess.e(source as androidx.lifecycle.ViewModelStoreOwner)
            0 -> (source as Fragment).let {
                // A new FragmentInitObserver instance is created on each call, so invoking this
                // branch twice registers two observers.
                it.lifecycle.addObserver(FragmentInitObserver(0, it))
            }
            3-> (source as PaymentScanFragment).let {
                it.logEvent("payment_scan_album", null)
                val intent = Intent("android.intent.action.GET_CONTENT").apply { type = "image/*" }
                it.startActivityForResult(intent, 3333)
            }
            13 -> ((source as ScreenLifecycleObserver).activity as ApplyLibraryCardActivity).showLoading()
            14 -> (source as CardDetailPresenter).let {
                // The !! throws NullPointerException when the repository holds no value, before
                // anything reaches the account store.
                val user = it.viewModel.repository.value!! as User
                it.viewModel.accountStore.execute(DeferredAction(it, 5, user),
                    AbstractToolbarController.wrapInView(it.view))
            }
            15 -> (source as ScanCardPresenter).let {
                it.fragment.resumeScanning()
            }
            16 -> (source as AgreementPresenter).let {
                // pendingRefresh is cleared before the loading indicator is shown.
                it.pendingRefresh = false
                it.fragment.showLoading()
            }
            // Branches 11, 12 and 25 all finish the observer's host, each expecting a different
            // activity class.
            11 -> ((source as ActivityStateObserver).host as ParkingPaymentActivity).finish()
            23 -> return LoginLayoutListener(source as AccountLoginActivity)
            20 -> {
                ((source as CouponListObserver).host as CouponsHomepageFragment).let {
                    it.showLoading()
                }
            }
            21 -> (source as CouponListPresenter).let {
                (it.view as HostView).showLoading()
            }
            12 -> ((source as ActivityStateObserver).host as WaterFeeActivity).finish()
            25 -> ((source as ActivityStateObserver).host as IdCardAuthStep2Activity).finish()
            26 -> (source as ScreenLifecycleObserver).let {
                val receiver = it.activity as EditMyContactInfoActivity
                // The dialog gets an empty second text, and ContactActivityCloser with 0 as its
                // action.
                receiver.showDialog(receiver.getString(2131953541),
                    "", 2131231061, ContactActivityCloser(it, 0))
            }
            28 -> (source as PointInfoPresenter).view.showLoading()
            else -> (source as OtherBillsActivity).let {
                // searchSubject is cast without checking its element type, so a wrong type shows
                // up only once items are used, not here.
                return PaymentItemAdapter(it.getLanguageString(), it.searchSubject as io.reactivex.rxjava3.subjects.PublishSubject<gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem>)
            }
        }
        return Unit
    }
    /**
     * Ignores the clicked view and drops invoke's result. Returning branches therefore contribute
     * only their side effects, and branch 1 can still throw from a click.
     */
    override fun onClick(v: android.view.View?) { invoke() }
}
