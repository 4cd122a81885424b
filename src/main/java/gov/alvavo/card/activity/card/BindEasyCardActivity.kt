/*
 * Shows a list of cards the user can mark, plus a confirm button. onCreate inflates the layout and
 * builds a BindEasyCardPresenter from services held by the application's mapDelegate. It hands
 * that presenter to a CardListAdapter and registers both on the activity lifecycle. The presenter
 * then calls back through the view contract: showEasyCards or showCardData fills the adapter and
 * wires the next button, setHintAndButtonText sets the texts, and closeView finishes. Rx
 * subscriptions go into disposables, which onDestroy clears along with any dialog that is still
 * showing.
 */
package gov.alvavo.card.activity.card

import app.adapter.CardListAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.listeners.BaseAppBarActivity
import app.binding.ActivityBindEasyCardBinding
import app.dispatch7.CallbackDispatcher
import gov.alvavo.card.api.entity.card.TPCardInfo
import app.ui.listener.ActivityClickListener
import com.jakewharton.rxbinding4.view.clicks
import gov.alvavo.card.mvp.presenter.BindEasyCardPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class BindEasyCardActivity : BaseAppBarActivity(), contract.BindEasyCardViewContract {

    /**
     * Holds the next-button click subscription made in showCardData until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    private lateinit var bindEasyCardPresenter: BindEasyCardPresenter

    protected lateinit var viewBinding: ActivityBindEasyCardBinding

    lateinit var specialEasyCardAdapter: CardListAdapter

    var easyCardDialog: Dialog? = null;

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding =
            ActivityBindEasyCardBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.titleView.header)
        title = ""
        setupAppBar(viewBinding.titleView)
        analytics.logEvent("card_SetEasycard_view", null)
        // Without a mapDelegate, restartApp runs and the presenter and adapter are never assigned,
        // so later calls that touch them fail as uninitialized lateinit properties.
        if (applicationInstance.mapDelegate == null) {
            restartApp()
        } else {
            val savedDelegate = applicationInstance.mapDelegate!!.parent
            bindEasyCardPresenter =
                BindEasyCardPresenter(
                    this,
                    savedDelegate.taipeiCardServiceApiProvider.get(),
                    savedDelegate.imageCache()
                )
            lifecycle.addObserver(bindEasyCardPresenter)


            specialEasyCardAdapter = CardListAdapter(bindEasyCardPresenter)

            lifecycle.addObserver(specialEasyCardAdapter)
            // The next button is enabled exactly while subtitleView is checked.
            viewBinding.subtitleView.setOnCheckedChangeListener { _, isChecked ->
                viewBinding.nextButton.isEnabled = isChecked
            }
        }
    }

    fun showCardData(data: List<TPCardInfo>){
        title = getString(2131952083)
        viewBinding.titleView.actionView.text = getString(2131952083)
        viewBinding.extraView.setOnClickListener(ActivityClickListener(4, this))
        viewBinding.inputView.visibility = View.VISIBLE
        // Replaces the adapter's cards rather than appending, and every card starts unchecked;
        // equal items share one checkedMap key.
        specialEasyCardAdapter.cards.clear()
        specialEasyCardAdapter.cards.addAll(data)
        for(item in data){
            specialEasyCardAdapter.checkedMap.put(item,false)
        }
        val info = TPCardInfo(
            null,
            null,
            null,
            null,
            "myCard"
        )

        // This extra "myCard" entry goes into checkedMap only, not into cards, so three cards give
        // three cards and four checkedMap entries.
        specialEasyCardAdapter.checkedMap.put(info,false)
        specialEasyCardAdapter.notifyDataSetChanged()
        viewBinding.footerView.adapter = specialEasyCardAdapter

        // throttleFirst lets one tap through, then drops taps for 2 seconds: taps at 0 s, 1 s and
        // 2.5 s pass at 0 s and 2.5 s.
        val titleViewDisposable = viewBinding.nextButton.clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(CallbackDispatcher(0, this));
        disposables.add(titleViewDisposable)
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        easyCardDialog?.let {
            if(it.isShowing){
                easyCardDialog?.dismiss()
            }
        }
    }
    /**
     * The cast is unchecked, so a list of other element types passes here and fails only when an
     * element is read as TPCardInfo.
     */
    @Suppress("UNCHECKED_CAST")
    fun showEasyCards(data: List<*>) = showCardData(data as List<TPCardInfo>)
    override fun setHintAndButtonText(hint: String, buttonText: String) {
        viewBinding.inputView.text = hint
        viewBinding.nextButton.text = buttonText
    }
    override fun closeView() = finish()
}
