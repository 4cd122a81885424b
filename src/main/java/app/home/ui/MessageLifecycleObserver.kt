/*
 * Acts as a lifecycle observer whose work is fixed by the constructor used, which sets kind,
 * target and data. For a message fragment, onCreate unregisters the observer, hands the activity's
 * presenter to the fragment, binds the adapter and buttons, and applies pending messages. For the
 * ID card upgrade activity, onCreate reads the userData extra into data. handleScannedText,
 * reached directly or through onBarcodeScanned, sorts scanned text into a payment code, a link
 * passed on as a VIEW intent, or an error dialog.
 */
package app.home.ui

import app.listeners.compositeDisposable
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.SimpleItemAnimator
import app.agreement.IntentHandlerView
import app.biometric.RequestSigner
import app.callbacks.MultiTypeHandler
import app.allatia.ClickActionListener
import app.click.CheckChangeDispatcher
import app.strings.ConfigStrings
import app.dispatch.TaggedDelegate
import app.dispatch12.TaggedDispatcher
import app.log.Logger2
import logging.LoggerHolder
import app.register.user.UserData
import app.home.ui.BaseActivityFragment
import app.bill.DialogOkClickListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.fragment.MessageFragment

// Behaviour depends on [kind]: 0 wires up the message list, 1 does nothing, 2 reads the user data extra.
class MessageLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Set once per constructor: the message-fragment constructor gives 0, the payment-view
     * constructor 1, the upgrade-activity constructor 2.
     */
    val kind: Int
    val target: Any
    /**
     * Holds the payment item or the activity from construction; for kind 2 it stays null until
     * onCreate stores the UserData.
     */
    var data: Any? = null
    val item get() = data
    val owner get() = target

    /**
     * Throws ClassCastException unless the view also implements BaseActivityFragment.
     */
    constructor(view: IntentHandlerView, paymentItem: PaymentItem?) {
        kind = 1
        target = view as BaseActivityFragment
        data = paymentItem
    }

    constructor(activity: IdCardUpgradeActivity) {
        kind = 2
        target = activity
    }
    constructor(fragment: MessageFragment, activity: MyMessageActivity) {
        kind = 0
        target = fragment
        data = activity
    }

    private fun onOwnerChanged(owner: LifecycleOwner) {
    }

    fun handleScannedText(text: String, fromAlbum: Boolean) {
        val host = ConfigStrings.decode(1283492011802968365L)
        val logger = LoggerHolder.logger
        "text:" + text
        Logger2.log()
        // Both the fixed checkout prefix and the configured host are accepted; a /qrp/ link never
        // passes the /qr/ test because the character after qr differs.
        val isPaymentLink = text.startsWith("https://checkout.example/qr/")
        val hostView = target as BaseActivityFragment
        if (isPaymentLink || text.startsWith(host + "/qr/")) {
            // Everything after the first "qr/" is split on slashes, so ".../qr/A/B/C" gives [A, B,
            // C]; only the first two segments go into the query bundle.
            val list = text.split("qr/")[1].split("/")
            list.toString()
            Logger2.log()
            // Fewer than three segments, as in ".../qr/A/B", fall through to the invalid-code
            // dialog tagged 1.
            if (list.size >= 3) {
                val bundle = RequestSigner.buildQueryBundle(list[0], list[1])
                if (fromAlbum) {
                    hostView.logEvent("payment_scan_album_complete", null)
                } else {
                    hostView.logEvent("payment_scan_qrcode_complete", null)
                }
                (hostView as IntentHandlerView).onRestore(bundle)
                return
            }
            hostView.showDialog(hostView.getString(R.string.callback_error), hostView.getString(R.string.mgcamp_invalid_code), R.drawable.ic_err_re, DialogOkClickListener(this, 1))
            return
        } else if (text.startsWith("https://checkout.example/qrp/") || text.startsWith(host + "/qrp/")) {
            val intent = Intent("android.intent.action.VIEW")
            intent.setData(Uri.parse(text))
            (hostView as IntentHandlerView).handleIntent(intent)
            return
        }
        // Text matching neither prefix family gets the same invalid-code dialog, tagged 2.
        hostView.showDialog(hostView.getString(R.string.callback_error), hostView.getString(R.string.mgcamp_invalid_code), R.drawable.ic_err_re, DialogOkClickListener(this, 2))
    }

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                // Removing itself first means no later lifecycle event reaches this observer, so
                // the setup runs once.
                owner.lifecycle.removeObserver(this)
                val presenter = (data as MyMessageActivity).presenter
                val fragment = target as MessageFragment
                fragment.presenter = presenter
                val binding = fragment.getBinding3()
                (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                val recyclerView = binding.recyclerView
                val adapter = fragment.adapter
                recyclerView.adapter = adapter
                // Each adapter subscription is added to the base activity's composite disposable,
                // so its lifetime follows that activity.
                adapter.clickSubject.hide().subscribe(MultiTypeHandler(13, fragment)).also { fragment.getBaseActivity().compositeDisposable.add(it) }
                adapter.longClickSubject.hide().subscribe(TaggedDispatcher(16, fragment)).also { fragment.getBaseActivity().compositeDisposable.add(it) }
                adapter.checkSubject.hide().subscribe(TaggedDelegate(15, binding)).also { fragment.getBaseActivity().compositeDisposable.add(it) }
                binding.checkBox.setOnCheckedChangeListener(CheckChangeDispatcher(binding, 1, fragment))
                binding.markReadButton.setOnClickListener(MessageActionListener(fragment, 0))
                binding.selectAllButton.setOnClickListener(ClickActionListener(fragment, 10, binding))
                binding.deleteButton.setOnClickListener(MessageActionListener(fragment, 1))
                fragment.canMarkRead = true
                // Apply messages that arrived before the view was ready
                val list = fragment.pendingItems
                if (list != null) {
                    fragment.setMessages(list)
                    // Cleared after use so the same pending list is not applied twice.
                    fragment.pendingItems = null
                }
                return
            }
            1 -> {
            }
            else -> {
                // Each !! and the UserData cast throw if the intent, its extras or the userData
                // extra is missing or of another type.
                val parcelable = (target as IdCardUpgradeActivity).getIntent()!!.getExtras()!!.getParcelable<Parcelable>("userData")!!
                val userData = parcelable as UserData
                data = userData
                val logger = LoggerHolder.logger
                userData.toString()
                Logger2.log()
                return
            }
        }
    }

    val activity get() = target

    fun onBarcodeScanned(text: String, fromAlbum: Boolean) = handleScannedText(text, fromAlbum)

    val host: IntentHandlerView get() = target as IntentHandlerView
    /**
     * Works only for kind 2 after onCreate; before that, or for other kinds, the cast fails.
     */
    val userData get() = data as UserData
}
