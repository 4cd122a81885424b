/*
 * Binds three screens to their data sources, and the constructor that runs decides which: a store
 * exchange detail view, a service tab activity, or an account deactivation check. type records the
 * constructor, and dataSource holds a ScopeLauncher, AppDependencies or ApiService to match,
 * recovered by casts in bind. Each branch of bind shows data or a loading state, then observes a
 * source with a lifecycle owner.
 */
package coupon

import presenter.DeactivateAccountConsumer
import action.ViewActions
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import app.listeners.BaseActivity
import app.biometric.ApiService
import function.PresenterFunctions
import gov.alvavo.card.activity.service.ServiceTabActivity
import gov.alvavo.card.activity.user.DeactivateAccountVerificationActivity
import gov.alvavo.card.api.entity.service.ServiceIdInfo
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.api.entity.store.StoreDataItem
import app.formdata.PromotionData
import app.agreement.BaseActivityPresenter
import servicetab.ServiceTabsObserver
import servicetab.ServiceTabsLiveData
import app.agreement.StoreView
import timber.log.Timber
import app.core.AppDependencies
import app.core.UserViewModel
import livedata.ScopeLauncher

class ObserverPresenter : BaseActivityPresenter {

    var handled = false
    val type: Int
    val activity: BaseActivity
    val view get() = activity
    val host get() = activity
    val dataSource: Any
    val api get() = dataSource
    /**
     * promoData and storeData are assigned only by the store branch of bind. attachServiceInfo
     * reads serviceMap, so serviceMap must be assigned before that call or the lateinit read
     * throws.
     */
    lateinit var promoData: PromotionData
    lateinit var storeData: StoreDataItem
    lateinit var serviceMap: Map<String, TPServiceInfo>
    var userDataLiveData: UserViewModel? = null

    constructor(view: StoreView, grantTokenLiveData: ScopeLauncher) : super() {
        type = 0
        activity = view as BaseActivity
        dataSource = grantTokenLiveData
    }

    constructor(activity: ServiceTabActivity, dependencies: AppDependencies) : super() {
        type = 1
        this.activity = activity
        dataSource = dependencies
    }

    constructor(activity: DeactivateAccountVerificationActivity, repository: ApiService, userDataLiveData: UserViewModel) : super() {
        type = 2
        this.activity = activity
        dataSource = repository
        this.userDataLiveData = userDataLiveData
    }

    override fun bind(component: LifecycleOwner) {
        when (type) {
            0 -> {
                val activity = activity
                // All three extras are required. A missing bundle, promotionData, storeData or
                // exchangeDate throws at its !!.
                promoData = activity.extrasBundle()!!.getParcelable<Parcelable>("promotionData")!! as PromotionData
                storeData = activity.extrasBundle()!!.getParcelable<Parcelable>("storeData")!! as StoreDataItem

                val date = activity.extrasBundle()!!.getString("exchangeDate")!!
                (activity as StoreView).showExchangeDetail(promoData, storeData, date)

                (dataSource as ScopeLauncher).observe(component, PresenterFunctions(20, this))
            }
            1 -> {
                val activity = activity as ServiceTabActivity
                activity.showLoading()
                val extra = activity.extrasBundle()
                // When the key is absent, the default makes tabId empty, but tabId is null when
                // the activity has no extras at all.
                val tabId = extra?.getString("tabId", "")
                val vm = ServiceTabsLiveData()
                val b = dataSource as AppDependencies
                // The merged LiveData is fed by three sources: user data, services and service
                // ids. Its observer receives tabId.
                vm.addSource(b.userLiveData(), ServiceTabsObserver(vm, this, 0))
                vm.addSource(b.servicesLiveData, ServiceTabsObserver(vm, this, 1))
                vm.addSource(b.serviceIdsLiveData, ServiceTabsObserver(this, vm))

                Timber.i("tabId : $tabId")
                vm.observe(component, ViewActions(this, 28, tabId))
            }
            else -> {
                val a = activity as DeactivateAccountVerificationActivity
                a.showLoading()

                // Observed against the activity rather than component. userDataLiveData is set
                // only by this constructor, which the !! relies on.
                userDataLiveData!!.observe(a, DeactivateAccountConsumer(this, 0))
            }
        }
    }

    /**
     * Fills tpsServiceInfo from serviceMap by id. An id with no entry stores null, and a null info
     * is skipped.
     */
    fun attachServiceInfo(info: ServiceIdInfo?) {
        if (info != null) {
            info.tpsServiceInfo = serviceMap[info.id]
        }
    }
    var initialized: Boolean = false
    var store: String? = null
    val repository get() = dataSource
}
