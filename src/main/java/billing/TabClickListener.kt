package billing

typealias TabClickListener = app.ui.listener.TypeTabClickListener
