// Stand-in for firebase-perf's SessionManager (not served): f() records the session that starts with a context.
package com.google.firebase.perf.session

import android.content.Context

class SessionManager {
    @JvmField var current: Any? = null

    companion object {
        @JvmStatic
        fun f(manager: SessionManager, context: Context, session: Any?) {
            manager.current = session
        }
    }
}
