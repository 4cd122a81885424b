package presenters

typealias AgreementPresenter = agreement.CardDetailPresenter
