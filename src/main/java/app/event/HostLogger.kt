package app.event

/** Posted before the user's card data is refreshed or upgraded. */
class HostLogger
