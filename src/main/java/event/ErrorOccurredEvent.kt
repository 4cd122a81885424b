package event

/** Bus event the pay screen listens for: an error to show. */
class ErrorOccurredEvent(@JvmField val error: Throwable)
