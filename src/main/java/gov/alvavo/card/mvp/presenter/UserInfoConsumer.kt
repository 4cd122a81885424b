/*
 * Consumer that acts by kind. Kind 28 stores a fetched user in the user live data and runs a
 * follow-up callback. Any other kind opens the contact editor for the phone number.
 */
package gov.alvavo.card.mvp.presenter

import android.content.Intent
import android.os.Bundle
import gov.alvavo.card.account.authenticator.ContactType
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.activity.user.EditUserInfoActivity
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.service.livedata.UserDataLiveData
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class UserInfoConsumer(val target: Any?, val arg: Any?, val extra: Any?, val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            // Here arg must be a no-argument function, and it runs only after the user is set.
            28 -> {
                (target as UserDataLiveData).setUser(value)
                (arg as () -> Unit)()
            }
            else -> {
                val activity = target as EditUserInfoActivity
                val bundle = Bundle()
                // This branch always opens the editor for ContactType.PHONE.
                bundle.putSerializable("type", ContactType.PHONE)
                // The current phone number is passed as data only when the flag ref holds true;
                // otherwise the editor opens empty.
                if ((arg as Ref.BooleanRef).element) bundle.putString("data", (extra as User).phoneNo)
                val intent = Intent(activity, EditMyContactInfoActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772031, 2130772032)
            }
        }
    }
}
