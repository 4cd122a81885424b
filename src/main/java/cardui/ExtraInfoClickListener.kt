package cardui

typealias ExtraInfoClickListener = app.dispatch7.TaipeiCardInfoClickListener2
