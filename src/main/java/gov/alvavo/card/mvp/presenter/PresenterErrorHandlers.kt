package gov.alvavo.card.mvp.presenter

typealias PresenterErrorHandlers = errors.ErrorHandlers
