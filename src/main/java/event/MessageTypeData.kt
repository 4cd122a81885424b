package event

/** Posted when messages of a type have been read, so the message list reloads. */
class MessageTypeData(val type: String? = null)
