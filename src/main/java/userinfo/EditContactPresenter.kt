package userinfo

typealias EditContactPresenter = gov.alvavo.card.mvp.presenter.EditMyContactInfoPresenter
