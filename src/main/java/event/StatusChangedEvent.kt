package event

/** Bus event the pay screen listens for. */
class StatusChangedEvent
