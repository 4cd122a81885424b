package app.events

/** Event posted on the app's bus. */
class BusEvent(@JvmField val kind: Int)
