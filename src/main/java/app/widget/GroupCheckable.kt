package app.widget

typealias GroupCheckable = CheckableGroup
