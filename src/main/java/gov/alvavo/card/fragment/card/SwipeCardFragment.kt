/*
 * Hosts the swipe-card screen: it inflates the layout, builds an AgreementPresenter from the
 * application's dependency component, and wires two views to one click listener class told apart
 * by index. The presenter is lateinit and only assigned in onViewCreated, so onActivityResult
 * depends on that having run first. If the application component is null, the fragment calls
 * dismissAlert and returns before the presenter or listeners exist. A successful result for
 * request code 1450 hides loading and fetches the agreement asynchronously, and the subscription
 * is added to the presenter's disposables.
 */
package gov.alvavo.card.fragment.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.biometric.ApiService
import app.dispatch5.AppUtils
import app.bill.CallbackHandler
import app.click.SwipeCardClickListener
import errors.ErrorHandlers as FragmentErrors
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import app.dialog.handlers.ErrorHandler
import inject.ServiceProvider
import rxstub.SingleOp
import app.core.AppDependencies
import presenter.AgreementPresenter
import schedulers.SchedulerProvider
import app.home.ui.BaseActivityFragment
import app.event.CommonUtils

class SwipeCardFragment : BaseActivityFragment() {
	/**
	 * Delegated to AppUtils, with SwipeCardBinder supplying the view-to-binding function.
	 */
	val viewBinding by AppUtils.createBinderWrapper(SwipeCardBinder)
	val viewModel: StaffGuardViewModel by lazy { StaffGuardViewModel.getInstance(this) }
	lateinit var presenter: AgreementPresenter

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Both the request code and RESULT_OK must match; any other result is ignored after the
		// super call.
		if (requestCode == 1450 && resultCode == Activity.RESULT_OK) {
			val fragment = presenter.fragment
			fragment.hideLoading()
			// The "TaipeiPASS" agreement is fetched on the provider's scheduler, and failures go
			// to the fragment's error handler.
			val observer = SingleOp(presenter.agreementStore.getAgreement("TaipeiPASS"), 0, SchedulerProvider.scheduler())
				.subscribe(CallbackHandler(10, presenter), ErrorHandler(FragmentErrors.handlerFor(fragment), 4))
			// The subscription is kept in the presenter's disposables, so it is tracked with the
			// presenter's other subscriptions.
			presenter.disposables.add(observer)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		val mAnalytics = requireActivity().application as TaipeiCardApplication
		// firebaseAnalytics is not declared here, so it is inherited; it is filled from the
		// application before the layout is inflated.
		firebaseAnalytics = mAnalytics.firebaseAnalytics
		val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
		return inflater.inflate(R.layout.fragment_swipe_card, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		CommonUtils.getColorCompat(resources, R.color.colorSpringGreen)
		val appComponent = (requireActivity().application as TaipeiCardApplication).appComponent
		if (appComponent == null) {
			dismissAlert()
			return
		}
		val component = appComponent.self
		// The component's providers are cast to ServiceProvider and their results to ApiService
		// and AppDependencies, so a mismatched provider fails here with a ClassCastException.
		val apiService = (component.callbacks as ServiceProvider).get() as ApiService
		val liveDataManager = (component.lifecycleListener as ServiceProvider).get() as AppDependencies
		presenter = AgreementPresenter(this, liveDataManager, apiService, appComponent.module.preferences.get() as SharedPreferences, arguments)
		// The presenter is observed by this fragment's lifecycle only after it is fully
		// constructed.
		lifecycle.addObserver(presenter)
		with(viewBinding) {
			// Both views share SwipeCardClickListener, and the second argument, 0 or 1, selects
			// the action.
			swipeCard.setOnClickListener(SwipeCardClickListener(this@SwipeCardFragment, 0))
			btnAdd.setOnClickListener(SwipeCardClickListener(this@SwipeCardFragment, 1))
		}

	}


}
