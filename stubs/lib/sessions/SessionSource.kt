// Stand-in for firebase-sessions' session data source (not served in this form): where session state comes from.
package sessions

interface SessionSource
