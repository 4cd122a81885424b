package session

/** The main screen's session: whether a user is signed in on it and that user's data; cleared on logout. */
class SessionState {
    var active: Boolean = false
    var userData: Any? = null
}
