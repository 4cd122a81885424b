// Stand-in for firebase-sessions' remote settings fetcher (internal there): the app whose settings it fetches and the context it blocks on.
package com.google.firebase.sessions.settings

import com.google.firebase.sessions.AppInfo
import kotlin.coroutines.CoroutineContext

class RemoteSettingsFetcherState(@JvmField val appInfo: AppInfo, @JvmField val blockingDispatcher: CoroutineContext)
