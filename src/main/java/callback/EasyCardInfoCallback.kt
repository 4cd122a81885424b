package callback

typealias EasyCardInfoCallback = app.dialog.handlers.LambdaHandler
