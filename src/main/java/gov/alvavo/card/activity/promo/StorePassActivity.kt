/*
 * Shows a store's promotions in a list. onCreate builds a PassPresenter from the app component's
 * service API and registers it as a lifecycle observer, and the presenter then calls back through
 * the view methods. showList casts what it gets and passes it to showPromotionList, which either
 * shows an alert dialog when the list is empty or binds a PromotionListAdapter that holds the
 * presenter. openPassDetail forwards a bundle to PassDetailActivity with a slide transition.
 * presenter is lateinit and is assigned only when the component exists.
 */
package gov.alvavo.card.activity.promo

import android.content.Intent
import android.os.Bundle
import gov.alvavo.card.api.entity.promotion.PromotionItem
import gov.alvavo.card.mvp.presenter.PassPresenter
import gov.alvavo.pass.R
import gc.SuccessDialogListener
import app.cachekey.TaipeiCardServiceApi
import app.listeners.AppBarActivity
import mg.ActivityStorePassBinding
import contract.PassContract as PromoPresenter
import vg.PromoView
import adapter.PromotionAdapter as PromotionListAdapter

class StorePassActivity : AppBarActivity(), PromoView{
    /**
     * Created on first access with no locking, so it must only be read from the main thread;
     * onCreate reads root before setContentView, which inflates it there.
     */
    val binding: ActivityStorePassBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityStorePassBinding.inflate(layoutInflater)
    }

    companion object {
        const val defaultIndex = 0
    }

    lateinit var presenter: PromoPresenter

    override fun showPromotionList(promotionList: List<PromotionItem>) {
        // An empty list creates no adapter, so the RecyclerView keeps any adapter it already had.
        if (promotionList.isEmpty()) {
            showEmptyDialog(
                "",
                "\u6b64\u5e97\u5bb6\u76ee\u524d\u6c92\u6709\u76f8\u95dc\u7684\u512a\u60e0\u6d3b\u52d5",
                R.drawable.ic_exclamation,
                SuccessDialogListener(this)
            )
        } else {
            // The adapter gets the presenter so item actions go back to it; reading presenter here
            // throws if onCreate took the missing-component branch.
            val promoListAdapter = PromotionListAdapter(promotionList, presenter)
            binding.promoRecyclerView.adapter = promoListAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.toolbar)
        title = ""
        setupAppBar(true, binding.appBar)
        binding.appBar.titleText.text = "\u5e97\u5bb6\u512a\u60e0\u6d3b\u52d5"

        // Without the dependency graph no presenter can be built
        if (app().component == null) {
            handleMissingComponent()
        } else {
            val taipeiCardServiceApi: TaipeiCardServiceApi =
                app().component!!.taipeiCardServiceApi()
            presenter = PassPresenter(this,this, taipeiCardServiceApi)
            // Registering here lets the presenter receive this activity's lifecycle events from
            // this point on.
            lifecycle.addObserver(presenter)
        }
    }


    override fun openPassDetail(bundle: Bundle?) {
        val intent = Intent(this, PassDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }




    fun showEmptyDialog(title: String, message: String, icon: Int, listener: android.content.DialogInterface.OnClickListener?) = showAlertDialog(title, message, icon, listener)
    @Suppress("UNCHECKED_CAST")
    override fun showList(serviceList: java.util.ArrayList<*>) = showPromotionList(serviceList as List<PromotionItem>)
    override fun showMessage(resId: Int) = android.widget.Toast.makeText(this, resId, android.widget.Toast.LENGTH_SHORT).show()
    override fun showToast(message: String) = android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
    override fun hideKeyboard() {
        val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
    override fun startActivity2(intent: Intent) = startActivity(intent)
    override fun finishView() = finish()
}
