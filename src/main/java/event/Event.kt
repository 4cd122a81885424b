package event

/** A bus event carrying a "kind:value" payload, e.g. the account name after the graphic unlock screen. */
data class Event(val payload: String)
