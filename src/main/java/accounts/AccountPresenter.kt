package accounts

typealias AccountPresenter = gov.alvavo.card.mvp.presenter.base.BasePresenter
