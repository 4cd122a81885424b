// Stand-in for firebase-sessions' FirebaseSessions (internal there): holds the app, settings, background context and service binder.
package com.google.firebase.sessions

import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.settings.SessionSettings
import kotlin.coroutines.CoroutineContext

class FirebaseSessionsState(@JvmField val firebaseApp: FirebaseApp, @JvmField val settings: SessionSettings, @JvmField val backgroundDispatcher: CoroutineContext, @JvmField val lifecycleServiceBinder: SessionServiceBinder)
