package R5

typealias a_2 = app.textchange.TextViewTextChangeEvent
