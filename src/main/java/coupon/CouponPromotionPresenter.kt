/*
 * Drives two unrelated screens from one presenter, and the constructor that runs decides which: a
 * coupon list fragment or a phone-auth member upgrade activity. Each constructor stores an integer
 * type, and bind switches on it. view and repository are held as Any and cast to the concrete
 * fragment, activity, ApiService or AuthorizedApiClient at each use, so calling a method meant for
 * the other screen throws ClassCastException. For the list, bind subscribes to the bus and to a
 * supplied observable, then loadCoupons requests data, and showCoupons turns a CouponsDataItem
 * into sorted rows. For the upgrade, bind prefills the birthday and fetches a contract, and
 * verifyIdentity later sends the token with identity fields.
 */
package coupon

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.api.AuthorizedApiClient
import bus.RxBus
import contract.ContractConsumer
import app.biometric.ApiService
import errors.ErrorHandlers
import events.CouponEvent
import form.UpgradeForm
import function.PresenterFunctions
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.fragment.coupon.PromotionFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.formdata.PromotionData
import app.agreement.BaseActivityPresenter
import presenter.PresenterConsumers
import promotion.PromotionDataConsumer
import app.signup.UpgradeResponseHandler
import sort.PromotionComparators
import timber.log.Timber
import upgrade.UpgradeFinallyAction
import app.register.user.UserData

/**
 * Presenter for the promotion coupon list ([type] 0) and for the phone-auth member upgrade screen ([type] 1).
 */
class CouponPromotionPresenter : BaseActivityPresenter {
    /**
     * Set only by the constructors: 0 for the coupon list fragment, 1 for the upgrade activity.
     * bind sends any value other than 0 to the upgrade branch.
     */
    val type: Int
    val view: Any
    val host get() = view
    /**
     * Held as Any. The list path casts it to ApiService and the upgrade path to
     * AuthorizedApiClient, so each cast only matches the constructor that stored it.
     */
    val repository: Any
    /**
     * Null in the upgrade constructor, and loadCoupons dereferences it with !!, so loadCoupons
     * must only run on a list presenter.
     */
    val mType: CouponType?
    val extra: UserData?
    var couponObservable: Observable<*>? = null
    /**
     * Last unsorted list built by showCoupons. It starts empty and is exposed unchanged through
     * items.
     */
    var dataBeans: List<PromotionData> = ArrayList()
    /**
     * Empty until setPending stores a contract token. verifyIdentity sends whatever value is
     * current, so if it runs first it sends an empty token.
     */
    var token = ""
    var upgradeForm: UpgradeForm? = null
    /**
     * Starts at 0 on the list path and 2 on the upgrade path. remainingAttempts reads and writes
     * it.
     */
    var mode = 0

    /**
     * getData is only stored here. bind subscribes to it and dereferences it with !!, so nothing
     * is received before bind.
     */
    constructor(fragment: PromotionFragment, r: ApiService, couponType: CouponType, getData: Observable<*>) : super() {
        type = 0
        view = fragment
        repository = r
        mType = couponType
        extra = null
        couponObservable = getData
    }

    constructor(activity: PhoneAuthUpgradeMemberActivity, repository: AuthorizedApiClient, userData: UserData?) : super() {
        type = 1
        view = activity
        this.repository = repository
        mType = null
        extra = userData
        token = ""
        upgradeForm = UpgradeForm()
        mode = 2
    }

    override fun bind(component: LifecycleOwner) {
        when (type) {
            0 -> {
                // Receives CouponEvent posts from the bus on the main thread. Like every
                // subscription here, it is kept in compositeDisposable.
                compositeDisposable.add(RxBus.bus
                    .ofType(CouponEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PresenterConsumers(16, this)))
                compositeDisposable.add(couponObservable!!
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PromotionDataConsumer(23, this)))
                // The request starts only after both subscriptions above are registered.
                loadCoupons()
            }
            else -> {
                val mView = view as PhoneAuthUpgradeMemberActivity
                mView.showLoading()
                Timber.i("data : $extra")

                // TextUtils.isEmpty is true for null, so this branch runs only when extra and its
                // birthday are both non-null and non-empty, which the !! on the next line relies
                // on.
                if (!TextUtils.isEmpty(extra?.birthday)) {
                    val d = extra!!.birthday!!
                    val upgradeLayoutBinding = mView.viewBinding()

                    upgradeLayoutBinding.birthdayInput.setText(d)
                    // A known birthday is shown read-only: the input is disabled, given
                    // disabled-style colour and tint, and stripped of its compound drawables.
                    upgradeLayoutBinding.birthdayInput.isEnabled = false
                    upgradeLayoutBinding.birthdayInput.setTextColor(mView.resources.getColor(R.color.controlsButtonFont))
                    upgradeLayoutBinding.birthdayInput.backgroundTintList = ColorStateList.valueOf(mView.resources.getColor(R.color.controlsButtonDisabledFill))

                    upgradeLayoutBinding.birthdayInput.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }

                // Fetches the contract on the io scheduler and handles the result on the main
                // thread. The doFinally action runs after both success and error.
                val dis = (repository as AuthorizedApiClient)
                    .service.getContract()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally(UpgradeFinallyAction(9, this))
                    .subscribe(
                        ContractConsumer(10, this),
                        ErrorHandlers.create(mView)
                    )

                compositeDisposable.add(dis)
            }
        }
    }

    /**
     * Shows loading, then picks a request by the CouponType ordinal: ordinal 1 fetches coupons,
     * and ordinals 4 and 5 fetch coupon records, both called with -1, -1.
     */
    fun loadCoupons() {
        val fragment = view as PromotionFragment
        fragment.showLoading()
        val source = repository as ApiService
        // CouponType ordinals that have a list request
        val list = when (mType!!.ordinal) {
            1 -> source.getCoupons(-1, -1)
            4, 5 -> source.getCouponRecords(-1, -1)
            else -> {
                // Hides the indicator shown above, because no request will start that could finish
                // and hide it.
                fragment.hideLoading()
                return
            }
        }
        compositeDisposable.add(list
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PresenterFunctions(18, this), ErrorHandlers.create(fragment)))
    }

    /**
     * Passes the location to the web view activity in a Bundle under the url, longitude and
     * latitude keys. The view must be the list fragment, which also supplies the host activity for
     * the transition.
     */
    fun openWebView(longitude: Double, latitude: Double) {
        val b = Bundle()
        b.putString("url", app.strings.ConfigStrings.decode(1283493343242830125L))
        b.putDouble("longitude", longitude)
        b.putDouble("latitude", latitude)
        val fragment = view as PromotionFragment
        val intent = Intent(fragment.requireActivity(), TPSWebViewActivity::class.java)
        intent.putExtras(b)
        fragment.startActivity(intent)
        fragment.requireActivity().overridePendingTransition(2130772031, 2130772032)
    }

    /**
     * Indexes couponInfo by id, then builds one PromotionData per record by looking up its
     * couponId. Example: with info A and records r1 and r2 that both point to A, the result has
     * two rows. Both rows carry A's name, images and amount, and each row keeps its own record id,
     * end time and store. A record whose couponId has no matching info makes the !! throw
     * NullPointerException.
     */
    fun showCoupons(dataItem: CouponsDataItem) {
        val list = dataItem.couponRecords
        val map = hashMapOf<String, CouponInfo>()
        // If two entries share an id, the later CouponInfo wins, because each assignment
        // overwrites the map entry.
        dataItem.couponInfo.map {
            map[it.id] = it
        }

        val records = list.map { it ->
            val coupon = map[it.couponId]!!
            PromotionData(iconUrl = coupon.iconUrl,
                imageUrl = coupon.imageUrl,
                title = coupon.name,
                subtitle = coupon.description,
                couponId = it.id,
                monetaryValue = coupon.dollarAmountOff.toString(),
                expiryDate = it.convertEndTime,
                usedDate = it.lastUpdateTime,
                couponType = coupon.categoryId.toString(),
                storeName = it.storeFullName,
                remark = coupon.tag)
        }
        // The unsorted list is kept, and the fragment receives a sorted copy. sortedWith leaves
        // records itself unchanged.
        dataBeans = records
        (view as PromotionFragment).showPromotions(records.sortedWith(PromotionComparators(2, this)))
    }

    /**
     * Sends the stored token with the id number and phone. The response handler receives the
     * birthday (an empty string if null), the phone, the id number, this presenter and the name.
     */
    fun verifyIdentity(idNumText: String, phoneText: String, birthdayText: String?, nameText: String) {
        val mView = view as PhoneAuthUpgradeMemberActivity
        mView.showLoading()
        val disposable =
            (repository as AuthorizedApiClient)
                .service
                .verifyTwid(token, idNumText, phoneText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    UpgradeResponseHandler(birthdayText.orEmpty(), phoneText, idNumText, this, nameText),
                    ErrorHandlers.create(mView)
                )

        compositeDisposable.add(disposable)
    }
    val activity get() = view
    val apiClient get() = repository; val pendingToken get() = token

    /**
     * Only forwards to openWebView.
     */
    fun loadPromotions(longitude: Double, latitude: Double) = openWebView(longitude, latitude)

    val items get() = dataBeans
    var filter = 0
    val fragment get() = view
    val couponType get() = mType

    fun upgradeMember(idNumText: String, phoneText: String, birthdayText: String?, nameText: String) =
        verifyIdentity(idNumText, phoneText, birthdayText, nameText)
    /**
     * Reads and writes the same mode field that the constructors set.
     */
    var remainingAttempts get() = mode; set(value) { mode = value }
    fun update(dataItem: CouponsDataItem) = showCoupons(dataItem)
    /**
     * Returns the token that setPending stores.
     */
    val memberId: String? get() = token
    /**
     * For verifyIdentity to send a non-empty token, this must run before it.
     */
    fun setPending(contractToken: String) { token = contractToken }
    fun setLocation(longitude: Double, latitude: Double) = loadPromotions(longitude, latitude)
}
