// Stand-in for firebase-sessions' SessionLifecycleServiceBinder (internal there): binds a client messenger to the sessions service.
package com.google.firebase.sessions

import android.content.ServiceConnection
import android.os.Messenger

fun interface SessionServiceBinder {
    fun bindToService(callback: Messenger, serviceConnection: ServiceConnection)
}
