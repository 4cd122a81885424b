package app.event

/** Posted on the bus when the server answers the device check with status 601. */
class SessionExpiredEvent
