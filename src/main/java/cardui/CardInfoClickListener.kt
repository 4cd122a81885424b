package cardui

typealias CardInfoClickListener = app.dispatch7.TaipeiCardInfoClickListener
