package presenters

typealias AuthProjectDetailsPresenter = app.bill.ActivityTask
