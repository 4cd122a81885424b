package paging

typealias PagesPresenter = app.rx.UserLogPresenter
