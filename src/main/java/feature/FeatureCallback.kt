/*
 * One callback serves both LiveData and RxJava: onChanged forwards to accept, which reads the
 * host's view binding and updates it according to kind. The host must be a UserFeatureActivity.
 * Kind 1, and any kind other than 0 and 2, is only logged.
 */
package feature

import android.view.View
import androidx.lifecycle.Observer
import coupon.CouponFlowHandler
import gov.alvavo.card.activity.user.UserFeatureActivity
import gov.alvavo.card.api.entity.my.User
import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree
import model.UserDataHolder

/** Personal page observers: 0 user data (name, account, photo), 1 app status, 2 unread messages. */
class FeatureCallback(val handler: CouponFlowHandler, val kind: Int) : Observer<Any?>, Consumer<Any?> {
    override fun onChanged(value: Any?) = accept(value)

    override fun accept(value: Any?) {
        val binding = (handler.host as UserFeatureActivity).viewBinding
        when (kind) {
            0 -> {
                // Accepts a UserDataHolder or a bare User; null returns early, and any other type
                // fails the cast.
                val user = (value as? UserDataHolder)?.user ?: value as User? ?: return
                binding.nameText.text = user.name
                binding.accountText.text = user.account
                (value as? UserDataHolder)?.photo?.let { binding.avatarImage.setImageBitmap(it) }
            }
            2 -> {
                // A null count shows 0 and hides the group; a count of 3, for example, shows "3"
                // with the group visible.
                val count = value as Int? ?: 0
                binding.unreadCountText.text = count.toString()
                binding.unreadGroup.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            else -> LogTree.info(kind, value)
        }
    }
}
