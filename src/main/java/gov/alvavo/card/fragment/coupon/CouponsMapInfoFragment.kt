/*
 * Bottom-sheet panel showing one store's details on a map screen, with buttons that lead to the
 * store's pass or coupon list. onActivityCreated builds CouponsMapInfoPresenter from the fragment
 * arguments and the service API, registers it on the lifecycle, and routes button clicks into
 * disposables. The presenter then fills the sheet via showStoreInfo and showStoreImage, and
 * reveals the promotion or coupon button. It navigates through openStorePass or openCouponList.
 * onDestroy disposes the subscriptions and closes bottomSheetDialog if it is showing.
 */
package gov.alvavo.card.fragment.coupon

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import click.MapInfoClickListener
import click.OnClickConsumer
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import contract.CouponsMapInfo
import contract.CouponsMapInfoPresenterApi
import delegate.viewBinding
import rx.DisposableBag
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.coupon.CouponListActivity
import gov.alvavo.card.activity.promo.StorePassActivity
import gov.alvavo.card.api.entity.store.StoreDataItem
import gov.alvavo.card.databinding.FragmentCouponsMapInfoBinding
import gov.alvavo.card.mvp.presenter.coupon.CouponsMapInfoPresenter
import gov.alvavo.pass.R
import handler.AddressClickConsumer

class CouponsMapInfoFragment : BottomSheetDialogFragment(), CouponsMapInfo  {
    lateinit var presenter: CouponsMapInfoPresenterApi
    var bottomSheetDialog: Dialog? = null
    private val disposables = DisposableBag()
    private val viewBinding by viewBinding(FragmentCouponsMapInfoBinding::bind)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws if appComponent is null, and requireArguments throws if no arguments were
        // set, so both must exist before this runs.
        val appComponent = (requireActivity().application as TaipeiCardApplication).appComponent!!
        presenter = CouponsMapInfoPresenter(this, requireArguments(), appComponent.taipeiCardServiceApi())
        lifecycle.addObserver(presenter)
        viewBinding.run {
            // The integer passed to each click handler tells them apart: 0 for the promotion
            // button and 1 for the coupon button. MapInfoClickListener likewise gets 0 for the
            // arrow and 1 for the close button.
            disposables.add(promotionBtn.clicks().subscribe(OnClickConsumer(this@CouponsMapInfoFragment, 0)))
            arrowIcon.setOnClickListener(MapInfoClickListener(this@CouponsMapInfoFragment, 0))
            disposables.add(couponBtn.clicks().subscribe(OnClickConsumer(this@CouponsMapInfoFragment, 1)))
        }
    }

    override fun showStoreInfo(storeTitle: String, storeBundle: StoreDataItem, storePosition: Int) {
        viewBinding.run {
            title.text = storeTitle
            contentTextView.text = storeBundle.description
            // City, district and address are joined with no separators, and storePosition must be
            // a valid index into storeDetails. For example, with two entries, position 1 uses the
            // second one, and position 2 throws IndexOutOfBoundsException.
            addrText.text = "${storeBundle.storeDetails[storePosition].city}${storeBundle.storeDetails[storePosition].district}${storeBundle.storeDetails[storePosition].address}"
            // Each call adds another subscription, so repeated calls leave several address-click
            // consumers active until onDestroy.
            disposables.add(addrLayout.clicks().subscribe(AddressClickConsumer(this@CouponsMapInfoFragment, this)))
        }
    }

    override fun showStoreImage(imageUrl: String) {
        // Glide.with(this) ties the load to this fragment's lifecycle, and asBitmap decodes the
        // image as a Bitmap.
        Glide.with(this).asBitmap().load(imageUrl).into(viewBinding.storeImage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, for the custom
        // bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coupons_map_info, container)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // The dismiss only happens when the dialog exists and is currently showing.
        if (bottomSheetDialog?.isShowing == true)
            bottomSheetDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.closeBtn.setOnClickListener(MapInfoClickListener(this, 1))
    }

    override fun showPromotionButton() {
        viewBinding.promotionBtn.visibility = View.VISIBLE
    }

    override fun showCouponButton() {
        viewBinding.couponBtn.visibility = View.VISIBLE
    }

    override fun openCouponList(bundle: Bundle) {
        // Bundle extras are passed straight through to the activity, with the same slide animation
        // used when opening the store pass.
        val intent = Intent(requireActivity(), CouponListActivity::class.java)
        intent.putExtras(bundle)
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun openStorePass(bundle: Bundle) {
        val intent = Intent(requireActivity(), StorePassActivity::class.java)
        intent.putExtras(bundle)
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
