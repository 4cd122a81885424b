/*
 * Between onStart and onStop, in-app messages posted on the event bus are delivered on the main
 * thread to callback handler 8 with this presenter. buildButton turns a message button into its
 * label in the presenter's language and an optional click action that opens the page it names.
 */
package presenters

import android.content.DialogInterface
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bill.CallbackHandler
import app.deeplink.NativeActionRouter
import app.listeners.BaseActivity
import bus.EventBus2
import gov.alvavo.card.api.entity.app.InAppMsgButtonData
import gov.alvavo.card.api.entity.app.InAppMsgData
import gov.alvavo.card.service.forward.SupportType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class InAppMessagePresenter(
    @JvmField val view: BaseActivity,
    private val preferences: SharedPreferences,
    @JvmField val language: String
) : DefaultLifecycleObserver {
    val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            EventBus2.toObservable(InAppMsgData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackHandler(8, this))
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the subscription but keeps the container usable, so the next onStart can
        // subscribe again.
        disposables.clear()
    }

    fun buildButton(data: InAppMsgButtonData): Pair<String, DialogInterface.OnClickListener?> {
        val page = data.page
        // A button without a page gets no listener, and a page for which the router returns no
        // intent opens nothing.
        val listener = if (page.isNullOrEmpty()) null else DialogInterface.OnClickListener { _, _ ->
            NativeActionRouter(view, preferences).handleNativeUrl(page, SupportType.MSG)?.let { view.startActivity(it) }
        }
        return data.text.getText(language) to listener
    }
}
