package cardui

typealias CardInfoCallback = app.dispatch7.TaipeiCardInfoActionListener
