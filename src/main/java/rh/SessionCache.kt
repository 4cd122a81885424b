package rh

import core.SessionStore

/** The objects handed between screens, by key (the one AnalyticsHolder store). */
object SessionCache {
    object Holder {
        @JvmField val instance = SessionStore()
    }
}
