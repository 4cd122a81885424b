package gov.alvavo.card.mvp.presenter

typealias PresenterErrors = app.agreement2.ErrorConsumer
