package agreement

typealias ApplyLibraryCardPresenter = gov.alvavo.card.mvp.presenter.card.ApplyLibraryCardPresenter
