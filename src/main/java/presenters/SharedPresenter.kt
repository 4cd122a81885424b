package presenters

typealias SharedPresenter = gov.alvavo.card.mvp.presenter.MyMessagePresenter
