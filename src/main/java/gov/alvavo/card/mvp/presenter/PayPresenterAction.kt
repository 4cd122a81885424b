package gov.alvavo.card.mvp.presenter

typealias PayPresenterAction = app.action.PresenterAction
