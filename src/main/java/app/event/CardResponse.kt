package app.event

/** Bus event: the user's cards changed, so card lists and the home page reload. */
class CardResponse
