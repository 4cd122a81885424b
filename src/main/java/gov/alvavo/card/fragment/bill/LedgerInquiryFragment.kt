/*
 * Builds the payments tab once its view exists. It takes the API service, the app dependencies and
 * the shared preferences from the application's component, makes a LedgerPresenter bound to this
 * view, and sets up the three recyclers. Clicks and coupon-type events from the bill adapter reach
 * their handlers through Rx subscriptions. Those subscriptions are held in one
 * CompositeDisposable, which is cleared when the view goes. The presenter then drives the screen
 * through showBanners, updateItem, openTab and the BaseServiceView callbacks. Those calls need
 * onViewCreated to have run first, since presenter and viewBinding are only set there.
 */
package gov.alvavo.card.fragment.bill

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MultiTypeAdapter
import app.agreement.BaseServiceView
import app.bill.LedgerPresenter
import app.bill.list.BannerItemAdapter
import app.bill.list.PaymentItemAdapter2
import app.binding.BannerIndicatorBinding
import app.binding.LedgerInquiryBinding
import app.biometric.ApiService
import app.callbacks.MultiTaskHandler
import app.callbacks.MultiTypeHandler
import app.core.AppDependencies
import app.home.ui.BaseActivityFragment
import app.listeners.BaseActivity
import app.util.DispatchingLambda
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.bill.BindingBillSettingActivity
import gov.alvavo.card.adapter.bill.BillFeatureAdapter
import gov.alvavo.card.api.entity.bill.paytaipei.BannerItem
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import inject.InstanceProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The payments tab: city payment banners, shortcut buttons, the user's saved bills and the bill-type tiles. */
class LedgerInquiryFragment : BaseActivityFragment(), BaseServiceView {
    lateinit var presenter: LedgerPresenter
    lateinit var viewBinding: LedgerInquiryBinding
    val bigBtnAdapter = MultiTypeAdapter(BillFeatureAdapter.BtnSize.TRADITIONAL)
    /**
     * Holds the saved bills list; bindingAdapter returns this same instance under a second name.
     */
    val ledgerAdapter = PaymentItemAdapter2(0)
    val bindingAdapter: PaymentItemAdapter2 get() = ledgerAdapter
    /**
     * The getter runs on every read, so each access invokes DispatchingLambda 2 again and casts
     * its result.
     */
    private val bannerBinding get() = DispatchingLambda(2, this).invoke() as BannerIndicatorBinding
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ledger_inquiry, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewBinding = LedgerInquiryBinding.bind(view)
        val component = (requireActivity().application as TaipeiCardApplication).appComponent
        // Without an app component nothing can be built, so the app restarts and the method
        // returns before the presenter, adapters or subscriptions are set.
        if (component == null) {
            baseActivity.restartApp()
            return
        }
        val services = component.serviceComponent
        val preferences = component.singletonComponent.preferences.get() as SharedPreferences
        // The last argument is true only when the preferences hold an accountUUID string; a
        // missing key gives null and so false.
        presenter = LedgerPresenter(this, (services.serviceApiProvider as InstanceProvider<*>).get() as ApiService,
            (services.liveDataManagerProvider as InstanceProvider<*>).get() as AppDependencies, preferences,
            baseActivity.getLanguageString(), requireContext(), preferences.getString("accountUUID", null) != null)
        // Shortcut buttons sit in four columns; the bill-type tiles below use three.
        viewBinding.bigBtnRecycler.layoutManager = GridLayoutManager(requireContext(), 4)
        viewBinding.bigBtnRecycler.adapter = bigBtnAdapter
        viewBinding.billRecycler.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.billRecycler.adapter = ledgerAdapter
        viewBinding.categoryRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        @Suppress("UNCHECKED_CAST")
        disposables.add((ledgerAdapter.couponType as PublishSubject<BindingItem>).subscribe { MultiTypeHandler(14, this).accept(it) })
        // Item clicks take the same path through a new MultiTaskHandler of kind 14.
        disposables.add(ledgerAdapter.itemClickSubject.subscribe { MultiTaskHandler(14, this).accept(it) })
        // Both calls get the view's lifecycle owner, not the fragment's, so they are scoped to
        // this view instance.
        presenter.observe(viewLifecycleOwner)
        presenter.subscribe(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes both subscriptions. onViewCreated subscribes again for each new view,
        // so without this, handlers would pile up across view recreations.
        disposables.clear()
    }

    fun getLedgerPresenter(): LedgerPresenter = presenter

    fun t1(): LedgerPresenter = presenter

    fun getViewBinding3(): LedgerInquiryBinding = viewBinding


    fun showBanners(banners: List<BannerItem>) {
        bannerBinding.banner.setAdapter(BannerItemAdapter(banners, presenter)).addBannerLifecycleObserver(this)
        // The indicator shows only for two or more banners; one banner or none hides it.
        bannerBinding.indicator.visibility = if (banners.size > 1) View.VISIBLE else View.GONE
    }

    fun updateItem(item: BindingItem) {
        // The notified position is the item's index plus one, so index 2 refreshes row 3. An item
        // not in the list gives -1 and so refreshes row 0.
        ledgerAdapter.notifyItemChanged(ledgerAdapter.items.indexOf(item) + 1)
    }

    fun openTab(bundle: Bundle) {
        // The presenter's bundle becomes the extras of BindingBillSettingActivity.
        startActivity(Intent(requireActivity(), BindingBillSettingActivity::class.java).putExtras(bundle))
    }

    override fun showProgressBar() = showLoading()

    override fun navigateTo(intent: Intent) = startActivity(intent)

    override fun showMessage(resId: Int) = Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()

    /** A web service from the menu (ServicePresenter.openWebView) opens in the web view screen. */
    override fun restoreState(savedInstanceState: Bundle?) = startActivity(Intent(requireActivity(), gov.alvavo.card.activity.TPSWebViewActivity::class.java).putExtras(savedInstanceState!!))

    override fun finishActivity() = finish()
}
