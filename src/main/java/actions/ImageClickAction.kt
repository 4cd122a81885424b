package actions

typealias ImageClickAction = app.dispatch6.ActionDispatcher
