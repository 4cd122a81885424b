package app.agreement

typealias ActivityClickListener = app.ui.listener.ActivityClickListener
