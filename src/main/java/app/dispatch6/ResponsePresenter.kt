package app.dispatch6

typealias ResponsePresenter = app.bill.ActivityTask
