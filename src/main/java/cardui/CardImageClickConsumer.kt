package cardui

typealias CardImageClickConsumer = app.dispatch7.CallbackDispatcher2
