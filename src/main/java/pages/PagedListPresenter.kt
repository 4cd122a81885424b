package pages

typealias PagedListPresenter = app.handler.SubscribeListLoader
