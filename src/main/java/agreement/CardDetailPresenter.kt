/*
 * Drives a card detail screen by feeding the shared AppViewModel's observable sources into the
 * DetailFragment through ObserverWrapper callbacks and then filling the view from cardInfo and
 * jsonData. onAttach subscribes the callbacks, and loadCardDetails renders the expiry, the card
 * face or Taipei card layout, and the extra cards. cardInfo must be assigned before
 * loadCardDetails, isCitizenCard, saveCardState or refresh runs, and isCardReady reports whether
 * it has been. The showExpiry, type and isCitizen values choose which view calls run. refresh and
 * applyPass start network calls whose subscriptions are kept in the inherited disposables.
 */
package agreement

import repository.SingleCalls
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.agreement.AgreementViewModel
import app.agreement.ObserverWrapper
import detail.DetailFragment
import app.analytics.AnalyticsHolder as ArgumentHolder
import gov.alvavo.card.R
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import logging.LoggerHolder
import app.agreement.ProfileView
import app.biometric.ApiService
import app.biometric.TextFormatter
import viewmodel.AppViewModel
import viewmodel.StoreLoader

class CardDetailPresenter(
    val owner: app.listeners.BaseActivity,
    profileView: ProfileView,
    val viewModel: AppViewModel,
    val repository7: ApiService,
    val showExpiry: Boolean
) : AgreementViewModel(viewModel, repository7) {

    /**
     * The cast runs during construction, so building this presenter with a ProfileView that is not
     * a DetailFragment throws ClassCastException.
     */
    val view = profileView as DetailFragment
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which
     * isCardReady guards against.
     */
    public lateinit var cardInfo: ExtraTaipeiCardInfo
    /**
     * Chooses between the identification and passport backgrounds and decides which extra cards
     * are added, and saveCardState stores it alongside cardInfo.
     */
    public var isCitizen: Boolean = false
    /**
     * When it is non-empty, its overlappedImage entries are drawn and the whole string is passed
     * to showExtraData.
     */
    public var jsonData: String? = null
    /**
     * Makes isCitizenCard true whatever the type id is, which suppresses the analytics events in
     * loadCardDetails.
     */
    public var forceCitizen: Boolean = false
    lateinit var lifecycleOwner: LifecycleOwner
    /**
     * super.onAttach runs before the owner is recorded and the observers are registered.
     */
    override fun onAttach(lifecycleOwner: LifecycleOwner) {
        super.onAttach(lifecycleOwner)
        this.lifecycleOwner = lifecycleOwner
        view.hideLoading()
        val appViewModel = viewModel
        // The card cache is observed on its own, with result kind 1, and not through the merged
        // source below.
        appViewModel.cardCache.observe(lifecycleOwner, ObserverWrapper(6, CardResultCallback(this, 1)))
        // The four sources below are merged into this one object, and each feeds a
        // UserDataCallback with its own index from 0 to 3.
        val profileViewModel = CardViewModel()
        profileViewModel.addSource(appViewModel.repository, ObserverWrapper(6, UserDataCallback(profileViewModel, this, 0)))
        profileViewModel.addSource(appViewModel.cardStore, ObserverWrapper(6, UserDataCallback(this, profileViewModel, 1)))
        // Only the source held by cdnRegionSource at attach time is added, so a later replacement
        // of that value is not followed here.
        appViewModel.cdnRegionSource.value.apply {
            profileViewModel.addSource(this, ObserverWrapper(6, UserDataCallback(profileViewModel, this@CardDetailPresenter, 2)))
        }
        (appViewModel.locationStore.apply {
            profileViewModel.addSource(this, ObserverWrapper(6, UserDataCallback(this@CardDetailPresenter, profileViewModel, 3)))
        })
        // Observation starts only after every source has been added, and its results arrive as
        // kind 2.
        profileViewModel.observe(lifecycleOwner, ObserverWrapper(6, CardResultCallback(this, 2)))
    }

    /**
     * Formats numeric notAfter values and parses non-numeric ones, so stored text dates must use
     * this yyyy/MM/dd pattern.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    val pendingItems = ArrayList<Any>()
    val pendingCards = ArrayList<Any>()
    val extraTokens = HashMap<Any, Any>()
    /**
     * Requires cardInfo. It first places the JSON images, then, only when showExpiry is set, fills
     * the expiry and name rows, and then runs the type-specific branch, which does not depend on
     * showExpiry.
     */
    fun loadCardDetails() {
        val dateFormat = this.dateFormat
        val jsonData = this.jsonData

        // A null or empty jsonData skips both the image placement and showExtraData.
        if (!jsonData.isNullOrEmpty()) {
            // Only entries whose type is overlappedImage are used, and any that
            // parseOverlappedImage turns into null are skipped.
            TextFormatter.parseJsonList(jsonData)
                .filter { it.optString("type") == "overlappedImage" }
                .forEach { json ->
                    val cardImage = TextFormatter.parseOverlappedImage(json)
                    if (cardImage != null) {
                        TextFormatter.placeImage((view as ProfileView).getImageContainer(), cardImage)
                    }
                }

            (view as ProfileView).showExtraData(jsonData)
        }

        val appViewModel = viewModel
        if (showExpiry) {
            // An empty notAfter shows the expired label but does not call onCardExpired or
            // showExpiredNotice.
            if (TextUtils.isEmpty(cardInfo.taipeiCardInfo.notAfter)) {
                (view as ProfileView).showExpiryDate(view.getString(R.string.expired))
            } else {
                val now = System.currentTimeMillis()
                try {
                    // notAfter is read as epoch milliseconds. For example, a notAfter of "1000"
                    // compared with the current time marks the card expired, and onCardExpired
                    // runs in every expired case.
                    if (now > cardInfo.taipeiCardInfo.notAfter!!.toLong()) {
                        // In this numeric branch, only the two listed type ids get
                        // showExpiredNotice(true), and every other id gets no notice call.
                        if (cardInfo.tpcardTypeId != "1689acc5-70bb-4c31-b053-a1ac6827df6d") {
                            if (cardInfo.tpcardTypeId == "db0fc544-9b98-4e34-ab8d-af6c4d03bc5e") {
                                (view as ProfileView).showExpiredNotice(true)
                            }
                        } else {
                            (view as ProfileView).showExpiredNotice(true)
                        }
                        (view as ProfileView).onCardExpired()
                    } else {
                        (view as ProfileView).showExpiryDate(dateFormat.format(Date(cardInfo.taipeiCardInfo.notAfter!!.toLong())))
                    }
                } catch (e: NumberFormatException) {
                    // notAfter is not epoch millis here, so read it as a formatted date
                    if (now > dateFormat.parse(cardInfo.taipeiCardInfo.notAfter).time) {
                        // In this text-date branch, the other type ids get
                        // showExpiredNotice(false) rather than no call. A string that matches
                        // neither form throws ParseException out of this method.
                        if (cardInfo.tpcardTypeId != "1689acc5-70bb-4c31-b053-a1ac6827df6d") {
                            if (cardInfo.tpcardTypeId != "db0fc544-9b98-4e34-ab8d-af6c4d03bc5e") {
                                (view as ProfileView).showExpiredNotice(false)
                            } else {
                                (view as ProfileView).showExpiredNotice(true)
                            }
                        } else {
                            (view as ProfileView).showExpiredNotice(true)
                        }
                        (view as ProfileView).onCardExpired()
                    } else {
                        (view as ProfileView).showExpiryDate(cardInfo.taipeiCardInfo.notAfter!!)
                    }
                }
            }
            (view as ProfileView).setCardName(cardInfo.name)
            // Taipei cards observe the cardApi source as kind 3 and show the cached account value.
            // Other types show serialNo only when it is non-empty.
            if (cardInfo.type == "taipeiCard") {
                val taipeiCardData = appViewModel.cardApi.value
                taipeiCardData.observe(view, ObserverWrapper(6, CardResultCallback(this, 3)))
                (view as ProfileView).setAccountData(appViewModel.getAccountStore().cachedValue)
            } else if (!TextUtils.isEmpty(cardInfo.serialNo)) {
                (view as ProfileView).setSerialNo(cardInfo.serialNo)
            }
        }
        if (cardInfo.type == "taipeiCard") {
            // Citizen cards log nothing. For other Taipei cards, the card_id is a fixed label
            // rather than the type id.
            if (!isCitizenCard()) {
                val parameter = Bundle()
                parameter.putString("card_id", "taipei card")
                view.logEvent("card_ecard_information", parameter)
            }
            (view as ProfileView).showTaipeiCard()

            // The repository is observed as kind 4 on every call, including calls made through
            // refreshCard.
            appViewModel.repository.observe(view, ObserverWrapper(6, CardResultCallback(this, 4)))
            if (isCitizen) {
                // The background is decoded before the extra cards are added but applied after
                // them.
                val identificationBg = BitmapFactory.decodeResource((view as ProfileView).getContext().resources, R.drawable.id_bg)
                if (cardInfo.extraData.isNotEmpty()) {
                    // Citizen cards add one type id as an extra card and two ids as linked cards,
                    // and every other id is ignored.
                    cardInfo.extraData.forEach { extraCardInfo ->
                        when (extraCardInfo.tpcardTypeId) {
                            "f509c528-03fd-4656-9c0b-5bbe0e34c66d" -> {
                                (view as ProfileView).addExtraCard(extraCardInfo)
                            }
                            "789700d0-f323-47f1-a83e-a25296210b10", "dcc8109d-a619-44c3-83e4-b573394826d0" -> {
                                (view as ProfileView).addLinkedCard(extraCardInfo)
                            }
                        }
                    }
                }
                (view as ProfileView).setCardBackground(identificationBg)
                (view as ProfileView).setCitizenMode(true)
            } else {
                // Non-citizen cards show only the extra-card id, so the linked-card ids are never
                // added here.
                val passportBg = BitmapFactory.decodeResource((view as ProfileView).getContext().resources, R.drawable.passport_bg)
                if (cardInfo.extraData.isNotEmpty()) {
                    cardInfo.extraData.forEach {
                        if (it.tpcardTypeId == "f509c528-03fd-4656-9c0b-5bbe0e34c66d") {
                            (view as ProfileView).addExtraCard(it)
                        }
                    }
                }
                (view as ProfileView).setCardBackground(passportBg)
                (view as ProfileView).setCitizenMode(false)
            }
            // With no arguments, or with "data" set to false, the cache is loaded at once with
            // callback kind 0. A missing "data" key defaults to true, which leaves the loading
            // indicator up.
            if (view.getArguments() == null) {
                view.hideLoading()
                StoreLoader.load(appViewModel.cardCache, true, null, CardResultCallback(this, 0), 2)
            } else if (!view.getArguments()!!.getBoolean("data", true)) {
                view.hideLoading()
                StoreLoader.load(appViewModel.cardCache, true, null, CardResultCallback(this, 0), 2)
            } else {
                view.showLoading()
            }
        } else {
            // Non-Taipei cards log their own type id as the card_id.
            if (!isCitizenCard()) {
                val parameter2 = Bundle()
                parameter2.putString("card_id", cardInfo.tpcardTypeId)
                view.logEvent("card_ecard_information", parameter2)
            }
            (view as ProfileView).setCardFace(cardInfo.cardFace)
            LoggerHolder.tree.debug()
            if (cardInfo.canHide) {
                (view as ProfileView).showHideButton()
            }
            // This branch always ends with the loading indicator shown.
            view.showLoading()
        }
    }

    fun isCitizenCard():Boolean{
        return cardInfo.tpcardTypeId == "i-am-taipei-citizen" || forceCitizen
    }
    /**
     * cardInfo and isCitizen are written to the shared store before openCardInfo runs, so the
     * opened screen can read them under these keys.
     */
    fun saveCardState() {
        val sp = ArgumentHolder.store
        sp.put(cardInfo, "taipeiCardInfo")
        sp.put(isCitizen, "isCitizen")
        (view as ProfileView).openCardInfo()
    }

    /**
     * These aliases expose the same view, repository, disposables and token map under several
     * names, and refreshCard simply reruns loadCardDetails.
     */
    val mView get() = view
    val screen get() = view
    val mCardServerDataRepository get() = repository7
    val mCompositeDisposable get() = disposables
    val items get() = extraTokens
    fun refreshCard() = loadCardDetails()
    /**
     * Built once at construction, and serviceRepository returns this same instance.
     */
    val cardRepository = CardDetailRepository(repository7)
    val serviceRepository get() = cardRepository
    fun findAgreementByName(name: String?) = findAgreementByServiceName(name)
    fun isCardReady() = ::cardInfo.isInitialized
    /**
     * Shows the loading indicator before the request, and RefreshCallback kind 0 handles the
     * result. The subscription joins disposables.
     */
    fun refresh() {
        view.showLoading()
        disposables.add(SingleCalls.execute(cardRepository.refresh(), null, cardinfo.RefreshCallback(this, 0)))
    }
    val repository get() = viewModel
    val dependencies get() = viewModel
    /**
     * handleClick and handleCardAction both open the same dialog.
     */
    fun handleCardAction() = (view as ProfileView).showDialog()
    fun handleClick() = handleCardAction()
    /** The wallet terms agreed (SuccessConsumer 10, on the services' answer): the card's wallet pass is applied for and its save link goes to the Wallet (showDate). */
    @Suppress("UNCHECKED_CAST")
    fun applyPass(response: Any?) {
        // The first response's loading indicator is cleared here. The wallet request starts only
        // on success, and its errors go to ErrorConsumer kind 2.
        view.hideLoading()
        (response as gov.alvavo.card.api.entity.BasicResponse<Any?>).defaultResponseHandler(view, onSuccess = {
            view.showLoading()
            disposables.add(rxstub.SingleOp(repository7.applyGoogleWallet("TaipeiPASS"), 0, uischeduler.UiSchedulers.mainThread()).subscribe({ r ->
                view.hideLoading()
                (r as gov.alvavo.card.api.entity.BasicResponse<Any?>).defaultResponseHandler(view, onSuccess = { url -> (view as ProfileView).showDate(url as String) })
            }, app.agreement.ErrorConsumer(errors.ErrorHandlers.forView(view), 2)))
        })
    }
    /**
     * The bitmap and its type label are put into the dispatcher before the view switches to its
     * empty state.
     */
    fun showCardPhoto(bitmap: android.graphics.Bitmap) {
        app.analytics.AnalyticsHolder.dispatcher.apply { putEntry(bitmap, "image"); putEntry("image", "imageType") }
        (view as ProfileView).showEmpty()
    }
}
