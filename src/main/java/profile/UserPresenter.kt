package profile

typealias UserPresenter = userpresenter.UserPresenter
