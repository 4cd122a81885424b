package event

/** Posted on the bus when the stored venue check-ins change, so the scanner reloads them. */
class MyCodeEvent
