package app.event

/** Posted when the stored settings changed; the settings screen reloads its switches. */
class EventRecord
