package contract

import androidx.lifecycle.DefaultLifecycleObserver

/** Message list presenter: load the user's messages. */
interface MyMessageContract : DefaultLifecycleObserver {
    fun loadMessages()
}
