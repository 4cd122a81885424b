// Stand-in for firebase-sessions' SessionLifecycleServiceBinder (internal there): binds a client messenger to the sessions service.
package com.google.firebase.sessions

import android.content.ServiceConnection
import android.os.Messenger

fun interface M_2 {
    fun bindToService(callback: Messenger, serviceConnection: ServiceConnection)
}
