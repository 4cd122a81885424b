/*
 * Routes a click on a list row, banner, filter header or dialog button according to a kind fixed
 * at construction, casting target and payload to the types that kind expects. A mismatched target
 * or payload throws ClassCastException at the click. Most list kinds push the clicked item into a
 * subject held by the adapter, so subscribers decide what happens next. The other kinds open a
 * screen with a bundle built from the payload, toggle a section's visibility, dismiss a dialog
 * after running its callback, or open a web view.
 */
package app.adapter

import app.binding.ActivityContentBinding
import app.binding.CheckBoxBinding
import app.binding.CheckBoxRowBinding
import app.bill.ActivityStateObserver
import app.bill.LedgerPresenter
import app.bill.list.BannerItemAdapter
import app.bill.list.BillListAdapter
import app.bill.list.PaymentItemAdapter
import app.bill.list.PaymentItemAdapter2
import app.bill.category.BillCategory as BillSelection
import app.agreement.ProfileView
import app.analytics.AnalyticsHolder
import ui.BaseFragment
import app.biometric.RequestSigner
import app.card.info.CardAdapter
import app.card.info.CardInfoAdapter
import app.card.info.CardItemAdapter
import app.card.info.ShortcutItem
import app.allatia.MixedListAdapter
import app.strings.ConfigStrings
import coupon.TicketPassPresenter
import app.coupon.CouponHistoryAdapter
import app.coupon.CpItemAdapter
import app.coupon.HotCpAdapter
import app.webview.ActionHandler
import app.dispatch3.DialogBuilder
import app.event.CommonUtils
import app.log.Logger2
import app.formdata.PromotionData
import app.ui.main.MultiTypeAdapter
import app.ui.MultiRoleHolder
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import gov.alvavo.card.activity.bill.ApplyEasyPayAgreementActivity
import gov.alvavo.card.activity.bill.BannerDetailsActivity
import gov.alvavo.card.activity.bill.BannerListActivity
import gov.alvavo.card.activity.bill.OtherBillsActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.bill.QueryBillActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.coupon.PassVenueListActivity
import gov.alvavo.card.activity.coupon.VenueDetailActivity
import gov.alvavo.card.api.entity.ThAuthData
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.api.entity.bill.paytaipei.BannerItem
import gov.alvavo.card.api.entity.bill.paytaipei.BillsItem
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.api.entity.card.DataItem
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.coupon.SearchPromoStoreData
import gov.alvavo.card.api.entity.ticket.DSTItem
import gov.alvavo.card.api.entity.ticket.HotCPItem
import gov.alvavo.card.api.entity.ticket.OrdersItem
import gov.alvavo.card.api.entity.ticket.VenueItem
import gov.alvavo.card.view.FilterView
import gov.alvavo.card.fragment.coupon.PassFragment

import kotlin.jvm.functions.Function0

/**
 * target and payload carry no fixed type; each kind below reads them as its own pair, such as an
 * adapter and the item of the clicked row.
 */
class ActionClickListener(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {
    /**
     * Only kind 14 uses the clicked view, handing it on to the dialog builder's listener.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 forwards the auth entry to the adapter's subject; nothing else happens here.
            0 -> ((target as CardListAdapter2).subject as io.reactivex.rxjava3.subjects.PublishSubject<ThAuthData>).onNext(payload as ThAuthData)
            1 -> {
                // Kind 1 submits a water bill, reading the signing inputs from the presenter's
                // data and extra, which must both hold strings.
                val adapter = (target as PresenterAdapter).presenter as ActivityStateObserver
                val payload = payload as PaymentItems
                val data = adapter.data as String

                // The first field's value loses its dashes, so "12-3456-7" becomes "1234567"; it
                // is signed together with extra and data into the bundle PayTaipeiActivity
                // receives.
                val args = RequestSigner.buildFromList(
                    adapter.extra as String,
                    listOf<String>(payload.fields[0].value.replace("-", "")),
                    data
                )
                val extra = adapter.hostActivity as WaterFeeActivity

                // The event is logged before the payment screen starts, so it is logged even if
                // that screen fails to open.
                extra.analytics.logEvent("bill_waterbill_submit", null)
                val intent = Intent(extra, PayTaipeiActivity::class.java)
                intent.putExtras(args)
                extra.startActivity(intent)
            }
            2 -> {
                val target = target as FilterView
                val expanded = target.isExpanded
                val rowBinding = payload as CheckBoxRowBinding
                // Kind 2 reads the expanded flag before flipping it. Expanded hides the list and
                // turns the arrow to 180 degrees, collapsed shows it and turns it back to 0, both
                // over 150 ms.
                if (expanded) {
                    (rowBinding.label as RecyclerView).visibility = View.GONE
                    (rowBinding.image as ImageView).animate().rotation(180f).setDuration(150)
                } else {
                    (rowBinding.label as RecyclerView).visibility = View.VISIBLE
                    (rowBinding.image as ImageView).animate().rotation(0f).setDuration(150)
                }
                // The flag flips only after the views change, so the next click takes the opposite
                // branch.
                target.isExpanded = !expanded
            }
            3 -> {
                val handler = (target as CardListAdapter2).subject as ActionHandler
                val payload = payload as BannerItem
                val bundle = Bundle()
                bundle.putParcelable("bannerData", payload)
                // The handler's owner must be a BannerListActivity; the banner reaches the detail
                // screen under "bannerData".
                val activity = handler.owner as BannerListActivity
                val intent = Intent(activity, BannerDetailsActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                // This pair of transition ids is used by every branch that starts an activity
                // here.
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            4 -> (target as BillListAdapter).clickSubject.onNext(payload as BillsItem)
            5 -> ((target as PaymentItemAdapter2).couponType as io.reactivex.rxjava3.subjects.PublishSubject<BindingItem>).onNext(payload as BindingItem)
            6 -> {
                val presenter = (target as BannerItemAdapter).clickListener
                val bannerItem = payload as BannerItem
                // A banner of type 0 opens the agreement screen without passing the banner; any
                // other type opens its detail screen as in kind 3.
                if (bannerItem.type == 0) {
                    presenter.fragment.startActivity(Intent(presenter.fragment.requireContext(), ApplyEasyPayAgreementActivity::class.java))
                } else {
                    val bundle = Bundle()
                    bundle.putParcelable("bannerData", bannerItem)
                    val intent = Intent(presenter.fragment.requireActivity(), BannerDetailsActivity::class.java)
                    intent.putExtras(bundle)
                    presenter.fragment.startActivity(intent)
                    presenter.fragment.requireActivity().overridePendingTransition(2130772031, 2130772032)
                }
            }
            7 -> {
                val binding = target as CheckBoxBinding
                // The box is set to the inverse of the item's stored selection, not of its current
                // check state, so repeated clicks give the same result until isSelected changes.
                binding.checkBox.isChecked = !(payload as BindingItem).isSelected
            }
            8 -> {
                val target = (target as PresenterAdapter).presenter as LedgerPresenter
                val paymentType = payload as BillSelection
                val bundle = Bundle()

                // Only "other" goes without a paymentItem; every other type, including unknown
                // ones, looks up its item by key.
                if (paymentType.type != "other") {
                    bundle.putParcelable("paymentItem", target.itemsById[paymentType.key])
                }

                val fragment = target.fragment
                // Each known type logs its own event, and all except "other" open
                // QueryBillActivity. An unknown type opens OtherBillsActivity without logging, yet
                // still carries the looked-up paymentItem.
                val intent = when (paymentType.type) {
                    "tax" -> {
                        fragment.logEvent("payment_frontpage_localtax", null)
                        Intent(fragment.requireActivity(), QueryBillActivity::class.java)
                    }
                    "water" -> {
                        fragment.logEvent("payment_frontpage_water", null)
                        Intent(fragment.requireActivity(), QueryBillActivity::class.java)
                    }
                    "tuition" -> {
                        fragment.logEvent("payment_frontpage_tuition", null)
                        Intent(fragment.requireActivity(), QueryBillActivity::class.java)
                    }
                    "parking" -> {
                        fragment.logEvent("payment_frontpage_parking", null)
                        Intent(fragment.requireActivity(), QueryBillActivity::class.java)
                    }
                    "houseFee" -> {
                        fragment.logEvent("payment_frontpage_FairHousingMaintainFee", null)
                        Intent(fragment.requireActivity(), QueryBillActivity::class.java)
                    }
                    "mansion" -> {
                        fragment.logEvent("payment_frontpage_FairHousingRent", null)
                        Intent(fragment.requireActivity(), QueryBillActivity::class.java)
                    }
                    "trainingCourses" -> {
                        fragment.logEvent("payment_frontpage_DCSDclassfee", null)
                        Intent(fragment.requireActivity(), QueryBillActivity::class.java)
                    }
                    "unitedHospital" -> {
                        fragment.logEvent("payment_frontpage_HospitalBill", null)
                        Intent(fragment.requireActivity(), QueryBillActivity::class.java)
                    }
                    "other" -> {
                        fragment.logEvent("payment_frontpage_others", null)
                        Intent(fragment.requireActivity(), OtherBillsActivity::class.java)
                    }
                    else -> Intent(fragment.requireActivity(), OtherBillsActivity::class.java)
                }

                intent.putExtras(bundle)
                fragment.requireActivity().startActivity(intent)
                fragment.requireActivity().overridePendingTransition(2130772031, 2130772032)
            }
            9 -> {
                val target = target as ActivityContentBinding
                // Kind 9 picks the arrow icon from the visibility before the toggle, so a shown
                // list gets the first icon as it hides.
                val isVisible = (target.recyclerView as RecyclerView).visibility == View.VISIBLE
                val drawable = payload as Resources

                val arrowIcon = if (isVisible) 2131231025 else 2131231032
                (target.arrowView as ImageView).setImageDrawable(CommonUtils.getDrawableCompat(drawable, arrowIcon))
                target.recyclerView.visibility = if (isVisible) View.GONE else View.VISIBLE
            }
            10 -> (target as PaymentItemAdapter).paymentClickSubject.onNext(payload as PaymentItem)
            11 -> (payload as Dialog).dismiss()
            // The callback runs before the dismiss, so it still sees the dialog open.
            12 -> {
                ((target as MultiRoleHolder).second as Function0<*>).invoke()
                (payload as Dialog).dismiss()
            }
            13 -> (payload as Dialog).dismiss()
            14 -> {
                // The builder's listener must be set, or the !! throws and the dialog stays open.
                val builder =target as DialogBuilder
                (builder.listener as View.OnClickListener?)!!.onClick(view)
                (payload as Dialog).dismiss()
            }
            15 -> {
                val manager = target as CardAdapter
                val bitmap = payload as Bitmap
                // Kind 15 stores the bitmap with the image type "barcode" in the shared
                // dispatcher, where the next screen reads it, then tells the profile view to show
                // its empty state.
                AnalyticsHolder.dispatcher.apply {
                    putEntry(bitmap, "image")
                    putEntry("barcode", "imageType")
                }
                (manager.listener.view as ProfileView).showEmpty()
            }
            16 -> {
                val parentFragment = target as CardItemAdapter
                val profileFragment = parentFragment.presenter
                val parentId = parentFragment.cardId
                val context = payload as DataItem
                // The web view gets the card's action URL, the adapter's card id and a close
                // button.
                val bundle = Bundle().apply {
                    putString("url", context.actionUrl)
                    putString("cardId", parentId)
                    putBoolean("closeBtn", true)
                }
                profileFragment.fragment.openWebView(bundle)
            }
            17 -> (target as MultiTypeAdapter).subject.onNext(payload as ShortcutItem)
            18 -> {
                val target = target as CardInfoAdapter
                val cardInfo = payload as EasyCardInfo?
                if (cardInfo == null || cardInfo.externalSN == null || cardInfo.externalSN!!.isEmpty()) {
                    target.fragment.analytics.logEvent("card_cardfrontpage_seteasycard", null)
                    val presenter = target.fragment.presenter
                    val bundle = Bundle()
                    val intent = Intent(presenter.fragment.requireActivity(), BindEasyCardActivity::class.java)
                    intent.putExtras(bundle)
                    presenter.fragment.requireActivity().startActivity(intent)
                    presenter.fragment.requireActivity().overridePendingTransition(2130772031, 2130772032)
                } else {
                    target.fragment.analytics.logEvent("card_cardfrontpage_vieweasycard", null)
                    val presenter = target.fragment.presenter
                    val bundle = Bundle()
                    Logger2.log(cardInfo)
                    bundle.putParcelable("easyCardInfo", cardInfo)
                    val intent = Intent(presenter.fragment.requireActivity(), EditEasyCardActivity::class.java)
                    intent.putExtras(bundle)
                    presenter.fragment.requireActivity().startActivity(intent)
                    presenter.fragment.requireActivity().overridePendingTransition(2130772031, 2130772032)
                }
            }
            // This kind needs the adapter's listener to be a TicketsFilterListener.
            19 -> ((target as CpItemAdapter).listener as TicketsFilterListener).onItemSelected(payload as DSTItem)
            20 -> {
                val adapter = target as HotCpAdapter
                val hotCpItem = payload as HotCPItem
                val bundle = Bundle().apply {
                    // The URL is the configured base plus "?act=" and the item's id, so id "A12"
                    // gives base?act=A12.
                    putString("url", ConfigStrings.get(1283494073387270445L) + "?act=" + hotCpItem.cpID)
                    putParcelable("toolbarSetting", adapter.listener.toolbarSetting)
                }
                adapter.listener.view.openWebView(bundle)
            }
            21 -> {
                // Kind 21 logs the click with the item id before opening the same form of URL as
                // kind 20, using the presenter's toolbar setting.
                val presenter = (target as CpItemAdapter).listener as TicketPassPresenter
                val dstItem = payload as DSTItem
                val bundle = Bundle()
                bundle.putString("itemId", dstItem.cpID)
                (presenter.view as BaseFragment).logEvent("perk_pass_main_click", bundle)

                val webViewBundle = Bundle().apply {
                    putString("url", ConfigStrings.get(1283494073387270445L) + "?act=" + dstItem.cpID)
                    putParcelable("toolbarSetting", presenter.toolbarSetting)
                }
                presenter.view.openWebView(webViewBundle)
            }
            22 -> (target as CouponHistoryAdapter).clickSubject.onNext(payload as OrdersItem)
            23 -> (target as MixedListAdapter).clickSubject.onNext(payload as SearchPromoStoreData)
            24 -> (target as PaymentItemAdapter2).itemClickSubject.onNext(payload as PromotionData)
            else -> {
                // Every kind not matched above ends here and must carry a venue item; its id goes
                // both to the detail screen as venueId and to the analytics event as itemId.
                val handler = (target as CardListAdapter2).subject as venue.PassVenueListPresenter
                val venueItem = payload as VenueItem
                val bundle = Bundle().apply {
                    putString("venueId", venueItem.venueID)
                }
                val itemBundle = Bundle().apply {
                    putString("itemId", venueItem.venueID)
                }
                val activity = handler.owner
                activity.logEvent("perk_pass_hot_click", itemBundle)
                val intent = Intent(activity, VenueDetailActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772031, 2130772032)
            }
        }
    }
}
