/*
 * Shows the details of one card taken from SessionStore and writes the card and citizen flag back
 * when the screen closes. onCreate reads "taipeiCardInfo" and "isCitizen", sets the remarks and
 * badge for a few type IDs, then calls loadCard. loadCard renders the note overlays, expiry, name,
 * card list or serial number, and the card face into the view. onRefreshBtnClick refreshes user
 * data and then the card list, reports whether the citizen status changed, and calls loadCard
 * again. saveCardInfo puts the possibly updated state back into SessionStore before finishing.
 */
package gov.alvavo.card.mvp.presenter.card

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import contract.CardInfoActions
import contract.CardInfoView
import bus.RxBus
import core.SessionStore
import app.event.CardRefreshEvent
import gov.alvavo.card.activity.base.progressErrorHandle
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import gov.alvavo.pass.R
import helper.OverlayParser
import image.OverlayImageHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CardInfoPresenter(
        private val cardInfoView: CardInfoView,
        private val liveDataManager: LiveDataManager,
        private val showCardInfo: Boolean) :
        BasePresenter(), CardInfoActions {
    /**
     * Set only in onCreate, so loadCard and saveCardInfo must not run before it or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardInfo: ExtraTaipeiCardInfo
    /**
     * Starts from "isCitizen" and is overwritten on refresh when the server's user flag differs;
     * it picks the card face in loadCard and is written back by saveCardInfo.
     */
    private var citizen = false
    private var note: String? = null
    /**
     * Makes sure the easyCardInfoLiveData observer is registered once, even though loadCard runs
     * again after every refresh.
     */
    private var cardListObserved = false
    /**
     * One pattern serves both ways: it formats millisecond expiries and parses non-numeric
     * notAfter strings.
     */
    private val dateFormatter = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    override fun onCreate(owner: LifecycleOwner) {
        cardInfoView.showLoading()

        // The !! casts throw unless both keys were put in SessionStore beforehand;
        // CardListPresenter.openTaipeiCard puts both.
        val data = SessionStore.instance
        cardInfo = data.get("taipeiCardInfo")!! as ExtraTaipeiCardInfo
        citizen = data.get("isCitizen")!! as Boolean
        note = cardInfo.note
        // Only these three type IDs get remarks and a badge: "i-am-taipei-citizen" gets the
        // citizen badge, the other two get the low-income badge, and any other type gets neither.
        when (cardInfo.tpcardTypeId) {
            "dcc8109d-a619-44c3-83e4-b573394826d0", "789700d0-f323-47f1-a83e-a25296210b10", "i-am-taipei-citizen" -> {
                cardInfoView.setRemarks(cardInfoView.getString(R.string.remarks_info))
                if (cardInfo.tpcardTypeId == "i-am-taipei-citizen") {
                    cardInfoView.showBadge(cardInfo.name, R.drawable.ic_badge_citizen_large)
                } else cardInfoView.showBadge(cardInfo.name, R.drawable.ic_low_income_large)
            }
        }

        loadCard()
    }

    /**
     * Leaves the cropped bitmap and its type under "image" and "imageType" in SessionStore and
     * then asks the view to redraw the face.
     */
    override fun onImageCropped(bitmap: Bitmap, type: String) {
        val data = SessionStore.instance
        data.put("image", bitmap)
        data.put("imageType", type)
        cardInfoView.refreshCardFace()
    }

    override fun onRefreshBtnClick() {
        cardInfoView.showLoading()
        RxBus.instance.post(CardRefreshEvent())
        // The card list refresh starts only after the user refresh succeeds, so `user` is the
        // fresh value; a failure at either step goes to progressErrorHandle, and no dialog or
        // reload happens.
        liveDataManager.userDataLiveData.refreshData({
            val user = liveDataManager.userDataLiveData.value!!.user
            liveDataManager.tpCardListLiveData.refreshData({
                cardInfoView.hideLoading()
                // Example: the stored flag is false and the server now says true, so citizen
                // becomes true, the "renewed to Taipei citizen" dialog shows, and the loadCard
                // below switches to the citizen card face.
                if (citizen != user.citizen) {
                    citizen = user.citizen
                    if (citizen) {
                        cardInfoView.showDialog(
                                cardInfoView.getString(R.string.update_completed),
                                cardInfoView.getString(R.string.user_info_renewed_to_taipei_citizen),
                                -1)
                    } else {
                        cardInfoView.showDialog(
                                cardInfoView.getString(R.string.update_completed),
                                cardInfoView.getString(R.string.user_info_renewed_to_other_citizen),
                                -1)
                    }
                } else {
                    cardInfoView.showDialog(
                            cardInfoView.getString(R.string.update_completed),
                            cardInfoView.getString(R.string.membership_card_updated_with_the_latest_data),
                            -1)
                }
                // note is not refreshed here, so loadCard adds the same overlays again.
                loadCard()
            }, progressErrorHandle(cardInfoView))
        }, progressErrorHandle(cardInfoView))
    }

    override fun saveCardInfo() {
        val data = SessionStore.instance
        data.put("taipeiCardInfo", cardInfo)
        data.put("isCitizen", citizen)
        cardInfoView.finishWithResult()
    }

    private fun loadCard() {
        // Only entries whose "type" is "overlappedImage" are used, and any entry that parseOverlay
        // returns null for is skipped; the raw note is shown either way.
        if (!note.isNullOrEmpty()) {
            OverlayParser.parseList(note!!)
                    .filter { it.optString("type") == "overlappedImage" }
                    .forEach { json ->
                        OverlayParser.parseOverlay(json)?.let {
                            OverlayImageHelper.add(cardInfoView.getActivityContext(), it)
                        }
                    }
            cardInfoView.setNote(note!!)
        }
        if (showCardInfo) {
            // An empty or null notAfter means no expiry. Otherwise it is first read as epoch
            // milliseconds, for example "1700000000000", which is compared with now and then
            // formatted as yyyy/MM/dd.
            if (TextUtils.isEmpty(cardInfo.taipeiCardInfo.notAfter)) {
                cardInfoView.setExpiry(cardInfoView.getString(R.string.val_forever))
            } else {
                val now = System.currentTimeMillis()
                try {
                    val expired = cardInfo.taipeiCardInfo.notAfter!!.toLong()
                    if (now > expired) {
                        cardInfoView.showExpired()
                    } else {
                        cardInfoView.setExpiry(dateFormatter.format(Date(expired)))
                    }
                } catch (e: NumberFormatException) {
                    // A non-numeric value such as "2030/12/31" parses to the start of that day,
                    // and while it is still in the future it is shown as written.
                    if (now > dateFormatter.parse(cardInfo.taipeiCardInfo.notAfter).time) {
                        cardInfoView.showExpired()
                    } else {
                        cardInfoView.setExpiry(cardInfo.taipeiCardInfo.notAfter!!)
                    }
                }
            }
            cardInfoView.setName(cardInfo.name)
            // For taipeiCard, the list comes from tpCardListLiveData.nextValue and is shown again
            // each time easyCardInfoLiveData emits while the view's lifecycle is active.
            if (cardInfo.type == "taipeiCard") {
                if (!cardListObserved) {
                    cardListObserved = true
                    liveDataManager.easyCardInfoLiveData.observe(cardInfoView.getLifecycleOwner()) {
                        cardInfoView.showCardList(liveDataManager.tpCardListLiveData.nextValue)
                    }
                }
                cardInfoView.showCardList(liveDataManager.tpCardListLiveData.nextValue)
            } else if (!TextUtils.isEmpty(cardInfo.serialNo)) {
                cardInfoView.showSerialNo(cardInfo.serialNo)
            }
        }
        // A taipeiCard uses a bundled face picked by citizen; any other type loads cardFace by
        // URL. Both branches end with hideLoading, which pairs with showLoading in onCreate and on
        // refresh.
        if (cardInfo.type == "taipeiCard") {
            cardInfoView.showCardFaceLoading()
            liveDataManager.userDataLiveData.observe(cardInfoView.getLifecycleOwner()) {
            }
            val bitmap: Bitmap
            if (citizen) {
                bitmap = BitmapFactory.decodeResource(cardInfoView.getContext().resources,
                        R.drawable.default_card_face)
                // Only citizens see extra entries, and only those with one of the two type IDs
                // that also get the low-income badge.
                if (!cardInfo.extraData.isEmpty()) {
                    cardInfo.extraData.filter {
                        (it.tpcardTypeId == "dcc8109d-a619-44c3-83e4-b573394826d0" ||
                                it.tpcardTypeId == "789700d0-f323-47f1-a83e-a25296210b10")
                    }.forEach {
                        cardInfoView.showExtraInfo(it)
                    }
                }
                cardInfoView.setCardFace(bitmap)
                cardInfoView.setCitizenMode(true)
            } else {
                bitmap = BitmapFactory.decodeResource(cardInfoView.getContext().resources,
                        R.drawable.default_card_face_not_citizen)
                cardInfoView.setCardFace(bitmap)
                cardInfoView.setCitizenMode(false)
            }
            cardInfoView.hideLoading()
        } else {
            cardInfoView.setCardFaceUrl(cardInfo.cardFace)
            cardInfoView.hideLoading()
        }
    }
}
