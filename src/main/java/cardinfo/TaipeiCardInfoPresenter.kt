package cardinfo

typealias TaipeiCardInfoPresenter = agreement.CardDetailPresenter
