package util

/** Posted on the app bus once a card has been added to the wallet. */
class CardAddedEvent
