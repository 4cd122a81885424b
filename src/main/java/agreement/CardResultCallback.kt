/*
 * Handles the results of a card-detail presenter's requests, with the branch number fixed at
 * construction choosing what invoke does with the result. Several branches hide the presenter's
 * loader and pass the result to the view cast as ProfileView. Branch 2 restores the card from a
 * shared keyed store and sets the header, and branch 6 closes the screen. Branch 7 and any higher
 * number look up the presenter's cardId in a card list, rebuild an ExtraTaipeiCardInfo from it
 * using a note request that blocks, and refresh the card; only branch 7 then shows a dialog.
 */
package agreement

import android.text.TextUtils
import app.biometric.DateUtils
import app.analytics.AnalyticsHolder
import bus.EventBus
import app.common.callback.ResultCallback
import app.dialog.handlers.DismissListener
import app.event.CardRefreshEvent
import app.formdata.ActionBtnControl
import app.listeners.DialogConfig
import app.agreement.ProfileView
import strings.StringDecoder
import app.log.Logger2
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.card.ExternalAction
import gov.alvavo.card.api.entity.card.PassObject
import gov.alvavo.card.api.entity.card.TPCardInfo
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.database.dao.TaipeiCardInfo

/**
 * owner supplies the view, repository, service map and card fields that the branches read or
 * replace. branch never changes, so one instance serves one kind of response.
 */
class CardResultCallback(val owner: CardDetailPresenter, val branch: Int) : ResultCallback {

    override fun invoke(result: Any?): Any {
        // Branch 0 only hides the loader and ignores result; any number not listed, including 7
        // and 8, falls to the card-list branch at the end.
        when (branch) {
            0 -> {
                owner.view.hideLoading()
            }
            1 -> {
                val passObject = result as PassObject?
                val presenter = owner
                presenter.view.hideLoading()
                val view = presenter.view
                // A null pass shows the pass error; otherwise the view opens a URL that ends in
                // the pass id.
                if (passObject == null) {
                    (view as ProfileView).showPassError()
                } else {
                    (view as ProfileView).openUrl("https://pay.google.com/gp/v/object/" + passObject.id)
                }
            }
            2 -> {
                val presenter = owner
                presenter.view.hideLoading()
                // The card and citizen flag are force-unwrapped from AnalyticsHolder's store, so
                // "taipeiCardInfo" and "isCitizen" must be stored before this branch runs; a
                // missing "markType" only leaves forceCitizen false.
                val store = AnalyticsHolder.instance
                val storedInfo = store.get("taipeiCardInfo")!!
                presenter.cardInfo = storedInfo as ExtraTaipeiCardInfo
                val storedCitizen = store.get("isCitizen")!!
                presenter.isCitizen = storedCitizen as Boolean
                val markType = store.get("markType") as Boolean?
                presenter.forceCitizen = markType ?: false
                val info = presenter.cardInfo
                // jsonData is set from the restored card's note before refreshCard, the same order
                // the card-list branch uses.
                presenter.jsonData = info.note
                Logger2.log()
                presenter.refreshCard()
                // A server card's details wait under "Please wait" for the card list the four sources loaded (getMyTpcards):
                // the last branch finds the card in it, loads its note, shows the details again and hides the loader.
                // It runs as 8: opening the details shows no update notice, which answers "Reload the card" (CallbackHandler 6) alone.
                if (result == true && info.type != "taipeiCard") CardResultCallback(presenter, 8).invoke(presenter.pendingItems)
                // The toolbar title and header are set only when isCardReady holds; the header
                // image follows tpcardTypeId, and a type id that matches none of the cases leaves
                // the header unset.
                if (presenter.isCardReady()) {
                    val view = presenter.view
                    (view as ProfileView).setToolbarTitle(view.getString(2131953060))
                    val currentInfo = presenter.cardInfo
                    when (currentInfo.tpcardTypeId) {
                        "i-am-taipei-citizen" -> {
                            val headerInfo = presenter.cardInfo
                            view.showCardHeader(2131231036, headerInfo.name)
                            // This early return ends invoke for the citizen card; the other cases
                            // reach the same final return.
                            return Unit
                        }
                        "dcc8109d-a619-44c3-83e4-b573394826d0",
                        "789700d0-f323-47f1-a83e-a25296210b10" -> {
                            val headerInfo = presenter.cardInfo
                            view.showCardHeader(2131231165, headerInfo.name)
                            // For these two type ids, the service button appears only when the
                            // presenter's service map contains the decoded key.
                            val serviceId = StringDecoder.decode(1283499467866194221L)
                            if (presenter.items.containsKey(serviceId)) {
                                view.showServiceButton()
                            }
                        }
                        "f509c528-03fd-4656-9c0b-5bbe0e34c66d" -> {
                            val headerInfo = presenter.cardInfo
                            view.showCardHeader(2131231199, headerInfo.name)
                        }
                    }
                }
            }
            3 -> {
                // Branches 3 and 4 ignore a null result and leave the loader as it is.
                val info = result as EasyCardInfo?
                if (info != null) {
                    (owner.view as ProfileView).showEasyCardNumber(info.externalSN)
                }
            }
            4 -> {
                val user = result as User?
                if (user != null) {
                    (owner.view as ProfileView).showUser(user)
                }
            }
            5 -> {
                // The message is force-unwrapped, so this branch expects a non-null String result.
                val text = result as String?
                val view = owner.view
                (view as ProfileView).showMessage(text!!)
            }
            6 -> {
                // The screen is finished first, and then a CardRefreshEvent is posted on the bus
                // for subscribers that reload cards.
                owner.view.finish()
                EventBus.instance.post(CardRefreshEvent())
            }
            else -> {
                // Here result is expected to be a list of TPCardInfo; a null or empty list skips
                // the search and goes to the last else.
                val cards = result as List<*>?
                val presenter = owner
                val view = presenter.view
                if (cards != null && !cards.isEmpty()) {
                    // Linear search: found keeps an element only when its id equals the
                    // presenter's cardId and is reset otherwise, so it ends null when nothing
                    // matches. Example: ids [a, b] with cardId b stops at b; with cardId c, found
                    // ends null.
                    val iterator = cards.iterator()
                    var found: Any? = null
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        found = next
                        if ((next as TPCardInfo).id == presenter.cardInfo.cardId) break
                        found = null
                    }
                    val card = found as TPCardInfo?
                    card.toString()
                    Logger2.log()
                    // If the list is non-empty but holds no card with the current cardId, only
                    // hideLoading runs and the dialog does not.
                    if (card != null) {
                        val info2 = TaipeiCardInfo()
                        val id = card.id
                        val noteRequest = presenter.repository.getCardNote(id)
                        val fallback = NoteFallback.instance
                        // blockingGet waits on the calling thread for the note, and an error in
                        // the request is mapped through NoteFallback instead of being thrown.
                        val note = noteRequest.onErrorReturn(fallback).blockingGet()
                        info2.note = note
                        info2.type = ""
                        info2.name = card.tpcard.name
                        // A missing EasyCard serial becomes an empty string; visibility, canHide
                        // and hideExBtn are integers where only 1 counts as true.
                        info2.serialNo = card.easyCardExternalSN ?: ""
                        info2.cardFace = card.tpcard.imageUrl
                        info2.lastUpdate = DateUtils.parseTimeMillis(card.lastUpdateTime)
                        info2.cardId = card.id
                        info2.authCode = card.authCode
                        val visible = card.visibility == 1
                        info2.isVisibility = visible
                        info2.notAfter = card.duedate
                        val info3 = ExtraTaipeiCardInfo(info2)
                        info3.tpcardTypeId = card.tpcard.id
                        info3.displayType = card.tpcard.displayType
                        info3.actionBtnControl = ActionBtnControl(card.tpcard.actionBtnControl)
                        info3.customDisplayFields = card.tpcard.customDisplayFields
                        val canHide = card.tpcard.canHide == 1
                        info3.canHide = canHide
                        val hideExBtn = card.tpcard.hideExBtn == 1
                        info3.isHideExBtn = hideExBtn
                        val externalActions = card.tpcard.externalActions
                        // First pass: actions with a non-empty grantServiceId get their
                        // TPServiceInfo from the presenter's service map, or are marked disabled
                        // when the map lacks that id. These are the card's own ExternalAction
                        // objects, changed in place.
                        val list1 = ArrayList<ExternalAction>()
                        for (next in externalActions) {
                            val grantServiceId = next.grantServiceId
                            if (!TextUtils.isEmpty(grantServiceId)) {
                                list1.add(next)
                            }
                        }
                        for (next in list1) {
                            val grantServiceId = next.grantServiceId
                            val map = presenter.items as HashMap<String, TPServiceInfo>
                            if (map.containsKey(grantServiceId)) {
                                val serviceInfo = map[grantServiceId]
                                next.tpServiceInfo = serviceInfo
                            } else {
                                next.disable = true
                            }
                        }
                        // Second pass walks the full list, so an action without a grantServiceId
                        // is kept unless it was already disabled. Example: actions with ids x (in
                        // map), y (not in map) and none keep x and the one with no id.
                        val externalActions1 = card.tpcard.externalActions
                        val list2 = ArrayList<ExternalAction>()
                        for (next in externalActions1) {
                            if (!next.disable) {
                                list2.add(next)
                            }
                        }
                        info3.externalActions = list2
                        // The rebuilt card replaces the presenter's card, and its note becomes
                        // jsonData before refreshCard.
                        presenter.cardInfo = info3
                        presenter.jsonData = info3.note
                        presenter.refreshCard()
                        view.hideLoading()
                        // Only branch 7 goes on to the dialog; any other number returns after the
                        // refresh.
                        if (branch != 7) return Unit
                        val dialogTitle = view.getString(2131953008)
                        val dialogMessage = view.getString(2131953473)
                        val duration = -2
                        val buttonText = view.getString(2131951944)
                        val listener = DismissListener(17)
                        // The dialog gets -2 as its duration and a DismissListener built with 17;
                        // the empty-list path below builds the same dialog.
                        val dialogConfig = DialogConfig(dialogTitle, dialogMessage, duration, buttonText, null, listener, null, 0, false, 976)
                        view.showDialog(dialogConfig)
                    } else {
                        view.hideLoading()
                    }
                } else {
                    // When there are no cards at all, the loader is hidden and branch 7 still
                    // shows the same dialog as after a successful rebuild.
                    view.hideLoading()
                    if (branch != 7) return Unit
                    val dialogTitle = view.getString(2131953008)
                    val dialogMessage = view.getString(2131953473)
                    val duration = -2
                    val buttonText = view.getString(2131951944)
                    val listener = DismissListener(17)
                    val dialogConfig = DialogConfig(dialogTitle, dialogMessage, duration, buttonText, null, listener, null, 0, false, 976)
                    view.showDialog(dialogConfig)
                }
            }
        }
        return Unit
    }
}
