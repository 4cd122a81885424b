package app.textchange

/** The name some handlers give the text-change event. */
typealias TextChangeEvent = TextViewTextChangeEvent
