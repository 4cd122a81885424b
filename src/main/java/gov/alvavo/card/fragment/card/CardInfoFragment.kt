/*
 * Shows the details of one card inside a CardFragment parent and rebuilds its views on each resume
 * from an ExtraTaipeiCardInfo. Before isCardInfoReady turns true, the caller must set
 * taipeiCardInfo, parentView, parentPresenter, language and cardServicesAdapter. onResume first
 * searches the card's note for a barcode entry. For "taipeiCard" cards it then wires a LiveData
 * observer and the service grid; for other cards it fills the custom-field list, the
 * external-action grid and the row of action buttons. isCardInfoLoaded stops a second rebuild
 * until onPause clears it. URL fields are fetched through the presenter on the io scheduler and
 * delivered on the main thread.
 */
package gov.alvavo.card.fragment.card

import adapter.ExternalActionClickTask
import app.allatia.PayTaipeiItemAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import bus.EventBus
import app.dialog.handlers.LambdaHandler as EasyCardInfoCallback
import app.dialog.handlers.FragmentInitObserver
import app.card.info.CardInfoAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import consumer.UrlFieldResultConsumer
import databinding.FragmentCardInfoBinding
import app.formdata.BarcodeData
import app.event.CardInfoRefreshEvent
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.api.entity.card.CustomDisplayField
import gov.alvavo.card.data.ServiceBtnType
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import app.dispatch4.TaggedHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import app.galnovik.model.ServiceButtonData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import agreement.CardPresenter
import delegate.createBinderWrapper
import app.click.InvokeTask
import app.click.SpacingItemDecoration

class CardInfoFragment : Fragment() {

    /**
     * binding and viewBinding() both return this same delegated value.
     */
    internal val fragmentCardInfoBinding by createBinderWrapper(FragmentCardInfoBinding::bind)
    val binding get() = fragmentCardInfoBinding
    fun viewBinding() = fragmentCardInfoBinding
    /**
     * Filled by onResume from the first matching barcode entry in the note. The action-button
     * setup and barcodeData read it.
     */
    var barcodeInfo: BarcodeData? = null
    /**
     * onResume does nothing while this is false, so the lateinit fields only need to be set before
     * it becomes true.
     */
    var isCardInfoReady = false
    /**
     * True once a full rebuild has run. While it stays true, onResume only rebinds unitItem.
     * onPause resets it, so the next resume rebuilds everything.
     */
    var isCardInfoLoaded: Boolean = false
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var language: String
    /**
     * Passed to CardInfoAdapter, and required for refresh events to reload the URL field.
     * showDetails exposes it.
     */
    var isOwnCard = false
    lateinit var tpCardInfoAdapter: CardInfoAdapter
    lateinit var parentView: CardFragment
    var parentCardFragment: CardFragment get() = parentView; set(value) { parentView = value }
    lateinit var parentPresenter: CardPresenter
    /**
     * Lets callers check before use, because onResume and loadUrlField use parentPresenter without
     * checking.
     */
    val hasParentPresenter get() = this::parentPresenter.isInitialized
    fun w0() = activity
    fun e1() = requireContext()
    lateinit var taipeiCardInfo: ExtraTaipeiCardInfo
    lateinit var cardServicesAdapter: PayTaipeiItemAdapter
    /**
     * Holds the URL loads. It is cleared in onDestroyView, not in onPause, so a fetch started
     * before a pause can still deliver its result.
     */
    val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so onPause can end the refresh-event listener without cancelling
     * loads already in flight.
     */
    private var refreshSubscription: Disposable? = null
    /**
     * Keys read inside each note entry, for example {"type":"code_barcode","value":"123"}.
     */
    private val TYPE_KEY = "type"
    private val VALUE_KEY = "value"
    /**
     * The NFC button shows only when this flag and the card's nfcEnabled are both true.
     */
    var isActionButtonEnabled = true

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast requires the activity's application to be a TaipeiCardApplication; any other
        // class throws ClassCastException.
        val app: TaipeiCardApplication = requireActivity().application as TaipeiCardApplication
        firebaseAnalytics = app.firebaseAnalytics
        return inflater.inflate(R.layout.fragment_card_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onPause() {
        isCardInfoLoaded = false
        // Ending the subscription here and clearing the flag above means the next onResume
        // subscribes again exactly once.
        refreshSubscription?.dispose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if(isCardInfoReady) {
            if (!isCardInfoLoaded) {
                isCardInfoLoaded = true

                // The note is either a JSON object or a JSON array of objects
                if(taipeiCardInfo.note != null) {
                    // The outer catch swallows every failure, including a null cardId. When that
                    // happens the search stops and barcodeInfo keeps whatever value it had. The
                    // object form is tried first; a JSONException falls through to the array form.
                    // If an object-form note has a value that is not an object, getJSONObject
                    // throws. The array parse of that object text then fails as well, and the
                    // outer catch ends the search.
                    try {
                        try {
                            val jsonObject = JSONObject(taipeiCardInfo.note)
                            val keys = jsonObject.keys()
                            while (keys.hasNext()) {
                                val key: String = keys.next()
                                // The first key whose entry is a barcode wins. For
                                // {"Member":{"type":"code_barcode","value":"123"}} this gives
                                // BarcodeData("Member", "123", "code_barcode", cardId).
                                if (isBarcodeItem(jsonObject.getJSONObject(key))) {
                                    val barcodeInfoObj = jsonObject.getJSONObject(key)
                                    var `value`: String = barcodeInfoObj.getString(VALUE_KEY)
                                    val type: String = barcodeInfoObj.getString(TYPE_KEY)
                                    barcodeInfo = BarcodeData(key, `value`, type, taipeiCardInfo.cardId!!)
                                    break
                                }
                            }
                        } catch (e: JSONException) {
                            // Each array element must be an object, and the break below leaves
                            // only the key loop. Later elements are still scanned, so the last
                            // element that holds a barcode wins. With
                            // [{"a":{…barcode…}},{"b":{…barcode…}}] the key ends up as "b".
                            val jsonArray = JSONArray(taipeiCardInfo.note)
                            var i = 0
                            while (i < jsonArray.length()) {
                                val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                                val keys = jsonObject.keys()
                                while (keys.hasNext()) {
                                    val key: String = keys.next()
                                    if (isBarcodeItem(jsonObject.getJSONObject(key))) {
                                        jsonObject.getJSONObject(key).let {
                                            val `value`: String = it.getString(VALUE_KEY)
                                            val type: String = it.getString(TYPE_KEY)
                                            barcodeInfo = BarcodeData(key, `value`, type, taipeiCardInfo.cardId!!)
                                        }
                                        break
                                    }
                                }
                                i++
                            }
                        }
                    } catch (e: Exception) {}
                }

                if(taipeiCardInfo.type == "taipeiCard") {
                    fragmentCardInfoBinding.actionButtons.tabOne.visibility = View.VISIBLE
                    val taipeiCardViewModel = taipeiCardInfo.easyCardInfoData
                    // Removing this fragment's observers first stops repeated resumes from
                    // stacking a new observer on the same LiveData each time.
                    taipeiCardViewModel?.removeObservers(this)
                    taipeiCardViewModel?.observe(
                        this,
                        Observer(EasyCardInfoCallback(3, this)::onActivityResult)
                    )
                    fragmentCardInfoBinding.footer.visibility = View.VISIBLE
                    parentPresenter.setUpGeenieFunction()
                    fragmentCardInfoBinding.serviceList.apply {
                        layoutManager = GridLayoutManager(context, 4)
                        // The count check keeps each resume from adding another spacing
                        // decoration.
                        if (itemDecorationCount == 0) addItemDecoration(
                            SpacingItemDecoration(resources.getDimension(R.dimen.card_service_spacing).toInt())
                        )
                        adapter = cardServicesAdapter
                    }
                } else {
                    val tpCardInfos = taipeiCardInfo.customDisplayFields
                    Logger.i(tpCardInfos.toString())
                    // A new adapter is built on every full rebuild, from the current card info and
                    // isOwnCard.
                    tpCardInfoAdapter = CardInfoAdapter(taipeiCardInfo, parentView, isOwnCard)
                    // If fields exist but the adapter reports no items, neither branch runs and
                    // the panel keeps its previous visibility.
                    if (tpCardInfos.isEmpty()) {
                        fragmentCardInfoBinding.panel.visibility = View.GONE
                    }
                    if (tpCardInfoAdapter.itemCount > 0) {
                        fragmentCardInfoBinding.panel.visibility = View.VISIBLE
                        fragmentCardInfoBinding.list.adapter = tpCardInfoAdapter
                    }

                    val tpCardInfoUrl =
                        tpCardInfos.firstOrNull { it.type == "url" }
                    if (tpCardInfos.isNotEmpty() && tpCardInfoUrl != null) {
                        // A URL field is loaded only while the adapter shows fewer than 3 items.
                        // Its position is the current item count, so with 2 items fieldNumber is
                        // 2.
                        if (tpCardInfoAdapter.itemCount < 3) {
                            Logger.i("load url field")
                            // Each refresh event for the user's own card reloads the field. The
                            // item count is read when the event arrives, not when the subscription
                            // is made.
                            EventBus.subject
                                .ofType(CardInfoRefreshEvent::class.java)
                                .filter { t ->
                                    return@filter isOwnCard && t.isRefreshCardInfo
                                }
                                .subscribe {
                                    loadUrlField(tpCardInfoUrl, tpCardInfoAdapter.itemCount)
                                }.let {
                                    // Ended in onPause; the next onResume subscribes again.
                                    refreshSubscription = it
                                }

                            // This is the initial load; the subscription above covers only later
                            // refresh events.
                            loadUrlField(tpCardInfoUrl, tpCardInfoAdapter.itemCount)
                        }
                    }

                    Logger.i("tpCardInfoAdapter: ${tpCardInfoAdapter.itemCount}")
                    if (taipeiCardInfo.externalActions.isNotEmpty()) {
                        Logger.i("hideExBtn: ${taipeiCardInfo.hideExBtn}")
                        // External actions are shown unless hideExBtn is set and the adapter's
                        // allDataValid is false.
                        if (!taipeiCardInfo.hideExBtn || tpCardInfoAdapter.allDataValid) {
                            // An action with a grantServiceId is built from its tpServiceInfo,
                            // whose ref must be non-null. Any other action needs non-null name,
                            // imageUrl and url, or !! throws.
                            val services = taipeiCardInfo.externalActions.map { action ->
                                if (!TextUtils.isEmpty(action.grantServiceId)) {
                                    val tpServiceInfo = action.tpServiceInfo!!
                                    ServiceButtonData(
                                        ServiceBtnType.REMOTE,
                                        tpServiceInfo.name.getLabel(language),
                                        tpServiceInfo.additionalSetting?.serviceImage?.iconStyle1 ?: "",
                                        tpServiceInfo.ref!!,
                                        onClick = InvokeTask(this, action, tpServiceInfo, 0)::invoke
                                    )
                                } else {
                                    ServiceButtonData(
                                        ServiceBtnType.REMOTE,
                                        action.name!!,
                                        action.imageUrl!!,
                                        action.url!!,
                                        onClick = ExternalActionClickTask(this, 1, action)
                                    )
                                }
                            }
                            // The item list is replaced in full, and notifyDataSetChanged redraws
                            // the grid.
                            cardServicesAdapter.items.clear()
                            cardServicesAdapter.items.addAll(services)
                            cardServicesAdapter.notifyDataSetChanged()
                            fragmentCardInfoBinding.footer.visibility = View.VISIBLE
                            fragmentCardInfoBinding.serviceList.apply {
                                // The service grid is laid out in full and never scrolls by itself
                                layoutManager = object : GridLayoutManager(context, 4) {
                                    override fun canScrollHorizontally(): Boolean = false

                                    override fun canScrollVertically(): Boolean = false
                                }
                                if (itemDecorationCount == 0) addItemDecoration(
                                    SpacingItemDecoration(resources.getDimension(R.dimen.card_service_spacing).toInt())
                                )
                                adapter = cardServicesAdapter
                            }
                        }
                    }

                    var totalVisible = 0
                    // The three groups are hidden first so that buttons shown on an earlier resume
                    // do not stay visible.
                    fragmentCardInfoBinding.actionButtons.group.visibility = View.GONE
                    fragmentCardInfoBinding.actionButtons.scrollView.visibility = View.GONE
                    fragmentCardInfoBinding.actionButtons.tabGroup.visibility = View.GONE

                    taipeiCardInfo.actionBtnControl.run {
                        if (nfcEnabled && this@CardInfoFragment.isActionButtonEnabled) {
                            fragmentCardInfoBinding.actionButtons.scrollView.visibility = View.VISIBLE
                            totalVisible++
                        }
                        if (scanEnabled) {
                            fragmentCardInfoBinding.actionButtons.tabGroup.visibility = View.VISIBLE
                            totalVisible++
                        }
                        // The barcode and QR buttons share one group, so at most one of them
                        // counts. The QR case keeps the title and icon already in the layout.
                        if (barcodeEnabled && barcodeInfo != null) {
                            fragmentCardInfoBinding.actionButtons.group.visibility = View.VISIBLE
                            totalVisible++
                            fragmentCardInfoBinding.actionButtons.title.text =
                                if (barcodeInfo!!.key == "借閱證號") {
                                    getString(R.string.card_number)
                                } else {
                                    barcodeInfo!!.key
                                }
                            fragmentCardInfoBinding.actionButtons.button.setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.ic_barcode_m,
                                    null
                                )
                            )
                        } else if (qrcodeEnabled) {
                            fragmentCardInfoBinding.actionButtons.group.visibility = View.VISIBLE
                            totalVisible++
                        }
                    }
                    // tabOne is shown whenever at least one button is visible, so the pair checks
                    // below always find tabOne visible.
                    if (totalVisible > 0) {
                        fragmentCardInfoBinding.actionButtons.tabOne.visibility = View.VISIBLE
                    } else {
                        fragmentCardInfoBinding.actionButtons.tabOne.visibility = View.GONE
                    }

                    Logger.i("visible action buttons: $totalVisible")
                    // Exactly two buttons pick one extra view. NFC plus scan shows container. NFC
                    // plus barcode or QR fails the first test and shows tabTwo. Scan plus barcode
                    // or QR shows content.
                    if (totalVisible == 2) {
                        if (fragmentCardInfoBinding.actionButtons.scrollView.visibility == View.VISIBLE
                            && fragmentCardInfoBinding.actionButtons.tabGroup.visibility == View.VISIBLE
                        ) {
                            fragmentCardInfoBinding.actionButtons.container.visibility = View.VISIBLE
                        } else if (fragmentCardInfoBinding.actionButtons.scrollView.visibility == View.VISIBLE
                            && fragmentCardInfoBinding.actionButtons.tabOne.visibility == View.VISIBLE
                        ) {
                            fragmentCardInfoBinding.actionButtons.tabTwo.visibility = View.VISIBLE
                        } else if (fragmentCardInfoBinding.actionButtons.tabGroup.visibility == View.VISIBLE
                            && fragmentCardInfoBinding.actionButtons.tabOne.visibility == View.VISIBLE
                        ) {
                            fragmentCardInfoBinding.actionButtons.content.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                // On a resume with the data already loaded, only the unit item is bound again on
                // the parent.
                if(taipeiCardInfo.unitItem != null){
                    parentView.bindUnitItem(taipeiCardInfo.unitItem!!)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is added to the activity's lifecycle, not the fragment's, and this happens
        // each time a view is created.
        requireActivity().lifecycle.addObserver(
            FragmentInitObserver(1, this)
        )
    }

    /**
     * The parent's loading indicator is hidden before the request starts. The presenter call runs
     * on the io scheduler, and its result reaches UrlFieldResultConsumer on the main thread
     * together with fieldNumber. The empty error lambda drops failures, so RxJava does not raise
     * its missing-handler error.
     */
    fun loadUrlField(field: CustomDisplayField, fieldNumber: Int) {
        parentView.hideLoading()
        parentPresenter.getCardInfoByUrl(field.url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(TaggedHandler(24, this))
            .subscribe(
                UrlFieldResultConsumer(fieldNumber, 3, this),
                {}
            ).let {
                // Added so onDestroyView can dispose a request that is still running.
                disposables.add(it)
            }
    }

    /**
     * The match is case-sensitive. "code_barcode" returns true, "qrcode" returns false, and a
     * missing "type" throws JSONException, which gives false.
     */
    fun isBarcodeItem(jsonObject: JSONObject): Boolean {
        try {
            Logger.i(jsonObject.getString(TYPE_KEY))
            return jsonObject.getString(TYPE_KEY).contains("barcode")
        } catch (e: JSONException) {

        }
        return false
    }
    /**
     * These read-only views expose barcodeInfo and isOwnCard.
     */
    val barcodeData: BarcodeData? get() = barcodeInfo
    val showDetails get() = isOwnCard
}
