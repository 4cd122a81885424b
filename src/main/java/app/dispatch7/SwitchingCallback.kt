package app.dispatch7

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.action.Hosts
import app.widget.Refreshable
import bus.EventBus2
import gov.alvavo.card.activity.coupon.GetCouponListActivity
import gov.alvavo.card.view.text.DataInputLayout
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.Executor

/**
 * A (kind, target) callback: consumer of a stream, doOnEvent end of a request, load-more; or, built
 * from (activity, executor, callback), the biometric prompt.
 */
class SwitchingCallback(@JvmField val kind: Int, @JvmField val target: Any?) : Consumer<Any?>, BiConsumer<Any?, Any?>, Refreshable {
    private var prompt: BiometricPrompt? = null
    var fragmentManager: FragmentManager? = null

    constructor(activity: FragmentActivity, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) : this(-1, activity) {
        prompt = BiometricPrompt(activity, executor, callback)
        fragmentManager = activity.supportFragmentManager
    }

    fun authenticate(info: BiometricPrompt.PromptInfo, crypto: Any? = null) {
        if (crypto is BiometricPrompt.CryptoObject) prompt!!.authenticate(info, crypto) else prompt!!.authenticate(info)
    }

    override fun accept(t: Any?) {
        when (kind) {
            // SMS consent intent from the retriever: ask the user, the result comes back as request 2.
            0 -> (target as Activity).startActivityForResult(t as Intent, 2)
            // The mobile barcode always starts with "/", the user types the rest.
            5 -> {
                val e: EditText = ((target as app.binding.CardBinding2).contentView as DataInputLayout).editText
                if (!e.text.startsWith("/")) { e.setText("/" + e.text.toString().trimStart('/')); e.setSelection(e.text.length) }
            }
            // The message box's list: each tab gets the messages of its type ("1" also those with none).
            6 -> {
                Hosts.hideLoading(target)
                val all = ((t as gov.alvavo.card.api.entity.BasicResponse<*>).data as List<*>?).orEmpty().filterIsInstance<gov.alvavo.card.api.entity.message.MyMsgData>()
                val box = (target as app.bill.ActivityLifecycleTask).activity as gov.alvavo.card.activity.user.MyMessageActivity
                for (type in arrayOf("1", "2", "3")) {
                    val ofType = ArrayList(all.filter { it.type == type || type == "1" && it.type == null })
                    box.setMessagesByType(type, ofType)
                    // Each tab's unread count, which reading and deleting lower (ActivityLifecycleTask.unreadCounts), titles the tab.
                    @Suppress("UNCHECKED_CAST")
                    val unread = ofType.count { it.hasRead == 0 }
                    (box.presenter.unreadCounts as HashMap<String, Int>)[type] = unread
                    box.setUnreadCountByType(unread, type)
                }
            }
            else -> Hosts.hideLoading(target)
        }
    }

    override fun accept(t1: Any?, t2: Any?) = Hosts.hideLoading(target)

    override fun refresh() {
        if (kind == 1) (target as GetCouponListActivity).getPresenter().loadNextPage()
    }

    /** The event bus's subject, when this is [bus]. */
    @Suppress("UNCHECKED_CAST")
    val subject: PublishSubject<Any> get() = target as PublishSubject<Any>
    fun post(event: Any) = subject.onNext(event)

    companion object {
        @JvmField val bus = SwitchingCallback(-1, EventBus2.subject)
    }
}
