package presenters

typealias CaseDetailsPresenter = gov.alvavo.card.mvp.presenter.galnovik.GalnoVikCaseDetailsPresenter
