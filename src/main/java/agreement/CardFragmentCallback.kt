/*
 * Handles observed values for a card list fragment and its presenter, choosing the handler by the
 * kind number fixed at construction. Kinds chain into each other: kind 6 stores extras and
 * subscribes kinds 7 and 8, kind 7 runs a one-time setup when login is true, and that setup
 * subscribes kinds 0 and 1, while kind 1 subscribes kind 2 once. Results are written into shared
 * presenter fields such as user2, extras, grantToken, myCertIsOpen, refreshing and cardData. Any
 * kind above 8 treats its value as a wallet save link.
 */
package agreement

import schedulers.BackgroundSchedulers
import app.agreement.ObserverWrapper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import app.event.CardRefreshEvent
import events.CardUpdateEvent
import bus.EventBus2
import gov.alvavo.card.api.entity.card.TPCardInfo
import gov.alvavo.card.api.entity.cofig.RemoteConfig
import gov.alvavo.card.api.entity.my.GrantToken
import gov.alvavo.card.api.entity.my.User
import rxstub.SingleOp
import java.util.HashMap
import java.util.Collections
import java.util.WeakHashMap
import logging.LoggerHolder
import schedulers.SchedulerProvider
import callbacks.ResultHandler
import app.dispatch.TaggedRunnable
import pay.PayPassClient
import walletapi.WalletApi
import errors.ErrorHandlers
import android.view.View

class CardFragmentCallback(
    private val presenter: CardPresenter,
    private val kind: Int
) : (Any?) -> Unit {

    private companion object {
        /**
         * Weak keys let a presenter be garbage-collected, and add returns false for a presenter
         * already present, so the login setup runs once per presenter.
         */
        val started: MutableSet<CardPresenter> = Collections.newSetFromMap(WeakHashMap())
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            // A null user is ignored, so the stored user2 keeps its earlier value.
            0 -> {
                (p1 as User?)?.let { user ->
                    LoggerHolder.tree.debug()
                    presenter.user2 = user
                }
            }
            1 -> {
                val cardList = p1 as List<*>?
                LoggerHolder.tree.debug()
                presenter.run {
                    if (cardList != null) {
                        // An empty list still counts 1. Otherwise, the named card and three type
                        // ids are left out of the count, so 5 cards with 2 excluded give 4.
                        // setCards always receives the unfiltered list.
                        if (cardList.isEmpty()) {
                            fragment.setCardCount(1)
                            setCards(cardList)
                        } else {
                            val filtered = cardList.filter { card ->
                                with((card as TPCardInfo).tpcard) {
                                    name != "健康服務" &&
                                    id != "dcc8109d-a619-44c3-83e4-b573394826d0" &&
                                    id != "789700d0-f323-47f1-a83e-a25296210b10" &&
                                    id != "f509c528-03fd-4656-9c0b-5bbe0e34c66d"
                                }
                            }
                            fragment.setCardCount(filtered.size + 1)
                            setCards(cardList)
                        }
                    }
                    // Runs even when the list is null, and the flag makes the settings source get
                    // observed only once.
                    if (!refreshing) {
                        viewModel.settingsStore.value.observe(
                            fragment,
                            ObserverWrapper(7, CardFragmentCallback(presenter, 2))
                        )
                        refreshing = true
                    }
                }
            }
            // Runs only after a user is stored, and then posts the text after 1000 ms. A null text
            // at that point throws at the non-null assertion.
            2 -> {
                val text = p1 as String?
                if (presenter.user2 != null) {
                    val message = text!!
                    val userName: String = presenter.user2!!.name
                    with(presenter.fragment) {
                        getBinding().container.postDelayed(TaggedRunnable(message, 9, this), 1000L)
                    }
                }
            }
            // A null map is replaced with an empty HashMap.
            3 -> presenter.extras = p1 as Map<Any, Any>? ?: HashMap()
            4 -> (p1 as GrantToken?)?.let { presenter.grantToken = it.grantToken }
            // Takes the first config with this key and sets the flag only when its value is "1".
            // If no config matches, the flag is left unchanged.
            5 -> (p1 as List<*>?)
                ?.firstOrNull { (it as RemoteConfig).key == "FS_APP_SERVICE_MY_CERTIFICATE" }
                ?.let {
                    presenter.myCertIsOpen = (it as RemoteConfig).value == "1"
                }
            6 -> presenter.run {
                extras = p1 as Map<Any, Any>? ?: HashMap()
                presenter.viewModel.loginState.observe(fragment, ObserverWrapper(7, CardFragmentCallback(presenter, 7)))
                viewModel.textSource.value.observe(fragment, ObserverWrapper(7, CardFragmentCallback(presenter, 8)))
            }
            // The value is cast to a non-null Boolean, so a null emission throws. false shows the
            // login layout again.
            7 -> if (p1 as Boolean) {
                presenter.run {
                    fragment.hideLoading()
                    if (started.add(presenter)) {
                        viewModel.repository.observe(fragment, ObserverWrapper(7, CardFragmentCallback(presenter, 0)))
                        EventBus2.bus.subject.ofType(CardRefreshEvent::class.java)
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribeOn(BackgroundSchedulers.io)
                            .subscribe(CardInfoHandler(presenter), ErrorHandlers.refreshEventError).let {
                                disposables.add(it)
                            }
                        EventBus2.bus.subject.ofType(CardUpdateEvent::class.java)
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribeOn(BackgroundSchedulers.io)
                            .subscribe(CardListUpdater(presenter, 0), ErrorHandlers.updateEventError).let {
                                disposables.add(it)
                            }
                        // Takes the cardApi source held at this moment, and a later replacement is
                        // not picked up.
                        presenter.cardData = viewModel.cardApi.value
                        viewModel.getAccountStore().observe(fragment, ObserverWrapper(7, CardFragmentCallback(presenter, 1)))
                        // The card load result goes to ResultHandler kind 11, and its subscription
                        // joins disposables.
                        disposables.add(
                            SingleOp(cardService.loadCards(), 0, SchedulerProvider.mainThread())
                                .d(ResultHandler(11, presenter), ErrorHandlers.passError)
                        )
                    }
                    // Hidden on every true emission, including those after the one-time setup.
                    fragment.getBinding().loginLayout.visibility = View.GONE
                }
            } else {
                presenter.fragment.getBinding().loginLayout.visibility = View.VISIBLE
            }
            // Kind 8 casts the value and discards it.
            8 -> p1 as String?
            else -> {
                val url = (p1 as String?)!!
                with(presenter) {
                    // Stripping the save-link prefix leaves only the pass token that savePass
                    // expects.
                    val pass = url.replace("https://pay.google.com/gp/v/save/", "")
                    LoggerHolder.tree.debug()
                    with(fragment) {
                        val activity = requireActivity()
                        // A new client is created on each call, bound to the fragment's activity.
                        with(PayPassClient(activity, activity, WalletApi.api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS)) {
                            savePass(pass, requireActivity())
                        }
                    }
                }
            }
        }
    }
}
