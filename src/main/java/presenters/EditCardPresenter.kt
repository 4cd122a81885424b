package presenters

typealias EditCardPresenter = app.bill.ActivityTask
