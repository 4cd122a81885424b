package contracts

import androidx.lifecycle.DefaultLifecycleObserver

/** Message details presenter: loads the message when the screen starts and marks it read. */
interface MessageDetailsPresenterContract : DefaultLifecycleObserver
