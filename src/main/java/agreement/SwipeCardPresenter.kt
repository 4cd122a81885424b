package agreement

typealias SwipeCardPresenter = presenter.AgreementPresenter
