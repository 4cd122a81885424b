package app.agreement

typealias AgreementPresenter = gov.alvavo.card.mvp.presenter.AgreementPresenter
