package gov.alvavo.card.mvp.presenter

/** The session start's live data results (configs, user, unread count, error), by kind. */
typealias PayPresenterCallback = MainPresenterCallback

/** The session start's next step once the user is handled (kind 2: the device check). */
typealias PayPresenterConsumer = MainPresenterActionHandler

/** The session start's failure (kind 2: a lost connection logs out). */
typealias PayPresenterErrorConsumer = MainPresenterNavHandler
