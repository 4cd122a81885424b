package servicepresenter

typealias ListPresenter = app.agreement2.ServicePresenter
