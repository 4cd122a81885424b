package cardadapter

typealias TpCardInfoAdapter = app.card.info.CardInfoAdapter
