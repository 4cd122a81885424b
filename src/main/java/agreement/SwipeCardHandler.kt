/*
 * Drives the card screen of SwipeCardPresenter from three kinds of result chosen by action. Action
 * 0 stores a non-null User, action 1 renders either the empty state or the user's card depending
 * on whether a PassObject arrived, and any other action strips a fixed prefix from a save link and
 * passes the rest to savePassesJwt. Once the save path sets presenter.pendingRefresh, later
 * renders leave the loading indicator showing. Action 0 must come before a non-null pass, since
 * that branch asserts presenter.user is not null.
 */
package agreement

import android.view.View

import app.agreement.CallbackAdapter
import bus.EventBus2
import app.allatia.ClickActionListener
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.card.PassObject
import gov.alvavo.card.api.entity.my.User
import app.log.Logger2
import parcel.ParcelClientHolder
import pay.PayPassClient
import app.task.CallbackHandler
import presenter.AgreementPresenter as SwipeCardPresenter
import util.CardAddedEvent
import app.event.CommonUtils
import app.event.MiscUtils
import util.NfcShortcutEvent

class SwipeCardHandler(
    val presenter: SwipeCardPresenter,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (action) {
            0 -> {
                val user = result as User?
                if (user != null) {
                    presenter.user = user
                }
            }
            1 -> {
                val passObject = result as PassObject?
                if (passObject == null) {
                    // In the empty state the loading and empty views are shown and the card
                    // container is gone, while the card layout is INVISIBLE, so it keeps its space
                    // in the layout.
                    presenter.fragment.viewBinding.let { binding ->
                        val fragment = presenter.fragment
                        binding.titleView.setText(fragment.getString(R.string.card_management))
                        binding.loadingView.visibility = View.VISIBLE
                        binding.cardContainer.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        binding.cardLayout.visibility = View.INVISIBLE
                        Logger2.i()
                        val bundle = presenter.arguments
                        bundle.toString()
                        Logger2.i()
                        if (bundle != null) {
                            // The loaded flag makes the setup run only once, so repeated null
                            // passes do not add more CardAddedEvent subscriptions.
                            if (!presenter.loaded) {
                                presenter.loaded = true
                                // When addCard is true, findPendingAgreement is consulted, and its
                                // second value, if present, is passed to MiscUtils.launchService
                                // with 5.
                                val arg = bundle.getBoolean("addCard", false)
                                if (arg) {
                                    val pair = presenter.findPendingAgreement()
                                    if (pair.second != null) {
                                        val activity = pair.second!!
                                        MiscUtils.launchService(presenter.fragment, null, activity, 5)
                                    }
                                }
                                // The subscription is kept in presenter.disposables; the cases
                                // with and without a bundle use different handlers and error tags.
                                presenter.disposables.add(EventBus2.instance.subject
                                    .ofType(CardAddedEvent::class.java)
                                    .subscribe(
                                        CallbackAdapter(10, presenter),
                                        ViewLogTag.addCardEventError
                                    ))
                            }
                        } else if (!presenter.loaded) {
                            presenter.loaded = true
                            presenter.disposables.add(EventBus2.instance.subject
                                .ofType(CardAddedEvent::class.java)
                                .subscribe(
                                    CallbackHandler(12, presenter),
                                    ViewLogTag.cardEventError
                                ))
                        }
                    }
                } else {
                    val str = "https://pay.google.com/gp/v/object/" + passObject.id
                    // The newNFCShortCut flag makes NfcShortcutEvent post only once: it is set
                    // after the first non-null pass, and later passes skip the post.
                    if (!presenter.preferences.getBoolean("newNFCShortCut", false)) {
                        EventBus2.instance.post(NfcShortcutEvent())
                        val editor = presenter.preferences.edit()
                        editor.putBoolean("newNFCShortCut", true)
                        editor.apply()
                    }
                    // This throws if action 0 has not delivered a user before a pass arrives.
                    val user2 = presenter.user!!
                    presenter.fragment.viewBinding.let { binding2 ->
                        val fragment2 = presenter.fragment
                        binding2.titleView.setText(fragment2.getString(R.string.action_pay))
                        binding2.loadingView.visibility = View.GONE
                        binding2.cardContainer.visibility = View.VISIBLE
                        binding2.emptyView.visibility = View.GONE
                        binding2.cardLayout.visibility = View.VISIBLE
                        // The listener receives the full pass link built above, together with the
                        // fragment and 13.
                        val clickListener = ClickActionListener(fragment2, 13, str)
                        val userName = user2.name
                        binding2.nameView.setText(userName)
                        val userAccount = user2.account
                        binding2.accountView.setText(userAccount)
                        val isCitizen = user2.citizen
                        val resources = fragment2.resources
                        val imageView = binding2.imageView
                        // The citizen flag picks the card image and a white or gray text colour
                        // for the name and account.
                        if (isCitizen) {
                            imageView.setImageDrawable(CommonUtils.getDrawableCompat(resources, R.drawable.citi_img))
                            binding2.nameView.setTextColor(CommonUtils.getColorCompat(resources, R.color.colorWhite))
                            binding2.accountView.setTextColor(CommonUtils.getColorCompat(resources, R.color.colorWhite))
                        } else {
                            imageView.setImageDrawable(CommonUtils.getDrawableCompat(resources, R.drawable.base_img))
                            binding2.nameView.setTextColor(CommonUtils.getColorCompat(resources, R.color.colorGray))
                            binding2.accountView.setTextColor(CommonUtils.getColorCompat(resources, R.color.colorGray))
                        }
                        binding2.cardContainer.setOnClickListener(clickListener)
                    }
                }
                // The page is drawn: the spinner goes, unless a JWT save has set pendingRefresh.
                if (!presenter.pendingRefresh) {
                    presenter.fragment.hideLoading()
                }
            }
            else -> {
                val jwtStr = result as String?
                presenter.pendingRefresh = true
                val fragment3 = presenter.fragment
                // Only the prefix is removed; for example the prefix followed by abc.def.ghi
                // leaves abc.def.ghi, and text without the prefix passes through unchanged. A null
                // result throws at the !! first.
                val jwtString = jwtStr!!.replace("https://pay.google.com/gp/v/save/", "", false)
                "jwtString:".plus(jwtString)
                Logger2.i()
                val activity = fragment3.requireActivity()
                // The activity is passed as both of the first two constructor arguments, along
                // with the shared api from ParcelClientHolder and the default options and
                // settings.
                val client = PayPassClient(
                    activity,
                    activity,
                    ParcelClientHolder.api,
                    com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
                    com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS
                )
                client.savePassesJwt(jwtString, fragment3.requireActivity())
            }
        }
    }
}
