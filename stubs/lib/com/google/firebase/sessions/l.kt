// Stand-in for firebase-sessions' FirebaseSessions (internal there): holds the app, settings, background context and service binder.
package com.google.firebase.sessions

import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.settings.SessionSettings as e_2
import kotlin.coroutines.CoroutineContext

class l(@JvmField val firebaseApp: FirebaseApp, @JvmField val settings: e_2, @JvmField val backgroundDispatcher: CoroutineContext, @JvmField val lifecycleServiceBinder: SessionServiceBinder)
