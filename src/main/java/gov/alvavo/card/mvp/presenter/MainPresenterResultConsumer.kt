package gov.alvavo.card.mvp.presenter

/** The update check's result consumer: MainPresenterUpdateHandler (kind 0 takes the VersionInfo). */
typealias MainPresenterResultConsumer = MainPresenterUpdateHandler
