// Stand-in for firebase-sessions' remote settings fetcher (internal there): the app whose settings it fetches and the context it blocks on.
package com.google.firebase.sessions.settings

import com.google.firebase.sessions.AppInfo as b_2
import kotlin.coroutines.CoroutineContext

class RemoteSettingsFetcherState(@JvmField val appInfo: b_2, @JvmField val blockingDispatcher: CoroutineContext)
