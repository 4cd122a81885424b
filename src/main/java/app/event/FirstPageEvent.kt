package app.event

/** Posted on EventBus2 to have the case centre reload the first page of my cases. */
class FirstPageEvent
