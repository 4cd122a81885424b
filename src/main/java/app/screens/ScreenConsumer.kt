package app.screens

typealias ScreenConsumer = app.webview.ActionHandler
