package signup

typealias BasicSignUpPresenter = gov.alvavo.card.mvp.presenter.BasicAccountSignUpPresenter
