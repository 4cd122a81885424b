package presenters

typealias FormPresenter = gov.alvavo.card.mvp.presenter.base.BasePresenter
