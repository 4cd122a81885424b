/*
 * Lists the promotions of one coupon type inside the coupon wallet activity. onViewCreated reads
 * the type from the arguments, builds the adapter, and builds a CouponPromotionPresenter from the
 * application's component graph. It then ties the presenter to the view lifecycle and subscribes
 * to item clicks, and onDestroyView drops that subscription. showPromotions feeds updateDataList,
 * which refills the list and toggles the empty view.
 */
package gov.alvavo.card.fragment.coupon

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cachekey.TaipeiCardServiceApi
import app.bill.list.PaymentItemAdapter2
import app.coupon.PromotionDialogListener
import app.coupon.PromotionLocationCallback
import app.di.AppComponent
import app.dispatch5.AppUtils
import app.home.ui.BaseActivityFragment
import app.inject.SingletonProvider
import services.ActivityScope
import app.rx.ItemClickConsumer
import androidx.activity.result.contract.ActivityResultContracts
import coupon.CouponPromotionPresenter
import rx.DisposableBag
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.data.CouponType

class PromotionFragment : BaseActivityFragment() {
    lateinit var adapter: PaymentItemAdapter2
    private val viewBinding by AppUtils.createBinderWrapper(PromotionFragmentBinder)
    @JvmField var locationClient: com.google.android.gms.location.FusedLocationProviderClient? = null
    lateinit var presenter: CouponPromotionPresenter
    private val disposables = DisposableBag()

    init {
        // The Activity Result API needs registration before the fragment is created, and
        // registering in init meets that for every instance.
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PromotionLocationCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored for fusedLocationProviderClient, whose !! throws until this line has run.
        locationClient = ActivityScope.getLocationClient(requireContext())
        return inflater.inflate(R.layout.fragment_promotion_list,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireActivity().application as TaipeiCardApplication
        val walletActivity = activity as MyCouponWalletActivity
        // A missing or differently typed "type" argument fails here with NullPointerException or
        // ClassCastException, before the component check runs. The host must be a
        // MyCouponWalletActivity, or the cast above throws.
        val type = requireArguments().getParcelable<Parcelable>("type")!! as CouponType
        // When the component is gone, the app is restarted and adapter and presenter stay unset. A
        // later updateDataList call would then throw UninitializedPropertyAccessException.
        if (application.appComponent == null) {
            walletActivity.restartApp()
        } else {
            adapter = PaymentItemAdapter2(type, walletActivity.getImageLoader())
            val component = application.appComponent!!
            // hide() passes the events on but keeps the presenter from casting back to the subject
            // and emitting into it.
            val eventObservable = walletActivity.eventSubject.hide()
            val serviceApi = ((component.parentComponent.mainComponent).serviceApiProvider as SingletonProvider)
                .get() as TaipeiCardServiceApi
            presenter = CouponPromotionPresenter(this, serviceApi, type, eventObservable)
            // Observes the view's lifecycle, so a recreated view's presenter replaces the old one,
            // whose subscriptions end with the old view.
            viewLifecycleOwner.lifecycle.addObserver(presenter)

            with (viewBinding.listView) {
                // Inside with, a bare adapter means the RecyclerView's property, so the qualified
                // this is needed to reach the fragment's own field.
                adapter = this@PromotionFragment.adapter
                // The click subscription is held by this fragment and disposed when this view is destroyed.
                disposables.add(this@PromotionFragment.adapter.itemClickSubject.hide()
                    .subscribe(ItemClickConsumer(25, this@PromotionFragment)))
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the old view's click subscription ends before that view goes
        // away.
        disposables.clear()
        super.onDestroyView()
    }

    companion object

    fun isLocationEnabled(): Boolean {
        val locationManager: LocationManager =requireActivity().getSystemService( Context.LOCATION_SERVICE ) as LocationManager
        // True when either the GPS or the network provider is enabled.
        return locationManager.run { isProviderEnabled( LocationManager.GPS_PROVIDER ) || isProviderEnabled( LocationManager.NETWORK_PROVIDER ) }
    }

    fun showLocationPermissionDialog() {
        val title = getString(R.string.dialog_location_permission_reject_title)
        val message = getString(R.string.dialog_location_permission_reject_msg)
        showConfirmDialog(
            message,
            title,
            R.drawable.img_denied,
            PromotionDialogListener(this,0),
            PromotionDialogListener(this,1),
            getString(R.string.action_later),
            getString(R.string.action_set)
        )
    }

    /**
     * Visibility follows the raw list, but the adapter receives only non-null entries, so a list
     * holding only nulls shows the list view with no rows. The items are cleared and refilled in
     * place, then notifyDataSetChanged redraws every row.
     */
    fun updateDataList(dataList: kotlin.collections.List<kotlin.Any?>) {
        if (dataList.isNotEmpty()) {
            viewBinding.run {
                notFoundView.visibility = View.GONE
                listView.visibility = View.VISIBLE
            }
        } else {
            viewBinding.run {
                notFoundView.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        }

        adapter.run {
            this.items.run {
                clear()
                addAll(dataList.filterNotNull())
            }
            notifyDataSetChanged()
        }
    }
    /**
     * JvmName keeps the two overloads apart, because both parameters erase to java.util.List on
     * the JVM.
     */
    @JvmName("showPromotionData") fun showPromotions(list: List<app.formdata.PromotionData>) = updateDataList(list)
    fun showPromotions(dataList: List<Any?>) = updateDataList(dataList)
    val fusedLocationProviderClient get() = locationClient!!
}
