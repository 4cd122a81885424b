package cardui

typealias EasyCardClickListener = app.dispatch7.EditEasyCardClickListener
