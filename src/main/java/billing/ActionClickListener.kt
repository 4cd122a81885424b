package billing

typealias ActionClickListener = app.ui.listener.ActivityViewClickListener
