// Stand-in for firebase-sessions' lifecycle hook (internal): notifies its owner of a new session.
package sessionhooks

class SessionHook(@JvmField val owner: Any)
