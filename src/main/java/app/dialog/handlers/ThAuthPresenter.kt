package app.dialog.handlers

typealias ThAuthPresenter = app.webview.ActionHandler
