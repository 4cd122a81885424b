/*
 * bind observes the user LiveData, keeps the latest user and passes it to a display handler.
 * deactivate reads that kept user to choose the confirmation dialog's text and its OK action.
 * Calling deactivate before any user has arrived does nothing.
 */
package presenters

import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.agreement.BaseActivityPresenter
import app.galnoVik.ActionClickListener
import app.myservice.ClickActions
import app.webview.ActionHandler2
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.DeactivateAccountActivity
import gov.alvavo.card.api.entity.my.User

/** Presenter of the suspend-account screen: shows the user's data and confirms before going on. */
class BaseTask(val view: DeactivateAccountActivity, private val userLiveData: LiveData<*>) : BaseActivityPresenter() {

    var user: User? = null

    override fun bind(component: LifecycleOwner) {
        userLiveData.observe(view, Observer<Any?> { value ->
            (if (value is model.UserDataHolder) value.user else value as User?)?.let {
                user = it
                ActionHandler2(21, this).invoke(it)
            }
        })
    }

    /** Without a phone number or an e-mail address the user is sent to customer service instead. */
    fun deactivate() {
        val user = user ?: return
        // Both must be empty for the customer-service path; having either contact is enough to go
        // on.
        val noContact = user.phoneNo.isEmpty() && user.email.isEmpty()
        // Confirming either runs click action 16 or fires click listener 11 on the screen's root
        // view.
        val next = if (noContact) DialogInterface.OnClickListener { _, _ -> ClickActions(16, view).invoke() }
        else DialogInterface.OnClickListener { _, _ -> ActionClickListener(11, view).onClick(view.binding.root) }
        view.showInputDialog(
            view.getString(R.string.deactivate_account_check_title),
            view.getString(if (noContact) R.string.deactivate_account_contact_customer_service else R.string.deactivate_account_check_content),
            R.drawable.ic_exclamation, next, null, view.getString(R.string.confirm), view.getString(R.string.cancel)
        )
    }
}
