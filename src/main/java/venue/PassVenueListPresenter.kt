package venue

typealias PassVenueListPresenter = app.webview.ActionHandler
