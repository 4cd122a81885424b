package presenters

typealias IdCardEditPresenter = app.bill.ActivityTask
