package app.presenter

typealias BasicAccountSettingPwdPresenter = app.bill.ActivityTask
