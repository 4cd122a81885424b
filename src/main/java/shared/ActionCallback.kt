package shared

typealias ActionCallback = app.signup.ActionCallback
