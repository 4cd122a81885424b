package servicepresenter

typealias CaseDetailsPresenter = gov.alvavo.card.mvp.presenter.galnovik.GalnoVikCaseDetailsPresenter
