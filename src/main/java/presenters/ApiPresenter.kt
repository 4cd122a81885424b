package presenters

typealias ApiPresenter = app.bill.ActivityTask
