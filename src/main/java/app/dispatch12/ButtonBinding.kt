package app.dispatch12

typealias ButtonBinding = app.event.ButtonBinding
