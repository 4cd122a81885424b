// Stand-in for firebase-sessions' settings holder (internal): keeps the hooks told of session changes.
package holders

import sessionhooks.SessionHook

class RulesHolder {
    private val listeners = ArrayList<SessionHook>()

    fun addListener(listener: SessionHook) {
        listeners.add(listener)
    }
}
