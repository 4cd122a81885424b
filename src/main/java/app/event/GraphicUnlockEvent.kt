package app.event

/** Posted on the app's bus when a pattern unlocks the stored "account:password" (the result). */
class GraphicUnlockEvent(credentials: String) : ResultEvent(credentials)
