package event

/** Event posted on the app's bus. */
class RecordsChangedEvent
