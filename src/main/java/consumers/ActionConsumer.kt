package consumers

typealias ActionConsumer = app.webview.ActionHandler
