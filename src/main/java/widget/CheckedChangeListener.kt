package widget

typealias CheckedChangeListener = app.widget.CheckedChangeListener
