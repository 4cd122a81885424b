package app.ui.listener

typealias DateRange = app.common.ui.DateItem2
