package listener

typealias ResponseListener = app.dialog.handlers.LambdaHandler
