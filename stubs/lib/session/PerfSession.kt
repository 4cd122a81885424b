// Stand-in for firebase-perf PerfSession (not served).
package session

class PerfSession(@JvmField val sessionId: String)
