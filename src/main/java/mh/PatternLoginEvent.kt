package mh

/** Posted when a pattern unlocks the stored "account:password". */
class PatternLoginEvent(val credentials: String)
