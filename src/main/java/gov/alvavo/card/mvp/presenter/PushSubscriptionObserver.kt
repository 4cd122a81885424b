package gov.alvavo.card.mvp.presenter

import com.onesignal.OneSignal
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import gov.alvavo.card.api.entity.my.User

/** Once the device's push subscription is opted in, it is tied to the signed-in user's id. */
class PushSubscriptionObserver(val user: User) : IPushSubscriptionObserver {
    override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
        val id = user.id
        if (state.current.optedIn && id != null) OneSignal.login(id)
    }
}
