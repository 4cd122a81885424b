package cardflows

typealias CardPresenter = agreement.CardPresenter
