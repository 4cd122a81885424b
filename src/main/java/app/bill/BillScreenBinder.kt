/*
 * Binds two screens, with the mode fixed by the constructor that ran: 0 for the bound-bill list
 * fragment and 1 for the promotion-use check activity. Several fields hold different types per
 * mode (repository, payload, stateCache, promoData, selected), so each is cast to that mode's type
 * before use. In mode 0, bindLifecycle reads redirect and itemId from the fragment arguments,
 * reworks the app bar when a redirect is present, and observes the ticket store. In mode 1 it
 * reads promotion and store data from the activity arguments, fills the views and observes the
 * grant-token live data. The helper methods at the end forward work to handlers built on the
 * target host.
 */
package app.bill

import app.binding.MultiViewBinding
import app.click.ActionClickListener
import app.core.AppDependencies
import app.core.TokenViewModel
import app.agreement.BaseActivityPresenter
import app.formdata.PromotionData
import app.click.ObserverFunctionAdapter
import app.agreement.ObserverWrapper
import app.biometric.ApiService
import app.dialog.handlers.LambdaHandler
import app.log.Logger2

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide

import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.BindingBillSettingActivity
import gov.alvavo.card.activity.coupon.PromotionUseCheckActivity
import gov.alvavo.card.api.entity.store.StoreDataItem
import gov.alvavo.card.fragment.bill.MyBindingBillListFragment

import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

class BillScreenBinder : BaseActivityPresenter {
    /**
     * Also read and written through the initialized property below.
     */
    var loaded: Boolean = false
    // 0: MyBindingBillListFragment, 1: PromotionUseCheckActivity
    val mode: Int
    val targetHost: Any
    val view get() = targetHost
    // mode 0: AppDependencies, mode 1: ApiService
    val repository: Any
    // mode 0: fragment arguments, mode 1: grant token live data
    val payload: Any?
    var operatorId: Any? = null
    // mode 0: SparseArray, mode 1: date format
    val stateCache: Cloneable
    lateinit var storeId: String
    lateinit var promoData: Any    // mode 0: ArrayList
    var selected: Any? = null      // mode 0: HashSet, mode 1: StoreDataItem

    /**
     * Mode 0: promoData starts as an empty ArrayList, selected as a HashSet and stateCache as a
     * SparseArray; operatorId stays null.
     */
    constructor(host: MyBindingBillListFragment, api: AppDependencies, key: String, bundle: Bundle?) : super() {
        mode = 0

        this.targetHost = host
        this.repository = api
        this.storeId = key
        this.payload = bundle
        this.promoData = ArrayList<Any>()

        selected = HashSet<Any>()
        stateCache = SparseArray<Any>()
    }

    /**
     * Mode 1 leaves the lateinit storeId and promoData unset until bindLifecycle, so reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    constructor(activity: PromotionUseCheckActivity, api: ApiService, grantTokenLiveData: TokenViewModel) : super() {
        mode = 1
        targetHost = activity
        this.repository = api
        this.payload = grantTokenLiveData
        operatorId = ""
        stateCache = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
    }

    override fun bindLifecycle(owner: LifecycleOwner) {

        when (mode) {
            0 -> {
                val host = targetHost as MyBindingBillListFragment
                host.hideLoading()
                // An IntRef lets the callback built below share this value; it stays 0 when there
                // is no bundle or no itemId key.
                val quickPayBillNumber = Ref.IntRef()
                (payload as Bundle?)?.let { bundle ->
                    val redirect1: String? = bundle.getString("redirect")
                    quickPayBillNumber.element = bundle.getInt("itemId", 0)
                    redirect1?.let {
                        // Turns percent escapes back into characters and '+' into spaces before
                        // the redirect is stored on the activity.
                        val realRedirect = URLDecoder.decode(it)
                        // Assumes the fragment sits in BindingBillSettingActivity; any other host
                        // throws ClassCastException.
                        val act = host.activity as BindingBillSettingActivity
                        act.mRedirect = realRedirect
                        val bar = act.appBarBinding
                        ((bar.actionContainer as MultiViewBinding).frameLayout as FrameLayout).visibility = View.INVISIBLE
                        (bar.rightButton as ImageView).apply {
                            visibility = View.VISIBLE
                            setImageDrawable(act.getResources().getDrawable(R.drawable.ic_cancel, null))
                            setOnClickListener(ActionClickListener(20, act))
                        }
                    }
                }
                (repository as AppDependencies).getTicketStore().observe(
                    owner, ObserverWrapper(4, BillReferenceCallback(this, owner, quickPayBillNumber, 0))
                )
            }
            else -> {
                val host = targetHost as PromotionUseCheckActivity
                // arguments, promotionData and storeId are all required; a missing one throws on
                // !!.
                val args = host.arguments!!
                promoData = args.getParcelable<Parcelable>("promotionData")!! as PromotionData
                storeId = args.getString("storeId")!!
                // May replace the constructor's "" with null when the key is absent.
                operatorId = args.getString("operatorId")

                val data = promoData as PromotionData

                // UI Updating
                val binding = host.viewBinding
                binding.titleText.setText(data.title)
                // The literal "$" is prefixed, so an amount of 100 shows as "$100".
                binding.amountText.setText("$" + data.amount)
                // Date(long) takes expiredTime as milliseconds since the epoch.
                binding.dateText.setText(host.dateFormat.format(Date(data.expiredTime)))

                // Setting up the header
                val content = host.viewBinding
                host.setTitle(data.title)
                (content.appBar.titleText as TextView).setText(data.title)

                Logger2.i()
                (payload as TokenViewModel).observe(owner, ObserverFunctionAdapter(17, LambdaHandler(19, this)))

                //Setting Up Store Data
                val storeData = args.getParcelable<Parcelable>("storeData")!! as StoreDataItem
                // In mode 1, selected now holds the StoreDataItem instead of a set.
                this.selected = storeData

                val contentBinding = host.viewBinding

                contentBinding.storeImage.let {
                    // Glide ties the image request to the view it loads into.
                    Glide.with(it)
                        .load(storeData.imageUrl)
                        .into(it)
                }

                contentBinding.storeNameText.setText(storeData.name)
            }
        }
    }

    val host get() = targetHost

    val service get() = repository

    val cache get() = stateCache

    /**
     * An alias for loaded, so both names read and write the same flag.
     */
    var initialized: Boolean
        get() = loaded
        set(value) { loaded = value }
    var isGrantTokenLoadInit = false
    val mCompositeDisposable get() = disposables

    fun delete(item: Any?) = app.dispatch4.TaggedHandler(19, targetHost).accept(item)

    /**
     * Casts the host to Fragment and calls requireView, so it throws unless the host is a fragment
     * whose view exists.
     */
    fun viewBind() = app.click.ActionClickListener(2, targetHost).onClick((targetHost as androidx.fragment.app.Fragment).requireView())

    fun getBillType(item: Any?) = app.callbacks.MultiTaskHandler(15, targetHost).accept(item)
    /**
     * Mode 0 only: it replaces the adapter's whole list with bindingItem and redraws every row.
     */
    fun showBindings(value: Any?) {
        val host = targetHost as MyBindingBillListFragment
        val content = value as gov.alvavo.card.api.entity.bill.paytaipei.BindingBillData
        val adapter = host.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter as app.bill.list.PaymentItemAdapter2
        adapter.items.clear()
        adapter.items.addAll(content.bindingItem)
        adapter.notifyDataSetChanged()
    }
}
