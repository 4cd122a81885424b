// Stand-in for firebase-perf's PerfSession (not served): a session id and whether it is verbose; protos list verbose sessions first.
package perfsessions

class SessionInfo(@JvmField val sessionId: String, @JvmField val verbose: Boolean) {
    companion object {
        @JvmStatic
        fun toSortedProtos(sessions: List<SessionInfo>): Array<SessionInfo>? {
            if (sessions.isEmpty()) return null
            return sessions.sortedByDescending { it.verbose }.toTypedArray()
        }
    }
}
