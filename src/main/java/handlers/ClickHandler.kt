package handlers

typealias ClickHandler = app.signup.ActionCallback
