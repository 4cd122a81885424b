package contract

import androidx.lifecycle.DefaultLifecycleObserver

/** One subscription message's presenter: shows the message passed in, or fetches it by id. */
interface SubscribeMsgDetailsContract : DefaultLifecycleObserver
