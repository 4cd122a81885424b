package app.busevents

/** Event posted on the app's bus. */
class BindingEvent
